/*
 * Records a CompoundButton's button drawable resource id from android:button and from
 * setButtonDrawable; applySkin resolves it in the current skin and sets the result with the
 * Drawable overload.
 */
package com.brirotix.support.skin.widget.helper;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.brirotix.support.app.R;

import app.skin.core.loader.res.SkinResources;

/**
 * Keeps the resource id of a check box's or radio button's button drawable.
 */
public class SkinCompoundButtonHelper {
    private final CompoundButton view;
    /**
     * 0 means no id is recorded, and applySkin then leaves the button alone.
     */
    private int buttonResId;

    public SkinCompoundButtonHelper(CompoundButton view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.SkinCompoundButtonHelper,
                defStyleAttr, 0);
        try {
            buttonResId = a.getResourceId(R.styleable.SkinCompoundButtonHelper_android_button, 0);
        } finally {
            a.recycle();
        }
        if (!SkinResources.getInstance().isDefaultSkin()) {
            applySkin();
        }
    }

    public void onSetButtonDrawable(int resId) {
        // Stored even under the default skin, so a later skin change still knows the id.
        buttonResId = resId;
        if (!SkinResources.getInstance().isDefaultSkin()) {
            applySkin();
        }
    }

    public void applySkin() {
        if (buttonResId == 0) {
            return;
        }
        // An id the skin cannot resolve gives null, so the current drawable stays.
        Drawable drawable = SkinHelpers.drawable(view.getContext(), buttonResId);
        if (drawable != null) {
            view.setButtonDrawable(drawable);
        }
    }
}
