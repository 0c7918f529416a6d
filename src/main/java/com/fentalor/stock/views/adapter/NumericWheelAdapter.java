/*
 * Extends the wheel library's numeric adapter so that each row's text comes from the given
 * Formatter.
 */
package com.fentalor.stock.views.adapter;

import android.content.Context;

/**
 * Wheel adapter of the numbers min..max, each shown through a label formatter ("2024年", "08"...).
 */
public class NumericWheelAdapter extends antistatic.spinnerwheel.adapters.NumericWheelAdapter {

    public interface Formatter {
        String format(int value);
    }

    private final Formatter formatter;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, Formatter formatter) {
        super(context, minValue, maxValue);
        this.formatter = formatter;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Index 0 maps to minValue: with a minimum of 1990, index 5 is formatted from 1995. An
        // index outside the item count gives null.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return formatter.format(getMinValue() + index);
    }
}
