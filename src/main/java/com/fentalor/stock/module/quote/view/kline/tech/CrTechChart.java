/*
 * Builds the CR sub-chart from a BrArIndicator computed over the K-line list: a CR line shown when
 * withSum is set, followed by moving-average lines stored in lineValues, each shown or hidden by
 * its visible flag. onFontSizeChanged finds the range and scale across all shown series for the
 * visible bars, draw puts each series into a fixed path slot, and getTopTextItems fills a caption
 * whose slot order matches those paths.
 */
package com.fentalor.stock.module.quote.view.kline.tech;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.indicator.BrArIndicator;
import com.fentalor.stock.module.quote.view.indicator.Indicator;
import com.fentalor.stock.utils.ResUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

public class CrTechChart extends TechChartBase {

    private final BrArIndicator crData;

    public CrTechChart(Stock stock, List<KLineItem> datas, Rect chartRect, Rect baseRect, int klineType, int width,
            int decimalPointNumber) {
        super(stock, datas, chartRect, baseRect, klineType, width, decimalPointNumber);
        crData = new BrArIndicator(datas);
    }

    @Override
    public void draw(Canvas canvas, int scrollX, int start, int end, int width, int padding, int datasLen, int touchX) {
        super.draw(canvas, scrollX, start, end, width, padding, datasLen, touchX);
        ChartUtils.logOut("KLineTechChartCR", "KLineTechChartCR draw start");
        canvas.save();
        canvas.clipRect(dispRect);

        final int top = dispRect.bottom;
        int x = dispRect.left + scrollX;

        // Five slots: 0 for the CR line and 1 to 4 for the MA lines. This assumes lineValues holds
        // at most four series.
        Path[] paths = new Path[5];
        
        for (int i = start; i <= end; i++) {
            int centerX = x + width / 2;

            // 0: CR line
            if (crData.withSum) {
                addPoint(paths, 0, crData.values, i, centerX, top);
            }

            // pathIndex is advanced before the visibility test, so MA line m always uses slot m +
            // 1 whether or not earlier lines are shown, and each line keeps a stable colour.
            int pathIndex = 0;
            // MA line paths follow the CR line
            for (int maIndex = 0; maIndex < crData.lineValues.length; maIndex++) {
                pathIndex++;
                // An MA point is drawn only once both windows are filled. For example, with
                // maPeriods 10 and periods 5, drawing starts at bar 14.
                if (i >= crData.maPeriods[maIndex] + crData.periods[maIndex] - 1 && crData.visible[maIndex]) {
                    addPoint(paths, pathIndex, crData.lineValues[maIndex], i, centerX, top);
                }
            }

            x += width + padding;
        }
        drawPaths(canvas, paths);
        canvas.restore();
        ChartUtils.logOut("KLineTechChartCR", "KLineTechChartCR draw end");
    }

    @Override
    protected void onFontSizeChanged(int start, int end) {
        super.onFontSizeChanged(start, end);
        lastIndex = start;
        lastEndIndex = end;
        maxValue = 0;
        // hasValue records whether min and max have been seeded yet. With CR hidden, the first
        // drawable MA value sets both bounds directly, so the range is not pinned to the 0 start
        // of maxValue.
        boolean hasValue = false;
        
        if (crData.withSum) {
            hasValue = true;
            minValue = crData.values[start];
        }
        for (int i = start; i <= end; i++) {
            if (crData.withSum) {
                maxValue = Math.max(maxValue, crData.values[i]);
                minValue = Math.min(minValue, crData.values[i]);
            }

            for (int maIndex = 0; maIndex < crData.lineValues.length; maIndex++) {
                // This uses the same start condition as draw, so values that are not drawn do not
                // stretch the scale.
                if (i >= crData.maPeriods[maIndex] + crData.periods[maIndex] - 1 && crData.visible[maIndex]) {
                    if (hasValue) {
                        maxValue = Math.max(maxValue, crData.lineValues[maIndex][i]);
                        minValue = Math.min(minValue, crData.lineValues[maIndex][i]);
                    } else {
                        hasValue = true;
                        maxValue = crData.lineValues[maIndex][i];
                        minValue = crData.lineValues[maIndex][i];
                    }
                }
            }
        }
        // A zero range leaves scale unchanged rather than dividing by zero.
        if (maxValue - minValue != 0) {
            scale = (dispRect.height()) / (maxValue - minValue);
        }
    }

    @Override
    protected BaseIndicator.TopTextItem[] getTopTextItems(int klineCount, int postion, int touchX) {
        // Slot 0 is the title. The title reads period and periods[0] to periods[3], so periods
        // must have at least four entries.
        BaseIndicator.TopTextItem items[] = new BaseIndicator.TopTextItem[crData.getLineCount() + 1];
        items[0] = new BaseIndicator.TopTextItem("" + ((topLabelFlag == true) ? "" : ResUtils.getAppString(R.string.cr_tech)) + "(" + crData.period + "," + crData.periods[0] + "," + crData.periods[1] + "," + crData.periods[2] + "," + crData.periods[3] + ")",
                ChartUtils.getTextColorDefault());
        if (crData.withSum) {
            items[1] = new BaseIndicator.TopTextItem("CR:" +
                    ChartUtils.reBuildNum(decimalPlaces, crData.values[postion]), ChartUtils.getLineColor(0));
        }

        for (int maIndex = 0; maIndex < crData.visible.length; maIndex++) {
            if (crData.visible[maIndex]) {
                int k = maIndex + 1;
                // MA number k is placed after the CR value when that is shown (slot k + 1) and
                // right after the title otherwise (slot k). Its colour index k matches its path
                // slot in draw.
                items[crData.withSum ? k + 1 : k] = new BaseIndicator.TopTextItem("MA" + (k) + ":" +
                        ChartUtils.reBuildNum(decimalPlaces, crData.lineValues[maIndex][postion]), ChartUtils.getLineColor(k));
            }

        }
        return items;
    }

	@Override
	protected Indicator getDataHolder() {
		return crData;
	}
}
