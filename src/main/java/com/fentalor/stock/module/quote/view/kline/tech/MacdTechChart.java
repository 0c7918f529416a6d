/*
 * Builds the MACD sub-chart from a MacdIndicator2 computed over the K-line list. It draws the DIFF
 * and DEA lines through the shared path helper and the histogram as bars around the vertical
 * middle of the display area, each part switched by its show flag. onFontSizeChanged must run
 * before draw for the visible range, because it sets both scale, used by the lines, and
 * histogramScale, used by the bars. getTopTextItems lays out the caption for the parts that are
 * shown.
 */
package com.fentalor.stock.module.quote.view.kline.tech;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.indicator.Indicator;
import com.fentalor.stock.module.quote.view.indicator.MacdIndicator2;
import com.fentalor.stock.utils.ResUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

public class MacdTechChart extends TechChartBase {

    private MacdIndicator2 macdData;
    /**
     * This maps histogram values to pixel heights so that the largest absolute value in the
     * visible range fills half the display height.
     */
    private double histogramScale;
    private double maxAbsHistogram;

    public MacdTechChart(Stock stock, List<KLineItem> datas, Rect chartRect, Rect baseRect, int klineType, int width,
            int decimalPointNumber) {
        super(stock, datas, chartRect, baseRect, klineType, width, decimalPointNumber);
        macdData = new MacdIndicator2(datas);
    }

    @Override
    public void draw(Canvas canvas, int scrollX, int start, int end, int width, int padding, int datasLen, int touchX) {
        super.draw(canvas, scrollX, start, end, width, padding, datasLen, touchX);
        ChartUtils.logOut("KLineTechChartMACD", "KTechChartMACD draw start");
        canvas.save();
        canvas.clipRect(dispRect);

        final int top = dispRect.bottom;
        int x = dispRect.left + scrollX;
        // zero is the vertical middle of the display, which serves as the baseline for histogram
        // bars in both directions.
        int zero = dispRect.top + dispRect.height()/2;

        Path[] paths = new Path[2];
        for (int i = start; i <= end; i++) {
            int centerX = x+ width / 2;
            //0-DIFF, 1-DEA
            if(macdData.showDiff){
                addPoint(paths, 0, macdData.diff, i, centerX, top);
            }
            if(macdData.showDea) {
                addPoint(paths, 1, macdData.dea, i, centerX, top);
            }
            if(macdData.showHistogram) {
                drawMacdBar(canvas, macdData.histogram[i], x, zero, width, histogramScale);
            }
            x += width + padding;
        }
        drawPaths(canvas, paths);
        canvas.restore();
        ChartUtils.logOut("KLineTechChartMACD", "KTechChartMACD draw end");
    }

    private void drawMacdBar(Canvas canvas, double value, int x, int zero, int width, double scale) {
        final int w = width;
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        // Positive values rise above zero and negative ones fall below it. For example, with
        // height 200 and maxAbsHistogram 4, histogramScale is 25, so a value of 2 gives h = 50 and
        // a bar from zero - 50 up to zero, while -2 gives y = zero + 50.
        int h = (int) (value * scale);
        int y = zero - h;
        paint.setColor(ChartUtils.getCandleColor(value));
        if (w > 1) {
            // The top and bottom are swapped when y is below zero so the rectangle always has top
            // <= bottom. Bars one pixel wide or less are drawn as a line instead.
            canvas.drawRect(x, (y > zero) ? zero : y, x + w, (y > zero) ? y : zero, paint);
        } else {
            canvas.drawLine(x, y, x, zero, paint);
        }
    }

    @Override
    protected void onFontSizeChanged(int start, int end) {
        super.onFontSizeChanged(start, end);
        lastIndex = start;
        lastEndIndex = end;
        maxValue = 0;

        // minValue is seeded from the first shown series at start; if nothing is shown it keeps
        // its earlier value.
        if(macdData.showDiff) {
            minValue = macdData.diff[start];
        }else if( macdData.showDea){
            minValue = macdData.dea[start];
        } else if(macdData.showHistogram){
            minValue = macdData.histogram[start];
        }
        // This is reset on each call so the bar scale follows only the current visible range.
        maxAbsHistogram = 0;
        for (int i = start; i <= end; i++) {
            if(macdData.showDiff) {
                maxValue = Math.max(maxValue, macdData.diff[i]);
                minValue = Math.min(minValue, macdData.diff[i]);
            }
            if(macdData.showDea) {
                maxValue = Math.max(maxValue, macdData.dea[i]);
                minValue = Math.min(minValue, macdData.dea[i]);
            }

            if(macdData.showHistogram) {
                maxAbsHistogram = Math.max(maxAbsHistogram, Math.abs(macdData.histogram[i]));
                // The histogram also widens the shared range used by the DIFF and DEA lines, even
                // though the bars are drawn with their own histogramScale.
                maxValue = Math.max(maxValue, macdData.histogram[i]);
                minValue = Math.min(minValue, macdData.histogram[i]);
            }
        }
        if (maxValue - minValue != 0) {
            scale = dispRect.height() / (maxValue - minValue);
        }
        if (maxAbsHistogram > 0) {
            // If every histogram value is zero, histogramScale keeps its previous value, and the
            // bars then have height 0 anyway.
            histogramScale = dispRect.height() / 2.0f / maxAbsHistogram;
        }
    }

    @Override
    public BaseIndicator.TopTextItem[] getTopTextItems(int klineCount, int postion, int touchX) {
        int length = macdData.getOutputCount() + 1;

        BaseIndicator.TopTextItem items[] = new BaseIndicator.TopTextItem[length];
        // The title lists the short, long and signal periods; the indicator name is omitted when
        // topLabelFlag is true.
        items[0] = new BaseIndicator.TopTextItem((topLabelFlag == true ? "" : ResUtils.getAppString(R.string.macd_tech)) + "("+macdData.shortPeriod+","+macdData.longPeriod+","+macdData.signalPeriod+")"
                , ChartUtils.getTextColorDefault());

        if(macdData.showDiff) {
            items[1] = new BaseIndicator.TopTextItem("DIF" + ":" + ChartUtils.reBuildNum(decimalPlaces, macdData.diff[postion]),
                    ChartUtils.getLineColor(0));
        }
        if(macdData.showDea){
            // DEA moves into slot 1 when DIFF is hidden. The histogram always takes the last slot,
            // so with only DIFF and the histogram shown and two outputs, length is 3 and MACD goes
            // in slot 2.
            items[macdData.showDiff ? 2 : 1] = new BaseIndicator.TopTextItem("DEA" + ":" + ChartUtils.reBuildNum(decimalPlaces,macdData.dea[postion]),
                    ChartUtils.getLineColor(1));
        }
        if(macdData.showHistogram){
            items[length - 1] = new BaseIndicator.TopTextItem("MACD" + ":" + ChartUtils.reBuildNum(decimalPlaces,macdData.histogram[postion]),
                    ChartUtils.getLineColor(2));
        }

        return items;
    }

	@Override
	protected Indicator getDataHolder() {
		return macdData;
	}
}
