/*
 * Draws a bar chart of capital-flow amounts for a window of nodes, with one bar group per node;
 * selectedKeys picks the series and isNorthBound picks between two fixed key sets. updateRange
 * scans the visible indices to find the value range over the selected series only, and recalcScale
 * turns that range into pixelsPerUnit. draw uses those fields to place a zero baseline, lay out
 * each node's bars through drawBars and label the grid. The two valueTo helpers turn a signed
 * amount into the top and bottom pixel of one bar. Changing keys affects the scale only once
 * updateRange runs again.
 */
package com.fentalor.stock.module.quote.market.view.capital;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.fentalor.stock.module.quote.api.bean.CapitalFlowNode;
import com.fentalor.stock.module.quote.market.util.ChartDrawUtils;
import com.yx.basic.util.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class CapitalFlowChart extends BaseIndexChart {
    /**
     * Series codes to draw. With isNorthBound set, only HSSCHK, SHSCHK and SZSCHK are read;
     * otherwise only HKSCHS, HKSCSH and HKSCSZ. Its size of 1, 2 or 3 picks the bar layout in
     * drawBars, and any other size draws no bars.
     */
    private List<String> selectedKeys = new ArrayList<>();

    /**
     * Chooses which key set and which three node amounts drawBars and updateRange read.
     */
    private boolean isNorthBound = false;

    public CapitalFlowChart(List<CapitalFlowNode> nodeList,
                            Rect bounds, int decimalNumber, List<String> selectedKeys, boolean isNorthBound) {
        super(nodeList, bounds, decimalNumber);
        // Keeps the given list itself, not a copy, so addKey and removeKey also change the
        // caller's list.
        this.selectedKeys = selectedKeys;
        this.isNorthBound = isNorthBound;
    }

    /**
     * Gives the top pixel of a bar for a signed amount. Positive amounts rise from the baseline
     * and are capped at zero - 1, so a tiny value still gets one pixel: with zero=100, ppu=1 and
     * value 0.5, the cast gives 100, which is capped to 99.
     */
    private int valueToTopY(double value, int bottom, int zero, double pixelsPerUnit) {
        int y;
        if (value > 0) {
            y = zero - (int) (value * pixelsPerUnit);
            y = Math.min(zero - 1, y);
        } else if (value < 0) {
            // Negative bars hang below the baseline, so their top is the baseline itself.
            y = zero;
            Math.max(zero + 1, zero + (int) (Math.abs(value) * pixelsPerUnit));
        } else {
            // A zero amount puts the top one pixel below the baseline.
            y = zero + 1;
        }
        // This runs after whichever branch was taken: a top lying exactly on the bottom edge moves
        // up one pixel, as with a negative bar when zero equals bottom.
        if (y == bottom) {
            y = y - 1;// 避免柱顶与底边重合
        }
        return y;
    }

    /**
     * Gives the bottom pixel of a bar, which pairs with valueToTopY to form the rectangle for
     * drawRect. Positive and zero amounts end at the baseline. Negative amounts extend |value| *
     * ppu below it, by at least one pixel: zero=100, ppu=1 and value -0.3 give 100, which is
     * raised to 101.
     */
    private int valueToBottomY(double value, int bottom, int zero, double pixelsPerUnit) {
        int y;
        if (value > 0) {
            y = zero;
            Math.min(zero - 1, zero - (int) (value * pixelsPerUnit));
        } else if (value < 0) {
            y = zero + (int) (Math.abs(value) * pixelsPerUnit);
            y = Math.max(zero + 1, y);
        } else {
            y = zero;
        }
        return y;
    }

    /**
     * Draws one node's bars in the slot from left to left + width. With three keys the slot is cut
     * into thirds in a fixed series order; with two it is cut into halves in the order of
     * selectedKeys; with one it holds a single full-width bar. Fill style and a null path effect
     * are set first, so a dash or stroke left on the shared paint does not carry into the bars.
     */
    private void drawBars(Canvas canvas, CapitalFlowNode node, int left, int bottom, int zero, int width, double pixelsPerUnit) {
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        double value = 0;

        if (isNorthBound) {
            if (selectedKeys.size() == 3) {
                paint.setColor(ChartDrawUtils.getCapitalFlowColor("HSSCHK"));
                int top1 = valueToTopY(node.hkSharesAmount, bottom, zero, pixelsPerUnit);
                // Integer division sets the split points: width 10 gives 3 and 6, and the last bar
                // ends at 10, so the rounding remainder goes to the third bar.
                float right1 = left + width / 3;
                int bottom1 = valueToBottomY(node.hkSharesAmount, bottom, zero, pixelsPerUnit);
                canvas.drawRect(left, top1, right1, bottom1, paint);

                paint.setColor(ChartDrawUtils.getCapitalFlowColor("SHSCHK"));
                int top2 = valueToTopY(node.hkShSharesAmount, bottom, zero, pixelsPerUnit);
                float right2 = left + width * 2 / 3;
                int bottom2 = valueToBottomY(node.hkShSharesAmount, bottom, zero, pixelsPerUnit);
                canvas.drawRect(right1, top2, right2, bottom2, paint);

                paint.setColor(ChartDrawUtils.getCapitalFlowColor("SZSCHK"));
                int top3 = valueToTopY(node.hkSzSharesAmount, bottom, zero, pixelsPerUnit);
                int right3 = left + width;
                int bottom3 = valueToBottomY(node.hkSzSharesAmount, bottom, zero, pixelsPerUnit);
                canvas.drawRect(right2, top3, right3, bottom3, paint);
            } else if (selectedKeys.size() == 2) {
                // If the first key matches none of the three codes, value stays 0; if the second
                // key matches none, the second bar reuses the first bar's value.
                if ("HSSCHK".equals(selectedKeys.get(0))) {
                    value = node.hkSharesAmount;
                } else if ("SHSCHK".equals(selectedKeys.get(0))) {
                    value = node.hkShSharesAmount;
                } else if ("SZSCHK".equals(selectedKeys.get(0))) {
                    value = node.hkSzSharesAmount;
                }
                paint.setColor(ChartDrawUtils.getCapitalFlowColor(selectedKeys.get(0)));
                int top1 = valueToTopY(value, bottom, zero, pixelsPerUnit);
                // width / 2 is integer division, so an odd width of 9 gives halves of 4 and 5.
                float middle = left + width / 2;
                int bottom1 = valueToBottomY(value, bottom, zero, pixelsPerUnit);
                canvas.drawRect(left, top1, middle, bottom1, paint);

                if ("HSSCHK".equals(selectedKeys.get(1))) {
                    value = node.hkSharesAmount;
                } else if ("SHSCHK".equals(selectedKeys.get(1))) {
                    value = node.hkShSharesAmount;
                } else if ("SZSCHK".equals(selectedKeys.get(1))) {
                    value = node.hkSzSharesAmount;
                }
                paint.setColor(ChartDrawUtils.getCapitalFlowColor(selectedKeys.get(1)));
                int top2 = valueToTopY(value, bottom, zero, pixelsPerUnit);
                int right = left + width;
                int bottom2 = valueToBottomY(value, bottom, zero, pixelsPerUnit);
                canvas.drawRect(middle, top2, right, bottom2, paint);
            } else if (selectedKeys.size() == 1) {
                // An unmatched key leaves barValue at 0, which the two helpers treat as the
                // zero-amount case.
                double barValue = 0;
                if ("HSSCHK".equals(selectedKeys.get(0))) {
                    barValue = node.hkSharesAmount;
                } else if ("SHSCHK".equals(selectedKeys.get(0))) {
                    barValue = node.hkShSharesAmount;
                } else if ("SZSCHK".equals(selectedKeys.get(0))) {
                    barValue = node.hkSzSharesAmount;
                }
                paint.setColor(ChartDrawUtils.getCapitalFlowColor(selectedKeys.get(0)));
                int top = valueToTopY(barValue, bottom, zero, pixelsPerUnit);
                int right = left + width;
                int barBottom = valueToBottomY(barValue, bottom, zero, pixelsPerUnit);
                canvas.drawRect(left, top, right, barBottom, paint);
            }
        } else {
            // Same layouts as the branch above, reading cnSharesAmount, shSharesAmount and
            // szSharesAmount for HKSCHS, HKSCSH and HKSCSZ.
            if (selectedKeys.size() == 3) {
                paint.setColor(ChartDrawUtils.getCapitalFlowColor("HKSCHS"));
                int top1 = valueToTopY(node.cnSharesAmount, bottom, zero, pixelsPerUnit);
                float right1 = left + width / 3;
                int bottom1 = valueToBottomY(node.cnSharesAmount, bottom, zero, pixelsPerUnit);
                canvas.drawRect(left, top1, right1, bottom1, paint);

                paint.setColor(ChartDrawUtils.getCapitalFlowColor("HKSCSH"));
                int top2 = valueToTopY(node.shSharesAmount, bottom, zero, pixelsPerUnit);
                float right2 = left + width * 2 / 3;
                int bottom2 = valueToBottomY(node.shSharesAmount, bottom, zero, pixelsPerUnit);
                canvas.drawRect(right1, top2, right2, bottom2, paint);

                paint.setColor(ChartDrawUtils.getCapitalFlowColor("HKSCSZ"));
                int top3 = valueToTopY(node.szSharesAmount, bottom, zero, pixelsPerUnit);
                int right3 = left + width;
                int bottom3 = valueToBottomY(node.szSharesAmount, bottom, zero, pixelsPerUnit);
                canvas.drawRect(right2, top3, right3, bottom3, paint);
            } else if (selectedKeys.size() == 2) {
                if ("HKSCHS".equals(selectedKeys.get(0))) {
                    value = node.cnSharesAmount;
                } else if ("HKSCSH".equals(selectedKeys.get(0))) {
                    value = node.shSharesAmount;
                } else if ("HKSCSZ".equals(selectedKeys.get(0))) {
                    value = node.szSharesAmount;
                }
                paint.setColor(ChartDrawUtils.getCapitalFlowColor(selectedKeys.get(0)));
                int top1 = valueToTopY(value, bottom, zero, pixelsPerUnit);
                float middle = left + width / 2;
                int bottom1 = valueToBottomY(value, bottom, zero, pixelsPerUnit);
                canvas.drawRect(left, top1, middle, bottom1, paint);

                if ("HKSCHS".equals(selectedKeys.get(1))) {
                    value = node.cnSharesAmount;
                } else if ("HKSCSH".equals(selectedKeys.get(1))) {
                    value = node.shSharesAmount;
                } else if ("HKSCSZ".equals(selectedKeys.get(1))) {
                    value = node.szSharesAmount;
                }
                paint.setColor(ChartDrawUtils.getCapitalFlowColor(selectedKeys.get(1)));
                int top2 = valueToTopY(value, bottom, zero, pixelsPerUnit);
                int right = left + width;
                int bottom2 = valueToBottomY(value, bottom, zero, pixelsPerUnit);
                canvas.drawRect(middle, top2, right, bottom2, paint);
            } else if (selectedKeys.size() == 1) {
                double barValue = 0;
                if ("HKSCHS".equals(selectedKeys.get(0))) {
                    barValue = node.cnSharesAmount;
                } else if ("HKSCSH".equals(selectedKeys.get(0))) {
                    barValue = node.shSharesAmount;
                } else if ("HKSCSZ".equals(selectedKeys.get(0))) {
                    barValue = node.szSharesAmount;
                }
                paint.setColor(ChartDrawUtils.getCapitalFlowColor(selectedKeys.get(0)));
                int top = valueToTopY(barValue, bottom, zero, pixelsPerUnit);
                int right = left + width;
                int barBottom = valueToBottomY(barValue, bottom, zero, pixelsPerUnit);
                canvas.drawRect(left, top, right, barBottom, paint);
            }
        }
    }

    /**
     * Turns the range found by updateRange into pixelsPerUnit, overwriting the value updateRange
     * set.
     */
    private void recalcScale() {
        // Each bound goes through formatWithUnit with 2 and is parsed back, so the scale uses the
        // formatted number. Text that is not a plain number makes parseDouble throw
        // NumberFormatException.
        maxValue = Double.parseDouble(ChartDrawUtils.formatWithUnit(2, maxValue));
        minValue = Double.parseDouble(ChartDrawUtils.formatWithUnit(2, minValue));
        // Equal positive bounds are pushed apart by 10^-decimalPlaces each way, for example ±0.01
        // when decimalPlaces is 2, so delta is not zero.
        if (Double.compare(maxValue, minValue) == 0) {
            if (minValue > 0) {
                minValue -= Math.pow(10, -decimalPlaces);
                maxValue += Math.pow(10, -decimalPlaces);
            }
        }
        double measurement = bounds.height();
        double delta = maxValue - minValue;
        // Pixels per unit of amount: a 200-pixel-tall area with max 150 and min -50 gives 1.
        pixelsPerUnit = measurement / delta;
    }

    public String getMaxLabel() {
        return ChartDrawUtils.formatYiOrBillion(maxValue);
    }


    /**
     * Adds a series code only once, ignoring duplicates, and creates the list first if it is null.
     * The scale changes only when updateRange runs again.
     */
    public void addKey(String key) {
        if (selectedKeys == null) {
            selectedKeys = new ArrayList<>();
        }
        if (selectedKeys.contains(key)) {
            return;
        }
        selectedKeys.add(key);
    }

    /**
     * Removes the code if present and leaves a null or empty list alone; the range stays as it was
     * until updateRange runs.
     */
    public void removeKey(String key) {
        if (CheckUtils.isCollectionEmpty(selectedKeys)) {
            return;
        }
        selectedKeys.remove(key);
    }

    /**
     * Draws the bars for indices start through count inclusive, clipped to bounds, then the axis
     * labels. It needs maxValue, minValue and pixelsPerUnit from an earlier updateRange.
     */
    @Override
    public void draw(Canvas canvas, int startX, int start, int count, int itemSize, int itemSpace, int itemValueSpace) {
        super.draw(canvas, startX, start, count, itemSize, itemSpace, itemValueSpace);
        ChartDrawUtils.logDebug(tag, "draw start");
        // save and the matching restore keep the clip from affecting later drawing on the same
        // canvas.
        canvas.save();
        canvas.clipRect(bounds);
        int left = bounds.left + startX;
        int bottom = bounds.bottom;
        // The baseline sits |minValue| * ppu above the bottom: with min -50 and ppu 1, zero is
        // bottom - 50.
        int zero = bottom - (int) (Math.abs(minValue) * pixelsPerUnit);
        CapitalFlowNode node;
        for (int i = start; i <= count; i++) {
            node = getItem(i);
            drawBars(canvas, node, left, bottom, zero, itemSize, pixelsPerUnit);
            // Each node moves the next slot right by the bar width plus the gap.
            left += itemSize + itemSpace;
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setColor(ChartDrawUtils.getTitleColor());

        // Labels run from maxValue at t = 0 down to minValue at t = 1 in gridLines equal steps:
        // max 150, min -50 and 4 steps give 150, 100, 50, 0 and -50.
        int step = 0;
        while (step <= gridLines) {
            double val = maxValue;
            float t = 1.0f * step / gridLines;
            String valStr = ChartDrawUtils.formatVolume(val - t * (val - minValue));
            ChartDrawUtils.drawTextInRect(canvas, paint, valStr, bounds, 1, t);
            step++;
        }
        canvas.restore();
        ChartDrawUtils.logDebug(tag, "draw end");
    }

    /**
     * Reverses the bar mapping to read a value at a pixel: bottom 200, y 150, ppu 1 and min -50
     * give 0, the baseline value.
     */
    public final String getValueAt(int y) {
        return ChartDrawUtils.formatVolume((bounds.bottom - y) / pixelsPerUnit + minValue);
    }

    @Override
    protected void updateRange(int firstIndex, int lastIndex) {
        super.updateRange(firstIndex, lastIndex);
        startIndex = firstIndex;
        endIndex = lastIndex;
        maxValue = 0;
        minValue = 0;
        for (int i = firstIndex; i <= lastIndex; i++) {
            CapitalFlowNode node = getItem(i);
            if (isNorthBound) {
                if (selectedKeys.contains("HSSCHK")) {
                    maxValue = Math.max(maxValue, node.hkSharesAmount);
                    minValue = Math.min(minValue, node.hkSharesAmount);
                }
                if (selectedKeys.contains("SHSCHK")) {
                    maxValue = Math.max(maxValue, node.hkShSharesAmount);
                    minValue = Math.min(minValue, node.hkShSharesAmount);
                }
                if (selectedKeys.contains("SZSCHK")) {
                    maxValue = Math.max(maxValue, node.hkSzSharesAmount);
                    minValue = Math.min(minValue, node.hkSzSharesAmount);
                }
            } else {
                if (selectedKeys.contains("HKSCHS")) {
                    maxValue = Math.max(maxValue, node.cnSharesAmount);
                    minValue = Math.min(minValue, node.cnSharesAmount);
                }
                if (selectedKeys.contains("HKSCSH")) {
                    maxValue = Math.max(maxValue, node.shSharesAmount);
                    minValue = Math.min(minValue, node.shSharesAmount);
                }
                if (selectedKeys.contains("HKSCSZ")) {
                    maxValue = Math.max(maxValue, node.szSharesAmount);
                    minValue = Math.min(minValue, node.szSharesAmount);
                }
            }
        }
        double total = maxValue - minValue;
        // A zero range, from all selected amounts being 0 or no keys being selected, skips this
        // division; recalcScale still computes pixelsPerUnit afterwards.
        if (total != 0) {
            pixelsPerUnit = bounds.height() / (maxValue - minValue);
        }
        recalcScale();
    }
}
