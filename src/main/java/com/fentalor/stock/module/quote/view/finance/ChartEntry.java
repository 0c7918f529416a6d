package com.fentalor.stock.module.quote.view.finance;

/**
 * One label of a finance chart axis: its value and the text shown for it.
 */
public class ChartEntry {
    public final double value;
    public final String text;

    public ChartEntry(double value, String text) {
        this.value = value;
        this.text = text;
    }
}
