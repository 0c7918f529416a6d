package com.fentalor.stock.views;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Refuses typed or pasted text that would make the field's number (commas ignored) leave
 * [min, max] or stop being a number. Deletions pass; an empty field passes.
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
        try {
            double value = Double.parseDouble(result);
            return value >= min && value <= max ? null : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
