/*
 * Static helpers for reading resources and setting TextView compound drawables. Colours, colour
 * state lists and drawables go through AccountManager, while strings, dimensions, arrays and fonts
 * go through Context resources. The getApp* variants need no Context: they take the current
 * Activity from BaseApplication when there is one and the application instance otherwise. Each
 * compound-drawable setter reads the view's four current drawables, sizes the new one with
 * setBounds and writes all four back, so only one side changes.
 */
package com.fentalor.stock.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import com.fentalor.stock.R;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.utils.log.AppLog;

import app.skin.loader.core.manager.AccountManager;

import java.lang.reflect.Method;

public class ResUtils {
    
    /**
     * Returns the colour for the first of selected, pressed and checked that differs from the
     * default. E.g. a list with a grey default and blue for state_selected returns blue; if no
     * state changes the colour the default comes back, and a null list gives 0.
     */
    public static int getStateColor(ColorStateList colorList) {
        if (colorList != null) {
            int defaultColor = colorList.getDefaultColor();
            int indColor = colorList.getColorForState(new int[]{android.R.attr.state_selected}, defaultColor);
            if (indColor == defaultColor) {
                indColor = colorList.getColorForState(new int[]{android.R.attr.state_pressed}, indColor);
            }

            if (indColor == defaultColor) {
                indColor = colorList.getColorForState(new int[]{android.R.attr.state_checked}, indColor);
            }
            return indColor;
        }
        return 0;
    }

