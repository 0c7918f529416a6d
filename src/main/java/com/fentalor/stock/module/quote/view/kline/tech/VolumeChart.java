/*
 * Draws a volume bar for each visible node, scaled from zero. For instruments that
 * ChartUtils.isHkIndex accepts, it uses each node's amount in place of volume in scaling, bars,
 * axis text and header. onFontSizeChanged sets minValue, maxValue and scale for the visible
 * window, and draw uses them. Bar values come straight from the nodes, so there is no indicator
 * object.
 */
package com.fentalor.stock.module.quote.view.kline.tech;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.indicator.Indicator;
import com.fentalor.stock.utils.ResUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

public class VolumeChart extends TechChartBase {

    /**
     * Fixed at construction; it picks amount over volume in every method that reads node values.
     */
    protected boolean hkIndex;

    public VolumeChart(Stock info, List<KLineItem> nodes, Rect dispRect, Rect valueRect, int id, int duration, int
            innerId) {
        super(info, nodes, dispRect, valueRect, id, duration, innerId);
        hkIndex = ChartUtils.isHkIndex(info);
    }

    private void drawVolumeBar(Canvas canvas, KLineItem node, int xOffset, int bottom, int barWidth, double scale) {
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        // Example: bottom 300, volume 5000, minValue 0 and scale 0.01 give a 50 px bar whose top
        // is at y 250.
        int volumeY = bottom - (int) ((hkIndex ? node.amount : node.volume - minValue) * scale);
        // keep at least one pixel visible
        if (volumeY == bottom) {
            volumeY -= 1;
        }
        paint.setColor(ChartUtils.getCandleColor(node));
        // Bars one pixel wide or narrower are drawn as a single line.
        if (barWidth > 1) {
            canvas.drawRect(xOffset, volumeY, xOffset + (float) barWidth, bottom, paint);
        } else {
            canvas.drawLine(xOffset, volumeY, xOffset, bottom, paint);
        }

    }

    @Override
    public void draw(Canvas canvas, int refreshXDelta, int start, int last, int allKlineCount, int
            xOffsetBeforeLastNode, int itemWidth, int innerItemGap) {
        super.draw(canvas, refreshXDelta, start, last, allKlineCount, xOffsetBeforeLastNode, itemWidth, innerItemGap);
        ChartUtils.logOut("KLineTechChartVolume", "KTechChartVolume draw start");
        canvas.save();
        canvas.clipRect(dispRect);
        int x = dispRect.left + refreshXDelta;
        int bottom = dispRect.bottom;
        for (int i = start; i <= last; i++) {
            KLineItem node = getNode(i);
            // Each bar starts at the left edge of its slot and spans the full candle width, unlike
            // the centred line points.
            drawVolumeBar(canvas, node, x, bottom, allKlineCount, scale);
            x += allKlineCount + xOffsetBeforeLastNode;
        }
        // Puts the shared paint back to stroke with the corner effect, since drawVolumeBar left it
        // in fill mode without a path effect.
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(cornerEffect);
        paint.setStrokeWidth(1.2F);
        canvas.restore();
        ChartUtils.logOut("KLineTechChartVolume", "KTechChartVolume draw end");
    }

    @Override
    protected void onFontSizeChanged(int start, int last) {
        super.onFontSizeChanged(start, last);
        lastIndex = start;
        lastEndIndex = last;
        KLineItem node = getNode(start);
        // Starting minValue at 0 keeps zero as the floor, so bars grow from the panel bottom; it
        // drops below 0 only for negative values.
        minValue = 0;
        // The max is seeded from the first visible node, then widened over the whole window.
        maxValue = hkIndex ? node.amount : node.volume;
        for (int i = start; i <= last; i++) {
            node = getNode(i);
            maxValue = Math.max(maxValue, hkIndex ? node.amount : node.volume);
            minValue = Math.min(minValue, hkIndex ? node.amount : node.volume);
        }
        // When every value equals the floor (for example all zero), the previous scale is kept to
        // avoid dividing by zero.
        if (maxValue - minValue != 0) {
            scale = dispRect.height() / (maxValue - minValue);
        }
    }

    protected double getVolumeUnit() {
        return hkIndex ? 1E08 : 10000.0;
    }

    @Override
    public String getMaxValueString() {
        // The stock unit suffix is appended only for non-hkIndex instruments.
        return ChartUtils.formatNumWithUnit(maxValue) + (hkIndex ? "" : ResUtils.getAppString(R.string
                .stock_unit));
    }

    @Override
    public BaseIndicator.TopTextItem[] getTopTextItems(int xOffsetBeforeLastNode, int lastShowingNodeIndex, int
            allKlineCount) {
        KLineItem data = getNode(lastShowingNodeIndex);
        // There is a single header item: the bare formatted amount for hkIndex instruments, or
        // otherwise the volume label, value and unit.
        return new BaseIndicator.TopTextItem[]{
                new BaseIndicator.TopTextItem(hkIndex ? ChartUtils.formatNumWithUnit(data.amount) : ResUtils.getAppString
                        (R.string.stock_detail_vol) + ":" + ChartUtils.formatNumWithUnit(data.volume) + ResUtils
                        .getAppString(R.string.stock_unit), ChartUtils.getTextColorDefault())
        };
    }

    @Override
    protected Indicator getDataHolder() {
        // Returns null because the bars are read directly from the nodes.
        return null;
    }
}
