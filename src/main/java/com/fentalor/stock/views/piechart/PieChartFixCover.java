package com.fentalor.stock.views.piechart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/**
 * The pie chart of the company profile (shareholders, business segments).
 */
public class PieChartFixCover extends PieChart {
    public PieChartFixCover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
