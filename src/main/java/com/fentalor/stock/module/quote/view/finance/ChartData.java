package com.fentalor.stock.module.quote.view.finance;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of a FinanceChartView: bar series on the left axis, line series on the right axis,
 * and the label rows.
 */
public class ChartData {
    private final List<ChartLegendSeries> series = new ArrayList<>();
    private final List<ChartLegendSeries> lineSeries = new ArrayList<>();
    private final List<ChartDataSet> dataSets = new ArrayList<>();
    private boolean zeroBaseline;

    public void addSeries(ChartLegendSeries s) {
        series.add(s);
    }

    public void addLineSeries(ChartLegendSeries s) {
        lineSeries.add(s);
    }

    public List<ChartLegendSeries> getSeries() {
        return series;
    }

    public List<ChartLegendSeries> getLineSeries() {
        return lineSeries;
    }

    public void addDataSet(ChartDataSet set) {
        dataSets.add(set);
    }

    /**
     * The label row with the given width code, or null.
     */
    public ChartDataSet getDataSet(int width) {
        for (ChartDataSet set : dataSets) {
            if (set.getWidth() == width) {
                return set;
            }
        }
        return null;
    }

    /**
     * Whether the right axis includes zero, so the lines can be read against a zero line.
     */
    public void setZeroBaseline(boolean zeroBaseline) {
        this.zeroBaseline = zeroBaseline;
    }

    /**
     * Bars grow from zero, so the left axis always includes it.
     */
    public double getMaxValue() {
        return Math.max(0, extreme(series, true));
    }

    public double getMinValue() {
        return Math.min(0, extreme(series, false));
    }

    public double getMaxRightValue() {
        double max = extreme(lineSeries, true);
        return zeroBaseline ? Math.max(0, max) : max;
    }

    public double getMinRightValue() {
        double min = extreme(lineSeries, false);
        return zeroBaseline ? Math.min(0, min) : min;
    }

    private static double extreme(List<ChartLegendSeries> list, boolean max) {
        double result = max ? -Double.MAX_VALUE : Double.MAX_VALUE;
        boolean any = false;
        for (ChartLegendSeries s : list) {
            for (double v : s.getValues()) {
                result = max ? Math.max(result, v) : Math.min(result, v);
                any = true;
            }
        }
        return any ? result : 0;
    }
}
