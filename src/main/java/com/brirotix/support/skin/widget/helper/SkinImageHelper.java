/*
 * Records an ImageView's source resource id from XML and from setImageResource; applySkin resolves
 * it in the current skin and sets it with setImageDrawable, so the view's setImageResource
 * override is not re-entered.
 */
package com.brirotix.support.skin.widget.helper;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brirotix.support.app.R;

import app.skin.core.loader.res.SkinResources;

/**
 * Keeps the resource id of an image view's source (android:src or app:srcCompat).
 */
public class SkinImageHelper {
    private final ImageView view;
    private int srcResId;

    public SkinImageHelper(ImageView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.SkinImageHelper, defStyleAttr, 0);
        try {
            // app:srcCompat wins over android:src: with both set, only the srcCompat id is kept;
            // android:src is read only when srcCompat gave 0.
            srcResId = a.getResourceId(R.styleable.SkinImageHelper_srcCompat, 0);
            if (srcResId == 0) {
                srcResId = a.getResourceId(R.styleable.SkinImageHelper_android_src, 0);
            }
        } finally {
            a.recycle();
        }
        if (!SkinResources.getInstance().isDefaultSkin()) {
            applySkin();
        }
    }

    public void onSetImageResource(int resId) {
        // Kept even under the default skin so a later skin change can re-resolve it.
        srcResId = resId;
        if (!SkinResources.getInstance().isDefaultSkin()) {
            applySkin();
        }
    }

    public void applySkin() {
        if (srcResId == 0) {
            return;
        }
        // Unresolvable ids give null and the current image stays.
        Drawable drawable = SkinHelpers.drawable(view.getContext(), srcResId);
        if (drawable != null) {
            view.setImageDrawable(drawable);
        }
    }
}
