/*
 * Keeps a plain View's background in step with the active skin: a SkinBackgroundHelper records the
 * background resource id from XML and from setBackgroundResource, and applySkin re-resolves that
 * id.
 */
package com.brirotix.support.skin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brirotix.support.skin.widget.helper.SkinBackgroundHelper;

import app.skin.loader.SkinApplier;

/**
 * View whose background follows the current skin.
 */
public class SkinCompatView extends View implements SkinApplier {
    private SkinBackgroundHelper backgroundHelper;

    public SkinCompatView(Context context) {
        this(context, null);
    }

    public SkinCompatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads android:background after super; under a non-default skin the skin drawable goes on
        // straight away.
        backgroundHelper = new SkinBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    /**
     * The helper is null while the superclass constructor runs.
     */
    @Override
    public void setBackgroundResource(int resId) {
        // Stock drawable first, then the helper may replace it with the skin's drawable for the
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
