/*
 * Tracks the resource ids behind a TextView's text colour, hint colour and four compound
 * drawables, gathered from the view's attributes, its text appearance, setTextAppearance and
 * setCompoundDrawablesWithIntrinsicBounds. Each entry point updates the ids and, unless the
 * default skin is active, calls applySkin, which resolves every non-zero id and writes the results
 * back through setTextColor, setHintTextColor and the Drawable overload of
 * setCompoundDrawablesWithIntrinsicBounds.
 */
package com.brirotix.support.skin.widget.helper;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brirotix.support.app.R;

import app.skin.core.loader.res.SkinResources;

/**
 * Keeps the resource ids of a text view's text colour, hint colour (from the view or its text
 * appearance) and compound drawables, so applySkin can resolve them again.
 */
public class SkinTextHelper {
    private final TextView view;
    private int textColorResId;
    private int textColorHintResId;
    /**
     * Indexed left, top, right, bottom, the same order getCompoundDrawables returns; 0 in a slot
     * means nothing to re-skin there.
     */
    private final int[] drawableResIds = new int[4];

    public SkinTextHelper(TextView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.SkinTextHelper, defStyleAttr, 0);
        try {
            // The appearance is read first so colours set on the view itself, read next, override
            // it.
            int appearance = a.getResourceId(R.styleable.SkinTextHelper_android_textAppearance, 0);
            if (appearance != 0) {
                readAppearance(appearance);
            }
            if (a.hasValue(R.styleable.SkinTextHelper_android_textColor)) {
                // hasValue guards the overwrite: a view with a literal textColor such as #fff has
                // a value but no resource id, so the id becomes 0 and the appearance's colour id
                // is dropped, leaving the literal untouched by the skin.
                textColorResId = a.getResourceId(R.styleable.SkinTextHelper_android_textColor, 0);
            }
            if (a.hasValue(R.styleable.SkinTextHelper_android_textColorHint)) {
                textColorHintResId = a.getResourceId(R.styleable.SkinTextHelper_android_textColorHint, 0);
            }
            drawableResIds[0] = a.getResourceId(R.styleable.SkinTextHelper_android_drawableLeft, 0);
            drawableResIds[1] = a.getResourceId(R.styleable.SkinTextHelper_android_drawableTop, 0);
            drawableResIds[2] = a.getResourceId(R.styleable.SkinTextHelper_android_drawableRight, 0);
            drawableResIds[3] = a.getResourceId(R.styleable.SkinTextHelper_android_drawableBottom, 0);
        } finally {
            a.recycle();
        }
        if (!SkinResources.getInstance().isDefaultSkin()) {
            applySkin();
        }
    }

    private void readAppearance(int resId) {
        TypedArray a = view.getContext().obtainStyledAttributes(resId, R.styleable.SkinTextAppearance);
        try {
            if (a.hasValue(R.styleable.SkinTextAppearance_android_textColor)) {
                // Only colours the appearance defines replace the stored ids; an appearance with
                // just a hint colour keeps the earlier text colour id.
                textColorResId = a.getResourceId(R.styleable.SkinTextAppearance_android_textColor, 0);
            }
            if (a.hasValue(R.styleable.SkinTextAppearance_android_textColorHint)) {
                textColorHintResId = a.getResourceId(R.styleable.SkinTextAppearance_android_textColorHint, 0);
            }
        } finally {
            a.recycle();
        }
    }

    public void onSetTextAppearance(int resId) {
        readAppearance(resId);
        if (!SkinResources.getInstance().isDefaultSkin()) {
            applySkin();
        }
    }

    public void onSetCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        drawableResIds[0] = left;
        drawableResIds[1] = top;
        drawableResIds[2] = right;
        drawableResIds[3] = bottom;
        if (!SkinResources.getInstance().isDefaultSkin()) {
            applySkin();
        }
    }

    public void applySkin() {
        if (textColorResId != 0) {
            ColorStateList colors = SkinHelpers.colors(view.getContext(), textColorResId);
            if (colors != null) {
                view.setTextColor(colors);
            }
        }
        if (textColorHintResId != 0) {
            ColorStateList colors = SkinHelpers.colors(view.getContext(), textColorHintResId);
            if (colors != null) {
                view.setHintTextColor(colors);
            }
        }
        // Skipped entirely when all four slots are 0, so drawables set without an id are never
        // touched.
        if (drawableResIds[0] != 0 || drawableResIds[1] != 0 || drawableResIds[2] != 0 || drawableResIds[3] != 0) {
            Drawable[] current = view.getCompoundDrawables();
            Drawable[] drawables = new Drawable[4];
            for (int i = 0; i < 4; i++) {
                Drawable d = drawableResIds[i] == 0 ? null : SkinHelpers.drawable(view.getContext(), drawableResIds[i]);
                // A slot with id 0, or with an id the skin cannot resolve, keeps the drawable now
                // shown; ids {a, 0, 0, 0} replace only the left drawable.
                drawables[i] = d != null ? d : current[i];
            }
            view.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }
}
