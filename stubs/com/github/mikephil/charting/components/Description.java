/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here), its pie chart part.
 * Description: the chart's description text. No caller gives it a text, so there is nothing to draw.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private int textColor;
    private float textSize;
    private float xOffset;

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }
}
