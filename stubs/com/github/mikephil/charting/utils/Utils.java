/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here), its pie chart part.
 * Utils: text measuring.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Paint;
import android.graphics.Rect;

public abstract class Utils {
    public static int calcTextWidth(Paint paint, String demoText) {
        return (int) paint.measureText(demoText);
    }

    public static int calcTextHeight(Paint paint, String demoText) {
        Rect bounds = new Rect();
        paint.getTextBounds(demoText, 0, demoText.length(), bounds);
        return bounds.height();
    }
}
