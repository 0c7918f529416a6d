/*
 * Draws the income card: three headline values and a chart in which business income and net income
 * are amount series, with the net income margin as a percent line on a second axis. initBaseView
 * sets the titles and observes financeViewModel.incomeData(). Each snapshot goes to renderData,
 * which either shows the empty state or fills the texts and calls buildChart. loadData requests
 * income data for the base class's reportType, and the result comes back through the observer.
 */
package com.fentalor.stock.module.quote.stockquote.finance;

import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.BaseFinanceChartFragment;
import com.fentalor.stock.module.quote.stockquote.api.bean.FormattedValue;
import com.fentalor.stock.module.quote.stockquote.model.QuoteSnapshotA;
import com.fentalor.stock.module.quote.view.finance.ChartData;
import com.fentalor.stock.module.quote.view.finance.ChartDataSet;
import com.fentalor.stock.module.quote.view.finance.ChartEntry;
import com.fentalor.stock.module.quote.view.finance.ChartLegendSeries;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.util.CommonUtils;

/**
 * 利润
 */
public class FinanceIncomeChartFragment extends BaseFinanceChartFragment {

    /**
     * Each call builds a new ChartData, so every snapshot redraws the chart from scratch.
     */
    private void buildChart(QuoteSnapshotA data) {
        ChartData chart = new ChartData();

        ChartDataSet tags = new ChartDataSet();
        tags.setWidth(300);

        ChartDataSet leftValues = new ChartDataSet();

        ChartDataSet rightValues = new ChartDataSet();

        // volume and turnover become the two amount series (type 0) named business income and net
        // income, and change becomes the margin line (type 1).
        ChartLegendSeries s1 = data.volume;
        s1.setType(0);
        s1.setColor(getResources().getColor(R.color.finance_legend_1));
        s1.setName(getString(R.string.business_income));

        ChartLegendSeries s2 = data.turnover;
        s2.setType(0);
        s2.setColor(getResources().getColor(R.color.finance_legend_2));
        s2.setName(getString(R.string.net_income));

        ChartLegendSeries s3 = data.change;
        s3.setType(1);
        s3.setColor(getResources().getColor(R.color.finance_indicator_2));
        s3.setName(getString(R.string.net_income_margin));

        // Each tag becomes a label-only entry whose value is 0.0.
        for (String tag : data.tags) {
            tags.addEntry(new ChartEntry(0.0, tag));
        }

        // Both amount series are shown before they are added.
        s1.setVisible(true);
        s2.setVisible(true);

        chart.addSeries(s1);
        chart.addSeries(s2);
        chart.addLineSeries(s3);

        // Left labels are max, midpoint and min of the amount series. For example, max 300 and min
        // -100 give labels 300, 100 and -100, each formatted with two decimals.
        leftValues.setWidth(400);
        double max = chart.getMaxValue();
        double min = chart.getMinValue();
        leftValues.addEntry(new ChartEntry(max, CommonUtils.formatDecimal(2, max)));
        double middle = (max + min) * 0.5;
        leftValues.addEntry(new ChartEntry(middle, CommonUtils.formatDecimal(2, middle)));
        leftValues.addEntry(new ChartEntry(min, CommonUtils.formatDecimal(2, min)));

        // 计算利润率显示
        double maxRight = chart.getMaxRightValue();
        double minRight = chart.getMinRightValue();
        // The margin axis uses the same three-label scheme over the right-value range, with each
        // label suffixed by "%".
        rightValues.setWidth(200);
        rightValues.addEntry(new ChartEntry(maxRight, CommonUtils.formatDecimal(2, maxRight) + "%"));
        double middleRight = (maxRight + minRight) * 0.5;
        rightValues.addEntry(new ChartEntry(middleRight, CommonUtils.formatDecimal(2, middleRight) + "%"));
        rightValues.addEntry(new ChartEntry(minRight, CommonUtils.formatDecimal(2, minRight) + "%"));

        chart.addDataSet(tags);
        chart.addDataSet(leftValues);
        chart.addDataSet(rightValues);

        this.chartView.setData(chart);
    }

    private void renderData(QuoteSnapshotA data) {
        // A false suspended flag shows the base empty state and skips everything below.
        if (!data.suspended) {
            showEmptyValues();
            return;
        }

        this.chartView.setVisibility(View.VISIBLE);

        this.valueOneText.setText(data.open);
        this.valueTwoText.setText(data.price);
        this.valueThreeText.setText(data.high);

        // Without changeRatio, only the three headline values are updated; the unit, the date and
        // the chart keep their old content.
        FormattedValue yoy = data.changeRatio;
        if (yoy == null) {
            return;
        }

        // 单位
        this.priceUnitText.setText(yoy.formatText());
        // The report date label shows the low field inside parentheses.
        this.reportDateText.setText(String.format("(%s)", data.low));

        buildChart(data);
    }

    @Override
    protected void initBaseView(View rootView) {
        super.initBaseView(rootView);

        this.titleText.setText(R.string.finance_income);
        this.titleOneText.setText(R.string.business_income);
        this.titleTwoText.setText(R.string.net_income);
        this.titleThreeText.setText(R.string.net_income_margin);

        // With no attached activity, only the titles are set and incomeData is never observed.
        if (getActivity() == null) {
            return;
        }

        this.financeViewModel.incomeData().observe(this, data -> renderData(data));
    }

    @Override
    protected String getDetailUrl() {
        return ServerUrls.buildTradeUrl("/webapp/market/finance.html?symbol=" + this.financeViewModel.stock.getId() + "&type=income");
    }

    @Override
    protected void loadData() {
        // Requests income data for reportType. The view updates later, when incomeData emits and
        // renderData runs.
        this.financeViewModel.fetchIncome(reportType);
    }
}
