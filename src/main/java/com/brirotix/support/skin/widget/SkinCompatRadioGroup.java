/*
 * Keeps a RadioGroup's background in step with the active skin through a SkinBackgroundHelper that
 * records the background resource id and re-resolves it in applySkin.
 */
package com.brirotix.support.skin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.brirotix.support.skin.widget.helper.SkinBackgroundHelper;

import app.skin.loader.SkinApplier;

/**
 * RadioGroup whose background follows the current skin.
 */
public class SkinCompatRadioGroup extends RadioGroup implements SkinApplier {
    private SkinBackgroundHelper backgroundHelper;

    public SkinCompatRadioGroup(Context context) {
        this(context, null);
    }

    public SkinCompatRadioGroup(Context context, AttributeSet attrs) {
        // RadioGroup is built through its two-argument constructor here, so the helper gets
        // defStyleAttr 0 and no default style attribute feeds its lookup.
        super(context, attrs);
        backgroundHelper = new SkinBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, 0);
    }

    /**
     * The helper is null while the superclass constructor runs.
     */
    @Override
    public void setBackgroundResource(int resId) {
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
