/*
 * Draws an intraday price chart with a time strip and a volume area below it. Plotting of the
 * price and volume series is handed to a chart object (multi-day when days is 5 or more,
 * single-day otherwise) and a VolumeChart, while this view draws the grid, axis labels, session
 * shading, time labels, cost line and cross line itself. onMeasure sets contentRect, and
 * onSizeChanged calls layoutRects, which splits it into the sub-rectangles and passes them to both
 * charts. Stream updates rebuild the chart when the type changes, load data asynchronously and
 * then invalidate. A long press shows a cross line that follows the finger, and the drawing-tool
 * layer converts between screen points and time/price through the dataConvert methods.
 */
package com.fentalor.stock.module.quote.view.ts_chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.drawing.AbstractDrawView;
import com.fentalor.stock.module.quote.view.ts_chart.timesharing.BaseTimeSharingChart;
import com.fentalor.stock.module.quote.view.ts_chart.timesharing.TimeSharingFiveDayChart;
import com.fentalor.stock.module.quote.view.ts_chart.fiveday.FiveDayTimeSharingChart;
import com.fentalor.stock.module.quote.view.ts_chart.fiveday.TimeSharingSeries;
import com.fentalor.stock.module.quote.view.ts_chart.volume.TimeSharingChart;
import com.fentalor.stock.module.quote.view.ts_chart.volume.VolumeChart;
import com.fentalor.stock.utils.ResUtils;
import com.zaldavex.draw.DrawManager;
import com.zaldavex.draw.DrawPoint;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.ImageUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.conduct.http.api.response.QuoteEventsResponse;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.QuoteData;
import com.yx.quote.domainmodel.stream.TimeSharingProStream;
import com.yx.quote.domainmodel.stream.TimeSharingStream;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 自定义分时图，包括昨收线，均线，当前价位线
 */
public class TimeSharingView extends AbstractDrawView {

    private static final String TAG = "TimeSharingView";

    /**
     * Padded drawing area set in onMeasure. The five rects below are all derived from it in
     * layoutRects, so they stay empty until the first onSizeChanged.
     */
    private Rect contentRect = new Rect();
    private Rect priceRect = new Rect();
    /**
     * Area the chart plots into: priceRect inset by labelPadding on each side and by
     * verticalPadding at the top. Axis labels and the cost line are aligned to it, and it is also
     * given to the drawing layer through setBounds.
     */
    private Rect plotRect = new Rect();
    /**
     * Fixed-height strip directly under the price area. Time labels, the session bitmaps and the
     * cross line's date tag are drawn here; the volume bars themselves use timeAxisRect.
     */
    private Rect volumeRect = new Rect();
    /**
     * Runs from the bottom of volumeRect to the bottom of contentRect and is framed by drawGrid.
     * The vertical cross line and the day separators also extend through it.
     */
    private Rect bottomRect = new Rect();
    /**
     * bottomRect inset horizontally like plotRect and by verticalPadding at the top; passed to the
     * volume chart as its bounds.
     */
    private Rect timeAxisRect = new Rect();

    /**
     * 价格区每格高度
     */
    private int nodeHeight;


    /**
     * 价格小数位数
     */
    private int priceBase = 2;

    /**
     * 最小滑动距离，用于检测是否滑动
     */
    private int touchSlop = 10;
    /**
     * 是否支持长按显示十字光标
     */
    private boolean supportCrossLine = true;
    /**
     * 手指离开后自动隐藏十字光标
     */
    private boolean autoHideCrossLine = false;
    /**
     * Set only by longPressRunnable. Cleared on the next ACTION_DOWN, by hideCrossLineRunnable, by
     * setDays and by resetChart. While it is true, dispatchTouchEvent keeps the parent from
     * intercepting moves.
     */
    private boolean crossLineShown;      // 十字光标是否正在显示

    /**
     * 点击后选中的时间点
     */
    private int crossLineIndex = -1;
    /**
     * 点击后选中的时间点所在的天
     */
    private int crossLineDayIndex = 0;
    /**
     * Snapped to the x of the selected node and clamped to its day column; -1 when the cross line
     * is hidden.
     */
    private float crossLineX;                   //十字光标X
    /**
     * Finger y clamped to plotRect; -1 when hidden. The price and percent tags are read from this
     * y, not from the node's price.
     */
    private float crossLineY;                   //十字光标Y

    /**
     * Outer radius of the ring markers drawn on the price and average lines. The inner fill is 2px
     * smaller, so each marker shows a 2px ring.
     */
    private float pointRadius = WindowUtils.dpToPx(3f);      //曲线上突出点的半径

    /**
     * 分时类型
     */
    private int timeSharingType;

    /**
     * 5 or more selects TimeSharingFiveDayChart and draw type 101 in rebuildChart; any other value
     * selects the single-day chart.
     */
    private int days;

    /**
     * 标签与边框的空隙
     */
    private int labelPadding = ChartUtils.dip2px(2f);

    /**
     * padding in px
     */
    private int verticalPadding = ChartUtils.dip2px(2f);

    /**
     * 文字大小
     */
    private int textSize = ChartUtils.sp2px(11f);
    /**
     * Only read when rebuildChart creates the VolumeChart, so a change takes effect at the next
     * rebuild.
     */
    private boolean volumeLabel = true;
    /**
     * Both this flag and a holdCostPrice other than -1 are needed before drawCostLine draws
     * anything.
     */
    private boolean showCostLine;
    /**
     * Forwarded to the live chart by its setter and applied again in rebuildChart, so a rebuilt
     * chart keeps the setting.
     */
    private boolean showPriceLine; // 最新价位线
    /**
     * Same pattern as showPriceLine: pushed to the live chart by the setter and re-applied on
     * every rebuild.
     */
    private boolean showOrderTrade; // 成交分布
    /**
     * -1 means no holding cost. drawCostLine skips it, and setHoldCostPrice invalidates only when
     * the value actually changes.
     */
    private double holdCostPrice = -1;

    /**
     * One Paint is reused by every drawing step. Each step sets the color, style, stroke, shader
     * or path effect it needs, and dashed or shaded steps set the path effect or shader back to
     * null, because the next step would otherwise inherit it.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only double taps are handled here. onTouchEvent feeds every event to it first and returns
     * true at once when it consumes one.
     */
    private GestureDetector gestureDetector;
    /**
     * Null until rebuildChart runs with a stock, and set back to null by setDays and resetChart.
     * Draw and conversion methods return early, or return -1, while it is null.
     */
    private BaseTimeSharingChart chart;
    /**
     * Created in rebuildChart right after chart, and cleared together with it.
     */
    private TimeSharingChart volumeChart;

    /**
     * 前收盘价格
     */
    private double prevClosePrice;

    /**
     * Set by updateQuote and passed into the chart constructor and updateRange; 0 means no value
     * is known.
     */
    private double highPrice;
    private double lowPrice;
    /**
     * Current instrument. rebuildChart does nothing without it, and setStock rebuilds only when
     * the instrument id changes.
     */
    private Stock stock;
    /**
     * Passed to the chart constructor on every rebuild. setAvgLineEnable also pushes it to the
     * live chart.
     */
    private boolean avgLineEnable = true;
    /**
     * Gates the dashed previous-close line in drawGrid. It has no effect on a symmetric axis,
     * where that line is never drawn.
     */
    private boolean pCloseLineEnable = true;

    private TimeSharingListener timeSharingListener;
    /**
     * Decoded once in the constructor; drawBackground centers them on the time strip at the
     * single-day session boundaries.
     */
    private final Bitmap preBitmap;
    private final Bitmap postBitmap;

    public TimeSharingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * TimeSharingConfig.init runs first, so that config values are available before the drawing
     * view, paint and gesture detector are set up.
     */
    public TimeSharingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TimeSharingConfig.init(context);

