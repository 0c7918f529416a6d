/*
 * Abstract base for a chart that draws into a fixed rectangle over a list of capital-flow nodes.
 * It holds the paint, the text size, the visible index window and the value range. Subclasses set
 * minValue, maxValue and pixelsPerUnit in updateRange. draw calls updateRange only when the data
 * was replaced or the window moved, so an override must call super.draw first. valueToY then uses
 * those cached numbers to map a value to a y position.
 */
package com.fentalor.stock.module.quote.market.view.capital;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.CallSuper;

import com.fentalor.stock.module.quote.api.bean.CapitalFlowNode;
import com.fentalor.stock.module.quote.market.util.ChartDrawUtils;
import com.yx.basic.utils.log.AppLog;

import java.util.List;

public abstract class BaseIndexChart {

    protected final String tag = getClass().getSimpleName();

    protected Paint paint;
    protected int textSize;
    /**
     * -1 matches no real index, so the first draw always counts as a window change.
     */
    protected int startIndex = -1;
    /**
     * Defines the ending index.
     */
    protected int endIndex = -1;

    /**
     * The lowest visible value.
     */
    double minValue = 0D;

    /**
     * The highest visible value.
     */
    double maxValue = 0D;
    /**
     * Layout values passed to the last draw call.
     */
    private int offsetTop, offsetRight, offsetLeft;
    /**
     * The scaling factor relative to the panel bounds.
     */
    double pixelsPerUnit;
    /**
     * Defines the drawing area.
     */
    Rect bounds;
    private int halfTextSize;
    CornerPathEffect cornerEffect;
    int decimalPlaces = 2;
    final int labelDecimals = 2;
    protected int gridLines = 4;

    /**
     * Set by the constructor and setData, so the next draw recomputes the range even when the
     * index window is unchanged.
     */
    private volatile boolean dirty;

    private List<CapitalFlowNode> dataList;

    BaseIndexChart(List<CapitalFlowNode> dataList, Rect bounds, int textSize) {
        this.dataList = dataList;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setBounds(bounds);
        applyTextSize(textSize);
        cornerEffect = new CornerPathEffect(ChartDrawUtils.getColorForValue(2.0F));
        dirty = true;
    }

    private void applyTextSize(int textSize) {
        this.textSize = textSize;
        this.halfTextSize = textSize / 2;
        this.paint.setTextSize(textSize);
        this.paint.setTypeface(ChartDrawUtils.getTypeface());
    }

    private void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    /**
     * Linear map that places minValue at bounds.bottom. For example, bottom 200, minValue 10,
     * pixelsPerUnit 5 and price 14 give 200 - 5 * 4 = 180. It is only meaningful after updateRange
     * has set pixelsPerUnit.
     */
    public float valueToY(double price) {
        return (float) (bounds.bottom - pixelsPerUnit * (price - minValue));
    }

    /**
     * Overrides must call this before placing any point, so the range and scale match
     * newStart..newEnd. dirty is cleared only after updateRange has run.
     */
    @CallSuper
    public void draw(Canvas canvas, int offsetsLeft, int newStart, int newEnd, int candleWidth, int candleSpacing, int offsetsRight) {
        this.offsetLeft = offsetsLeft;
        this.offsetTop = candleWidth;
        this.offsetRight = candleSpacing;
        AppLog.logDebug(tag, "mStartIndex=" + startIndex + ";newStart=" + newStart + ";mEndIndex=" + endIndex + ";newEnd=" + newEnd);
        if (dirty || startIndex != newStart || endIndex != newEnd) {
            updateRange(newStart, newEnd);
            dirty = false;
        }
    }

    protected void updateRange(int startIndex, int endIndex) {

    }

    /**
     * Returns null when there is no list or the index is out of range, instead of throwing.
     */
    protected CapitalFlowNode getItem(int index) {
        if (dataList != null && index >= 0 && index < dataList.size()) {
            return dataList.get(index);
        }
        return null;
    }

    public void setGridLines(int size) {
        this.gridLines = size;
    }

    /**
     * Only marks the chart dirty; the range is recomputed at the next draw.
     */
    public void setData(List<CapitalFlowNode> dataList) {
        this.dataList = dataList;
        dirty = true;
    }
}
