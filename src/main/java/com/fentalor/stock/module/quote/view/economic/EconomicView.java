/*
 * A horizontally scrollable Android view that plots a list of EconomicData in two stacked panels,
 * the upper about 72% and the lower about 28% of the free height, with a date strip between them.
 * onMeasure lays out the shared Rects, and setData installs the list and renderers and then
 * refreshes. The refresh turns content width and scroll position into a visible index range and a
 * pixel shift, which onDraw passes to the renderers. Drags and flings change a temporary
 * dragOffset that is folded into scrollOffset and clamped when they end. A 500 ms long press shows
 * a crosshair, and OnKLineListener receives both the visible range and the data under the
 * crosshair.
 */
package com.fentalor.stock.module.quote.view.economic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.fentalor.stock.module.quote.view.economic.chart.ChartRenderer;
import com.fentalor.stock.module.quote.view.economic.chart.EconomicRenderer;
import com.fentalor.stock.module.quote.view.economic.chart.TimeRenderer;
import com.fentalor.stock.module.quote.view.economic.chart.VolumeRenderer;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;
import java.util.TreeMap;

public class EconomicView extends View {
    /**
     * Passed to EconomicTextHelper.formatValue for the crosshair value label; setStock sets it
     * back to 2.
     */
    public int formatType = 2;
    /**
     * Price decimals of the data shown, set by the adapters.
     */
    public int priceBase = 2;
    /**
     * Only cleared here, in clearData and reset, each time while holding the map's own lock.
     */
    public final TreeMap<String, EconomicData> cache = new TreeMap<>();
    /**
     * Outer radius of the two crosshair dots; each dot is redrawn pointRadius - 2 smaller in the
     * label background colour to leave a ring.
     */
    private float pointRadius = WindowUtils.dpToPx(3.0f);
    protected int textSize;//图例显示字体大小
    private Rect chartRect = new Rect();//需要绘制的区域大小
    protected Rect plotRect = new Rect();//绘制图例的区域
    private Rect volumeRect = new Rect();//交易量的显示区域
    protected Rect volumePlotRect = new Rect();//交易量绘制图例区域
    protected Rect volumeTitleRect = new Rect();//交易量名称的大小区域
    private Rect timeLabelRect = new Rect();//底部时间
    private List<EconomicData> dataList;
    private Paint paint;//画笔
    /**
     * startIndex and endIndex stay -1 until calculateDisplaySection runs; onDraw skips the series
     * while either is negative or the range is reversed.
     */
    private int startIndex = -1;//数据绘制第一个数据
    private int endIndex = -1;//数据绘制结束
    private int innerPadding;//绘制区域的内边距
    private int thinGap;//分隔间距
    private int contentWidth;//内容绘制的总宽度
    private int columnWidth;//单个个股数据的宽度
    private int columnGap;//个股之间的间距
    private int textHeight;//文字的高度
    private int labelHeight;
    private int labelWidth;
    /**
     * Pixel shift of column startIndex from plotRect.left, computed as startIndex * (columnWidth +
     * columnGap) - contentOffset. With a 15 px pitch and an offset of 41, startIndex is 3 and the
     * shift is 45 - 41 = 4.
     */
    private int chartOffsetX = 0;//往右位移的offet
    /**
     * Committed distance in px from the left edge of the whole content to the left edge of the
     * plot. dragOffset is added on top of it while a drag or fling is running.
     */
    private int scrollOffset;//滑动的偏移值
    /**
     * Positive when the finger has moved left from downX, which moves the view toward later
     * columns; it is reset to 0 once folded into scrollOffset.
     */
    private int dragOffset = 0;//拖动时的边距
    private int crossX;//十字线点位
    private int crossY;
    private Rect titleRect = new Rect();
    private EconomicRenderer economicRenderer;
    private ChartRenderer chartRenderer;
    protected Stock stock;
    /**
     * -1 whenever the crosshair is hidden; otherwise it is the index into dataList of the column
     * under the crosshair.
     */
    private int crossIndex = -1;
    private int downX;
    private int downY;
    /**
     * Raw screen coordinates of the down event, compared with later raw positions to cancel a
     * pending long press after more than 10 px of travel.
     */
    private float downRawX;
    private float downRawY;
    private boolean crossLineActive;//是否开始显示十字线
    private boolean isDragging;
    /**
     * Set on ACTION_DOWN and cleared by a second pointer, a drag, more than 10 px of movement, or
     * the finger lifting; longPressRunnable acts only while it is still true.
     */
    private boolean longPressPending;
    private ScrollHelper scrollHelper;
    private OnKLineListener listener;
    /**
     * Becomes true in the first layoutRects call with a positive area; refreshRunnable keeps
     * re-posting itself until it is true.
     */
    private boolean layoutReady = false;
    private boolean autoHideCrossLine = false;

