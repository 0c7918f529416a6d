/*
 * Adds moving-average lines of volume, taken from a VolumeSmaIndicator, on top of the volume chart
 * that VolumeChart draws. draw lets the parent paint first, then places each average at the candle
 * centre of every bar past its period's warm-up and strokes one path per average. The axis texts
 * show nothing at the bottom, half the maximum in the middle and the maximum with a unit at the
 * top. getTopTextItems lists the cross bar's own volume, followed by each average.
 */
package com.fentalor.stock.module.quote.view.kline.tech;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.indicator.Indicator;
import com.fentalor.stock.module.quote.view.indicator.VolumeSmaIndicator;
import com.fentalor.stock.utils.ResUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

public class VolumeChart2  extends VolumeChart {

    private VolumeSmaIndicator volumeIndicator;

    public VolumeChart2(Stock stock, List<KLineItem> kLineItems,
                        Rect drawRect, Rect indexTextRect,
                        int scaleCount,
                        int configCfg,
                        int support2) {
        super(stock,kLineItems, drawRect, indexTextRect, scaleCount, configCfg,support2);
        volumeIndicator = new VolumeSmaIndicator(stock,kLineItems);
    }

    @Override
    public void draw(Canvas canvas, int startX, int nStartIndex, int nEndIndex, int nCandleWidth, int candleOffset, int operateX,
                     int operateIndex) {
        super.draw(canvas,startX,nStartIndex, nEndIndex, nCandleWidth, candleOffset,operateX,operateIndex);
        canvas.save();
        canvas.clipRect(dispRect);
        int curX;

        curX = dispRect.left + startX;
        int startY = dispRect.bottom;
        int i = nStartIndex;
        // Path slot 0 is left unused here; average a goes into slot a + 1.
        Path[] path = new Path[volumeIndicator.periods.length + 1];
        while (i <= nEndIndex) {
            int centerX = curX + nCandleWidth / 2;
            for (int j = 1; j <= volumeIndicator.values.length; j++) {
                // Skips averages with a period of 0 or less, and bars before index period - 1,
                // where no average exists yet.
                if (volumeIndicator.periods[j - 1] > 0 && i >= volumeIndicator.periods[j - 1] - 1) {
                    // Maps a value to y by its distance above minValue times scale, measured up
                    // from the bottom edge.
                    float centerY = (float) (startY - (volumeIndicator.getValue(j - 1, i) - minValue) * scale);
                    addPathPoint(path, j, centerX, centerY);
                }
            }
            curX += nCandleWidth + candleOffset;
            i++;
        }
        drawPaths(canvas, path);
        canvas.restore();

    }

    @Override
    protected void onFontSizeChanged(int nStartIndex, int nEndIndex) {
        super.onFontSizeChanged(nStartIndex, nEndIndex);
    }

    @Override
    public String getMinValueString() {
        return "";
    }

    @Override
    public String getCenterValueString() {
        // The middle label is half of maxValue.
        return ChartUtils.formatNumPriceBase(maxValue / 2.0, decimalPlaces);
    }

    @Override
    public String getMaxValueString() {
        // With hkIndex the plain formatted number is shown; otherwise the number is placed into
        // the localized unit string.
        return String.format(hkIndex ? "%s" : ResUtils.getAppString(R.string.stock_detail_unit), ChartUtils.formatNumWithUnitPriceBase(maxValue, decimalPlaces));
    }


    @Override
    public TopTextItem[] getTopTextItems(int startIndex, int crossIndex, int endIndex) {
        KLineItem item = getNode(crossIndex);
        double unit = getVolumeUnit();
        TopTextItem topTextItems[];
        int index = 0;
        // Without topLabelFlag an extra leading slot holds the title, so with three periods the
        // array has five slots: the title, VOL1, then the three averages at 2, 3 and 4.
        if (topLabelFlag) {
            topTextItems = new TopTextItem[volumeIndicator.periods.length + 1];
        } else {
            topTextItems = new TopTextItem[volumeIndicator.periods.length + 2];
            topTextItems[index] = new TopTextItem(ResUtils.getAppString(R.string.mavol_tech), ChartUtils.getTextColorDefault());
            index++;
        }
        String text;
        // VOL1 is the cross bar's own volume, or its amount when hkIndex is set, scaled by the
        // unit from getVolumeUnit.
        text = "VOL1:" + ChartUtils.formatNumWithoutUnit(decimalPlaces,
                hkIndex ? item.amount : item.volume, unit);
        topTextItems[index] = new TopTextItem(text, ChartUtils.getLineColor(0));

        for (int a = 0; a < volumeIndicator.periods.length; a++) {
            // A period of 0 or less is skipped and leaves its slot null; each average takes the
            // colour at its index plus one, after VOL1's colour 0.
            if (volumeIndicator.periods[a] <= 0) {
                continue;
            }
            text = "VOL" + volumeIndicator.periods[a] + ":" + ChartUtils.formatNumWithoutUnit(decimalPlaces,
                    volumeIndicator.getValue(a, crossIndex), unit);
            topTextItems[topLabelFlag ? (a + 1) : (a + 2)] = new TopTextItem(text, ChartUtils.getLineColor(a + 1));

        }
        return topTextItems;
    }

    @Override
    protected Indicator getDataHolder() {
        return volumeIndicator;
    }
}