    public static void setLeftDrawable(Context context, TextView textView, @DrawableRes int drawableId, int width, int height) {
        // getCompoundDrawables returns left, top, right and bottom; only index 0 is replaced and
        // the rest are passed back unchanged.
        Drawable[] drawables = textView.getCompoundDrawables();

        textView.setCompoundDrawables(
                loadDrawableWithBounds(context, drawableId, width, height),
                drawables[1],
                drawables[2],
                drawables[3]
        );
    }

    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int id) {
        return AccountManager.getColorStateList(context, id);
    }

    public static Drawable[] splitStateDrawables(StateListDrawable selector) {
        // Slot 0 gets the item with an empty state set, slot 1 the item listing state_enabled, and
        // slot 2 any item with selected, pressed or checked; a later match overwrites an earlier
        // one, and unmatched slots stay null.
        Drawable[] drawables= new Drawable[3];
        try {
            // The three StateListDrawable methods are looked up by reflection; if a lookup or call
            // fails, the exception is logged and the array is returned as filled so far.
            Method getStateCount = StateListDrawable.class.getDeclaredMethod("getStateCount");
            Method getStateSet = StateListDrawable.class.getDeclaredMethod("getStateSet", int.class);
            Method getStateDrawable = StateListDrawable.class.getDeclaredMethod("getStateDrawable", int.class);
            int count = (Integer) getStateCount.invoke(selector);
            for (int i = 0; i < count; i++) {
                int[] states = (int[]) getStateSet.invoke(selector, i);
                if (states == null || states.length ==0) {
                    drawables[0] = (Drawable) getStateDrawable.invoke(selector, i);
                }else {
                    for(int j = 0; j < states.length; j++) {
                        // Only positive state ids match, so an item keyed on a negated state such
                        // as -state_enabled lands in no slot.
                        if ((states[j] == android.R.attr.state_enabled)) {
                            drawables[1] = (Drawable) getStateDrawable.invoke(selector, i);
                        } else if ((states[j] == android.R.attr.state_selected) ||
                                   (states[j] == android.R.attr.state_pressed) ||
                                   (states[j] == android.R.attr.state_checked) ) {
                            drawables[2] = (Drawable) getStateDrawable.invoke(selector, i);
                        }
                    }
                }
            }
        }catch (Exception e) {
            AppLog.logException("ResUtils", e);
        }
        return drawables;
    }


    public static String getFormattedString(@NonNull Context context, @StringRes int strId, Object... args) {
        // String.format uses the default locale; passing fewer args than the format needs throws
        // MissingFormatArgumentException.
        return String.format(getString(context, strId), args);
    }

    public static void setRightDrawableWithBounds(Context context, TextView textView, Drawable drawable, int width, int height) {
        Drawable[] drawables = textView.getCompoundDrawables();
        // setCompoundDrawables draws each drawable at its own bounds, so they are set to width x
        // height before it is attached; a null drawable clears the right-hand slot.
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
        textView.setCompoundDrawables(
                drawables[0],
                drawables[1],
                drawable,
                drawables[3]
        );
    }

    public static float getDimension2(Context context, @DimenRes int id) {
        // Returns pixels as an unrounded float, e.g. 16dp at density 2.0 gives 32.0f.
        return context.getResources().getDimension(id);
    }

    public static void setRightDrawable(Context context, TextView textView, @DrawableRes int drawableId, int width, int height) {
        Drawable[] drawables = textView.getCompoundDrawables();

        textView.setCompoundDrawables(
                drawables[0],
                drawables[1],
                loadDrawableWithBounds(context, drawableId, width, height),
                drawables[3]
        );
    }

    public static Typeface getFont(@FontRes int id) {
        // Prefers the current Activity and uses the application instance when there is none; the
        // other getApp* methods resolve their Context the same way.
        Context context = BaseApplication.getCurrentActivity() != null ? BaseApplication.getCurrentActivity()
                : BaseApplication.getInstance();
        return loadFont(context, id);
    }

    public static float getAppDimension(@DimenRes int id) {
        Context context = BaseApplication.getCurrentActivity() != null ? BaseApplication.getCurrentActivity()
                : BaseApplication.getInstance();
        return getDimension2(context, id);
    }

    /** The drawable above the text, at the given size (tab icons, empty-state pictures). */
    public static void setCompoundDrawable(Context context, TextView textView, @DrawableRes int drawableId, int width, int height) {
        setTopDrawable(context, textView, drawableId, width, height);
    }

    public static void setTopDrawable(Context context, TextView textView, @DrawableRes int drawableId, int width, int height) {
        // Replaces index 1, the top slot, and keeps left, right and bottom.
        Drawable[] drawables = textView.getCompoundDrawables();

        textView.setCompoundDrawables(
                drawables[0],
                loadDrawableWithBounds(context, drawableId, width, height),
                drawables[2],
                drawables[3]
        );
    }

    public static Drawable loadDrawableWithBounds(Context context, @DrawableRes int id, int width, int height) {
        // When a drawable is returned, its bounds are fixed at width x height as
        // setCompoundDrawables requires; a null result is passed through.
        Drawable drawable = getDrawable(context, id);
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
        return drawable;
    }

    public static void setLeftDrawableWithBounds(Context context, TextView textView, Drawable drawable, int width, int height) {
        // Mirrors setRightDrawableWithBounds for index 0.
        Drawable[] drawables = textView.getCompoundDrawables();
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
        textView.setCompoundDrawables(
                drawable,
                drawables[1],
                drawables[2],
                drawables[3]
        );
    }



    public static String getAppString(@StringRes int id) {
        Context context = BaseApplication.getCurrentActivity() != null ? BaseApplication.getCurrentActivity()
                : BaseApplication.getInstance();
        return getString(context, id);
    }

    public static String[] getAppStringArray(@ArrayRes int id) {
        Context context = BaseApplication.getCurrentActivity() != null ? BaseApplication.getCurrentActivity()
                : BaseApplication.getInstance();
        return getStringArray2(context, id);
    }

    public static String[] getStringArray2(@NonNull Context context, @ArrayRes int id) {
        return context.getResources().getStringArray(id);
    }

    @ColorInt
    public static int getAppColor(@ColorRes int id) {
        Context context = BaseApplication.getCurrentActivity() != null ? BaseApplication.getCurrentActivity()
                : BaseApplication.getInstance();
        return AccountManager.getColor(context, id);
    }

    public static int[] getIntArray2(@NonNull Context context, @ArrayRes int id) {
        return context.getResources().getIntArray(id);
    }


    public static Typeface loadFont(@NonNull Context context, @FontRes int id) {
        Typeface typeface;
        try {
            // Never returns null: a missing font or any exception from ResourcesCompat.getFont is
            // logged and falls back to Typeface.DEFAULT.
            typeface = ResourcesCompat.getFont(context, id);
        }catch (Exception e) {
            AppLog.logException("ResUtils", e);
            typeface = null;
        }
        return typeface == null ? Typeface.DEFAULT : typeface;
    }

    @ColorInt
    public static int getColor(@NonNull Context context, @ColorRes int id) {
        // Resolved through AccountManager, like getAppColor, rather than through Context.getColor.
        return AccountManager.getColor(context, id);
    }

    public static Drawable getAppDrawable(@DrawableRes int resId) {
        Context context = BaseApplication.getCurrentActivity() != null ? BaseApplication.getCurrentActivity()
                : BaseApplication.getInstance();
        return getDrawable(context, resId);
    }

    public static String getAppName() {
        // Calls getAppString with app_name, so it resolves against the current Activity when one
        // exists.
        return getAppString(R.string.app_name);
    }

    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int resId) {
        return AccountManager.getDrawable(context, resId);
    }

    public static String getAppFormattedString(@StringRes int resId, Object... args) {
        Context context = BaseApplication.getCurrentActivity() != null ? BaseApplication.getCurrentActivity()
                : BaseApplication.getInstance();
        return getFormattedString(context, resId, args);
    }

    public static String getString(@NonNull Context context, @StringRes int resId) {
        return context.getString(resId);
    }
}
