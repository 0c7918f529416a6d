/*
 * Supplies the two renderers of the US short-selling economic chart: createSellingHelper builds a
 * SellingChartHelper over plotRect and createVolumeRenderer a SellingRatioVolumeChart over
 * volumePlotRect, both from the stock, rectangles and textSize held by EconomicView.
 */
package com.fentalor.stock.module.quote.view.economic;

import android.content.Context;
import android.util.AttributeSet;

import com.fentalor.stock.module.quote.view.economic.chart.ChartRenderer;
import com.fentalor.stock.module.quote.view.economic.chart.SellingChartHelper;
import com.fentalor.stock.module.quote.view.economic.chart.SellingRatioVolumeChart;

import java.util.List;

/**
 * The economic chart for US short selling: the short ratio and price above, the NYSE and Nasdaq
 * short volumes below.
 */
public class UsSellingEconomicView extends EconomicView {

    public UsSellingEconomicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UsSellingEconomicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SellingChartHelper createSellingHelper(List<EconomicData> dataList) {
        // A null list yields no helper instead of one over null data.
        if (dataList == null) return null;
        return new SellingChartHelper(stock, dataList, plotRect, volumeTitleRect, textSize);
    }

    @Override
    public ChartRenderer createVolumeRenderer(List<EconomicData> dataList) {
        // Same null rule as createSellingHelper.
        if (dataList == null) return null;
        return new SellingRatioVolumeChart(stock, dataList, volumePlotRect, volumeTitleRect, textSize);
    }
}
