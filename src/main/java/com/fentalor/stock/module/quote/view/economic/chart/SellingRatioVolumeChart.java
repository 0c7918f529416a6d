/*
 * Draws a stacked short-volume bar chart. For each visible index it draws a bar for the combined
 * NYSE and NASDAQ short shares, then the NASDAQ count over it from the same baseline. The vertical
 * range runs from zero to the largest combined value in the visible range, and updateRange
 * recomputes it when the base draw detects an index change. The axis labels show zero and that
 * maximum, with no mid label and no legend.
 */
package com.fentalor.stock.module.quote.view.economic.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.fentalor.stock.module.quote.view.economic.EconomicData;
import com.fentalor.stock.module.quote.view.economic.EconomicTextHelper;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

public class SellingRatioVolumeChart extends ChartRenderer {

    // 画量柱：先画整个量柱，再画出空头量柱的高度
    public SellingRatioVolumeChart(Stock stock, List<EconomicData> points, Rect bounds, Rect labelRect, int textSize) {
        super(stock, points, bounds, labelRect, textSize);
    }

    // 画出空头量柱的高度
    private void drawVolumeBar(Canvas canvas, EconomicData point, int left, int bottom, int middle, int barWidth, double scale) {
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        int top = bottom - 1;
        long volume = point.nasdaqShortShares;
        if (volume > 0) {
            // Height is volume times scale, but top stays at least one pixel above bottom so a
            // tiny or zero volume still shows a 1px bar; with bottom 100, scale 0.5 and volume 40,
            // top is 80.
            top = Math.min(bottom - 1, bottom - (int) (volume * scale));
        }
        if (top == bottom)
            top--;
        paint.setColor(EconomicTextHelper.getNasdaqVolumeColor());
        int right = left + barWidth;
        canvas.drawRect(left, top, right, bottom, paint);
    }

    // 画整个量柱
    private void drawTotalBar(Canvas canvas, EconomicData point, int left, int bottom, int middle, int barWidth, double scale) {
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        int top = bottom - 1;
        // Uses the same sum that updateRange takes for maxValue, so the tallest visible total bar
        // fills the whole bounds height.
        long volume = point.nyseShortShares + point.nasdaqShortShares;
        if (volume > 0) {
            top = Math.min(bottom - 1, bottom - (int) (volume * scale));
        }
        if (top == bottom)
            top--;
        paint.setColor(EconomicTextHelper.getVolumeColor());
        int right = left + barWidth;
        canvas.drawRect(left, top, right, bottom, paint);
    }

    @Override
    public String minLabel() {
        return EconomicTextHelper.formatLargeNumber(0);
    }

    @Override
    public String maxLabel() {
        return EconomicTextHelper.formatLargeNumber(maxValue);
    }

    @Override
    public void draw(Canvas canvas, int leftOffset, int startIndex, int endIndex, int barWidth, int barGap, int index) {
        // Called first so range and scale are refreshed for the new indices before the bars below
        // use scale.
        super.draw(canvas, leftOffset, startIndex, endIndex, barWidth, barGap, index);

        EconomicTextHelper.logDebug("SellingRatioTechChartVolume", "draw start");
        canvas.save();
        canvas.clipRect(bounds);    // 裁剪绘制成交量柱的区域
        int left = bounds.left + leftOffset;
        int bottom = bounds.bottom;
        int middle = (bounds.top + bottom) / 2;
        // 根据成交量画量柱
        for (int i = startIndex; i <= endIndex; i++) {
            // The total bar is painted before the NASDAQ bar, so the NASDAQ part appears on top of
            // its lower portion.
            drawTotalBar(canvas, getPoint(i), left, bottom, middle, barWidth, scale);
            drawVolumeBar(canvas, getPoint(i), left, bottom, middle, barWidth, scale);
            left += (barWidth + barGap);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(cornerEffect);
        paint.setStrokeWidth(1.2f);

        canvas.restore();
        EconomicTextHelper.logDebug("SellingRatioTechChartVolume", "draw end");
    }

    // 设置成交量的最大值和最小值，最小值固定为0，最大值为区间内两类空头量之和的最大值
    @Override
    protected void updateRange(int startIndex, int endIndex) {
        super.updateRange(startIndex, endIndex);
        // Storing the indices lets the base draw skip recomputation while the visible range stays
        // the same.
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        EconomicData startPoint = getPoint(startIndex);
        minValue = 0.0;
        maxValue = startPoint.nasdaqShortShares + startPoint.nyseShortShares;

        for (int i = startIndex; i <= endIndex; i++) {
            EconomicData point = getPoint(i);
            maxValue = Math.max(maxValue, point.nyseShortShares + point.nasdaqShortShares);
        }
        if (maxValue - minValue != 0) {
            // With a 200px tall bounds and a maximum of 4000 shares, scale is 0.05, so 1000 shares
            // draw 50px tall. When the maximum is zero, scale keeps its previous value.
            scale = bounds.height() / (maxValue - minValue);
        }
    }

    // 不需要展示中间的标注
    @Override
    public String midLabel() {
        return "";
    }

    @Override
    protected LegendItem[] buildLabels(int barWidth, int index) {
        return null;
    }
}
