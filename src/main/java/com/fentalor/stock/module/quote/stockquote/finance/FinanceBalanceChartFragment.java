/*
 * Draws the balance-sheet card: three headline values and a chart in which total assets and total
 * liabilities are amount series, with the liabilities ratio as a percent line on a second axis.
 * initBaseView sets the titles and starts observing financeViewModel.balanceData(). Each emitted
 * snapshot goes to renderData, which either shows the empty state or fills the texts and calls
 * buildChart. loadData asks the view model to fetch balance data for the base class's reportType,
 * and the result comes back through that observer.
 */
package com.fentalor.stock.module.quote.stockquote.finance;

import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.BaseFinanceChartFragment;
import com.fentalor.stock.module.quote.stockquote.api.bean.FormattedValue;
import com.fentalor.stock.module.quote.stockquote.model.QuoteSnapshotB;
import com.fentalor.stock.module.quote.view.finance.ChartData;
import com.fentalor.stock.module.quote.view.finance.ChartDataSet;
import com.fentalor.stock.module.quote.view.finance.ChartEntry;
import com.fentalor.stock.module.quote.view.finance.ChartLegendSeries;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.util.CommonUtils;

/**
 * 资产负债表
 */
public class FinanceBalanceChartFragment extends BaseFinanceChartFragment {

    /**
     * Builds a fresh ChartData on each call, so a new snapshot replaces the previous chart
     * completely rather than adding to it.
     */
    private void buildChart(QuoteSnapshotB data) {
        ChartData chart = new ChartData();

        ChartDataSet tags = new ChartDataSet();
        tags.setWidth(300);

        ChartDataSet leftValues = new ChartDataSet();

        ChartDataSet rightValues = new ChartDataSet();

        // The snapshot's volume, turnover and change series are restyled in place and named total
        // assets, total liabilities and liabilities ratio. Type 0 is used for the two amount
        // series and type 1 for the ratio.
        ChartLegendSeries s1 = data.volume;
        s1.setType(0);
        s1.setColor(getResources().getColor(R.color.finance_legend_1));
        s1.setName(getString(R.string.total_assets));

        ChartLegendSeries s2 = data.turnover;
        s2.setType(0);
        s2.setColor(getResources().getColor(R.color.finance_legend_2));
        s2.setName(getString(R.string.total_liabilities));

        ChartLegendSeries s3 = data.change;
        s3.setType(1);
        s3.setColor(getResources().getColor(R.color.finance_indicator_2));
        s3.setName(getString(R.string.liabilities_ratio));

        // Tags carry only labels; their numeric value is fixed at 0.0.
        for (String tag : data.tags) {
            tags.addEntry(new ChartEntry(0.0, tag));
        }

        // Both amount series are shown before they are added to the chart.
        s1.setVisible(true);
        s2.setVisible(true);

        chart.addSeries(s1);
        chart.addSeries(s2);
        chart.addLineSeries(s3);

        // Left-axis labels are max, midpoint and min of the amount series, each with two decimals.
        // For example, max 120 and min 20 give labels 120, 70 and 20.
        leftValues.setWidth(400);
        double maxLeft = chart.getMaxValue();
        double minLeft = chart.getMinValue();
        leftValues.addEntry(new ChartEntry(maxLeft, CommonUtils.formatDecimal(2, maxLeft)));
        double midleft = (maxLeft + minLeft) * 0.5;
        leftValues.addEntry(new ChartEntry(midleft, CommonUtils.formatDecimal(2, midleft)));
        leftValues.addEntry(new ChartEntry(minLeft, CommonUtils.formatDecimal(2, minLeft)));

        // The right axis repeats the same max, midpoint and min scheme over the ratio line, with
        // "%" appended to each label.
        double maxRight = chart.getMaxRightValue();
        double minRight = chart.getMinRightValue();
        rightValues.setWidth(200);
        rightValues.addEntry(new ChartEntry(maxRight, CommonUtils.formatDecimal(2, maxRight) + "%"));
        double midRight = (maxRight + minRight) * 0.5;
        rightValues.addEntry(new ChartEntry(midRight, CommonUtils.formatDecimal(2, midRight) + "%"));
        rightValues.addEntry(new ChartEntry(minRight, CommonUtils.formatDecimal(2, minRight) + "%"));

        chart.addDataSet(tags);
        chart.addDataSet(leftValues);
        chart.addDataSet(rightValues);

        this.chartView.setData(chart);
    }

    private void renderData(QuoteSnapshotB data) {
        // When suspended is false, the base class's showEmptyValues runs and nothing else on the
        // card is touched.
        if (!data.suspended) {
            showEmptyValues();
            return;
        }

        this.chartView.setVisibility(View.VISIBLE);

        this.valueOneText.setText(data.open);
        this.valueTwoText.setText(data.price);
        this.valueThreeText.setText(data.high);

        // If changeRatio is null, the three headline values stay set, but the unit text, the
        // report date and the chart are skipped.
        FormattedValue yoy = data.changeRatio;
        if (yoy == null) {
            return;
        }

        // 单位
        this.priceUnitText.setText(yoy.formatText());
        // The low field is wrapped in parentheses for the date label, so a value X shows as "(X)".
        this.reportDateText.setText(String.format("(%s)", data.low));

        buildChart(data);
    }

    @Override
    protected void initBaseView(View rootView) {
        super.initBaseView(rootView);

        this.titleText.setText(R.string.finance_balance);
        this.titleOneText.setText(R.string.total_assets);
        this.titleTwoText.setText(R.string.total_liabilities);
        this.titleThreeText.setText(R.string.liabilities_ratio);

        // Without an attached activity the titles are still set, but no observer is registered, so
        // no data is ever rendered by this view.
        if (getActivity() == null) {
            return;
        }

        // Observing with the fragment as owner ties renderData calls to this fragment's lifecycle.
        this.financeViewModel.balanceData().observe(this, data -> renderData(data));
    }

    @Override
    protected String getDetailUrl() {
        return ServerUrls.buildTradeUrl("/webapp/market/finance.html?symbol=" + this.financeViewModel.stock.getId() + "&type=balance");
    }

    @Override
    protected void loadData() {
        // Results do not come back from this call; they arrive later through the balanceData
        // observer registered in initBaseView.
        this.financeViewModel.fetchBalance(reportType);
    }
}
