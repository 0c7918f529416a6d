/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here), its pie chart part.
 * Highlight: the slice that a tap selected, drawn pushed outwards.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;

    public Highlight(float x) {
        this.x = x;
    }

    /** The index of the selected entry. */
    public float getX() {
        return x;
    }
}
