/*
 * Lays out five days of intraday lines side by side in equal columns, backed by a
 * FiveDayTimeSharingChart series. Each day gets its own point spacing from its slot count, and
 * drawing walks the days from left to right, shifting each one by its column offset.
 */
package com.fentalor.stock.module.quote.view.ts_chart.timesharing;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingView;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingPoint;
import com.fentalor.stock.module.quote.view.ts_chart.fiveday.FiveDayTimeSharingChart;
import com.fentalor.stock.module.quote.view.ts_chart.fiveday.TimeSharingSeries;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.domainmodel.model.Stock;

public class TimeSharingFiveDayChart extends BaseTimeSharingChart {
    public TimeSharingFiveDayChart(TimeSharingView view, Stock stock, int chartType, Rect rect, double prevPrice, double high, double low, boolean isAline) {
        super(view, stock, chartType, rect, prevPrice, high, low, isAline);
    }

    @Override
    protected TimeSharingSeries createSeries(Stock stock) {
        return new FiveDayTimeSharingChart(stock, this.chartType);
    }

    @Override
    public void setChartRect(Rect rect) {
        this.chartRect = rect;
        // Each day gets a fifth of the width: 500 px gives 100 px columns, and 241 slots give a
        // spacing of 100/240 px.
        this.chartWidth = ((float) rect.width()) / 5.0f;
        this.pointSpacing = this.chartWidth / ((float) (this.mSeries.getNodeSlots(this.chartType) - 1));
        recalculateRange();
    }

    @Override
    public float getPointSpacingAt(int dayIndex) {
        // Uses that day's slot count, so a day of any length fills its column.
        return this.chartWidth / ((float) (this.mSeries.getSlotSize(this.chartType, dayIndex) - 1));
    }

    @Override
    protected void drawTimeSharingLine(Canvas canvas) {
        TimeSharingPoint[][] nodes;
        if (this.mSeries != null && (nodes = this.mSeries.nodes) != null) {
            ChartUtils.logOut("TimeSharingFiveDayChart", "drawTimeSharingLine  mNodes length = " + nodes.length);
            for (int i = 0; i < nodes.length; i++) {
                TimeSharingPoint[] todays = nodes[i];
                // Day i starts at left + chartWidth * i, so day 2 starts at left + 200 with 100 px
                // columns; only day 0 starts at chartRect.left and can draw the latest-price line.
                drawSeries(canvas, todays, ((float) this.chartRect.left) + (this.chartWidth * ((float) i)), 2.5f, WindowUtils.dpToPx(1.0f), getPointSpacingAt(i));
            }
        }
    }
}
