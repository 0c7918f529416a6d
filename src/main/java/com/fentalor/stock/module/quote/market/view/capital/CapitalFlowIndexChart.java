/*
 * Draws one index price series as a polyline over the visible node window, with price labels on
 * the side. updateRange scans the window for the chosen index's lowest and highest price, rounds
 * them and sets pixelsPerUnit. draw walks the same window, placing one point at the centre of each
 * slot, then labels every second grid line. indexCode picks the node field to read: "000001",
 * "399001" or "HSI". Any other code draws no line.
 */
package com.fentalor.stock.module.quote.market.view.capital;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.fentalor.stock.module.quote.api.bean.CapitalFlowNode;
import com.fentalor.stock.module.quote.market.util.ChartDrawUtils;
import com.yx.basic.util.WindowUtils;

import java.util.List;

/**
 * 资金流向指数折线图
 */
public class CapitalFlowIndexChart extends BaseIndexChart {

    protected final String logTag = CapitalFlowIndexChart.class.getSimpleName();
    /**
     * Compared by string equality in draw and updateRange to choose the price field.
     */
    private String indexCode;

    public CapitalFlowIndexChart(List<CapitalFlowNode> dataList, Rect bounds, int textSize, String indexCode) {
        super(dataList, bounds, textSize);
        this.indexCode = indexCode;
    }

