/*
 * Holds a format pattern and one string argument and renders them with String.format; value is
 * stored alongside but does not take part in formatText.
 */
package com.fentalor.stock.module.quote.stockquote.api.bean;

import android.text.TextUtils;

public class FormattedValue {
    private String format;
    private double value;
    private String arg;

    public void setFormat(String format) {
        this.format = format;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    public void setArg(String arg) {
        this.arg = arg;
    }


    /**
     * A null or empty format gives "--". Otherwise the pattern must accept one string argument, so
     * "%s%%" with arg "1.5" gives "1.5%".
     */
    public String formatText() {
        if (TextUtils.isEmpty(format)) {
            return "--";
        }
        return String.format(format, arg);
    }

}
