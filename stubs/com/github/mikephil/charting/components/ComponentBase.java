/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here), its pie chart part.
 * ComponentBase: a part of the chart that can be turned off.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