    public EconomicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EconomicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Converts all fixed sizes from dp to px once. columnWidth + columnGap forms the column pitch
     * that every index-to-pixel conversion in this class divides or multiplies by.
     */
    private void initView() {
        EconomicTextHelper.logDebug("EconomicView", "initView");
        //资源初始化
        EconomicTextHelper.loadResources(getContext());
        scrollHelper = new ScrollHelper();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setTypeface(EconomicTextHelper.getTypeface());//字体类型
        innerPadding = EconomicTextHelper.dpToPx(2);//2dp
        thinGap = EconomicTextHelper.dpToPx(1);//1dp
        columnWidth = EconomicTextHelper.dpToPx(10);//10dp
        columnGap = EconomicTextHelper.dpToPx(5);//5dp
        textHeight = EconomicTextHelper.dpToPx(16);//16dp
        labelHeight = EconomicTextHelper.dpToPx(11);//11dp
        labelWidth = EconomicTextHelper.dpToPx(32);//32dp
        textSize = EconomicTextHelper.dpToPx(10);
        paint.setTextSize(textSize);
    }

    //动态创建渲染器
    public EconomicRenderer createEconomicRenderer(List<EconomicData> dataList) {
        // Each factory returns null for a null list. The renderer gets the current stock and the
        // view's own plot and title Rect objects.
        if (dataList == null) return null;
        return new EconomicRenderer(stock, dataList, plotRect, volumeTitleRect, textSize);
    }

    //清除数据
    public void clearData() {
        // Drops the cached entries and the list but keeps the renderers, stock and scroll state;
        // reset clears those as well.
        synchronized (cache) {
            cache.clear();
        }
        dataList = null;
    }

    //交易量渲染器
    public ChartRenderer createVolumeRenderer(List<EconomicData> dataList) {
        if (dataList == null) return null;
        return new VolumeRenderer(stock, dataList, volumePlotRect, volumeTitleRect, textSize);
    }

    //时间
    public ChartRenderer createTimeRenderer(List<EconomicData> dataList) {
        if (dataList == null) return null;
        // The time renderer is given volumePlotRect, the same lower-panel plot area the volume
        // renderer uses.
        return new TimeRenderer(stock, dataList, volumePlotRect, volumeTitleRect, textSize);
    }

    public void setAutoHideCrossLine(boolean autoHideCrossLine) {
        this.autoHideCrossLine = autoHideCrossLine;
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        if (enabled) {
            setLayerType(LAYER_TYPE_HARDWARE, null);
        } else {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void setOnKLineListener(OnKLineListener listener) {
        this.listener = listener;
    }

    /**
     * Also pushes the new stock into any renderers already installed, so they do not have to be
     * recreated.
     */
    public void setStock(Stock stock) {
        this.stock = stock;
        formatType = 2;
        if (economicRenderer != null) {
            economicRenderer.setStock(stock);
        }
        if (chartRenderer != null) {
            chartRenderer.setStock(stock);
        }
    }

    public void setTextHeight(int textHeight) {
        this.textHeight = textHeight;
    }

    /**
     * Sets contentWidth back to 0, so the next updateScrollBounds treats the data as a first
     * display and scrolls to the right end.
     */
    public void reset() {
        synchronized (cache) {
            cache.clear();
        }
        dataList = null;
        stock = null;
        economicRenderer = null;
        chartRenderer = null;
        scrollOffset = 0;
        startIndex = -1;
        endIndex = -1;
        chartOffsetX = 0;
        crossIndex = -1;
        crossLineActive = false;
        contentWidth = 0;
    }


    public void setData(List<EconomicData> dataList, EconomicRenderer economicRenderer, ChartRenderer chartRenderer) {
        // If the content was narrower than the plot, zeroing contentWidth makes the next refresh
        // recompute the offset from scratch, which shows the newest columns at the right.
        if (contentWidth < plotRect.width()) {
            contentWidth = 0;
        }
        this.dataList = dataList;
        this.economicRenderer = economicRenderer;
        this.chartRenderer = chartRenderer;
        // This may only re-post itself, because layout is not ready yet or the call is off the
        // main thread; in that case startIndex and endIndex below still hold their previous
        // values.
        refreshRunnable.run();
        // 数据更新的时候 即使没有滚动也要执行一次更新
        if (startIndex < 20 && listener != null) {
            // Reported only while the first visible index is below 20, whether or not the range
            // moved; the scrolling flag is true during a drag or a fling.
            listener.onVisibleRangeChanged(dataList != null ? dataList.size() : 0, startIndex, endIndex, isDragging || scrollHelper.isFlinging);
        }
    }

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs the bounds update only on the main thread after layout; otherwise it re-posts
            // itself every 100 ms until both conditions hold. onDetachedFromWindow removes it,
            // which ends that chain.
            if (layoutReady && Thread.currentThread() == Looper.getMainLooper().getThread()) {
                updateScrollBounds();
                postInvalidate();
            } else {
                postDelayed(refreshRunnable, 100);
            }
        }
    };

