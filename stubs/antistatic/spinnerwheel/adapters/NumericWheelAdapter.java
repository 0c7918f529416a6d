/*
 * Stand-in for android-spinnerwheel (antistatic.spinnerwheel, wheel pickers, not served here).
 * NumericWheelAdapter: the items minValue..maxValue, and the text colours and sizes the wheel draws
 * them in (the selected item has its own).
 */
package antistatic.spinnerwheel.adapters;

import android.content.Context;

public class NumericWheelAdapter {
    private static final int DEFAULT_TEXT_COLOR = 0xFF101010;
    private static final int DEFAULT_TEXT_SIZE = 24;

    protected final Context context;
    private int minValue;
    private int maxValue;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int selectedTextColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;
    private int selectedTextSize = DEFAULT_TEXT_SIZE;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    /** The text of the item at index; a subclass may format it. */
    public CharSequence getItemText(int index) {
        return index >= 0 && index < getItemsCount() ? Integer.toString(minValue + index) : null;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    /** In sp. */
    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** In sp. */
    public int getSelectedTextSize() {
        return selectedTextSize;
    }

    public void setSelectedTextSize(int selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
    }
}
