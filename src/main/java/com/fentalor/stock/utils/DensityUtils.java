/*
 * Most conversions use the system-wide metrics from Resources.getSystem(), so they ignore any
 * configuration a given context carries; dip2px(Context) and the screen sizes read the passed
 * context's resources instead. Results are rounded to the nearest whole pixel. The bar heights are
 * looked up by name among the platform's "android" dimension resources, and an absent name gives
 * 0.
 */
package com.fentalor.stock.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * Converts dp and sp to pixels with the system display metrics, and reads the screen, status bar
 * and navigation bar sizes.
 */
public class DensityUtils {

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    /**
     * applyDimension multiplies by the display density; at density 2.75, 10 dp is 27.5 and
     * Math.round gives 28.
     */
    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    /**
     * Uses the context's own metrics, which follow that context's configuration rather than the
     * system one.
     */
    public static int dip2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * sp also scales by the user's font size; at density 2 and font scale 1.5, 12 sp is 36 px.
     */
    public static int sp2px(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics()));
    }

    public static int toPixels(float sp) {
        return sp2px(sp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return dimension(context, "status_bar_height");
    }

    /**
     * Gives the platform dimension only; the code does not check whether a navigation bar is
     * shown.
     */
    public static int getNavigationBarHeight(Activity activity) {
        return dimension(activity, "navigation_bar_height");
    }

    /** Dims the window behind a popup: 1 is opaque. */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // Editing the params object alone changes nothing on screen; setAttributes applies the new
        // alpha.
        activity.getWindow().setAttributes(params);
    }

    private static int dimension(Context context, String name) {
        // getIdentifier returns 0 for an unknown name, so only a positive id is read.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