        initDrawingView();
        // Long presses are detected by longPressRunnable, which is posted from onTouchEvent, not
        // by the platform long-click.
        this.setLongClickable(false);
        paint.setTypeface(ChartUtils.getTextTypeFace());
        // The detector posts to the main looper. A double tap is consumed when the listener
        // returns true; without a listener the default result is false, and the event then falls
        // through to the normal touch handling.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (timeSharingListener != null)
                    return timeSharingListener.onChartDoubleClick();
                return super.onDoubleTap(e);
            }
        }, new Handler(Looper.getMainLooper()));
        // Both markers are converted to bitmaps once here so drawBackground can draw them directly
        // on each frame.
        preBitmap = ImageUtils.drawableToBitmap(ResUtils.getDrawable(context, R.drawable.ic_us_pre));
        postBitmap = ImageUtils.drawableToBitmap(ResUtils.getDrawable(context, R.drawable.ic_us_post));
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppLog.logVerbose(TAG, "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppLog.logVerbose(TAG, "onDetachedFromWindow");
    }


    /**
     * Splits contentRect from top to bottom. For example, with contentRect height 218,
     * bottomHeight 54 and verticalPadding 6: canvasHeight is 164 and nodeHeight is (164-12)/4 =
     * 38. priceRect then covers 0..120 (3*38+6), volumeRect 120..174, and bottomRect 174..218,
     * which is about one row plus padding.
     */
    protected void layoutRects() {
        int bottomHeight = ChartUtils.dip2px(18f);
        int canvasHeight = contentRect.height() - bottomHeight;

        // Integer division drops the remainder, so a few pixels can be left over at the bottom;
        // bottomRect takes them because it extends to contentRect.bottom.
        int _nodeHeight = (canvasHeight - verticalPadding * 2) / 4;

        this.nodeHeight = _nodeHeight;
        priceRect.left = contentRect.left;
        priceRect.right = contentRect.right;
        priceRect.top = contentRect.top;
        // The price area takes three of the four row heights plus one padding; the fourth row ends
        // up in bottomRect.
        priceRect.bottom = contentRect.top + _nodeHeight * 3 + verticalPadding;

        // Insets the plot from the frame so the top line and labels do not touch the border; the
        // plot bottom still coincides with the frame bottom.
        plotRect.top = priceRect.top + verticalPadding;
        plotRect.bottom = priceRect.bottom;
        plotRect.left = priceRect.left + labelPadding;
        plotRect.right = priceRect.right - labelPadding;

        volumeRect.top = priceRect.bottom;
        volumeRect.bottom = volumeRect.top + bottomHeight;
        volumeRect.left = plotRect.left;
        volumeRect.right = plotRect.right;

        bottomRect.top = volumeRect.bottom;
        bottomRect.bottom = contentRect.bottom;
        bottomRect.left = priceRect.left;
        bottomRect.right = priceRect.right;

        // The volume bars start one padding below the time strip and stop one pixel above the
        // frame bottom, so they stay inside the frame stroke.
        timeAxisRect.top = volumeRect.bottom + verticalPadding;
        timeAxisRect.bottom = bottomRect.bottom - 1;
        timeAxisRect.left = plotRect.left;
        timeAxisRect.right = plotRect.right;

        // The volume chart takes the chart's day width and point spacing so its bars line up under
        // the price points. Both values are read after setChartRect has received the new plot
        // area.
        if (chart != null) {
            chart.setChartRect(plotRect);
            if (volumeChart != null) {
                volumeChart.setBounds(timeAxisRect, chart.getChartWidth(), chart.getPointSpacing());
            }
        }

        // Gives the drawing-tool layer the same area as the price plot, which the dataConvert
        // methods map to time and price.
        setBounds(plotRect);
    }

    /**
     * Stores contentRect inside the padding and trims half a dp from the right and top, leaving
     * room for the frame strokes drawn on those edges. The sub-rects are rebuilt from it only in
     * onSizeChanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);              //父容器指定的宽度最大值
        int height = MeasureSpec.getSize(heightMeasureSpec);            //父容器指定的高度

        width = width - getPaddingLeft() - getPaddingRight();
        height = height - getPaddingTop() - getPaddingBottom();

        contentRect.left = getPaddingLeft();
        contentRect.right = getPaddingLeft() + width - WindowUtils.dpToPx(0.5f);
        contentRect.top = getPaddingTop() + WindowUtils.dpToPx(0.5f);
        contentRect.bottom = getPaddingTop() + height;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // layoutRects runs here because contentRect has been filled by the preceding measure pass.
        super.onSizeChanged(w, h, oldw, oldh);
        layoutRects();
    }

    /**
     * Order decides what covers what. The grid goes under the series; labels and session shading
     * go over them; user shapes come next; the cross line and cost line go last, so they are on
     * top. setDrawn records whether shapes were painted, which invalidateBg uses later.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawGrid(canvas);

        if (chart != null) {
            chart.drawChart(canvas, crossLineDayIndex, crossLineIndex, crossLineX);
        }
        if (volumeChart != null) {
            volumeChart.draw(canvas, crossLineDayIndex, crossLineIndex, crossLineX);
        }
        drawAxisLabels(canvas);

        drawBackground(canvas);

        if (chart != null && getDrawingView().hasShapes()) {
            getDrawingView().drawShapes(canvas);
            setDrawn(true);
        } else {
            setDrawn(false);
        }

        drawCrossLine(canvas);
        drawCostLine(canvas);
    }

    /**
     * 绘制成本线
     */
    private void drawCostLine(Canvas canvas) {
        // A cost price outside the visible range draws nothing, because the line is kept only when
        // its y falls within plotRect. The dash effect is removed afterwards so later steps on the
        // shared paint are solid.
        if (holdCostPrice == -1 || !showCostLine || chart == null) {
            return;
        }
        paint.setColor(ChartUtils.getCostDashLineColor());
        paint.setStrokeWidth(2.5f);
        paint.setPathEffect(ChartUtils.getDashPathEffect());
        float y = chart.valueToY(holdCostPrice);
        if (y >= plotRect.top && y <= plotRect.bottom) {
            canvas.drawLine(plotRect.left, y, plotRect.right, y, paint);
        }
        // 恢复画笔
        paint.setPathEffect(null);
    }

    /**
     * 绘制坐标轴的涨跌幅与价格标签
     */
    private void drawAxisLabels(Canvas canvas) {
        // Draws five levels at fractions 4/4, 3/4, 2/4, 1/4 and 0/4 of the plot height: percent
        // change on the right edge and price on the left. Each label is colored by the sign of
        // chart.valueAt at the same fraction.
        if (chart == null) {
            return;
        }

        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(ChartUtils.getTextMediumTypeFace());
        // 涨跌幅
        if (chart.getSeries().hasData) {
            // setPaintColorByRate(1, 2) for the middle label is the same fraction as 2/4, so the
            // middle label is colored from the value at half height.
            setPaintColorByRate(4, 4);
            ChartUtils.drawText(canvas, paint, chart.formatPercent(4, 4), plotRect, ChartUtils.RIGHT | ChartUtils.TOP);

            setPaintColorByRate(3, 4);
            ChartUtils.drawText(canvas, paint, chart.formatPercent(3, 4), plotRect, ChartUtils.RIGHT | ChartUtils.TOP | ChartUtils.QUARTER);

            setPaintColorByRate(1, 2);
            ChartUtils.drawText(canvas, paint, chart.formatPercent(2, 4), plotRect, ChartUtils.RIGHT | ChartUtils.CENTER_V);

            setPaintColorByRate(1, 4);
            ChartUtils.drawText(canvas, paint, chart.formatPercent(1, 4), plotRect, ChartUtils.RIGHT | ChartUtils.BOTTOM | ChartUtils.QUARTER);

            setPaintColorByRate(0, 4);
            ChartUtils.drawText(canvas, paint, chart.formatPercent(0, 4), plotRect, ChartUtils.RIGHT | ChartUtils.BOTTOM);
        }

        // Without data no price labels are drawn, and the regular typeface is restored before
        // returning so later text is not medium weight.
        if (!chart.getSeries().hasData) {
            paint.setTypeface(ChartUtils.getTextTypeFace());
            return;
        }

        // The top and bottom labels come from the chart's max and min prices; the three inner ones
        // are converted from their fractional heights by pixelToPrice, then rounded to priceBase
        // decimals.
        setPaintColorByRate(4, 4);
        String maxPrice = ChartUtils.reBuildNum(priceBase, chart.getMaxPrice());
        ChartUtils.drawText(canvas, paint, maxPrice, plotRect, ChartUtils.LEFT | ChartUtils.TOP);

        setPaintColorByRate(3, 4);
        maxPrice = ChartUtils.reBuildNum(priceBase, chart.pixelToPrice(3, 4));
        ChartUtils.drawText(canvas, paint, maxPrice, plotRect, ChartUtils.TOP | ChartUtils.QUARTER);

        setPaintColorByRate(1, 2);
        String midPrice = ChartUtils.reBuildNum(priceBase, chart.pixelToPrice(1, 2));
        ChartUtils.drawText(canvas, paint, midPrice, plotRect, ChartUtils.LEFT | ChartUtils.CENTER_V);

        setPaintColorByRate(1, 4);
        String minPrice = ChartUtils.reBuildNum(priceBase, chart.pixelToPrice(1, 4));
        ChartUtils.drawText(canvas, paint, minPrice, plotRect, ChartUtils.BOTTOM | ChartUtils.QUARTER);

        setPaintColorByRate(0, 4);
        minPrice = ChartUtils.reBuildNum(priceBase, chart.getMinPrice());
        ChartUtils.drawText(canvas, paint, minPrice, plotRect, ChartUtils.LEFT | ChartUtils.BOTTOM);

        // recover
        paint.setTypeface(ChartUtils.getTextTypeFace());
    }

    /**
     * Draws three inner horizontal lines at 1/4, 2/4 and 3/4 of the plot height, for example at
     * top+50, top+100 and top+150 for a plot 200px tall. The middle line is dashed when the chart
     * uses a symmetric axis.
     */
    private void drawGrid(Canvas canvas) {
        paint.setColor(ChartUtils.getDividerColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);

        int defaultVerticalSpace = ChartUtils.dip2px(1f);
        int left = priceRect.left + defaultVerticalSpace;
        int right = priceRect.right - defaultVerticalSpace;

        // 开始横线
        int linesCount = 4;
        float itemHeight = (float) plotRect.height() / linesCount;
        float y = plotRect.top;
        for (int i = 1; i < linesCount; i++) {
            y += itemHeight;
            if (i == 2 && chart != null && chart.isSymmetricAxis()) {
                paint.setPathEffect(new DashPathEffect(new float[]{defaultVerticalSpace * 3, defaultVerticalSpace * 2}, 0));
            } else {
                paint.setPathEffect(null);
            }
            ChartUtils.drawLineWithPath(canvas, paint, left, y, right, y);
        }

        // 昨收线不在绘图区外且不与横线重合时才绘制
        if (chart != null && !chart.isSymmetricAxis() && pCloseLineEnable) {
            // isOnDrawingPlot is true when the previous-close line must be skipped: baseY on or
            // outside the plot edges, or exactly equal to one of the five grid positions i=0..4.
            // With itemHeight 50 and baseY = top+100, the match at i=2 skips it.
            float baseY = chart.getBaseY();
            boolean isOnDrawingPlot = baseY <= plotRect.top || baseY >= plotRect.bottom;

            // The loop stops at the first match, because the condition checks the flag before each
            // iteration.
            for (int i = 0; i <= linesCount && !isOnDrawingPlot; i++) {
                y = plotRect.top + i * itemHeight;
                isOnDrawingPlot = baseY == y;
            }

            if (!isOnDrawingPlot) {
                paint.setColor(ChartUtils.getFlatColor());
                paint.setPathEffect(new DashPathEffect(new float[]{8, 8, 8, 8}, 0));
                paint.setStrokeWidth(2.5f);
                ChartUtils.drawLineWithPath(canvas, paint, left, baseY, right, baseY);
            }
        }
        // Clears the dash so the two frames below are drawn solid.
        paint.setPathEffect(null);

        paint.setColor(ChartUtils.getDividerColor());
        canvas.drawRect(priceRect, paint);                       // 分时边框
        canvas.drawRect(bottomRect, paint);                      // 成交量边框
    }

    /**
     * Multi-day series get day separators, optional per-day session shading and a date label per
     * day. Single-day series get start and end times on the time strip, plus either session
     * shading with bitmaps or break markers, depending on how many trade sections the config
     * returns.
     */
    protected void drawBackground(Canvas canvas) {
        if (chart == null) {
            return;
        }
        TimeSharingSeries series = chart.getSeries();
        // Only series that are a FiveDayTimeSharingChart take the multi-day path; every other
        // series goes to the single-day branch.
        if (series instanceof FiveDayTimeSharingChart) {

            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ChartUtils.getDividerColor());
            paint.setStrokeWidth(1);
            // The first separator sits one pixel after the first day column. Four iterations place
            // separators between five columns of chartWidth each.
            float x = plotRect.left + chart.getChartWidth() + 1;
            for (int i = 0; i < 4; i++) {
                ChartUtils.drawLineWithPath(canvas, paint, x, priceRect.top, x, priceRect.bottom);
                ChartUtils.drawLineWithPath(canvas, paint, x, bottomRect.top, x, bottomRect.bottom);
                x += chart.getChartWidth();
            }

            paint.setTextSize(textSize);
            paint.setStyle(Paint.Style.FILL);
            if (timeSharingType == 7) {//当前时间分割线
                for (int i = 0; i < series.nodes.length; i++) {
                    // length is this day's slot count, so one minute slot is chartWidth/length
                    // pixels wide within the day column.
                    int length = series.getSlotSize(timeSharingType, i);
                    int[][] tradeSection = series.getTradeSections(i);
                    float d1 = volumeRect.left + i * chart.getChartWidth();

                    //盘前数据时间分割线
                    int startMinute = tradeSection[0][0] / 100 * 60 + tradeSection[0][0] % 100;
                    TimeSharingPoint point = series.getLastNode(i);
                    int endMinute = -1;
                    if (point != null) {
                        int temp = (int) (point.time % 10000);
                        endMinute = temp / 100 * 60 + temp % 100;
                    }
                    int markMinuter = tradeSection[0][1] / 100 * 60 + tradeSection[0][1] % 100;
                    int count = 0;
                    // count is how many slots of the first section have elapsed. It is 0 before
                    // the section starts, latest-start+1 while inside it, and the full section
                    // length (end-start+1) once past it. With a section from 240 to 570 and the
                    // latest node at 300, count is 61.
                    if (endMinute < startMinute) {
                        count = 0;
                    } else if (markMinuter > endMinute) {
                        count = endMinute - startMinute;
                        count++;
                    } else {
                        count = markMinuter - startMinute;
                        count++;
                    }
                    float d2 = count * chart.getChartWidth();
                    // Shading runs from the day's left edge across count slots, for example
                    // 61*chartWidth/length pixels.
                    float x1 = d1 + d2 / length;
                    paint.setColor(TimeSharingConfig.getUsLightColor());
                    paint.setPathEffect(null);
                    canvas.drawRect(d1, priceRect.top, x1, priceRect.bottom, paint);

                    // The dashed boundary is drawn only after the latest node has reached the end
                    // of the first section.
                    if (endMinute >= markMinuter) {
                        paint.setColor(TimeSharingConfig.getUsDashLineColor());
                        paint.setPathEffect(ChartUtils.getDashPathEffect());
                        canvas.drawLine(x1, priceRect.top, x1, priceRect.bottom, paint);
                    }


                    //盘后数据时间分割线
                    int endStartMinute = tradeSection[tradeSection.length - 1][0] / 100 * 60 + tradeSection[tradeSection.length - 1][0] % 100;
                    int endEndMinute = tradeSection[tradeSection.length - 1][1] / 100 * 60 + tradeSection[tradeSection.length - 1][1] % 100;
                    int count2 = 0;
                    // Same three cases as count: 0 before the section, elapsed slots inside it,
                    // the full length after it.
                    if (endMinute < endStartMinute) {
                        count2 = 0;
                    } else if (endMinute < endEndMinute) {
                        count2 = endMinute - endStartMinute;
                        count2++;
                    } else {
                        count2 = endEndMinute - endStartMinute;
                        count2++;
                    }
                    float d3 = d1 + chart.getChartWidth() - ((endEndMinute - endStartMinute) + 1) * chart.getChartWidth() / length;
                    float x2 = d3 + count2 * chart.getChartWidth() / length;
                    paint.setPathEffect(null);
                    paint.setColor(TimeSharingConfig.getUsLightColor());
                    canvas.drawRect(d3, priceRect.top, x2, priceRect.bottom, paint);
                    // When the latest node is at or past the end of the last section, a dashed
                    // line marks where that section starts.
                    if (endMinute >= endEndMinute) {
                        paint.setColor(TimeSharingConfig.getUsDashLineColor());
                        paint.setPathEffect(ChartUtils.getDashPathEffect());
                        canvas.drawLine(d3, priceRect.top, d3, priceRect.bottom, paint);
                    }
                }
            }

            paint.setColor(ChartUtils.getTextColorDefault());
            paint.setPathEffect(null);

            // Today's month-day, compared with each day's label; the labels must use the same
            // MM-dd form for the match to end the loop.
            String nowDate = new SimpleDateFormat("MM-dd").format(new Date(System.currentTimeMillis()));
            float distance = volumeRect.left;
            // Labels each day column with the date of its first non-null node. The first column is
            // left-aligned at its start; later ones are centered on the day boundary. The inner
            // break keeps it to one label per day, and the return stops labelling after today's
            // column.
            for (int i = 0; i < chart.getSeries().nodes.length; i++) {
                for (int j = 0; j < series.nodes[i].length; j++) {
                    TimeSharingPoint node = series.nodes[i][j];
                    if (node == null) {
                        continue;
                    }
                    String time = TimeSharingConfig.getTimeMMDDStr(node.time);
                    ChartUtils.drawText(canvas, paint, time, (int) distance, volumeRect.centerY(), i == 0 ? ChartUtils.CENTER_V : ChartUtils.CENTER_H | ChartUtils.CENTER_V);
                    if (time.equals(nowDate)) {
                        return;
                    }
                    break;
                }
                distance += chart.getChartWidth();
            }

        } else {
            // length is the total slot count of the single-day series; positions below are that
            // slot count scaled to the strip width.
            int[][] tradeTimes = TimeSharingConfig.getTradeTimeSections(stock, timeSharingType);
            int length = series.getNodeSlots(timeSharingType);
            paint.setTextSize(textSize);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ChartUtils.getTextColorDefault());

            // 底部交易时间区间
            ChartUtils.drawText(canvas, paint, TimeSharingConfig.getTimeHHmmStr(tradeTimes[0][0]), volumeRect, ChartUtils.LEFT | ChartUtils.CENTER_V);
            ChartUtils.drawText(canvas, paint, TimeSharingConfig.getTimeHHmmStr(tradeTimes[tradeTimes.length - 1][1]), volumeRect, ChartUtils.RIGHT | ChartUtils.CENTER_V);

            //==========================================处理分时==========================================

            if ((timeSharingType == 7 && tradeTimes.length == 4) || (timeSharingType == 71 && tradeTimes.length == 3)) {

                // Reached only when the type is 7 with four sections or 71 with three. Elapsed
                // parts of the first and last sections are shaded, and a marker bitmap is placed
                // at each section boundary.
                paint.setStyle(Paint.Style.FILL);

                //盘前数据时间分割线
                int startMinute = tradeTimes[0][0] / 100 * 60 + tradeTimes[0][0] % 100;
                TimeSharingPoint point = series.getLatestNode();
                int endMinute = -1;
                if (point != null) {
                    int temp = (int) (point.time % 10000);
                    endMinute = temp / 100 * 60 + temp % 100;
                }
                int markMinuter = tradeTimes[0][1] / 100 * 60 + tradeTimes[0][1] % 100;

                int count = 0;
                if (endMinute < startMinute) {
                    count = 0;
                } else if (markMinuter > endMinute) {
                    count = endMinute - startMinute;
                    count++;
                } else {
                    count = markMinuter - startMinute;
                    count++;
                }
                // Integer arithmetic: with width 960, length 960 and count 61, d1 is left+61.
                // Multiplying before dividing keeps the fraction's precision.
                int d1 = volumeRect.left + count * volumeRect.width() / length;
                paint.setColor(TimeSharingConfig.getUsLightColor());
                paint.setPathEffect(null);
                canvas.drawRect(volumeRect.left, priceRect.top, d1, priceRect.bottom, paint);

                // d2 is the end of the first section, where the first marker bitmap is centered
                // horizontally on the time strip.
                int d2 = volumeRect.left + (markMinuter - startMinute + 1) * volumeRect.width() / length;

                canvas.drawBitmap(preBitmap, d2 - preBitmap.getWidth() / 2f, volumeRect.top + volumeRect.height() / 2f - postBitmap.getHeight() / 2f, null);

                // The dashed line at the shading edge appears only once the whole first section
                // has elapsed.
                if (endMinute >= markMinuter) {
                    paint.setColor(TimeSharingConfig.getUsDashLineColor());
                    paint.setPathEffect(ChartUtils.getDashPathEffect());
                    canvas.drawLine(d1, priceRect.top, d1, priceRect.bottom, paint);
                }


                //盘后数据时间分割线
                int endStartMinute = tradeTimes[tradeTimes.length - 1][0] / 100 * 60 + tradeTimes[tradeTimes.length - 1][0] % 100;
                int endEndMinute = tradeTimes[tradeTimes.length - 1][1] / 100 * 60 + tradeTimes[tradeTimes.length - 1][1] % 100;
                int count2 = 0;
                if (endMinute < endStartMinute) {
                    count2 = 0;
                } else if (endMinute < endEndMinute) {
                    count2 = endMinute - endStartMinute;
                    count2++;
                } else {
                    count2 = endEndMinute - endStartMinute;
                    count2++;
                }
                // d3 is where the last section starts, counted back from the strip's right edge;
                // d4 is how far its elapsed part reaches.
                int d3 = volumeRect.right - ((endEndMinute - endStartMinute) + 1) * volumeRect.width() / length;
                int d4 = d3 + count2 * volumeRect.width() / length;
                paint.setColor(TimeSharingConfig.getUsLightColor());
                paint.setPathEffect(null);
                canvas.drawRect(d3, priceRect.top, d4, priceRect.bottom, paint);

                canvas.drawBitmap(postBitmap, d3 - postBitmap.getWidth() / 2f, volumeRect.top + volumeRect.height() / 2f - postBitmap.getHeight() / 2f, null);

                // The dashed line at d4 is drawn only once the last section has fully elapsed.
                if (endMinute >= endEndMinute) {
                    paint.setColor(TimeSharingConfig.getUsDashLineColor());
                    paint.setPathEffect(ChartUtils.getDashPathEffect());
                    canvas.drawLine(d4, priceRect.top, d4, priceRect.bottom, paint);
                }

                // With three sections the view stops here; only the four-section layout gets the
                // regular-session marker below.
                if (tradeTimes.length == 3) {
                    return;
                }
                //美股常规交易时间
                int regularTimeStartMinute = tradeTimes[0][0] / 100 * 60 + tradeTimes[0][0] % 100;
                int regularTimeEndMinute = tradeTimes[1][1] / 100 * 60 + tradeTimes[1][1] % 100;
                int regularTimeLength = regularTimeEndMinute - regularTimeStartMinute + 1;

                int regularTimeEnd = volumeRect.left + volumeRect.width() * regularTimeLength / length;

                paint.setColor(ChartUtils.getTextColorDefault());
                paint.setPathEffect(null);
                if (tradeTimes[1][1] == tradeTimes[2][0]) {
                    ChartUtils.drawText(canvas, paint, TimeSharingConfig.getTimeHHmmStr(tradeTimes[1][1]), regularTimeEnd, volumeRect.centerY(), ChartUtils.CENTER_H | ChartUtils.CENTER_V);
                } else {
                    ChartUtils.drawText(canvas, paint, TimeSharingConfig.getTimeHHmmStr(tradeTimes[1][1]) + "/" + TimeSharingConfig.getTimeHHmmStr(tradeTimes[2][0]), regularTimeEnd, volumeRect.centerY(), ChartUtils.CENTER_H | ChartUtils.CENTER_V);
                }

                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(ChartUtils.getDividerColor());
                paint.setStrokeWidth(1);

                // The divider is placed at the same fraction of priceRect's width and is drawn
                // through both the price frame and the bottom frame.
                regularTimeEnd = priceRect.left + priceRect.width() * regularTimeLength / length;
                ChartUtils.drawLineWithPath(canvas, paint, regularTimeEnd, priceRect.top, regularTimeEnd, priceRect.bottom);
                ChartUtils.drawLineWithPath(canvas, paint, regularTimeEnd, bottomRect.top, regularTimeEnd, bottomRect.bottom);
                return;
            }

            // For a two-section day with, for example, sections 930-1130 and 1300-1500 (121 slots
            // each, length 242), lines go at 60/242, 121/242 and (120+60+1)/242 of the width. The
            // break label sits at the second line.
            if (tradeTimes.length == 2) {

                int regularTimeStartMinute = tradeTimes[0][0] / 100 * 60 + tradeTimes[0][0] % 100;
                int regularTimeEndMinute = tradeTimes[0][1] / 100 * 60 + tradeTimes[0][1] % 100;
                int regularTimeLength = regularTimeEndMinute - regularTimeStartMinute + 1;
                int rt = regularTimeLength / 2;

                int regularTimeEnd = volumeRect.left + volumeRect.width() * regularTimeLength / length;
                if (tradeTimes[0][1] == tradeTimes[1][0]) {
                    ChartUtils.drawText(canvas, paint, TimeSharingConfig.getTimeHHmmStr(tradeTimes[0][1]), regularTimeEnd, volumeRect.centerY(), ChartUtils.CENTER_H | ChartUtils.CENTER_V);
                } else {
                    ChartUtils.drawText(canvas, paint, TimeSharingConfig.getTimeHHmmStr(tradeTimes[0][1]) + "/" + TimeSharingConfig.getTimeHHmmStr(tradeTimes[1][0]), regularTimeEnd, volumeRect.centerY(), ChartUtils.CENTER_H | ChartUtils.CENTER_V);
                }


                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(ChartUtils.getDividerColor());
                paint.setStrokeWidth(1);

                int rtl = priceRect.left + priceRect.width() * rt / length;
                ChartUtils.drawLineWithPath(canvas, paint, rtl, priceRect.top, rtl, priceRect.bottom);
                ChartUtils.drawLineWithPath(canvas, paint, rtl, bottomRect.top, rtl, bottomRect.bottom);

                regularTimeEnd = priceRect.left + priceRect.width() * regularTimeLength / length;
                ChartUtils.drawLineWithPath(canvas, paint, regularTimeEnd, priceRect.top, regularTimeEnd, priceRect.bottom);
                ChartUtils.drawLineWithPath(canvas, paint, regularTimeEnd, bottomRect.top, regularTimeEnd, bottomRect.bottom);

                //半场交易时间
                int halfTimeStartMinute = tradeTimes[1][0] / 100 * 60 + tradeTimes[1][0] % 100;
                int halfTimeEndMinute = tradeTimes[1][1] / 100 * 60 + tradeTimes[1][1] % 100;
                int halfTimeLength = halfTimeEndMinute - halfTimeStartMinute + 1;
                halfTimeLength = halfTimeLength / 2;

                int halfTimeEnd = regularTimeEndMinute - regularTimeStartMinute + halfTimeLength + 1;
                halfTimeEnd = priceRect.left + priceRect.width() * halfTimeEnd / length;
                ChartUtils.drawLineWithPath(canvas, paint, halfTimeEnd, priceRect.top, halfTimeEnd, priceRect.bottom);
                ChartUtils.drawLineWithPath(canvas, paint, halfTimeEnd, bottomRect.top, halfTimeEnd, bottomRect.bottom);
            }
        }
    }

    /**
     * Maps a touch to a node. The day comes from chart.xToIndex, stepping back over days whose
     * first slot is empty. The node index is (x-left)/spacing, clamped and stepped back to a
     * non-null node. x is then snapped to that node and y clamped to the plot. For example, left
     * 100, spacing 2.5 and x 163 give index 25 and nodeX 162.5.
     */
    private void updateCrossLine(float x, float y) {
        if (chart == null) {
            return;
        }

        TimeSharingSeries series = chart.getSeries();
        crossLineDayIndex = chart.xToIndex(x);
        // This walk cannot go below day 0; the check after it only catches a negative index
        // returned by xToIndex.
        while (crossLineDayIndex > 0 && series.nodes[crossLineDayIndex][0] == null) {
            crossLineDayIndex--;
        }
        if (crossLineDayIndex < 0) {
            crossLineShown = false;
        }

        TimeSharingPoint[] nodes = null;

        if (crossLineShown) {
            nodes = series.nodes[crossLineDayIndex];

            float left = plotRect.left + crossLineDayIndex * chart.getChartWidth();
            float right = left + chart.getChartWidth();
            //computer the selected index
            crossLineIndex = (int) ((x - left) / chart.getPointSpacingAt(crossLineDayIndex));
            ChartUtils.logOut(TAG, "left = " + left + " right = " + right + " x = " + x + " mNodeWidth = " + chart.getPointSpacing() + " mCrossLineIndex = " + crossLineIndex);

            if (crossLineIndex >= nodes.length) {
                crossLineIndex = nodes.length - 1;
            } else if (crossLineIndex < 0) {
                crossLineIndex = 0;
            }

            // 向前找到有效数据
            while (crossLineIndex >= 0 && nodes[crossLineIndex] == null) {
                crossLineIndex--;
            }

            float nodeX = crossLineIndex * chart.getPointSpacingAt(crossLineDayIndex) + left;

            crossLineX = nodeX;
            if (nodeX < left)
                crossLineX = left;
            else if (nodeX > right) {
                crossLineX = right;
            }

            crossLineY = y;
            if (y < plotRect.top)
                crossLineY = plotRect.top;
            else if (y > plotRect.bottom) {
                crossLineY = plotRect.bottom;
            }
        } else {
            crossLineIndex = -1;
            crossLineY = crossLineX = -1;
        }

        // Listeners get the selected node, or null whenever the cross line was hidden or no node
        // was found, so they can clear their display.
        if (timeSharingListener != null) {
            timeSharingListener.onNodeSelected(nodes != null && crossLineIndex >= 0 ? nodes[crossLineIndex] : null);
        }

        ChartUtils.logOut(TAG, "mCrossLineIndex = " + crossLineIndex + " mCrossLineX = " + crossLineX + " mCrossLineY = " + crossLineY);
        this.invalidate();
    }

    /**
     * Reads chart.valueAt at the fraction n/m of the plot height and colors by its sign: rise
     * above 0, fall below 0, flat at 0. chart must be non-null, which drawAxisLabels checks before
     * calling.
     */
    private void setPaintColorByRate(float n, float m) {
        double rate = chart.valueAt(n, m);
        if (rate > 0) {
            paint.setColor(ChartUtils.getRiseColor());
        } else if (rate < 0) {
            paint.setColor(ChartUtils.getFallColor());
        } else {
            paint.setColor(ChartUtils.getFlatColor());
        }
    }

    /**
     * Draws a price tag at the left and, when the previous close is non-zero, a percent tag at the
     * right, both at crossLineY. It then draws the horizontal line between the tags, a vertical
     * line through the price and volume areas, a date tag on the time strip, and ring markers
     * where the node's price and average lie.
     */
    private void drawCrossLine(Canvas canvas) {
        if (chart == null) {
            return;
        }
        TimeSharingSeries series = chart.getSeries();

        if (crossLineIndex < 0) {
            return;
        }

        TimeSharingPoint node = series.nodes[crossLineDayIndex][crossLineIndex];
        if (node == null) {
            return;
        }

        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        int tagHeight = ChartUtils.getTextHeight(paint.getFontMetrics());
        double price = chart.yToPrice(crossLineY);
        String priceStr = ChartUtils.reBuildNum(priceBase, price);
        int panelWidth = ChartUtils.getTextWidth(priceStr, paint) + labelPadding * 2;
        String limitPctStr = null;
        int limitPctPanelW = 0;
        if (!ChartUtils.doubleEqualsZero(chart.getPrevClose())) {
            limitPctStr = ChartUtils.reBuildNum(2, chart.yToPercent(crossLineY)) + "%";
            limitPctPanelW = ChartUtils.getTextWidth(limitPctStr, paint) + labelPadding * 2;
        }

        // Keeps the tag inside the price area. With tagHeight 30 and padding 6, a touch 5px below
        // the top gives panelTop top-16, which is moved to top, and panelBottom becomes top+42.
        int panelTop = (int) crossLineY - tagHeight / 2 - verticalPadding;
        int panelBottom = panelTop + tagHeight + verticalPadding * 2;
        if (panelTop < priceRect.top) {
            panelTop = priceRect.top;
            panelBottom = panelTop + tagHeight + verticalPadding * 2;
        } else if (panelBottom > priceRect.bottom) {
            panelBottom = priceRect.bottom;
            panelTop = panelBottom - tagHeight - verticalPadding * 2;
        }

        // draw the price panel
        int panelLeft = priceRect.left;
        int panelRight = panelLeft + panelWidth;
        int lineRight = priceRect.right;
        // A gradient array takes priority as a shader; otherwise a solid background color is used.
        // setAlpha(255) then forces the background opaque either way.
        if (ChartUtils.getCrossTextColorsBg() != null) {
            LinearGradient linearGradient = new LinearGradient(priceRect.left, panelTop, panelRight, panelBottom, ChartUtils.getCrossTextColorsBg(), null, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
        } else {
            paint.setColor(ChartUtils.getCrossTextColorBg());
        }
        paint.setAlpha(255);
        canvas.drawRect(priceRect.left, panelTop, panelRight, panelBottom, paint);
        // The shader is cleared before the text is drawn, so the text is painted in the plain text
        // color.
        paint.setShader(null);
        paint.setColor(ChartUtils.getCrossTextColor());
        ChartUtils.drawText(canvas, paint, priceStr, plotRect.left, panelTop + tagHeight / 2 + 2, ChartUtils.CENTER_V);

        if (limitPctStr != null) {
            // The horizontal line is shortened by the percent tag's width so that the line does
            // not run under that tag.
            lineRight -= limitPctPanelW;
            if (ChartUtils.getCrossTextColorsBg() != null) {
                LinearGradient linearGradient = new LinearGradient(lineRight, panelTop, priceRect.right, panelBottom, ChartUtils.getCrossTextColorsBg(), null, Shader.TileMode.CLAMP);
                paint.setShader(linearGradient);
            } else {
                paint.setColor(ChartUtils.getCrossTextColorBg());
            }
            canvas.drawRect(lineRight, panelTop, priceRect.right, panelBottom, paint);
            paint.setShader(null);
            paint.setColor(ChartUtils.getCrossTextColor());
            ChartUtils.drawText(canvas, paint, limitPctStr, plotRect.right, panelTop + tagHeight / 2 + 2, ChartUtils.RIGHT | ChartUtils.CENTER_V);
        }

        paint.setColor(ChartUtils.getCrossLineColor());

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1.2f);
        canvas.drawLine(panelRight, crossLineY, lineRight, crossLineY, paint);

        //竖线从Price顶部至 成交量底部
        canvas.drawLine(crossLineX, priceRect.top, crossLineX, priceRect.bottom, paint);
        // The vertical line skips the time strip between the price and volume areas, where the
        // date tag sits.
        canvas.drawLine(crossLineX, volumeRect.bottom, crossLineX, bottomRect.bottom, paint);

        String dateStr = DateUtil.formatMonthDayHourMinute(series.nodes[crossLineDayIndex][crossLineIndex].time);
        panelWidth = (int) paint.measureText(dateStr) + labelPadding * 2;
        // Centers the date tag on the cross line and clamps it inside the strip. At crossLineX =
        // left+10 with a tag 80 wide, panelX would be left-30, so it becomes left.
        int panelX = (int) (crossLineX - (panelWidth / 2));
        if (panelX < volumeRect.left) {
            panelX = volumeRect.left;
        }
        int panelEndX = panelX + panelWidth;
        if (panelEndX > volumeRect.right) {
            panelX = volumeRect.right - panelWidth;
        }

        if (ChartUtils.getCrossTextColorsBg() != null) {
            LinearGradient linearGradient = new LinearGradient(panelX, volumeRect.top, panelX + panelWidth, volumeRect.bottom, ChartUtils.getCrossTextColorsBg(), null, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
        } else {
            paint.setColor(ChartUtils.getCrossTextColorBg());
        }
        paint.setAlpha(255);
        paint.setTextSize(textSize);
        canvas.drawRect(panelX, volumeRect.top, panelX + panelWidth, volumeRect.bottom, paint);
        paint.setShader(null);
        paint.setColor(ChartUtils.getCrossTextColor());
        ChartUtils.drawText(canvas, paint, dateStr, panelX + panelWidth / 2, volumeRect.centerY(), ChartUtils.CENTER_H | ChartUtils.CENTER_V);

        {
            // Each marker is an outer circle in the line's color with an inner circle in the tag
            // background color on top, leaving a ring 2px thick.
            float y = chart.valueToY(node.price);
            paint.setColor(TimeSharingConfig.getPriceLineColor());
            canvas.drawCircle(crossLineX, y, pointRadius, paint);
            paint.setColor(ChartUtils.getCrossTextColorBg());
            canvas.drawCircle(crossLineX, y, pointRadius - 2, paint);
        }
        {
            float y = chart.valueToY(node.avg);
            paint.setColor(TimeSharingConfig.getAvgLineColor());
            canvas.drawCircle(crossLineX, y, pointRadius, paint);
            paint.setColor(ChartUtils.getCrossTextColorBg());
            canvas.drawCircle(crossLineX, y, pointRadius - 2, paint);
        }
    }

    /**
     * Splits a flat index into a day and a slot, using the series' tradeTimeNodes length minus one
     * as the slots per day. With 240 slots, index 500 gives day 2, slot 20.
     */
    private TimeSharingPoint getNodeByIndex(int index) {
        TimeSharingSeries series = chart.getSeries();
        int size = series.tradeTimeNodes.length - 1;
        int i = index / size;
        int j = index % size;
        return series.nodes[i][j];
    }

    /**
     * Flat index across all days, computed with one uniform point spacing. The log line reads
     * chart before the null check; -1 is returned only when chart is null.
     */
    private int getIndexFromX(int x) {
        Log.d("TimeSharingView", "getIndexFromX: x= " + x + " left= " + plotRect.left + " right=" + plotRect.right + " nodeWidth= " + chart.getPointSpacing() + " dayWidth= " + chart.getChartWidth());
        if (this.chart != null) {
            return (int) ((x - plotRect.left) / chart.getPointSpacing());
        }
        return -1;
    }


    /**
     * @return 绘图时的绝对X坐标
     */
    private float getNodeX(int x, int i) {
        // x of slot i in day column x: the column's offset plus i uniform spacings.
        if (chart == null) {
            return (-1);
        }
        return plotRect.left + x * chart.getChartWidth() + i * chart.getPointSpacing();
    }

    /**
     * Linear scan over every slot of every day. An empty slot gets a synthetic time: its day's
     * first node time with the last four digits replaced by the slot's HHmm from tradeTimeNodes.
     * The first match gives the x; -1 when no slot matches.
     */
    private float getXFromTime(long time) {
        if (chart == null) {
            return (-1);
        }
        long tradeTime = 0;
        int nCount = chart.getSeries().tradeTimeNodes.length;
        TimeSharingPoint[][] points = chart.getSeries().nodes;
        for (int i = 0, length = points.length; i < length; i++) {
            TimeSharingPoint[] nodes = points[i];
            for (int j = 0, length1 = nodes.length; j < length1; j++) {
                TimeSharingPoint node = nodes[j];
                if (node == null) {
                    tradeTime = nodes[0].time / 10000 * 10000 + chart.getSeries().tradeTimeNodes[j % nCount];
                } else {
                    tradeTime = node.time;
                }

                if (time == tradeTime) {
                    return getNodeX(i, j);
                }
            }
        }
        return -1;
    }

    /**
     * Finds the day column with xToIndex and the slot within it from the offset and uniform
     * spacing. It returns that node's time, or a synthetic time built as in getXFromTime when the
     * slot is empty. totalIndex is only logged.
     */
    private long getTimeFromX(int x) {
        if (chart == null) {
            return (-1);
        }
        int totalIndex = getIndexFromX(x);
        int dayIndex = chart.xToIndex(x);
        int index = (int) ((x - (plotRect.left + dayIndex * chart.getChartWidth())) / chart.getPointSpacing());
        AppLog.logDebug(TAG, "getTimeFromX:X= " + x + " totalIndex= " + totalIndex + " dayIndex= " + dayIndex + " length= " + chart.getSeries().tradeTimeNodes.length + " index= " + index);

        TimeSharingPoint[] nodes = chart.getSeries().nodes[dayIndex];
        if (nodes.length > index && nodes[index] != null) {
            return (nodes[index].time);
        }
        return (nodes[0].time / 10000 * 10000 + chart.getSeries().tradeTimeNodes[index]);
    }

    private float getYFromPrice(double price) {
        if (chart != null) {
            return chart.valueToY(price);
        }
        return -1;
    }

    //update the time-sharing view
    private void onDataLoaded(Boolean b) throws Throwable {
        // Runs after addDataAsync reports new data. The volume chart re-reads the shared series,
        // then postInvalidate schedules a redraw; postInvalidate may be called off the UI thread.
        if (volumeChart != null) {
            volumeChart.updateData(chart.getSeries());
        }
        postInvalidate();
    }

    public void setTimeSharingListener(TimeSharingListener timeSharingListener) {
        this.timeSharingListener = timeSharingListener;
    }

    /**
     * Callbacks from the touch handling: node selection from updateCrossLine, single taps from
     * ACTION_UP, and double taps from the gesture detector, whose return value decides whether the
     * event is consumed.
     */
    public interface TimeSharingListener {

        /**
         * 选择指示线在点上的时候触发
         */
        void onNodeSelected(TimeSharingPoint point);

        /**
         * 单击时触发
         */
        void onChartClick();

        /**
         * 双击时触发
         */
        boolean onChartDoubleClick();
    }

    /**
     * True only while a cross line is shown and cross lines are enabled.
     */
    public boolean isCrossLineVisible() {
        return supportCrossLine && crossLineShown;
    }

    /**
     * True from ACTION_DOWN until the finger moves past touchSlop, the long press fires, the
     * gesture ends, or drawing mode intercepts. Both the click callback and longPressRunnable
     * require it.
     */
    protected boolean clickPending;

    /**
     * Local coordinates at touch down. The long-press and hide runnables use them, because the
     * runnables run without an event.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Raw screen coordinates at touch down, used for the slop checks so that movement of the view
     * itself does not count as finger movement.
     */
    private float touchDownRawX;
    private float touchDownRawY;


    /**
     * While the cross line is shown, the parent is asked not to intercept, so drags move the line
     * instead of scrolling the container. Otherwise an ACTION_UP is first given to the drawing
     * view's selection handling; normal dispatch follows in both cases.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (crossLineShown) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            drawingView.handleSelectTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ChartUtils.logOut(TAG, "onTouchEvent：" + event.toString());
        // While a shape is being drawn or edited, a pending long press is cancelled and false is
        // returned, so the chart's own gestures stay out of the way.
        if (getDrawingView().isDrawing() || getDrawingView().isEditing()) {
            removeCallbacks(longPressRunnable);
            clickPending = false;
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            // A down while the cross line is shown only hides it. clickPending is set to false, so
            // the long press posted below returns without showing the line again and no click is
            // reported.
            case MotionEvent.ACTION_DOWN:
                ChartUtils.logOut(TAG, "ACTION_DOWN");
                touchDownX = x;
                touchDownY = y;
                touchDownRawX = event.getRawX();
                touchDownRawY = event.getRawY();
                clickPending = true;

                // 停止自动隐藏十字线
                removeCallbacks(hideCrossLineRunnable);

                // 隐藏正在显示的十字线
                if (crossLineShown) {
                    crossLineShown = false;
                    clickPending = false;
                    updateCrossLine(x, y);
                }

                // Schedules the long press 225 ms after the down, but only when cross lines are
                // supported and the event's edge flags do not include that bit.
                if (supportCrossLine && (event.getEdgeFlags() & 0x8000000) == 0) {
                    postDelayed(longPressRunnable, 225L);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                ChartUtils.logOut(TAG, "ACTION_MOVE");
                // While the cross line is shown, every move repositions it and the event is
                // consumed here.
                if (crossLineShown) {
                    updateCrossLine(x, y);
                    super.onTouchEvent(event);
                    return true;
                }
                // Moving past touchSlop in raw coordinates ends the pending click, which also
                // disarms the long press.
                if (clickPending && (Math.abs(event.getRawX() - touchDownRawX) > touchSlop || Math.abs(event.getRawY() - touchDownRawY) > touchSlop)) {
                    clickPending = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case 150994943:
                ChartUtils.logOut(TAG, "ACTION_UP");
                // A shown cross line stays after release unless auto-hide is on, in which case it
                // hides 3 seconds later. Without a cross line, a pending touch that stayed within
                // touchSlop is reported as a click.
                if (crossLineShown) {
                    if (autoHideCrossLine) {
                        postDelayed(hideCrossLineRunnable, 3000);
                    }
                } else if (clickPending) {
                    // view clicked
                    if (Math.abs(event.getRawX() - touchDownRawX) > touchSlop || Math.abs(event.getRawY() - touchDownRawY) > touchSlop) {
                    } else if (timeSharingListener != null) {
                        timeSharingListener.onChartClick();
                    }
                }
                // Clears any long press that has not fired yet, so a short tap never shows the
                // cross line.
                removeCallbacks(longPressRunnable);
                clickPending = false;
                invalidate();
                break;
        }
        // Returns true, except in drawing mode, so this view keeps receiving the rest of the
        // gesture.
        super.onTouchEvent(event);
        return true;
    }

    /**
     * Runs 225 ms after the down unless cancelled. It shows the cross line at the down point only
     * if the touch is still a pending click, meaning it has not moved or been released.
     */
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (!clickPending)
                return;
            clickPending = false;
            crossLineShown = true;
            // 显示十字指示线
            updateCrossLine(touchDownX, touchDownY);
        }
    };

    /**
     * With crossLineShown false, updateCrossLine sets the index and coordinates to -1, sends null
     * to the listener and redraws.
     */
    private Runnable hideCrossLineRunnable = new Runnable() {
        @Override
        public void run() {
            crossLineShown = false;
            updateCrossLine(touchDownX, touchDownY);
        }
    };

    public void setAutoHideCrossLine(boolean autoHideCrossLine) {
        this.autoHideCrossLine = autoHideCrossLine;
    }

    public void setSupportCrossLine(boolean supportCrossLine) {
        this.supportCrossLine = supportCrossLine;
    }

    public void setVolumeLabel(boolean volumeLabel) {
        this.volumeLabel = volumeLabel;
    }

    /**
     * Clears only the previous close and the high; lowPrice and the existing chart are left
     * unchanged.
     */
    public void resetPriceInfo() {
        this.prevClosePrice = 0;
        this.highPrice = 0;
    }

    public int getDays() {
        return days;
    }

    /**
     * A change of day count discards both charts and the selection, then rebuilds for the new
     * count. Nothing is rebuilt while no stock is set.
     */
    public void setDays(int days) {
        if (this.days == days) return;
        this.days = days;
        this.chart = null;
        this.volumeChart = null;
        crossLineIndex = -1;
        crossLineShown = false;
        rebuildChart();
        postInvalidate();
    }

    /**
     * The same instance does nothing. If either side is null, or the ids match, the field is only
     * swapped; a different id resets and rebuilds. When there was no stock before, no chart is
     * built here, and updateWithStream builds it when data arrives.
     */
    public void setStock(Stock stock) {
        if (this.stock == stock) {
            return;
        }
        if (this.stock == null || stock == null || this.stock.equalsId(stock)) {
            // one of them is null or two of them equals
            this.stock = stock;
        } else {
            this.stock = stock;
            resetChart();
            rebuildChart();
        }
        if (this.stock != null) {
            this.loadStock(this.stock.getCode(), this.stock.getMarket(), stock.isUSStock());
        }
    }

    /**
     * Empty or missing event lists are ignored. Events are added to the chart asynchronously, and
     * onEventsUpdated redraws; errors are only logged.
     */
    public void updateEvents(QuoteEventsResponse events) {
        if (events == null || events.getListBeans() == null || events.getListBeans().isEmpty()) {
            return;
        }

        if (chart == null) {
            return;
        }

        chart.addOrderEventsAsync(events).subscribe(this::onEventsUpdated, ex -> {
            AppLog.logException(TAG, ex);
        });
    }

    /**
     * 切换硬件或软件绘制层
     */
    public void setHardwareAccelerationEnabled(boolean enabled) {
        // Chooses between a hardware and a software layer for the whole view.
        if (enabled) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * 更新成交事件，刷新成交分布
     */
    private void onEventsUpdated(Boolean b) throws Throwable {
        postInvalidate();
    }

    /**
     * @param showAvgLine 是否显示均价线
     */
    public void setAvgLineEnable(boolean showAvgLine) {
        // The flag is stored for future rebuilds and, when a chart exists, pushed to it
        // immediately before redrawing.
        this.avgLineEnable = showAvgLine;
        if (chart != null) {
            chart.setShowAvgLine(showAvgLine);
        }
        invalidate();
    }

    /**
     * @param enable 是否显示昨收线
     */
    public void setPCloseLineEnable(boolean enable) {
        // Only redraws; drawGrid reads the flag on the next frame.
        this.pCloseLineEnable = enable;
        invalidate();
    }

    /**
     * Points per day reported by the chart, or 0 when there is no chart.
     */
    public int getTradeTimeNodeCountOfDay() {
        if (chart != null) {
            return chart.getPointCount();
        } else {
            return 0;
        }
    }

    /**
     * Forwarded only when the value changes; no redraw is requested here.
     */
    public void setShowPriceLine(boolean b) {
        if (showPriceLine != b) {
            showPriceLine = b;
            if (chart != null) {
                chart.setShowLastPriceLine(b);
            }
        }
    }

    /**
     * Redraws only when the view is shown; other views pick up the value on their next draw.
     * Passing -1 hides the line.
     */
    public void setHoldCostPrice(double holdCost) {
        if (this.holdCostPrice != holdCost) {
            this.holdCostPrice = holdCost;
            if (isShown())
                postInvalidate();
        }
    }

    /**
     * Stores the flag without redrawing; it takes effect on the next frame.
     */
    public void setShowCostLine(boolean show) {
        if (showCostLine != show) {
            showCostLine = show;
        }
    }

    /**
     * Forwarded to the chart only on a change; rebuildChart re-applies it to new charts.
     */
    public void setShowOrderTrade(boolean show) {
        if (showOrderTrade != show) {
            showOrderTrade = show;
            if (chart != null) {
                chart.setShowOrders(showOrderTrade);
            }
        }
    }

    /**
     * 清空图表与价格信息，并隐藏十字线
     */
    public void resetChart() {
        // Drops both charts and zeroes the stored prices, so the next rebuild starts without a
        // range. Hiding the selection keeps drawCrossLine from indexing into a series that no
        // longer exists.
        this.chart = null;
        this.volumeChart = null;
        postInvalidate();
        prevClosePrice = 0;
        highPrice = 0;
        lowPrice = 0;
        crossLineIndex = -1;
        crossLineShown = false;
    }

    /**
     * Needs a stock. It builds the multi-day or single-day chart with the current plotRect, stored
     * prices and average-line flag, re-applies the price-line and order flags, creates the volume
     * chart on timeAxisRect and selects the draw type. Before the first layout plotRect is empty,
     * and layoutRects later passes the real rect.
     */
    public void rebuildChart() {
        if (stock == null) {
            return;
        }

        if (days >= 5) {
            chart = new TimeSharingFiveDayChart(this, stock, timeSharingType, plotRect, prevClosePrice, highPrice, lowPrice, avgLineEnable);
        } else {
            chart = new BaseTimeSharingChart(this, stock, timeSharingType, plotRect, prevClosePrice, highPrice, lowPrice, avgLineEnable);
        }
        chart.setShowLastPriceLine(showPriceLine);
        chart.setShowOrders(showOrderTrade);

        if (chart != null) {
            volumeChart = new VolumeChart(timeAxisRect, chart.getSeries(), chart.getChartWidth(), chart.getPointSpacing(), volumeLabel);
        }

        this.setDrawType(days >= 5 ? 101 : 100);
    }

    public void updateWithStream(TimeSharingStream ts) {

        // Decimal count for all price labels and cross-line tags, taken from every stream update.
        priceBase = ts.getPrice_base();

        // A request-sourced stream with a different type rebuilds the chart for that type; other
        // streams never change the type.
        if (ts.isRequestSource() && timeSharingType != ts.getType()) {
            timeSharingType = ts.getType();
            rebuildChart();
        }

        if (chart == null) {
            rebuildChart();
        }

        if (chart == null) {
            return;
        }

        // Only results that are true reach onDataLoaded, so loads that report no change cause no
        // redraw; failures are logged.
        chart.addDataAsync(ts).filter(b -> b).subscribe(this::onDataLoaded, ex -> {
            AppLog.logException(TAG, ex);
        });
    }

    /**
     * Same flow as updateWithStream, but the type is derived from the stream by TimeSharingConfig
     * and the data goes through addProDataAsync.
     */
    public void updateProStream(TimeSharingProStream tsp) {
        priceBase = tsp.getPrice_base();
        int type = TimeSharingConfig.getTimeSharingType(tsp);
        if (tsp.isRequestSource() && timeSharingType != type) {
            timeSharingType = type;
            rebuildChart();
        }

        if (chart == null) {
            rebuildChart();
        }

        if (chart == null) {
            return;
        }

        chart.addProDataAsync(tsp).filter(b -> b).subscribe(this::onProDataLoaded, ex -> {
            AppLog.logException(TAG, ex);
        });
    }

    //update the time-sharing view
    private void onProDataLoaded(Boolean b) throws Throwable {
        // The volume chart re-reads the shared series after a pro load, then a redraw is posted.
        if (volumeChart != null) {
            volumeChart.updateData(chart.getSeries());
        }
        postInvalidate();
    }

    /**
     * The high and low are replaced only when the previous close and the new value are both
     * non-zero; a zero keeps the old value. For example, previous close 10, high 0 and low 9.5
     * keep the old high and set the low to 9.5. A zero previous close or a missing quote clears
     * them. Only the range is pushed to the live chart.
     */
    public void updateQuote(QuoteInfo quote) {
        if (quote != null && quote.getQuote_data() != null) {
            QuoteData m = quote.getQuote_data();

            prevClosePrice = m.getPclose();
            if (!ChartUtils.doubleEqualsZero(prevClosePrice)) {
                if (!ChartUtils.doubleEqualsZero(m.getHigh())) {
                    highPrice = m.getHigh();
                }

                if (!ChartUtils.doubleEqualsZero(m.getLow())) {
                    lowPrice = m.getLow();
                }
            } else {
                highPrice = 0;
                lowPrice = 0;
            }

        } else {
            prevClosePrice = highPrice = lowPrice = 0;
        }

        //set the limitation.
        if (chart != null) {
            chart.updateRange(highPrice, lowPrice);
        }
    }

    @Override
    public void invalidateBg() {
        // Redraws when shapes exist, or when the last frame drew some, so removing the last shape
        // still triggers a frame that clears it.
        if (getDrawingView().hasShapes() || isDrawn()) {
            postInvalidate();
        }
    }

    @Override
    public void drawShape(@NonNull Canvas canvas) {
        // Draws only the user shapes, with no chart underneath.
        getDrawingView().drawShapes(canvas);

    }

    @Override
    @NonNull
    public DrawPoint dataConvertValue(@NonNull DrawPoint drawPoint, boolean isAUCTION) {
        // The time from x is scaled by 10000, adding four zero digits, unless it is -1. For
        // example, a slot time T becomes T*10000; dataConvertXY divides by 10000 to undo this. The
        // price comes from y, or is -1 without a chart.
        long time = getTimeFromX((int) drawPoint.getX());
        time = time == -1 ? time : time * 10000;

        double price = chart != null ? chart.yToPrice(drawPoint.getY()) : -1;

        drawPoint.setPrice(price);
        drawPoint.setTime(time);
        Log.d(TAG, "dataConvertValue: X = " + drawPoint.getX() + " Y= " + drawPoint.getY() + " time = " + drawPoint.getTime() + " price = " + drawPoint.getPrice());

        return drawPoint;
    }

    @Override
    @NonNull
    public DrawPoint dataConvertXY(@NonNull DrawPoint drawPoint, boolean isAUCTION) {
        // Inverse of dataConvertValue: the stored time is divided by 10000 before it is looked up,
        // so x is -1 when no slot has that time.
        float x = getXFromTime(drawPoint.getTime() / 10000);

        float y = chart != null ? chart.valueToY(drawPoint.getPrice()) : -1;

        drawPoint.setX(x);
        drawPoint.setY(y);
        Log.d(TAG, "dataConvertXY: X = " + drawPoint.getX() + " Y= " + drawPoint.getY() + " time = " + drawPoint.getTime() + " price = " + drawPoint.getPrice());

        return drawPoint;
    }


    @Override
    @NonNull
    public DrawPoint dataConvertMove(@NonNull DrawPoint drawPoint, float offsetX, float offsetY, boolean isAUCTION) {
        AppLog.logDebug(TAG, "dataConvertMove moveX = " + drawPoint.getMoveX() + "  moveY = " + drawPoint.getMoveY());
        AppLog.logDebug(TAG, "dataConvertMove X = " + drawPoint.getX() + "  Y = " + drawPoint.getY());

        DrawPoint point;

        // Continues from the last move position when both of its coordinates are set, so offsets
        // accumulate across moves; otherwise it starts from the point's original x and y.
        if (drawPoint.getMoveX() != -1 && drawPoint.getMoveY() != -1) {
            point = new DrawPoint(drawPoint.getMoveX() + offsetX, drawPoint.getMoveY() + offsetY);
        } else {
            point = new DrawPoint(drawPoint.getX() + offsetX, drawPoint.getY() + offsetY);
        }

        long time = getTimeFromX((int) point.getX());
        time = time == -1 ? time : time * 10000;
        point.setTime(time);
        point.setPrice(chart != null ? chart.yToPrice(point.getY()) : -1);

        // xFromTime is the x of the slot that the new time falls in; v is the distance between the
        // finger and that slot, used for the horizontal magnet check.
        float xFromTime = getXFromTime(point.getTime() / 10_000L);
        float v = point.getX() - xFromTime;

        DrawManager.Companion companion = DrawManager.Companion;
        float magnetDistanceX = companion.getInstance().getConfig().getMagnetDistanceX();
        boolean close = Math.abs(v) < magnetDistanceX;

        // The move position is recorded before any snapping, so the next move continues from the
        // finger and not from the snapped point.
        point.setMoveX(point.getX());
        point.setMoveY(point.getY());

        AppLog.logDebug(TAG, "dataConvertMove Magnet = " + isAUCTION + "  " + close + "   " + v);
        // 吸附到最近的价格点
        if (isAUCTION && close) {
            int indexFromX = getIndexFromX((int) point.getX());
            TimeSharingPoint node = getNodeByIndex(indexFromX);
            if (node != null) {
                AppLog.logDebug(TAG, "dataConvertMove Magnet = " + SingleManager.getGson().toJson(node));
                float yFromPrice = getYFromPrice(node.price);
                float magnetDistanceY = companion.getInstance().getConfig().getMagnetDistanceY();


                if (Math.abs(yFromPrice - point.getY()) < magnetDistanceY) {
                    point.setPrice(node.price);
                    point.setY(yFromPrice);
                    point.setX(xFromTime);
                }

            }
        }
        return point;
    }

    public boolean isCrossLineOnRightHalf() {
        // Compares against half the measured width, which includes padding; a hidden cross line (x
        // = -1) counts as the left half.
        return crossLineX >= getMeasuredWidth() / 2.0;
    }

}
