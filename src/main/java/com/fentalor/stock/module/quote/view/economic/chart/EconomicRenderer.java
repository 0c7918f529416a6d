/*
 * Renders the economic main chart as two lines over the visible days, each on its own vertical
 * scale. updateRange scans startIndex to endIndex for the holdRatio and close ranges, pads both
 * and derives scale and priceScale. draw walks the same indices, placing each point at the centre
 * of its slot and mapping holdRatio through valueToY and close through priceToY, so the lines
 * follow the scales of the last updateRange. yToValue turns a height back into a ratio.
 */
package com.fentalor.stock.module.quote.view.economic.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.fentalor.stock.module.quote.view.economic.EconomicData;
import com.fentalor.stock.module.quote.view.economic.EconomicTextHelper;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

/**
 * Main economic chart: the ratio of each day (holdRatio) as one line on the value scale and the
 * close price as another line on its own scale, both over the same days.
 */
public class EconomicRenderer extends ChartRenderer {

    /**
     * Close-price range and pixels per price unit, kept apart from the inherited minValue,
     * maxValue and scale that the ratio line uses.
     */
    private double minPrice;
    private double maxPrice;
    private double priceScale;

    public EconomicRenderer(Stock stock, List<EconomicData> points, Rect bounds, Rect labelRect, int textSize) {
        super(stock, points, bounds, labelRect, textSize);
    }

    @Override
    public void draw(Canvas canvas, int leftOffset, int startIndex, int endIndex, int barWidth, int barGap, int index) {
        super.draw(canvas, leftOffset, startIndex, endIndex, barWidth, barGap, index);
        canvas.save();
        canvas.clipRect(bounds);
        Path ratioPath = new Path();
        Path pricePath = new Path();
        // Centre of the first bar; x advances by barWidth + barGap for every index, null points
        // included, so each point stays over its own slot.
        float x = bounds.left + leftOffset + barWidth / 2f;
        for (int i = startIndex; i <= endIndex; i++) {
            EconomicData point = getPoint(i);
            if (point != null) {
                float ratioY = valueToY(point.holdRatio);
                float priceY = priceToY(point.close);
                if (i == startIndex) {
                    ratioPath.moveTo(x, ratioY);
                    pricePath.moveTo(x, priceY);
                } else {
                    ratioPath.lineTo(x, ratioY);
                    pricePath.lineTo(x, priceY);
                }
            }
            x += barWidth + barGap;
        }
        paint.setStyle(Paint.Style.STROKE);
        // The path effect is cleared after both paths so later drawing with the shared paint does
        // not carry it.
        paint.setPathEffect(cornerEffect);
        paint.setStrokeWidth(1.6f);
        paint.setColor(EconomicTextHelper.getRatioColor());
        canvas.drawPath(ratioPath, paint);
        paint.setColor(EconomicTextHelper.getPriceColor());
        canvas.drawPath(pricePath, paint);
        paint.setPathEffect(null);
        canvas.restore();
    }

    /**
     * Both ranges get a tenth of their height as margin above and below.
     */
    @Override
    protected void updateRange(int startIndex, int endIndex) {
        super.updateRange(startIndex, endIndex);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        minValue = Double.MAX_VALUE;
        maxValue = -Double.MAX_VALUE;
        minPrice = Double.MAX_VALUE;
        maxPrice = -Double.MAX_VALUE;
        for (int i = startIndex; i <= endIndex; i++) {
            EconomicData point = getPoint(i);
            if (point == null) {
                continue;
            }
            minValue = Math.min(minValue, point.holdRatio);
            maxValue = Math.max(maxValue, point.holdRatio);
            minPrice = Math.min(minPrice, point.close);
            maxPrice = Math.max(maxPrice, point.close);
        }
        // With no non-null point min is still above max, so all four bounds become 0 and the
        // margin below gives a range of 0.01 either side.
        if (minValue > maxValue) {
            minValue = maxValue = minPrice = maxPrice = 0;
        }
        // The 0.01 floor keeps a flat series from a zero range and a divide by zero in scale:
        // ratios 2 to 6 give margin 0.4 and range 1.6 to 6.4, all at 3 give 2.99 to 3.01.
        double margin = Math.max((maxValue - minValue) * 0.1, 0.01);
        minValue -= margin;
        maxValue += margin;
        double priceMargin = Math.max((maxPrice - minPrice) * 0.1, 0.01);
        minPrice -= priceMargin;
        maxPrice += priceMargin;
        scale = bounds.height() / (maxValue - minValue);
        priceScale = bounds.height() / (maxPrice - minPrice);
    }

    public float priceToY(double price) {
        return (float) (bounds.bottom - priceScale * (price - minPrice));
    }

    /**
     * The ratio value at the height y, the inverse of valueToY.
     */
    public double yToValue(float y) {
        // A zero scale falls back to minValue; otherwise bottom 500, y 400, scale 100 and minValue
        // 1.6 give 2.6.
        return scale == 0 ? minValue : minValue + (bounds.bottom - y) / scale;
    }

    @Override
    protected LegendItem[] buildLabels(int barWidth, int index) {
        return null;
    }
}
