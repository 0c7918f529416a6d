/*
 * Keeps a RelativeLayout's background in step with the active skin: a SkinBackgroundHelper records
 * the background resource id from XML and from setBackgroundResource, and applySkin re-resolves
 * that id.
 */
package com.brirotix.support.skin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.brirotix.support.skin.widget.helper.SkinBackgroundHelper;

import app.skin.loader.SkinApplier;

/**
 * RelativeLayout whose background follows the current skin.
 */
public class SkinRelativeLayout extends RelativeLayout implements SkinApplier {
    private SkinBackgroundHelper backgroundHelper;

    public SkinRelativeLayout(Context context) {
        this(context, null);
    }

    public SkinRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper = new SkinBackgroundHelper(this);
        // Runs after super so the helper can read android:background; a non-default skin is
        // applied here at once.
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    /**
     * The helper is null while the superclass constructor runs.
     */
    @Override
    public void setBackgroundResource(int resId) {
        // The stock drawable is set first, then the helper may swap in the skin's drawable for the
        // same id.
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
