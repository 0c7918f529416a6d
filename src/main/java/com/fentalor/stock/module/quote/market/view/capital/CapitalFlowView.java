/*
 * Keeps one node list that it shares with two bar charts and an index chart, together with bounds
 * rects that onDraw sets before each draw. The visible window is computed from scrollDays and the
 * width: the end is size - 1 - scrollDays, and the start is as many days before it as fit. A drag
 * changes scrollDays through scrollBy. A long press sets crossIndex, and later drags move the
 * cross instead of scrolling. Listeners hear about scrolling and cross changes as they happen, and
 * about the date and unit on every draw.
 */
package com.fentalor.stock.module.quote.market.view.capital;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fentalor.stock.module.quote.api.bean.CapitalFlowNode;
import com.fentalor.stock.module.quote.market.util.ChartDrawUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily capital flow of the Stock Connect channels: bars of the selected channels above, the
 * line of one index below and the dates at the bottom. The newest day is on the right; a drag
 * scrolls to older days and reaching the oldest one asks for more, a long press shows a cross line
 * on a day.
 */
public class CapitalFlowView extends View {

    /**
     * onKLineChanged gets the window start, the crossed day and the day after it (null at the
     * newest), or nulls when the cross is hidden. onScrollEnd gets the end index, the start, their
     * midpoint, and whether the window moved.
     */
    public interface KLineListener {
        void onKLineChanged(int startIndex, @Nullable CapitalFlowNode currentNode, @Nullable CapitalFlowNode nextNode, boolean isRight);

        void onScrollEnd(int position, int startIndex, int centerIndex, boolean canScroll);
    }

    /**
     * Called from every draw that has data, with the newest shown day's date and a unit chosen
     * from the shown bar chart's max value.
     */
    public interface UnitDateListener {
        void onDateChanged(String date);

        void onUnitChanged(String unit);
    }

    /**
     * The charts hold this same list instance, so it is refilled in place rather than replaced.
     */
    private final List<CapitalFlowNode> nodes = new ArrayList<>();
    /**
     * Each key list starts with one channel, and selectStock adds more.
     */
    private final List<String> cnKeys = new ArrayList<>();
    private final List<String> hkKeys = new ArrayList<>();
    private final CapitalFlowChart cnChart;
    private final CapitalFlowChart hkChart;
    private final CapitalFlowIndexChart indexChart;
    /**
     * The charts were given these rects. onDraw sets their bounds before the charts draw.
     */
    private final Rect barBounds = new Rect();
    private final Rect lineBounds = new Rect();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    /**
     * One day takes itemWidth + itemSpace, 8dp. Scrolling, hit testing and the cross position all
     * use this step.
     */
    private final int itemWidth = ChartDrawUtils.dpToPx(6f);
    private final int itemSpace = ChartDrawUtils.dpToPx(2f);

    private boolean hkSharesMode;
    private boolean autoHideCrossLine;
    private boolean drawStepLine;
    private int rowNum = 4;
    private int textHeight = ChartDrawUtils.dpToPx(20f);
    /** Days scrolled back from the newest one. */
    private int scrollDays;
    /**
     * Drag pixels not yet worth a whole day, carried between scroll events.
     */
    private float dragRemainder;
    /**
     * -1 means no cross line.
     */
    private int crossIndex = -1;
    private KLineListener kLineListener;
    private UnitDateListener unitDateListener;

