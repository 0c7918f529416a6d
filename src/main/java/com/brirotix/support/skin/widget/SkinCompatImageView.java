/*
 * Makes an AppCompatImageView follow the active skin: SkinBackgroundHelper tracks the background
 * resource id and SkinImageHelper the image source id, each taken from XML at construction and
 * updated by the matching setter override. applySkin asks both helpers to re-resolve their ids in
 * the current skin.
 */
package com.brirotix.support.skin.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.brirotix.support.skin.widget.helper.SkinBackgroundHelper;
import com.brirotix.support.skin.widget.helper.SkinImageHelper;

import app.skin.loader.SkinApplier;

/**
 * ImageView whose background and image follow the current skin.
 */
public class SkinCompatImageView extends AppCompatImageView implements SkinApplier {
    private SkinBackgroundHelper backgroundHelper;
    private SkinImageHelper imageHelper;

    public SkinCompatImageView(Context context) {
        this(context, null);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs) {
        // Passes 0, so no default style attribute feeds the helpers' attribute lookup.
        this(context, attrs, 0);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper = new SkinBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        imageHelper = new SkinImageHelper(this);
        imageHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    /**
     * The helpers are null while the superclass constructor runs.
     */
    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setImageResource(int resId) {
        // The helper replaces the image through setImageDrawable, so this override is not
        // re-entered; an id of 0 makes the helper stop re-applying an image.
        super.setImageResource(resId);
        if (imageHelper != null) {
            imageHelper.onSetImageResource(resId);
        }
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
        if (imageHelper != null) {
            imageHelper.applySkin();
        }
    }
}
