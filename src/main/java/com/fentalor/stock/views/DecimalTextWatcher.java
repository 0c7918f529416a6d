/*
 * afterTextChanged takes the text through these steps in order: fixing a leading point, limiting
 * the decimals, checking against maxValue, and trimming input that does not parse. It writes back
 * only when the result differs. The correcting flag makes the watcher call caused by that
 * write-back return at once, and the cursor then goes to the end.
 */
package com.fentalor.stock.views;

import android.text.Editable;
import android.widget.EditText;

/**
 * Keeps a number box to a decimal number: at most decimalPlaces digits after the point (none and
 * no point at 0), a leading point becomes "0.", and a value above maxValue drops the character
 * just typed.
 */
public class DecimalTextWatcher extends SimpleTextWatcher {
    private final EditText editText;
    private long minValue;
    private long maxValue;
    private int decimalPlaces;
    private boolean correcting;

    public DecimalTextWatcher(long decimalPlaces, long maxValue, EditText editText) {
        // This form sets minValue to 0 and narrows decimalPlaces to an int.
        this(0, maxValue, (int) decimalPlaces, editText);
    }

    public DecimalTextWatcher(long minValue, long maxValue, int decimalPlaces, EditText editText) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.decimalPlaces = decimalPlaces;
        this.editText = editText;
    }

    public long getMinValue() {
        return minValue;
    }

    public long getMaxValue() {
        return maxValue;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public void setBaseVolume(long maxValue) {
        this.maxValue = maxValue;
    }

    public void setTypeCode(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (correcting) {
            return;
        }
        String text = s.toString();
        String fixed = text;
        if (fixed.startsWith(".")) {
            // With decimals allowed, ".5" becomes "0.5"; with none, the point is dropped and ".5"
            // becomes "5".
            fixed = decimalPlaces > 0 ? "0" + fixed : fixed.substring(1);
        }
        int point = fixed.indexOf('.');
        if (point >= 0) {
            if (decimalPlaces <= 0) {
                // With no decimals, every point is removed: "12.3" becomes "123".
                fixed = fixed.substring(0, point) + fixed.substring(point + 1).replace(".", "");
            } else if (fixed.length() - point - 1 > decimalPlaces) {
                // Truncates rather than rounds: with 2 places, "1.2345" becomes "1.23".
                fixed = fixed.substring(0, point + 1 + decimalPlaces);
            }
        }
        try {
            // Drops only the last character: with maxValue 100, "1005" becomes "100".
            if (!fixed.isEmpty() && Double.parseDouble(fixed) > maxValue) {
                fixed = fixed.substring(0, fixed.length() - 1);
            }
        } catch (NumberFormatException e) {
            // Input that does not parse, such as a lone "-", loses its last character, so "-"
            // becomes empty.
            fixed = fixed.substring(0, Math.max(0, fixed.length() - 1));
        }
        if (!fixed.equals(text)) {
            correcting = true;
            s.replace(0, s.length(), fixed);
            correcting = false;
            // After a correction the cursor goes to the end of the text.
            editText.setSelection(s.length());
        }
    }
}