    public CapitalFlowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        cnKeys.add("HKSCHS");
        hkKeys.add("HSSCHK");
        cnChart = new CapitalFlowChart(nodes, barBounds, ChartDrawUtils.dpToPx(10f), cnKeys, false);
        hkChart = new CapitalFlowChart(nodes, barBounds, ChartDrawUtils.dpToPx(10f), hkKeys, true);
        indexChart = new CapitalFlowIndexChart(nodes, lineBounds, ChartDrawUtils.dpToPx(10f), "000001");
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector receive the rest of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (crossIndex >= 0) {
                    showCross(e2.getX());
                } else {
                    // distanceX is the previous x minus the current x. Dragging right makes it
                    // negative, which grows dragRemainder and scrollDays, so older days come into
                    // view.
                    scrollBy(distanceX);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                showCross(e.getX());
            }
        });
    }

    public void setData(List<CapitalFlowNode> data) {
        int added = data.size() - nodes.size();
        // A longer list with the same newest time means older days were prepended. Because indices
        // count back from the newest day, keeping scrollDays keeps the same days on screen: with
        // 60 nodes scrolled 10, receiving 120 nodes still ends on the same day. Any other list
        // jumps back to the newest day.
        boolean olderPage = !nodes.isEmpty() && added > 0 && data.get(data.size() - 1).time == nodes.get(nodes.size() - 1).time;
        nodes.clear();
        nodes.addAll(data);
        if (!olderPage) {
            scrollDays = 0;
        }
        cnChart.setData(nodes);
        hkChart.setData(nodes);
        indexChart.setData(nodes);
        invalidate();
    }

    public List<CapitalFlowNode> getData() {
        return nodes;
    }

    /** Clears the chart until new data arrives. */
    public void refresh() {
        // Also hides the cross, unlike setData.
        nodes.clear();
        scrollDays = 0;
        crossIndex = -1;
        cnChart.setData(nodes);
        hkChart.setData(nodes);
        indexChart.setData(nodes);
        invalidate();
    }

    public void setHkSharesMode(boolean hkSharesMode) {
        this.hkSharesMode = hkSharesMode;
        // HK shares mode swaps the index code here, and onDraw draws hkChart instead of cnChart.
        indexChart.setIndexCode(hkSharesMode ? "HSI" : "000001");
        invalidate();
    }

    public void setIndexCode(String indexCode) {
        indexChart.setIndexCode(indexCode);
        indexChart.setData(nodes);
        invalidate();
    }

    /** Adds a channel's bars (HKSCHS, HKSCSH, HKSCSZ southbound; HSSCHK, SHSCHK, SZSCHK northbound). */
    public void selectStock(String code) {
        (isNorthbound(code) ? hkChart : cnChart).addKey(code);
        (isNorthbound(code) ? hkChart : cnChart).setData(nodes);
        invalidate();
    }

    public void unselectStock(String code) {
        (isNorthbound(code) ? hkChart : cnChart).removeKey(code);
        (isNorthbound(code) ? hkChart : cnChart).setData(nodes);
        invalidate();
    }

    /**
     * Codes ending in "SCHK" (HSSCHK, SHSCHK, SZSCHK) go to hkChart. All others, such as HKSCSH,
     * go to cnChart.
     */
    private static boolean isNorthbound(String code) {
        return code.endsWith("SCHK");
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
        // onDraw also uses rowNum to draw rowNum + 1 grid lines across the bar area.
        cnChart.setGridLines(rowNum);
        hkChart.setGridLines(rowNum);
        indexChart.setGridLines(rowNum);
    }

    public void setDrawStepLine(boolean drawStepLine) {
        this.drawStepLine = drawStepLine;
    }

    public void setAutoHideCrossLine(boolean autoHideCrossLine) {
        this.autoHideCrossLine = autoHideCrossLine;
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    public void setTextHeight(int textHeight) {
        this.textHeight = textHeight;
    }

    public void setOnKLineListener(KLineListener listener) {
        this.kLineListener = listener;
    }

    public void setOnUnitDateListener(UnitDateListener listener) {
        this.unitDateListener = listener;
    }

    /** How many days fit across the view. */
    private int visibleCount() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Never less than 1, so an unlaid-out view of width 0 still shows one day. For example,
        // 800px at 24px per day gives 33 days.
        return Math.max(1, width / (itemWidth + itemSpace));
    }

    /** Index of the first day shown; the window ends scrollDays before the newest day. */
    public int getStartIndex() {
        return Math.max(0, getEndIndex() - visibleCount() + 1);
    }

    public int getEndIndex() {
        // Clamped to 0, so an empty list gives start and end 0.
        return Math.max(0, nodes.size() - 1 - scrollDays);
    }

    private void scrollBy(float distanceX) {
        if (nodes.isEmpty()) {
            return;
        }
        dragRemainder -= distanceX;
        // The cast truncates toward zero, and only whole days are removed from the remainder. At
        // 24px per day, a remainder of 50 scrolls 2 days and keeps 2px.
        int days = (int) (dragRemainder / (itemWidth + itemSpace));
        if (days == 0) {
            return;
        }
        dragRemainder -= days * (itemWidth + itemSpace);
        // Stops when the window starts at the oldest day. For example, 100 nodes with 33 visible
        // allow at most 67.
        int maxScroll = Math.max(0, nodes.size() - visibleCount());
        int newScroll = Math.max(0, Math.min(maxScroll, scrollDays + days));
        // false when clamped at either end. The listener is still called and receives it as
        // canScroll.
        boolean moved = newScroll != scrollDays;
        scrollDays = newScroll;
        invalidate();
        if (kLineListener != null) {
            int start = getStartIndex();
            kLineListener.onScrollEnd(getEndIndex(), start, (start + getEndIndex()) / 2, moved);
        }
    }

    private void showCross(float x) {
        if (nodes.isEmpty()) {
            return;
        }
        int start = getStartIndex();
        // Slot of x from the left padding, clamped into the visible window, so a touch past the
        // last bar picks the end day.
        int index = start + (int) ((x - getPaddingLeft()) / (itemWidth + itemSpace));
        crossIndex = Math.max(start, Math.min(getEndIndex(), index));
        invalidate();
        if (kLineListener != null) {
            CapitalFlowNode next = crossIndex + 1 < nodes.size() ? nodes.get(crossIndex + 1) : null;
            // The box goes to the side away from the finger.
            kLineListener.onKLineChanged(start, nodes.get(crossIndex), next, x < getWidth() / 2f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Without autoHideCrossLine the cross stays after the finger lifts, and the next drag
        // moves it rather than scrolling.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && crossIndex >= 0 && autoHideCrossLine) {
            crossIndex = -1;
            invalidate();
            if (kLineListener != null) {
                kLineListener.onKLineChanged(getStartIndex(), null, null, false);
            }
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // Keeps a scrolling parent from taking horizontal drags away from the chart.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom() - textHeight;
        int barBottom = top + (bottom - top) * 3 / 5;
        barBounds.set(left, top, right, barBottom);
        lineBounds.set(left, barBottom + textHeight / 2, right, bottom);
        paint.setColor(ChartDrawUtils.getDividerColor());
        // Grid lines are drawn even while there is no data.
        for (int i = 0; i <= rowNum; i++) {
            float y = top + (barBottom - top) * i / (float) rowNum;
            canvas.drawLine(left, y, right, y, paint);
        }
        canvas.drawLine(left, bottom, right, bottom, paint);
        if (nodes.isEmpty()) {
            return;
        }
        int start = getStartIndex();
        int end = getEndIndex();
        CapitalFlowChart barChart = hkSharesMode ? hkChart : cnChart;
        barChart.draw(canvas, 0, start, end, itemWidth, itemSpace, 0);
        indexChart.draw(canvas, 0, start, end, itemWidth, itemSpace, 0);
        paint.setColor(ChartDrawUtils.getTextColor());
        paint.setTextSize(textHeight * 0.5f);
        Rect dateBounds = new Rect(left, bottom, right, bottom + textHeight);
        ChartDrawUtils.drawTextInRect(canvas, paint, ChartDrawUtils.formatTimestamp(nodes.get(start).time), dateBounds, 0, 0.5f);
        ChartDrawUtils.drawTextInRect(canvas, paint, ChartDrawUtils.formatTimestamp(nodes.get(end).time), dateBounds, 2, 0.5f);
        if (crossIndex >= start && crossIndex <= end) {
            // The cross sits at the centre of its day's bar.
            float x = left + (crossIndex - start) * (itemWidth + itemSpace) + itemWidth / 2f;
            paint.setColor(ChartDrawUtils.getCrossLineColor());
            canvas.drawLine(x, top, x, bottom, paint);
        }
        // Fires on every redraw, including redraws from scrolling and from cross moves.
        if (unitDateListener != null) {
            unitDateListener.onDateChanged(ChartDrawUtils.formatDateTime(nodes.get(end).time));
            unitDateListener.onUnitChanged(ChartDrawUtils.getNetCapitalUnit(Math.abs(barChart.maxValue)));
        }
    }
}
