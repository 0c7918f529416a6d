/*
 * Draws the cash-flow card: three headline values and a chart with the operating, investing and
 * financing series all drawn as lines on one value axis. initBaseView sets the titles and observes
 * financeViewModel.cashflowData(), and every emitted snapshot goes through renderData. renderData
 * shows the empty state or fills the texts before calling buildChart. loadData requests cash-flow
 * data for the current reportType, and the answer comes back through that observer.
 */
package com.fentalor.stock.module.quote.stockquote.finance;

import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.BaseFinanceChartFragment;
import com.fentalor.stock.module.quote.stockquote.api.bean.FormattedValue;
import com.fentalor.stock.module.quote.stockquote.model.QuoteSnapshotC;
import com.fentalor.stock.module.quote.view.finance.ChartData;
import com.fentalor.stock.module.quote.view.finance.ChartDataSet;
import com.fentalor.stock.module.quote.view.finance.ChartEntry;
import com.fentalor.stock.module.quote.view.finance.ChartLegendSeries;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.util.CommonUtils;

/**
 * 现金流量
 */
public class FinanceCashflowChartFragment extends BaseFinanceChartFragment {

    /**
     * Unlike the other two cards, there is no left amount axis here. All three series are line
     * series, and only the right-value range labels the axis.
     */
    private void buildChart(QuoteSnapshotC data) {
        ChartData chart = new ChartData();

        ChartDataSet tags = new ChartDataSet();
        tags.setWidth(300);

        ChartDataSet rightValues = new ChartDataSet();
        new ChartDataSet();

        // Snapshot fields volume, turnover and change become the operating, investing and
        // financing lines, in that order.
        ChartLegendSeries s1 = data.volume;
        s1.setType(1);
        s1.setColor(getResources().getColor(R.color.finance_legend_1));
        s1.setName(getString(R.string.stock_cashflow_manage));

        ChartLegendSeries s2 = data.turnover;
        s2.setType(1);
        s2.setColor(getResources().getColor(R.color.finance_legend_2));
        s2.setName(getString(R.string.stock_cashflow_invest));

        ChartLegendSeries s3 = data.change;
        s3.setType(1);
        s3.setColor(getResources().getColor(R.color.finance_indicator_2));
        s3.setName(getString(R.string.stock_cashflow_financing));

        for (String tag : data.tags) {
            tags.addEntry(new ChartEntry(0.0, tag));
        }

        chart.addLineSeries(s1);
        chart.addLineSeries(s2);
        chart.addLineSeries(s3);

        rightValues.setWidth(400);
        // The axis range comes from getMaxRightValue and getMinRightValue of the three line series
        // together.
        double max = chart.getMaxRightValue();
        double min = chart.getMinRightValue();
        rightValues.addEntry(new ChartEntry(max, CommonUtils.formatDecimal(2, max)));

        // A zero line and a 0.00 label are added only when the range crosses zero. Example: max 50
        // and min -30 give labels 50.00, 0.00, 10.00 and -30.00. A range of 10 to 40 gives only
        // 40.00, 25.00 and 10.00.
        if (max > 0 && min < 0) {
            chart.setZeroBaseline(true);
            rightValues.addEntry(new ChartEntry(0.0, CommonUtils.formatDecimal(2, 0.0)));
        }

        double middle = (max + min) * 0.5;
        rightValues.addEntry(new ChartEntry(middle, CommonUtils.formatDecimal(2, middle)));
        rightValues.addEntry(new ChartEntry(min, CommonUtils.formatDecimal(2, min)));

        chart.addDataSet(tags);
        chart.addDataSet(rightValues);

        this.chartView.setData(chart);
    }

    private void renderData(QuoteSnapshotC data) {
        // When suspended is false, the card falls back to showEmptyValues and returns before
        // touching the chart.
        if (!data.suspended) {
            showEmptyValues();
            return;
        }

        this.chartView.setVisibility(View.VISIBLE);

        this.valueOneText.setText(data.open);
        this.valueTwoText.setText(data.price);
        this.valueThreeText.setText(data.high);

        // A null changeRatio stops rendering after the headline values, leaving the unit, the date
        // and the chart as they were.
        FormattedValue yoy = data.changeRatio;
        if (yoy == null) {
            return;
        }

        // 单位
        this.priceUnitText.setText(yoy.formatText());
        this.reportDateText.setText(String.format("(%s)", data.low));

        buildChart(data);
    }

    @Override
    protected void initBaseView(View rootView) {
        super.initBaseView(rootView);

        this.titleText.setText(R.string.finance_cashflow);
        this.titleOneText.setText(R.string.stock_cashflow_manage);
        this.titleTwoText.setText(R.string.stock_cashflow_invest);
        this.titleThreeText.setText(R.string.stock_cashflow_financing);

        // This card registers its observer without an activity check, and the fragment acts as
        // lifecycle owner.
        this.financeViewModel.cashflowData().observe(this, data -> renderData(data));
    }

    @Override
    protected String getDetailUrl() {
        return ServerUrls.buildTradeUrl("/webapp/market/finance.html?symbol=" + this.financeViewModel.stock.getId() + "&type=cashflow");
    }

    @Override
    protected void loadData() {
        // Fetches cash-flow data for reportType; results reach renderData through the cashflowData
        // observer.
        this.financeViewModel.fetchCashflow(reportType);
    }
}
