package com.brirotix.support.skin.widget.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.skin.core.loader.res.SkinResources;

/**
 * Skin lookups for the helpers: a resource id that can't be resolved gives null, and the view
 * keeps what it has.
 */
final class SkinHelpers {
    private SkinHelpers() {
    }

    static Drawable drawable(Context context, int resId) {
        try {
            return SkinResources.getDrawable(context, resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    static ColorStateList colors(Context context, int resId) {
        try {
            return SkinResources.getColorStateList(context, resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
