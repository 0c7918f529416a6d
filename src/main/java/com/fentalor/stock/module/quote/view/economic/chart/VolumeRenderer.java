/*
 * Renders netAmount bars for the visible days around a zero line at the vertical centre.
 * updateRange sizes a range symmetric about zero from the largest absolute netAmount, and draw
 * paints each non-zero bar between the centre and its mapped height. The labels give the top of
 * the range, 0 and the bottom of the range.
 */
package com.fentalor.stock.module.quote.view.economic.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.economic.EconomicData;
import com.fentalor.stock.module.quote.view.economic.EconomicTextHelper;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

/**
 * The daily change of holdings (netAmount) as bars from the middle line, up in the rising colour
 * for an increase and down in the falling colour for a decrease.
 */
public class VolumeRenderer extends ChartRenderer {

    public VolumeRenderer(Stock stock, List<EconomicData> points, Rect bounds, Rect labelRect, int textSize) {
        super(stock, points, bounds, labelRect, textSize);
    }

    @Override
    public void draw(Canvas canvas, int leftOffset, int startIndex, int endIndex, int barWidth, int barGap, int index) {
        super.draw(canvas, leftOffset, startIndex, endIndex, barWidth, barGap, index);
        canvas.save();
        canvas.clipRect(bounds);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        int left = bounds.left + leftOffset;
        // Bars start at the centre; min and max pick the top and bottom so bars going up and down
        // both draw with a positive height.
        float middle = bounds.exactCenterY();
        for (int i = startIndex; i <= endIndex; i++) {
            EconomicData point = getPoint(i);
            // Zero and null slots draw nothing but still advance left below.
            if (point != null && point.netAmount != 0) {
                float y = valueToY(point.netAmount);
                paint.setColor(point.netAmount > 0 ? ChartUtils.getRiseColor() : ChartUtils.getFallColor());
                canvas.drawRect(left, Math.min(y, middle), left + barWidth, Math.max(y, middle), paint);
            }
            left += barWidth + barGap;
        }
        canvas.restore();
    }

    /**
     * The range is symmetric around zero, so zero lies on the middle line.
     */
    @Override
    protected void updateRange(int startIndex, int endIndex) {
        super.updateRange(startIndex, endIndex);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        double maxAbs = 0;
        for (int i = startIndex; i <= endIndex; i++) {
            EconomicData point = getPoint(i);
            if (point != null) {
                maxAbs = Math.max(maxAbs, Math.abs(point.netAmount));
            }
        }
        maxValue = maxAbs;
        // For example netAmount +300 and −1,200 give maxAbs 1,200, a range of −1,200 to 1,200 and,
        // on a 240px area, a scale of 0.1px per unit.
        minValue = -maxAbs;
        // When every value is zero or there are no points, scale is left unchanged so nothing
        // divides by zero.
        if (maxAbs > 0) {
            scale = bounds.height() / (maxValue - minValue);
        }
    }

    @Override
    public String maxLabel() {
        return EconomicTextHelper.formatLargeNumber(maxValue);
    }

    @Override
    public String midLabel() {
        return "0";
    }

    @Override
    public String minLabel() {
        // Always the negative of the maxLabel value.
        return EconomicTextHelper.formatLargeNumber(minValue);
    }

    @Override
    protected LegendItem[] buildLabels(int barWidth, int index) {
        return null;
    }
}
