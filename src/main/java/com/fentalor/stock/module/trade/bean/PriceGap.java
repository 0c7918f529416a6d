package com.fentalor.stock.module.trade.bean;

import androidx.annotation.Keep;

/**
 * One band of a spread table: prices in [from, to) move in steps of value.
 */
@Keep
public class PriceGap {
    private double from;
    private double to;
    private double value;

    public PriceGap(double from, double to, double value) {
        this.from = from;
        this.to = to;
        this.value = value;
    }

    public double getFrom() {
        return this.from;
    }

    public double getTo() {
        return this.to;
    }

    public double getValue() {
        return this.value;
    }

    public void setFrom(double from) {
        this.from = from;
    }

    public void setTo(double to) {
        this.to = to;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
