/*
 * Draws the volume panel of a time-sharing chart: one vertical line per point, colored by whether
 * the price rose, stayed flat or fell. Each line's height follows the point's volume, or its
 * amount when ChartUtils.isHkIndex holds for the stock. updateScale finds the largest value across
 * all days and turns it into pixels per unit. draw then uses that scale for the lines, and
 * maxValue for the title, unit text, top value and mid-height value.
 */
package com.fentalor.stock.module.quote.view.ts_chart.volume;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingPoint;
import com.fentalor.stock.module.quote.view.ts_chart.fiveday.TimeSharingSeries;
import com.fentalor.stock.utils.ResUtils;

public class VolumeChart extends TimeSharingChart {

    public static final String volumeLabel = ResUtils.getAppString(R.string.stock_detail_vol);
    private boolean hkIndex;
    private boolean showLabel = true;

    public VolumeChart(Rect bounds, TimeSharingSeries data, float groupSpacing,
                       float barWidth, boolean showLabel) {
        super(bounds, data, groupSpacing, barWidth);
        this.showLabel = showLabel;
        // This flag picks amount over volume in both scaling and drawing, and it switches the
        // label formats.
        this.hkIndex = ChartUtils.isHkIndex(data.stock);
    }

    /**
     * 画图
     */
    @Override
    public synchronized void draw(Canvas canvas, int width, int height, float turtlePx) {
        super.draw(canvas, width, height, turtlePx);
        if (data == null || !data.hasData) return;

        ChartUtils.logOut("TimeSharingVolumeChart", "onDraw begin:" + System.currentTimeMillis());
        canvas.save();
        canvas.clipRect(bounds);

        paint.setStyle(Paint.Style.STROKE);
        // A single day gets 3px lines, while a multi-day series gets 1.5px lines.
        if (data.nodes.length == 1) {
            paint.setStrokeWidth(3.0f);
        } else {
            paint.setStrokeWidth(1.5f);
        }

        // 绘制柱体
        for (int day = 0; day < data.nodes.length; day++) {
            // Each day starts a new group groupSpacing further right, and its points step right by
            // barWidth. A null point is skipped without advancing x, so the points after it shift
            // left.
            float x = bounds.left + day * groupSpacing;
            TimeSharingPoint[] nodes = data.nodes[day];
            for (int node = 0; node < nodes.length; node++) {
                if (nodes[node] == null) continue;
                if (nodes[node].priceCompare > 0) {
                    paint.setColor(ChartUtils.getRiseColor());
                } else if (nodes[node].priceCompare == 0) {
                    paint.setColor(ChartUtils.getFlatColor());
                } else {
                    paint.setColor(ChartUtils.getFallColor());
                }
                // The line rises from the bottom by value times scale. With a 200px height and a
                // maximum of 5000, scale is 0.04, so a volume of 2500 reaches 100px up.
                canvas.drawLine(x, (float) (bounds.bottom - (hkIndex ? nodes[node].amount : nodes[node].volume) * scale),
                        x, bounds.bottom, paint);
                x += barWidth;
            }
        }

        // 绘制左上标题和单位文字
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setTextSize(labelTextSize);
        paint.setColor(ChartUtils.getTextColorDefault());

        if (showLabel) {
            String text = volumeLabel;
            ChartUtils.drawText(canvas, paint, text, bounds.left, bounds.top - 2, ChartUtils.LEFT | ChartUtils.TOP);
            int l = (int) paint.measureText(text);
            int h = (int) (paint.getFontMetrics().bottom - paint.getFontMetrics().top);

            paint.setTextSize(smallTextSize);
            int newH = (int) (paint.getFontMetrics().bottom - paint.getFontMetrics().top);
            // This centers the smaller unit text against the label: a label 16px tall and a unit
            // 13px tall give an offset of 1 after integer division.
            int offset = (h - newH) / 2;
            String unit = hkIndex ? "%s" : ResUtils.getAppString(R.string.stock_unit_str);
            ChartUtils.drawText(canvas, paint, String.format(unit, ChartUtils.formatNumWithUnit(maxValue)),
                    bounds.left + l + ChartUtils.dip2px(10), bounds.top - 2 + offset, ChartUtils.LEFT | ChartUtils.TOP);
        }

        // 绘制线
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(ChartUtils.getDividerColor());
        // The midline stands for half of maxValue, and that value is drawn vertically centered
        // below.
        ChartUtils.drawLineWithPath(canvas, paint, bounds.left, bounds.centerY(), bounds.right, bounds.centerY());

        // 绘制文字
        boolean isHsIndex = hkIndex;

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(smallTextSize);
        paint.setColor(ChartUtils.getTextColorTitle());
        String value = ResUtils.getAppFormattedString(stock.isUSStockOpt() ?
                        R.string.option_chain_unit : R.string.stock_detail_unit,
                ChartUtils.formatNumWithUnitPriceBase(maxValue, precision));
        // With hkIndex the top value is the bare formatted number; otherwise it is wrapped in a
        // unit string, which differs for US stock options.
        value = isHsIndex ? String.format("%s", ChartUtils.formatNumWithUnitPriceBase(maxValue, precision)) : value;
        ChartUtils.drawText(canvas, paint, value, bounds.left, bounds.top - 2 - ChartUtils.dip2px(2), ChartUtils.TOP);
        ChartUtils.drawText(canvas, paint, ChartUtils.formatNumPriceBase(maxValue / 2.0, precision),
                bounds, ChartUtils.CENTER_V);

        canvas.restore();
        ChartUtils.logOut("TimeSharingVolumeChart", "onDraw end:" + System.currentTimeMillis());
    }

    @Override
    protected synchronized void updateScale() {
        double chartMaxValue = 0;
        for (TimeSharingPoint[] nodes : data.nodes) {

            for (TimeSharingPoint node : nodes) {
                if (node != null) {
                    chartMaxValue = Math.max(hkIndex ? node.amount : node.volume,
                            chartMaxValue);
                }
            }
        }
        maxValue = chartMaxValue;
        // A maximum below 0.1 gives a scale of 0, so every line has zero height and there is no
        // division by a near-zero value.
        if (maxValue < 0.1) {
            scale = 0;
        } else {
            scale = bounds.height() / maxValue;
        }
    }
}