    private Runnable hideCrossLineRunnable = new Runnable() {
        @Override
        public void run() {
            // With the flag cleared, updateCrossLine sets index and coordinates to -1 and reports
            // a null item to the listener.
            crossLineActive = false;
            updateCrossLine(downX, downY);
        }
    };

    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Shows the crosshair only if no drag started within the 500 ms delay and the press
            // was not cancelled by movement, a second pointer, or lifting.
            if (!isDragging && dataList != null && economicRenderer != null && longPressPending) {
                longPressPending = false;
                crossLineActive = true;
                updateCrossLine(downX, downY);
            }
        }
    };

    /**
     * 更新十字架线
     */
    private void updateCrossLine(int x, int y) {
        //判断十字线的显示状态是否开启
        if (crossLineActive) {
            // Maps x to a column by removing the plot left edge and the shift, then dividing by
            // the pitch. With left 2, shift 4, pitch 15, startIndex 3 and x = 40, this gives (40 -
            // 2 - 4) / 15 + 3 = 5. With an empty list the index clamps to -1.
            int dataSize = dataList != null ? dataList.size() : 0;
            //根据绘制的第一个点换算出十字星x轴的位置
            crossIndex = (x - plotRect.left - chartOffsetX) / (columnWidth + columnGap) + startIndex;
            //索引值
            if (crossIndex >= dataSize) {
                crossIndex = dataSize - 1;
            } else if (crossIndex < 0) {
                crossIndex = 0;
            }
            //加半个柱宽为中间绘制的位置
            crossX = plotRect.left + chartOffsetX + (crossIndex - startIndex) * (columnWidth + columnGap) + columnWidth / 2;
            // The crosshair sits at the column centre, 2 + 4 + 2 * 15 + 5 = 41 in the example
            // above. The two loops step the index until that centre falls inside plotRect, so a
            // partly hidden edge column is never picked.
            while (crossX < plotRect.left && crossIndex < dataSize - 1) {
                //判断绘制的头
                crossIndex++;
                crossX = plotRect.left + chartOffsetX + (crossIndex - startIndex) * (columnWidth + columnGap) + columnWidth / 2;
            }
            while (crossX > plotRect.right && crossIndex > 0) {
                //判断现在的绘制数据是否滚动到底部
                crossIndex--;
                crossX = plotRect.left + chartOffsetX + (crossIndex - startIndex) * (columnWidth + columnGap) + columnWidth / 2;
            }
            // The vertical position is clamped to the main plot, so the value label and horizontal
            // line never leave the upper panel.
            crossY = y;
            if (y < plotRect.top) {
                crossY = plotRect.top;
            } else if (y > plotRect.bottom) {
                crossY = plotRect.bottom;
            }
        } else {
            crossIndex = -1;
            crossX = -1;
            crossY = -1;
        }
        //十字线获取对应的数据
        EconomicData curItem = crossIndex >= 0 && dataList != null ? dataList.get(crossIndex) : null;
        // The previous item is null for index 0 or when no column is selected.
        EconomicData lastItem = crossIndex - 1 >= 0 && dataList != null ? dataList.get(crossIndex - 1) : null;
        //滑动事件监听
        if (listener != null) {
            // The last argument is true when the crosshair is left of the chart's horizontal
            // centre.
            listener.onCrossDataChanged(crossIndex, curItem, lastItem, crossX < chartRect.centerX());
        }
        EconomicTextHelper.logDebug("EconomicView", "mCrossLineIndex = " + crossIndex + " mCrossLineX = " + crossX + " mCrossLineY = " + crossY);
        invalidate();
    }

    /**
     * 更新当前页面显示的数据范围
     */
    private void updateDisplayRange() {
        // Keeps the old range so the listener hears only about real changes, or about every update
        // while the view sits at index 0.
        int prevStartIndex = startIndex;
        int prevEndIndex = endIndex;
        updateScrollBounds();//更新绘制个股的数据
        if (listener != null) {
            //显示范围变化时通知
            if (startIndex == 0 || prevStartIndex != startIndex || prevEndIndex != endIndex) {
                int dataSize = dataList != null ? dataList.size() : 0;
                listener.onVisibleRangeChanged(dataSize, startIndex, endIndex, isDragging || scrollHelper.isFlinging);
            }
        }
    }

    /**
     * The width and height are used only to give up on an empty area. Both title rects start one
     * thinGap below the date strip and take its bottom from the current timeLabelRect, so this
     * must run after that rect is set.
     */
    private void layoutTitleRect(int width, int height) {
        //插入padding之后的区域大小
        int availWidth = width - getPaddingLeft() - getPaddingRight();
        int availHeight = height - getPaddingTop() - getPaddingBottom();
        if (availWidth <= 0 || availHeight <= 0) return;
        int titleWidth = labelWidth;
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(EconomicTextHelper.scaleToPx(10));
        //第一幅图例名称
        titleRect.top = timeLabelRect.bottom + thinGap;
        titleRect.bottom = titleRect.top + labelHeight;
        titleRect.left = plotRect.left;
        titleRect.right = titleRect.left + titleWidth;
        //第二幅图例名称
        volumeTitleRect.top = timeLabelRect.bottom + thinGap;
        // The lower panel's title band is one text height plus thinGap tall and spans the full
        // plot width; volumeRect starts at its bottom.
        volumeTitleRect.bottom = volumeTitleRect.top + textHeight + thinGap;
        volumeTitleRect.left = plotRect.left;
        volumeTitleRect.right = plotRect.right;
    }

    /**
     * Builds the rects top to bottom, each from the one above: chart, plot, date strip, title
     * bands, lower panel. Worked with a free height of 300, textHeight 16 and thinGap 1:
     * contentHeight is 251, the chart is 0–180, the date strip 180–196, the title band 197–214 and
     * the lower panel 214–284.
     */
    synchronized private void layoutRects(int width, int height) {
        //插入padding之后的区域大小
        int availWidth = width - getPaddingLeft() - getPaddingRight();
        int availHeight = height - getPaddingTop() - getPaddingBottom();
        if (availWidth <= 0 || availHeight <= 0) return;
        // The old width and date-strip bottom are used to spot a geometry change that invalidates
        // the computed scroll position.
        int oldChartWidth = chartRect.width();
        int oldChartBottom = timeLabelRect.bottom;
        //除掉底部时间的高度+间切割线的高度
        int contentHeight = availHeight - textHeight * 3 - thinGap;
        //绘制蜡烛图的区域72%
        chartRect.top = 0;
        // The int cast truncates, so 251 * 0.72 = 180.72 becomes 180.
        chartRect.bottom = chartRect.top + (int) (contentHeight * 0.72);
        chartRect.left = getPaddingLeft();
        chartRect.right = chartRect.left + availWidth;

        //绘制区域默认剥离两个边距
        plotRect.top = chartRect.top + thinGap;
        // The plot area is inset by thinGap vertically and by innerPadding horizontally inside the
        // chart frame.
        plotRect.bottom = chartRect.bottom - thinGap;
        plotRect.left = chartRect.left + innerPadding;
        plotRect.right = chartRect.right - innerPadding;

        //底部时间线的位置
        timeLabelRect.top = chartRect.bottom;
        timeLabelRect.bottom = timeLabelRect.top + textHeight;
        timeLabelRect.left = plotRect.left;
        timeLabelRect.right = plotRect.right;

        //蜡烛图名称进行计算之后的位置
        layoutTitleRect(availWidth, availHeight);

        //第二幅图的区域
        volumeRect.top = volumeTitleRect.bottom;
        // This height uses the same contentHeight as the upper panel, so the two panel heights
        // together are about contentHeight.
        volumeRect.bottom = volumeRect.top + (int) (contentHeight * 0.28);
        volumeRect.left = chartRect.left;
        volumeRect.right = chartRect.right;

        //第二幅图的绘制区域
        volumePlotRect.top = volumeRect.top + thinGap;
        // The lower plot stops 1 px above the frame bottom so renderer output does not cover the
        // frame line.
        volumePlotRect.bottom = volumeRect.bottom - 1;
        volumePlotRect.left = plotRect.left;
        volumePlotRect.right = plotRect.right;
        layoutReady = true;
        // A changed plot size alters the visible column count, so contentWidth is zeroed and the
        // position recomputed from the right end.
        if (dataList != null && (oldChartWidth != chartRect.width() || oldChartBottom != timeLabelRect.bottom)) {
            contentWidth = 0;
            refreshRunnable.run();
        }
    }

    /**
     * 计算展示索引
     */
    private void calculateDisplaySection() {
        // Derives startIndex, endIndex and chartOffsetX from scrollOffset + dragOffset. A negative
        // offset pins to index 0 with offset 0; reaching the last item pins the view so the
        // content ends at the plot's right edge.
        EconomicTextHelper.logDebug("EconomicView", "calculateDisplaySection");
        int dataSize = dataList != null ? dataList.size() : 0;
        //展示区域分割阶段
        int contentOffset = scrollOffset + dragOffset;
        // Steps past any column whose right edge is left of the offset. With pitch 15 and width
        // 10, an offset of 40 keeps index 2 because its edge is exactly at 40, while 41 moves to
        // index 3.
        startIndex = contentOffset / (columnWidth + columnGap);
        while ((startIndex) * (columnWidth + columnGap) + columnWidth < contentOffset) {
            startIndex++;
        }
        // Integer division truncates toward zero, so -20 / 15 gives -1; the loop does not raise
        // it, and this clamp does.
        if (startIndex < 0) {
            startIndex = 0;
        }
        if (startIndex == 0) {
            contentOffset = 0;
        }
        // Counts every column that starts before the right edge. With offset 0, width 100 and
        // pitch 15, this gives 6, because column 7 would start at 105.
        endIndex = (contentOffset + plotRect.width()) / (columnWidth + columnGap);
        while ((endIndex + 1) * (columnWidth + columnGap) < contentOffset + plotRect.width()) {
            endIndex++;
        }
        if (endIndex >= dataSize) {
            endIndex = dataSize - 1;
        }
        // This branch runs whenever the last item is visible. For 20 items and pitch 15,
        // contentWidth is 295; with a 100 px plot the offset is forced to 195 and startIndex to
        // 13.
        if (endIndex == dataSize - 1) {
            if (contentWidth > plotRect.width()) {
                contentOffset = contentWidth - plotRect.width();
                startIndex = contentOffset / (columnWidth + columnGap);
            } else {
                contentOffset = 0;
                startIndex = 0;
            }
        }
        //偏移值为绘制区域直接的间隔差值
        chartOffsetX = startIndex * (columnWidth + columnGap) - contentOffset;
        EconomicTextHelper.logDebug("EconomicView", "calculateDisplaySection end mStartIndex = " + startIndex + "  mEndIndex = " + endIndex + " mChartOffsetX = " + chartOffsetX);
    }

    private void updateScrollBounds() {
        // An empty list gives a content width of -columnGap, which the display width always
        // exceeds, so scrollOffset becomes 0.
        int dataSize = dataList != null ? dataList.size() : 0;
        //计算绘制n个数据的宽度,去除最后的看空余
        int contentws = dataSize * (columnWidth + columnGap) - columnGap;
        //绘制区域的最宽值
        int displayWidth = plotRect.width();
        // A zero width marks a first display: the offset is set to show the newest columns at the
        // right end.
        if (contentWidth == 0) {
            //第一次展示绘制
            contentWidth = contentws;
            if (contentws <= displayWidth) {
                scrollOffset = 0;
            } else {
                scrollOffset = contentws - displayWidth;
            }
        } else {
            // Adding the width difference keeps the same columns in view when the new items are
            // placed before them. Going from 20 to 30 items at pitch 15 adds 150 px.
            if (contentWidth < contentws) { //加载了更多数据
                scrollOffset += contentws - contentWidth;
            } else if (contentWidth > contentws) { //数据集合变少了
                // When the data shrinks, the offset is derived from the previous contentWidth
                // before that width is replaced.
                if (contentWidth <= displayWidth) {
                    scrollOffset = 0;
                } else {
                    scrollOffset = contentWidth - displayWidth;
                }
            }
            contentWidth = contentws;
        }
        // Every bounds update ends by recomputing the visible range from the new offset.
        calculateDisplaySection();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // The frame callback drives ScrollHelper's Scroller; fling frames continue only because it
        // keeps calling postInvalidate.
        scrollHelper.computeScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While a drag or the crosshair is active, the parent is told not to intercept before
        // onTouchEvent runs, so a scroll container cannot take the gesture.
        if (isDragging || crossLineActive) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppLog.logVerbose("EconomicView", "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the three delayed runnables stops the refresh re-post loop and any pending
        // long-press or auto-hide after detach.
        removeCallbacks(refreshRunnable);
        removeCallbacks(longPressRunnable);
        removeCallbacks(hideCrossLineRunnable);
        AppLog.logVerbose("EconomicView", "onDetachedFromWindow");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        EconomicTextHelper.logDebug("EconomicView", "KLineView onDraw start");
        canvas.save();
        paint.setPathEffect(null);
        paint.setColor(EconomicTextHelper.getDividerColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.0f);

        //X轴
        int left = EconomicTextHelper.dpToPx(1);
        // Draws three dividers that split the chart into quarters, at 1/4, 2/4 and 3/4 of its
        // height.
        int start = chartRect.left + left, stop = chartRect.right - left;
        float step = (float) chartRect.height() / 4;
        float y = chartRect.top;

        for (int i = 1; i < 4; i++) {
            y += step;
            canvas.drawLine(start, y, stop, y, paint);
        }

        EconomicTextHelper.logDebug("EconomicView", "mStartIndex = " + startIndex + "  mEndIndex = " + endIndex);
        //绘制蜡烛图以及交易量主图表
        if (startIndex >= 0 && endIndex >= startIndex) {
            // Both renderers receive the same range, shift, column size and crossIndex, so their
            // columns stay vertically aligned.
            if (economicRenderer != null) {
                economicRenderer.draw(canvas, chartOffsetX, startIndex, endIndex, columnWidth, columnGap, crossIndex);
            }
            if (chartRenderer != null) {
                chartRenderer.draw(canvas, chartOffsetX, startIndex, endIndex, columnWidth, columnGap, crossIndex);
                //交易量图的刻度文字
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(textSize);
                paint.setColor(EconomicTextHelper.getTitleColor());
                // The lower panel's max, mid and min labels come from the chart renderer; the last
                // argument is a placement value defined by EconomicTextHelper.
                EconomicTextHelper.drawTextAt(canvas, paint, chartRenderer.maxLabel(), volumePlotRect.left, volumeRect.top - 2, 4);
                EconomicTextHelper.drawTextInRect(canvas, paint, chartRenderer.midLabel(), volumePlotRect, 16);
                EconomicTextHelper.drawTextAt(canvas, paint, chartRenderer.minLabel(), volumePlotRect.left, volumeRect.bottom + 2, 8);
            }
        }

        //边框的绘制（蜡烛图主图和交易量图）
        paint.setPathEffect(null);
        paint.setColor(EconomicTextHelper.getDividerColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.0f);
        canvas.drawRect(chartRect, paint);
        canvas.drawRect(volumeRect, paint);

        //交易量次图表中心绘制
        paint.setPathEffect(null);
        paint.setColor(EconomicTextHelper.getDividerColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.0f);
        canvas.drawLine(volumeRect.left, volumePlotRect.centerY(), volumeRect.right, volumePlotRect.centerY(), paint);

        //底部时间线(绘制展示数据的时间线长度,并展示左右绘制的时间
        if (startIndex >= 0 && endIndex >= startIndex && dataList != null) {
            //左下角
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(EconomicTextHelper.getTextColor());
            paint.setTextSize(textSize);
            // The date strip shows the date of the first visible item at one end and of the last
            // visible item at the other.
            EconomicTextHelper.drawTextInRect(canvas, paint, EconomicTextHelper.formatVolumeDate(dataList.get(startIndex).date), timeLabelRect, 17);
            //右下角
            EconomicTextHelper.drawTextInRect(canvas, paint, EconomicTextHelper.formatVolumeDate(dataList.get(endIndex).date), timeLabelRect, 18);
        }

        //十字星的绘制
        if (crossLineActive && dataList != null) {
            //最上的数字
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(textSize);
            //十字线对应的数值
            String valueFormat = EconomicTextHelper.formatValue(formatType, economicRenderer.yToValue(crossY));
            // The label text is the value the main renderer maps to crossY, and the box is padded
            // by innerPadding on each side.
            int valueLabelW = EconomicTextHelper.measureTextWidth(valueFormat, paint) + 2 * innerPadding;
            //getFontMetrics获取的是字体的基线信息，也就是说计算出来的Bottom是相对于基线的。 Top也是相对于基线的
            //而如果计算出来的都是相对于基线来算，在绘画的时候就不需要再考虑文字下方的部分了。也就是说字高即为相对于基线的bottom-top
            int valueLabelH = EconomicTextHelper.getFontHeight(paint.getFontMetrics());
            // valueLabelX holds the top of the label box and valueLabelY its bottom. The box is
            // centred on crossY, then pushed back inside chartRect when it would cross the top or
            // bottom.
            int valueLabelX = crossY - valueLabelH / 2 - thinGap, valueLabelY = valueLabelX + valueLabelH + thinGap * 2;
            if (valueLabelX < chartRect.top) {//高空区域的判断
                valueLabelX = chartRect.top;
                valueLabelY = valueLabelX + valueLabelH + thinGap * 2;
            } else if (valueLabelY > chartRect.bottom) {
                valueLabelY = chartRect.bottom;
                valueLabelX = valueLabelY - valueLabelH - thinGap * 2;
            }
            //绘制背景
            paint.setColor(EconomicTextHelper.getCrossTextBgColor());
            canvas.drawRect(chartRect.left, valueLabelX, chartRect.left + valueLabelW, valueLabelY, paint);
            //绘制数字
            paint.setColor(EconomicTextHelper.getCrossTextColor());
            EconomicTextHelper.drawTextAt(canvas, paint, valueFormat, chartRect.left + valueLabelW / 2, valueLabelX + valueLabelH / 2 + 2, 48);
            //绘制横线和竖线
            paint.setColor(EconomicTextHelper.getCrossLineColor());
            // The horizontal line starts past the value box. The vertical line is drawn in two
            // pieces that skip the date strip, where the time label goes.
            paint.setStrokeWidth(1.5f);
            canvas.drawLine(chartRect.left + valueLabelW, crossY, chartRect.right, crossY, paint);//横线
            canvas.drawLine(crossX, chartRect.top, crossX, chartRect.bottom, paint);//竖线
            canvas.drawLine(crossX, timeLabelRect.bottom, crossX, volumeRect.bottom, paint);//竖线

            //绘制竖线下面的时间标签
            String timeLabel = crossIndex >= 0 ? EconomicTextHelper.formatVolume(dataList.get(crossIndex).date) : "";
            // The time box is centred on crossX and shifted to stay within the date strip at both
            // ends.
            int timeLabelW = (int) paint.measureText(timeLabel) + 2 * innerPadding;
            int timeLabelX = crossX - timeLabelW / 2;
            if (timeLabelX < timeLabelRect.left) {
                timeLabelX = timeLabelRect.left;
            }
            if (timeLabelX + timeLabelW > timeLabelRect.right) {
                timeLabelX = timeLabelRect.right - timeLabelW;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(EconomicTextHelper.getCrossTextBgColor());
            paint.setTextSize(textSize);
            canvas.drawRect(timeLabelX, timeLabelRect.top, timeLabelX + timeLabelW, timeLabelRect.bottom, paint);
            paint.setColor(EconomicTextHelper.getCrossTextColor());
            EconomicTextHelper.drawTextAt(canvas, paint, timeLabel, timeLabelX + timeLabelW / 2, timeLabelRect.centerY(), 48);
            // Marks the selected item with two dots on the crosshair: first holdRatio through
            // valueToY, then close through priceToY.
            if (dataList != null && crossIndex >= 0 && crossIndex <= dataList.size() - 1) {
                EconomicData data = dataList.get(crossIndex);
                //比率的点位
                float priceY = economicRenderer.valueToY(data.holdRatio);
                paint.setColor(EconomicTextHelper.getRatioColor());
                canvas.drawCircle(crossX, priceY, pointRadius, paint);
                paint.setColor(EconomicTextHelper.getCrossTextBgColor());
                canvas.drawCircle(crossX, priceY, pointRadius - 2, paint);
                //价格的点位
                float holdY = economicRenderer.priceToY(data.close);
                paint.setColor(EconomicTextHelper.getPriceColor());
                canvas.drawCircle(crossX, holdY, pointRadius, paint);
                paint.setColor(EconomicTextHelper.getCrossTextBgColor());
                canvas.drawCircle(crossX, holdY, pointRadius - 2, paint);
            }
        }

        canvas.restore();
        EconomicTextHelper.logDebug("EconomicView", "onDraw end");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        EconomicTextHelper.logDebug("EconomicView", "onMeasure width= " + getMeasuredWidth() + "  height = " + getMeasuredHeight());
        layoutRects(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so this view keeps receiving the rest of the gesture after
        // ACTION_DOWN.
        super.onTouchEvent(event);
        EconomicTextHelper.logDebug("EconomicView", "touchEvent:" + event.toString());
        int x = (int) event.getX(), y = (int) event.getY();
        // ScrollHelper sees events first, so a DOWN that stops a fling folds its offset before the
        // DOWN branch below resets dragOffset. Flings are not tracked while the crosshair is
        // visible.
        if (!crossLineActive && economicRenderer != null) {
            scrollHelper.onTouchEvent(event);
        }
        //特殊动作值按取消处理
        if (event.getAction() == 150994943) {
            // This one action value is rewritten to ACTION_CANCEL, so it follows the cancel path
            // below.
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                longPressPending = true;
                // A new touch cancels a scheduled auto-hide. If the crosshair is showing, this tap
                // hides it instead of starting a new gesture.
                removeCallbacks(hideCrossLineRunnable);
                if (crossLineActive) {
                    crossLineActive = false;
                    longPressPending = false;
                    updateCrossLine(x, y);
                } else {
                    longPressPending = true;
                    dragOffset = 0;
                    isDragging = false;
                }
                // The long press is armed only inside the two plot areas, and not when the given
                // edge-flag bit is set.
                if (plotRect.contains(x, y) || volumePlotRect.contains(x, y)) {
                    if ((event.getEdgeFlags() & 0x8000000) != 0) {
                        longPressPending = false;
                    } else {
                        //长按消息延时发送
                        postDelayed(longPressRunnable, 500);
                    }
                }
                // The parent is blocked from intercepting at first; the MOVE branch lets it back
                // in for mostly vertical drags.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger cancels a pending long press unless the crosshair is already
                // showing.
                if (!crossLineActive) {
                    longPressPending = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // With the crosshair showing, moves only slide it and never scroll.
                if (crossLineActive) {
                    updateCrossLine(x, y);
                } else if (economicRenderer != null) {
                    // A drag starts after more than 10 px of horizontal travel from the down
                    // point. The parent may intercept afterwards only when vertical travel was
                    // larger.
                    int offsetX = downX - x, offsetY = downY - y;
                    boolean draggedX = Math.abs(offsetX) >= Math.abs(offsetY);
                    if (!isDragging) {
                        //事件最小分发值
                        isDragging = Math.abs(offsetX) > 10;
                        if (isDragging) {
                            longPressPending = false;
                            ViewParent parent = getParent();
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(draggedX);
                            }
                        }
                    }
                    //水平移动
                    if (isDragging && draggedX) {
                        // Moving the finger from 200 to 150 gives dragOffset 50, shifting the view
                        // 50 px toward later columns.
                        dragOffset = offsetX;
                        updateDisplayRange();//移动之后重新计算范围
                        invalidate();
                    }
                }
                // Raw screen deltas cancel the long press after more than 10 px on either axis,
                // even when no drag has started.
                if (longPressPending) {
                    float deltaRawX = Math.abs(event.getRawX()
                            - downRawX);
                    float deltaRawY = Math.abs(event.getRawY()
                            - downRawY);
                    if (deltaRawX > 10 || deltaRawY > 10) {
                        longPressPending = false;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the crosshair stays visible; with autoHideCrossLine it is hidden 3 s
                // later.
                if (crossLineActive) {
                    if (autoHideCrossLine) {
                        // 3s后十字星消失
                        postDelayed(hideCrossLineRunnable, 3000);
                    }
                } else if (isDragging) {
                    //当数据绘制到底的时候继续拖动的情况
                    isDragging = false;
                    // Folds the drag into the committed offset and clamps it to [0, contentWidth -
                    // plot width]. The lower clamp runs last, so content narrower than the plot
                    // ends at 0.
                    scrollOffset += dragOffset;
                    dragOffset = 0;
                    if (scrollOffset > contentWidth - plotRect.width()) {
                        scrollOffset = contentWidth - plotRect.width();
                    }
                    if (scrollOffset < 0) {
                        scrollOffset = 0;
                    }
                    updateDisplayRange();
                }
                // The pending long press is cancelled on every release, so a press shorter than
                // 500 ms never shows the crosshair.
                removeCallbacks(longPressRunnable);
                longPressPending = false;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Turns fling gestures into a decaying dragOffset through a Scroller driven by computeScroll,
     * and commits that offset when the fling ends or reaches an edge.
     */
    private final class ScrollHelper {
        Scroller scroller;
        private boolean isFlinging = false;
        /**
         * Only onFling acts; the other callbacks do nothing, since dragging and long press are
         * handled in the outer onTouchEvent.
         */
        private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The Scroller starts at 0 and its range is bounded by the velocity value itself,
                // so a 1200 px/s fling travels at most 1200 px; a positive velocity gives range
                // [0, v], a negative one [v, 0].
                if (velocityX > 0) {
                    startFling((int) velocityX, 0, (int) velocityX);
                } else {
                    startFling((int) velocityX, (int) velocityX, 0);
                }
                return false;
            }
        });

        public ScrollHelper() {
            scroller = new Scroller(getContext());
        }

        private void onTouchEvent(MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            // A new DOWN during a fling stops it at its current position and commits that offset.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                if (isFlinging) {
                    finishScroll();
                }
            }
        }

        private void computeScroll() {
            if (scroller.computeScrollOffset()) {
                EconomicTextHelper.logDebug("EconomicView", "Scroller x = " + scroller.getCurrX());
                // The sign is reversed because a rightward fling moves currX up but should move
                // the view toward earlier columns.
                dragOffset = -scroller.getCurrX();
                int finialOffset = scrollOffset + dragOffset;
                // Reaching either end of the scrollable range ends the fling early; finishScroll
                // then clamps the offset.
                if (((finialOffset >= contentWidth - plotRect.width()) || (finialOffset <= 0))) {
                    //已经滚动到边界
                    finishScroll();
                } else {
                    // While inside the range, each frame recomputes the visible range and posts
                    // another redraw, which calls computeScroll again.
                    updateDisplayRange();
                    postInvalidate();
                }
            } else {
                if (isFlinging) {
                    EconomicTextHelper.logDebug("EconomicView", "Scroller over");
                    finishScroll();
                }
            }
        }

        private void startFling(int velocityX, int minV, int maxV) {
            // A fling that starts while another is running is ignored.
            if (isFlinging) {
                return;
            }
            isFlinging = true;
            scroller.fling(0, 0, velocityX, 0, minV, maxV, 0, 0);
            postInvalidate();
        }

        private void finishScroll() {
            // Runs only while the Scroller is active or a fling is marked running, so calling it
            // twice does not add dragOffset twice.
            if (scroller.computeScrollOffset() || isFlinging) {
                scroller.forceFinished(true);
                isFlinging = false;
                //滑动偏移值
                scrollOffset += dragOffset;
                //结束拖动 拖动的偏移值设置为0
                dragOffset = 0;
                // Uses the same clamp as the drag release in onTouchEvent, so both gestures leave
                // scrollOffset in [0, contentWidth - plot width].
                if (scrollOffset > contentWidth - plotRect.width()) {
                    scrollOffset = contentWidth - plotRect.width();
                }
                //滑动到最左侧
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                }
                updateDisplayRange();
                postInvalidate();
            }
        }

    }

    /**
     * onVisibleRangeChanged reports scrolling as true during a drag or a fling. onCrossDataChanged
     * reports index -1 with null items when the cross line is hidden.
     */
    public interface OnKLineListener {
        //滑动变化之后的监听
        void onVisibleRangeChanged(int dataSize, int startIndex, int endIndex, boolean scrolling);

        //十字线 对应的数据开始显示
        void onCrossDataChanged(int mCrossLineIndex, @Nullable EconomicData curItem, @Nullable EconomicData lastItem, boolean right);
    }

}
