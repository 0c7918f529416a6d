/*
 * Renders daily volume bars for the visible range. updateRange sets a zero-based scale from the
 * largest volume or shortShares, and draw paints in each slot a full-volume bar with the
 * short-shares bar over it. The axis labels give that peak, nothing in the middle and 0 at the
 * base.
 */
package com.fentalor.stock.module.quote.view.economic.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.fentalor.stock.module.quote.view.economic.EconomicData;
import com.fentalor.stock.module.quote.view.economic.EconomicTextHelper;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

/**
 * Short selling volume of each day: the whole volume as a bar and the short shares over it.
 */
public class TimeRenderer extends ChartRenderer {

    public TimeRenderer(Stock stock, List<EconomicData> points, Rect bounds, Rect labelRect, int textSize) {
        super(stock, points, bounds, labelRect, textSize);
    }

    @Override
    public void draw(Canvas canvas, int leftOffset, int startIndex, int endIndex, int barWidth, int barGap, int index) {
        super.draw(canvas, leftOffset, startIndex, endIndex, barWidth, barGap, index);
        canvas.save();
        canvas.clipRect(bounds);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        // left advances for null points too, keeping each bar in its slot.
        int left = bounds.left + leftOffset;
        for (int i = startIndex; i <= endIndex; i++) {
            EconomicData point = getPoint(i);
            if (point != null) {
                paint.setColor(EconomicTextHelper.getVolumeColor());
                canvas.drawRect(left, valueToY(point.volume), left + barWidth, bounds.bottom, paint);
                paint.setColor(EconomicTextHelper.getNasdaqVolumeColor());
                // Drawn second so the short-shares bar shows on top of the volume bar.
                canvas.drawRect(left, valueToY(point.shortShares), left + barWidth, bounds.bottom, paint);
            }
            left += barWidth + barGap;
        }
        canvas.restore();
    }

    @Override
    protected void updateRange(int startIndex, int endIndex) {
        super.updateRange(startIndex, endIndex);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        // The range always starts at 0, so bar heights are proportional: volumes 5,000 and 8,000
        // with 3,000 short give maxValue 8,000 and, on a 200px area, a scale of 0.025px per share.
        minValue = 0;
        maxValue = 0;
        for (int i = startIndex; i <= endIndex; i++) {
            EconomicData point = getPoint(i);
            if (point != null) {
                maxValue = Math.max(maxValue, Math.max(point.volume, point.shortShares));
            }
        }
        // With no positive value scale is not set here and keeps whatever value it already had.
        if (maxValue > 0) {
            scale = bounds.height() / maxValue;
        }
    }

    @Override
    public String maxLabel() {
        return EconomicTextHelper.formatLargeNumber(maxValue);
    }

    @Override
    public String midLabel() {
        return "";
    }

    @Override
    public String minLabel() {
        return EconomicTextHelper.formatLargeNumber(0);
    }

    @Override
    protected LegendItem[] buildLabels(int barWidth, int index) {
        return null;
    }
}
