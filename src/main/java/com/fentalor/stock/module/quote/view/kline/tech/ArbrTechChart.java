/*
 * Builds the ARBR sub-chart from an UltimateOscillator computed over the K-line list, drawing up
 * to two lines, AR and BR, each switched by its useA or useB flag. onFontSizeChanged sets the
 * value range and vertical scale for the visible index range, draw plots points from that range
 * into two paths, and getTopTextItems builds the caption for one bar. The shown methods read the
 * indicator's arrays and period, and do not change them.
 */
package com.fentalor.stock.module.quote.view.kline.tech;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.indicator.Indicator;
import com.fentalor.stock.module.quote.view.indicator.UltimateOscillator;
import com.fentalor.stock.utils.ResUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

public class ArbrTechChart extends TechChartBase {

    private UltimateOscillator arbrData;

    public ArbrTechChart(Stock stock, List<KLineItem> datas, Rect chartRect, Rect baseRect, int klineType, int width,
            int decimalPointNumber) {
        super(stock, datas, chartRect, baseRect, klineType, width, decimalPointNumber);
        arbrData = new UltimateOscillator(datas);
    }

    @Override
    public void draw(Canvas canvas, int scrollX, int start, int end, int width, int padding, int datasLen, int touchX) {
        super.draw(canvas, scrollX, start, end, width, padding, datasLen, touchX);
        ChartUtils.logOut("KLineTechChartARBR", "KLineTechChartARBR draw start");
        canvas.save();
        canvas.clipRect(dispRect);

        final int top = dispRect.bottom;
        int x = dispRect.left + scrollX;

        // Slot 0 holds the AR line and slot 1 the BR line, so each series keeps its own path and
        // colour even when the other is switched off.
        Path[] paths = new Path[2];
        for (int i = start; i <= end; i++) {
            int centerX = x + width / 2;

            // Bars before index period - 1 are skipped, so with a period of 26 the lines begin at
            // bar 25.
            if (i >= arbrData.period - 1) {
                if (arbrData.useA) {
                    addPoint(paths, 0, arbrData.oscillatorA, i, centerX, top);
                }
                if (arbrData.useB) {
                    addPoint(paths, 1, arbrData.oscillatorB, i, centerX, top);
                }
            }
            x += width + padding;
        }
        drawPaths(canvas, paths);
        canvas.restore();
        ChartUtils.logOut("KLineTechChartARBR", "KLineTechChartARBR draw end");
    }

    @Override
    protected void onFontSizeChanged(int start, int end) {
        super.onFontSizeChanged(start, end);
        lastIndex = start;
        lastEndIndex = end;
        // maxValue starts at 0 rather than at a data value, so the upper bound is never below
        // zero.
        maxValue = 0;

        // minValue is seeded from the first enabled series at start so that Math.min compares
        // against real data; if neither flag is set it keeps its earlier value.
        if (arbrData.useA) {
            minValue = arbrData.oscillatorA[start];
        } else if (arbrData.useB) {
            minValue = arbrData.oscillatorB[start];
        }
        for (int i = start; i <= end; i++) {
            if (arbrData.useA) {
                maxValue = Math.max(maxValue, arbrData.oscillatorA[i]);
                minValue = Math.min(minValue, arbrData.oscillatorA[i]);
            }
            if (arbrData.useB) {
                maxValue = Math.max(maxValue, arbrData.oscillatorB[i]);
                minValue = Math.min(minValue, arbrData.oscillatorB[i]);
            }
        }
        // When every value is equal the range is zero, and scale keeps its previous value instead
        // of dividing by zero.
        if (maxValue - minValue != 0) {
            scale = (dispRect.height()) / (maxValue - minValue);
        }
    }

    @Override
    protected BaseIndicator.TopTextItem[] getTopTextItems(int klineCount, int postion, int touchX) {
        int enabledCount = arbrData.countEnabledFlags();
        // Slot 0 is the title and the rest hold one value per enabled series. With both flags on,
        // AR lands in slot 1 and BR in slot 2 (enabledCount); with only BR on, enabledCount is 1,
        // so BR takes slot 1.
        BaseIndicator.TopTextItem items[] = new BaseIndicator.TopTextItem[enabledCount + 1];
        // When topLabelFlag is true the indicator name is dropped and only the period in
        // parentheses is shown.
        items[0] = new BaseIndicator.TopTextItem((topLabelFlag == true ? "" : ResUtils.getAppString(R.string.arbr_tech)) + "(" + arbrData.period + ")"
                , ChartUtils.getTextColorDefault());
        if (arbrData.useA) {
            items[1] = new BaseIndicator.TopTextItem("AR" + ":" + ChartUtils.reBuildNum(decimalPlaces, arbrData.oscillatorA[postion]),
                    ChartUtils.getLineColor(0));
        }
        if (arbrData.useB) {
            items[enabledCount] = new BaseIndicator.TopTextItem("BR" + ":" + ChartUtils.reBuildNum(decimalPlaces, arbrData.oscillatorB[postion]),
                    ChartUtils.getLineColor(1));
        }

        return items;
    }

	@Override
	protected Indicator getDataHolder() {
		return arbrData;
	}
}