    /**
     * 对当前屏幕内的最大值和最小值取两位小数，并计算纵向缩放比例
     */
    private void updateScale() {
        // Round-trips both bounds through formatWithUnit and parseDouble, so the scale uses the
        // same rounded numbers as the labels. parseDouble throws NumberFormatException if the text
        // is not a plain number.
        maxValue = Double.parseDouble(ChartDrawUtils.formatWithUnit(labelDecimals, maxValue));
        minValue = Double.parseDouble(ChartDrawUtils.formatWithUnit(labelDecimals, minValue));
        if (Double.compare(maxValue, minValue) == 0 && minValue > 0) {
            // 当最大最小值相同时，线图高度0%-100%会变成一条线，这里将最小值减、最大值加一个小数点最低位，这样才能合理计算出坐标
            minValue -= Math.pow(10, -decimalPlaces);
            // With decimalPlaces 2, a flat series at 3000.00 becomes the range 2999.99 to 3000.01.
            maxValue += Math.pow(10, -decimalPlaces);
        }
        // For example, a height of 300 over a range of 3000.00 to 3030.00 gives 10 pixels per
        // unit.
        pixelsPerUnit = bounds.height() / (maxValue - minValue);
    }

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }

    /**
     * Inverse of valueToY: bounds.bottom maps to minValue and bounds.top maps to maxValue.
     */
    public final double pixelToValue(int pixels) {
        return minValue + (bounds.bottom - pixels) / pixelsPerUnit;
    }

    @Override
    public void draw(Canvas canvas, int offsetsLeft, int newStart, int newEnd, int candleWidth, int candleSpacing, int offsetsRight) {
        // May run updateRange, so maxValue, minValue and pixelsPerUnit match this window before
        // any point is placed.
        super.draw(canvas, offsetsLeft, newStart, newEnd, candleWidth, candleSpacing, offsetsRight);
        ChartDrawUtils.logDebug(logTag, "CapitalFlowIndexChart draw start" + " startIndex = " + newStart + " endIndex = " + newEnd + " mMaxValue = " + maxValue + " mMinValue = " + minValue);
        canvas.save();
        // Keeps the line and labels inside the chart rectangle. The matching restore at the end
        // undoes the clip.
        canvas.clipRect(bounds);
        // Holds the x of the current slot's left edge. It starts at bounds.left plus the left
        // offset and advances one slot per index.
        int top = this.bounds.left + offsetsLeft;
        int bottom = this.bounds.bottom;
        CapitalFlowNode node = null;
        Path path = null;
        int count = 0;
        for (int i = newStart; i <= newEnd; i++) {
            count++;
            node = getItem(i);
            if (node != null) {
                // The point sits at the slot centre. For example, a slot starting at 40 with
                // candleWidth 10 gives x 45.
                float left = top + candleWidth * 0.5f;
                if ("000001".equals(indexCode)) {
                    float top2 = (float) (bottom - (node.shIndexPrice - minValue) * pixelsPerUnit);
                    // The first non-null node starts the path and later ones extend it. A missing
                    // node in between is bridged by a straight segment.
                    if (path == null) {
                        path = new Path();
                        path.moveTo(left, top2);
                    } else {
                        path.lineTo(left, top2);
                    }
                } else if ("399001".equals(indexCode)) {
                    float top2 = (float) (bottom - (node.szIndexPrice - minValue) * pixelsPerUnit);
                    if (path == null) {
                        path = new Path();
                        path.moveTo(left, top2);
                    } else {
                        path.lineTo(left, top2);
                    }
                } else if ("HSI".equals(indexCode)) {
                    float top2 = (float) (bottom - (node.hsiIndexPrice - minValue) * pixelsPerUnit);
                    if (path == null) {
                        path = new Path();
                        path.moveTo(left, top2);
                    } else {
                        path.lineTo(left, top2);
                    }
                }
            }
            // Advanced even for missing nodes, so every later point stays aligned with its own
            // slot.
            top += candleWidth + candleSpacing;
        }
        // A one-node window would give a single-point path that draws nothing. A flat segment is
        // added from the slot centre to the already advanced x.
        if (count == 1 && node != null) {
            if ("000001".equals(indexCode)) {
                path.lineTo(top, bottom - (int) ((node.shIndexPrice - minValue) * pixelsPerUnit));
            } else if ("399001".equals(indexCode)) {
                path.lineTo(top, bottom - (int) ((node.szIndexPrice - minValue) * pixelsPerUnit));
            } else if ("HSI".equals(indexCode)) {
                path.lineTo(top, bottom - (int) ((node.hsiIndexPrice - minValue) * pixelsPerUnit));
            }
        }
        if (path != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(WindowUtils.dpToPx(1.0F));
            paint.setAntiAlias(true);
            paint.setColor(ChartDrawUtils.getIndexColor(indexCode));
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setColor(ChartDrawUtils.getTitleColor());
        // Only even i get a label. With gridLines 4, i = 0, 2, 4 give ratios 0, 0.5 and 1,
        // labelled maxValue, the midpoint and minValue.
        for (int i = 0; i <= gridLines; i++) {
            if ((i & 1) != 0) continue;
            float ratio = 1f * i / gridLines;
            ChartDrawUtils.drawTextInRect(canvas, paint, ChartDrawUtils.formatWithUnit(labelDecimals, maxValue - (maxValue - minValue) * ratio), bounds, 2, ratio);
        }
        canvas.restore();
        ChartDrawUtils.logDebug(logTag, "CapitalFlowIndexChart draw end");
    }

    @Override
    protected void updateRange(int newStart, int newEnd) {
        super.updateRange(newStart, newEnd);
        startIndex = newStart;
        endIndex = newEnd;
        CapitalFlowNode node = getItem(newStart);
        if ("000001".equals(indexCode)) {
            maxValue = 0D;
            minValue = node.shIndexPrice;
            for (int i = newStart; i <= newEnd; i++) {
                node = getItem(i);
                maxValue = Math.max(maxValue, node.shIndexPrice);
                minValue = Math.min(minValue, node.shIndexPrice);
            }
        } else if ("399001".equals(indexCode)) {
            maxValue = 0D;
            minValue = node.szIndexPrice;
            for (int i = newStart; i <= newEnd; i++) {
                node = getItem(i);
                maxValue = Math.max(maxValue, node.szIndexPrice);
                minValue = Math.min(minValue, node.szIndexPrice);
            }
        } else if ("HSI".equals(indexCode)) {
            maxValue = 0D;
            minValue = node.hsiIndexPrice;
            for (int i = newStart; i <= newEnd; i++) {
                node = getItem(i);
                maxValue = Math.max(maxValue, node.hsiIndexPrice);
                minValue = Math.min(minValue, node.hsiIndexPrice);
            }
        }
        // Runs for any code, including an unknown one, which rescales the last stored range.
        updateScale();
    }
}
