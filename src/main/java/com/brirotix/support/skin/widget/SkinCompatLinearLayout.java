/*
 * Keeps a LinearLayout's background in step with the active skin: a SkinBackgroundHelper records
 * the background resource id from XML and from setBackgroundResource, and applySkin re-resolves
 * that id.
 */
package com.brirotix.support.skin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.brirotix.support.skin.widget.helper.SkinBackgroundHelper;

import app.skin.loader.SkinApplier;

/**
 * LinearLayout whose background follows the current skin.
 */
public class SkinCompatLinearLayout extends LinearLayout implements SkinApplier {
    private SkinBackgroundHelper backgroundHelper;

    public SkinCompatLinearLayout(Context context) {
        this(context, null);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper = new SkinBackgroundHelper(this);
        // Reads android:background once super has run; under a non-default skin the skin drawable
        // is applied straight away.
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    /**
     * The helper is null while the superclass constructor runs.
     */
    @Override
    public void setBackgroundResource(int resId) {
        // Stock drawable first, then the helper may swap in the skin's drawable for the same id.
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }
}
