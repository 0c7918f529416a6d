/*
 * Draws the relative strength lines in a technical sub-chart, using an RsiIndicator built from the
 * same bar list. onFontSizeChanged scans the shown bar range for the smallest and largest visible
 * value and stores them, with the pixels-per-unit they give, in maxValue, minValue and scale. draw
 * walks the same range, adds each visible line's point per bar and strokes the paths.
 * getTopTextItems builds the header from the periods and the values at the cross bar.
 */
package com.fentalor.stock.module.quote.view.kline.tech;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.indicator.Indicator;
import com.fentalor.stock.module.quote.view.indicator.RsiIndicator;
import com.fentalor.stock.utils.ResUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

public class RsiChart extends TechChartBase {

    private RsiIndicator rsiIndicator;

    public RsiChart(Stock stock, List<KLineItem> kLineItems, Rect drawRect, Rect indexTextRect, int scaleCount, int configCfg, int support) {
        super(stock, kLineItems, drawRect, indexTextRect, scaleCount, configCfg, support);
        rsiIndicator = new RsiIndicator(kLineItems);
    }


    @Override
    public void draw(Canvas canvas, int startX, int nStartIndex, int nEndIndex, int nCandleWidth, int candleOffset, int operateX,
                     int operateIndex) {
        super.draw(canvas, startX, nStartIndex, nEndIndex, nCandleWidth, candleOffset, operateX, operateIndex);
        ChartUtils.logOut("KLineTechChartRSI", "KTechChartRSI draw start");
        canvas.save();
        canvas.clipRect(dispRect);
        // Each bar's point sits at its candle centre, and bars step by nCandleWidth +
        // candleOffset: with left 10, startX 0, width 8 and offset 2, the centres are 14, 24 and
        // 34.
        int iStartX = dispRect.left + startX;
        int baseY = dispRect.bottom;
        int iFenShiStartIndex = nStartIndex;
        // One path slot per line; hidden lines add no points.
        Path path[] = new Path[rsiIndicator.rsiValues.length];
        while (iFenShiStartIndex <= nEndIndex) {
            int x = iStartX + nCandleWidth / 2;
            for (int i = 0; i < rsiIndicator.rsiValues.length; i++) {
                if (rsiIndicator.visible[i]) {
                    addPoint(path, i, rsiIndicator.rsiValues[i], iFenShiStartIndex, x, baseY);
                }
            }
            iStartX += nCandleWidth + candleOffset;
            iFenShiStartIndex++;
        }
        drawPaths(canvas, path);
        canvas.restore();
        ChartUtils.logOut("KLineTechChartRSI", "KTechChartRSI draw end");
    }

    @Override
    protected void onFontSizeChanged(int nStartIndex, int nEndIndex) {
        super.onFontSizeChanged(nStartIndex, nEndIndex);
        // Records the range and clears the old bounds and scale, so an early return leaves scale
        // at 0.
        this.lastIndex = nStartIndex;
        this.lastEndIndex = nEndIndex;
        this.maxValue = 0;
        this.minValue = 0;
        this.scale = 0;
        // Stops when the end bar comes before the warm-up of each of the first three periods.
        if (nEndIndex <rsiIndicator.periods[0] - 1&& nEndIndex <rsiIndicator.periods[1] - 1&& nEndIndex <rsiIndicator.periods[2] - 1)
        {
            return;
        }
        boolean flag = false;
        for (int i = nStartIndex; i <= nEndIndex; i++) {
            for (int j = 0; j < rsiIndicator.rsiValues.length; j++) {
                if (rsiIndicator.visible[j]) {
                    // The first visible value seeds both bounds, so the range is not pulled toward
                    // the initial 0.
                    if (flag) {
                        maxValue = Math.max(maxValue, rsiIndicator.rsiValues[j][i]);
                        minValue = Math.min(minValue, rsiIndicator.rsiValues[j][i]);
                    } else {
                        flag = true;
                        maxValue = rsiIndicator.rsiValues[j][i];
                        minValue = rsiIndicator.rsiValues[j][i];
                    }
                }
            }
        }
        // A flat range keeps scale at 0; otherwise scale is pixels per unit, so a 200-pixel area
        // over values 20 to 70 gives 4.
        if (maxValue - minValue != 0.0) {
            scale = dispRect.height() / (maxValue - minValue);
        }
    }


    @Override
    public TopTextItem[] getTopTextItems(int startIndex, int crossIndex, int endIndex) {
        // Slot 0 holds the title with the first three periods, with the name left blank when
        // topLabelFlag is set; hidden lines leave their slot null.
        TopTextItem topTextItems[] = new TopTextItem[rsiIndicator.periods.length + 1];
        topTextItems[0] = new TopTextItem((topLabelFlag ? "" : ResUtils.getAppString(R.string.rsi_tech)) + "(" + rsiIndicator.periods[0] + "," + rsiIndicator.periods[1] + "," + rsiIndicator.periods[2] + ")", ChartUtils.getTextColorDefault());
        for (int i = 0; i < rsiIndicator.periods.length; i++) {
            String topText;
            if (rsiIndicator.visible[i]) {
                topText = "RSI" + (i + 1) + ":" + ChartUtils.reBuildNum(decimalPlaces, rsiIndicator.rsiValues[i][crossIndex]);
                topTextItems[i + 1] = new TopTextItem(topText, ChartUtils.getLineColor(i));
            }
        }
        return topTextItems;
    }

    @Override
    protected Indicator getDataHolder() {
        return rsiIndicator;
    }
}
