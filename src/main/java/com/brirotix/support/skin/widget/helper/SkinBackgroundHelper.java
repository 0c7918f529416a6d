package com.brirotix.support.skin.widget.helper;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.brirotix.support.app.R;

import app.skin.core.loader.res.SkinResources;

/**
 * Keeps the resource id of a view's background so applySkin can resolve it again in the current
 * skin. A literal colour or no background is left alone.
 */
public class SkinBackgroundHelper {
    protected final View view;
    private int backgroundResId;

    public SkinBackgroundHelper(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.SkinBackgroundHelper,
                defStyleAttr, 0);
        try {
            backgroundResId = a.getResourceId(R.styleable.SkinBackgroundHelper_android_background, 0);
        } finally {
            a.recycle();
        }
        if (!SkinResources.getInstance().isDefaultSkin()) {
            applySkin();
        }
    }

    public void onSetBackgroundResource(int resId) {
        backgroundResId = resId;
        if (!SkinResources.getInstance().isDefaultSkin()) {
            applySkin();
        }
    }

    public void applySkin() {
        if (backgroundResId == 0) {
            return;
        }
        Drawable drawable = SkinHelpers.drawable(view.getContext(), backgroundResId);
        if (drawable != null) {
            // Setting a background resets the padding to the drawable's, so the view's is kept.
            int left = view.getPaddingLeft();
            int top = view.getPaddingTop();
            int right = view.getPaddingRight();
            int bottom = view.getPaddingBottom();
            ViewCompat.setBackground(view, drawable);
            view.setPadding(left, top, right, bottom);
        }
    }
}
