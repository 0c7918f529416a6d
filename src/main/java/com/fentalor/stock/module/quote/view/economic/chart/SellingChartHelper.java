package com.fentalor.stock.module.quote.view.economic.chart;

import android.graphics.Rect;

import com.fentalor.stock.module.quote.view.economic.EconomicData;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

/**
 * Main chart of US short selling: the short ratio of each day and the close price.
 */
public class SellingChartHelper extends EconomicRenderer {

    public SellingChartHelper(Stock stock, List<EconomicData> points, Rect bounds, Rect labelRect, int textSize) {
        super(stock, points, bounds, labelRect, textSize);
    }
}
