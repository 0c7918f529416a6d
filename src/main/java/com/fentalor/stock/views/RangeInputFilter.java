package com.fentalor.stock.views;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Refuses typed or pasted text that would put the field's number (commas ignored) where
 * further typing cannot bring it into [min, max], or stop it being a number. A lone sign or
 * point passes as a number still being typed. Deletions pass; an empty field passes.
 */
public class RangeInputFilter implements InputFilter {
    private final double min;
    private final double max;

    public RangeInputFilter(double min, double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        String result = (dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length())).replace(",", "");
        if (result.isEmpty()) {
            return null;
        }
        if (result.equals("-") || result.equals(".") || result.equals("-.")) {
            return min < 0 || result.equals(".") ? null : "";
        }
        try {
            double value = Double.parseDouble(result);
            return (value >= 0 ? value <= max && (value > 0 || value >= min) : value >= min) ? null : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
