/*
 * Plain holder for one quote snapshot with public fields and no behaviour; price and open, high
 * and low are kept as ready strings, while change, volume and turnover use series objects.
 */
package com.fentalor.stock.module.quote.stockquote.model;

import com.fentalor.stock.module.quote.stockquote.api.bean.FormattedValue;
import com.fentalor.stock.module.quote.view.finance.ChartLegendSeries;

import java.util.List;

public class QuoteSnapshotB {
    public String price;

    public ChartLegendSeries change;

    public FormattedValue changeRatio;

    public List<String> tags;

    public boolean suspended;

    public String open;

    public String high;

    public String low;

    public ChartLegendSeries volume;

    public ChartLegendSeries turnover;
}
