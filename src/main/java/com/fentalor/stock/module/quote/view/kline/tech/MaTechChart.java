/*
 * Draws simple moving-average lines over the candlestick chart it extends, using an SmaIndicator
 * built from the same K-line list. After the parent draws the candles, each enabled period gets
 * one path, using the parent's minValue and scale so the lines line up with the candles.
 * getTopTextItems builds the matching caption, and getDataHolder exposes the indicator to the base
 * class.
 */
package com.fentalor.stock.module.quote.view.kline.tech;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.chart.KLineView;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.indicator.Indicator;
import com.fentalor.stock.module.quote.view.indicator.SmaIndicator;
import com.fentalor.stock.utils.ResUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

public class MaTechChart extends KLineCandleChart {
    private SmaIndicator maData;

    public MaTechChart(Stock stock, List<KLineItem> datas, Rect chartRect, Rect baseRect, int klineType, int width,
            int decimalPointNumber) {
        super(stock, datas, chartRect, baseRect, klineType, width, decimalPointNumber);
        maData = new SmaIndicator(datas);
    }

    @Override
    public void draw(Canvas canvas, int scrollX, int start, int end, int width, int padding, int datasLen, int touchX) {
        super.draw(canvas, scrollX, start, end, width, padding, datasLen, touchX);
        // At KLineView.minCandleWidth the overlay is skipped and only the candles are drawn.
        if (width ==KLineView.minCandleWidth) return;
        canvas.save();
        canvas.clipRect(dispRect);

        final int top = dispRect.bottom;
        int x = dispRect.left + scrollX;

        Path[] paths = new Path[maData.periods.length];
        for (int i = start; i <= end; i++) {
            int centerX = x + width / 2;
            // one path per MA period
            for (int maIndex = 0; maIndex < maData.values.length; maIndex++) {
                // A period of 0 or less turns that line off. Otherwise the line starts at bar
                // period - 1, so a 5-period MA begins at index 4.
                if (maData.periods[maIndex] > 0 && i >= maData.periods[maIndex] - 1) {
                    double maValue = maData.getValue(maIndex, i);
                    // The value is mapped upward from the bottom edge. For example, bottom 300,
                    // minValue 10, scale 5 and value 14 give y = 300 - 4 * 5 = 280.
                    float y = (float) (top - (maValue - minValue) * scale);
                    addPathPoint(paths, maIndex, centerX, y);
                }
            }

            x += width + padding;
        }
        drawPaths(canvas, paths);
        canvas.restore();
    }

    @Override
    protected BaseIndicator.TopTextItem[] getTopTextItems(int klineCount, int postion, int touchX) {
        // At the minimum width there is no caption at all, which matches draw skipping the lines.
        if (klineCount ==KLineView.minCandleWidth) return null;
        boolean adjusted =isAdjustType();
        BaseIndicator.TopTextItem[] items;
        // Three layouts are used. With topLabelFlag, there is one slot per period. With adjusted
        // prices, the adjust-type name goes in slot 0, the MA title in slot 1 and the periods from
        // slot 2. Otherwise the title goes in slot 0 and the periods from slot 1.
        if (topLabelFlag) {
                items = new BaseIndicator.TopTextItem[maData.periods.length];
        }else {
            if(adjusted){
                items = new BaseIndicator.TopTextItem[maData.periods.length +2];
                items[0] = new BaseIndicator.TopTextItem(QuoteFormatter.getAdjustTypeName(KlineSettings.getAdjustedConfig().getAdjustedType()), ChartUtils.getTextColorDefault());
                items[1] = new BaseIndicator.TopTextItem(ResUtils.getAppString(R.string.ma_tech), ChartUtils.getTextColorDefault());
            }else {
                items = new BaseIndicator.TopTextItem[maData.periods.length + 1];
                items[0] = new BaseIndicator.TopTextItem(ResUtils.getAppString(R.string.ma_tech), ChartUtils.getTextColorDefault());
            }

        }
        for (int maIndex = 0; maIndex < maData.periods.length; maIndex++) {
            // Disabled periods leave their slot null, so callers must allow null entries.
            if (maData.periods[maIndex] > 0) {
                items[topLabelFlag ? maIndex : adjusted ? maIndex + 2 : maIndex + 1] = new BaseIndicator.TopTextItem("MA" + maData.periods[maIndex] + ":"
                        + ChartUtils.reBuildNum(decimalPlaces, maData.getValue(maIndex, postion)), ChartUtils
                        .getLineColor(maIndex));
            }

        }
        return items;
    }

	@Override
	protected Indicator getDataHolder() {
		return maData;
	}
}
