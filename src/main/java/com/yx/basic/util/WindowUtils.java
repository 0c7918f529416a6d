/*
 * Static helpers for Android window and screen work: dark-mode detection, status and navigation
 * bar sizes, screen size, unit conversions, and setting system UI flags, bar colors and window
 * alpha. Screen width and height both go through updateScreenSize, which rewrites two shared
 * volatile fields under a lock on every call; the public getters then pick one field based on the
 * current orientation. Unit conversions read density from the application instance rather than
 * from a passed context. Several bar-styling methods call setSystemUiVisibility, which replaces
 * the whole flag set, so whichever of them runs last decides the visible flags.
 */
package com.yx.basic.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.ColorInt;

import com.yx.basic.R;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.utils.log.AppLog;

/**
 * 沉浸式辅助类
 */
public class WindowUtils {

    private static final String TAG = "UIUtil";

    /**
     * The size is stored in landscape terms: screenWidth is the side that is horizontal in
     * landscape. Both fields are -1 until updateScreenSize first runs.
     */
    private static volatile int screenHeight = -1;
    private static volatile int screenWidth = -1;
    /**
     * Guards the paired writes to screenWidth and screenHeight so they are always updated
     * together.
     */
    private static final Object LOCK = new Object();

    /**
     * @return 是否为深色模式
     */
    public static boolean isDarkMode(Context context) {
        // uiMode packs several fields; the mask keeps only the night bits, so both
        // UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED give false.
        int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }


    /**
     * 获取状态栏高度
     *
     * @param context 调用者
     * @return 高度PX
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;

        // getIdentifier returns 0 when the platform dimension is absent, and the method then
        // returns 0 px.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 根据资源ID获取响应的尺寸值
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 设置全屏
     *
     * @param activity act
     */
    public static void setFullScreen(Activity activity) {
        // 设置全屏状态
        applyFullScreenLayout(activity, true);
    }

    /**
     * 状态栏字体（图标）的颜色
     * 6.0以上：
     * 设置状态栏为亮色模式。
     */
    private static int getLightStatusBarFlag() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
    }

    /**
     * 8.0以上：
     * 设置底部导航栏为亮色模式。
     */
    private static int getLightNavigationBarFlag() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : 0;
    }

    /**
     * Unlike getImmersiveFlags, this includes LAYOUT_STABLE and no light-bar flags, so applying it
     * drops any light status or navigation bar mode.
     */
    private static int getFullScreenFlags(boolean fullScreen) {
        return View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | (fullScreen ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : 0);
    }

    /**
     * 获取屏幕宽度
     *
     * @param context ct
     * @return w
     */
    public static int getScreenWidth(Context context) {
        updateScreenSize(context);

        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The two swaps cancel out. For a 1080x2340 display in portrait, updateScreenSize stores
        // screenWidth=2340 and screenHeight=1080, and this returns screenHeight, which is 1080,
        // the current horizontal size.
        return landscape ? screenWidth : screenHeight;
    }

    /**
     * 获取屏幕高度
     *
     * @param context ct
     * @return h
     */
    public static int getScreenHeight(Context context) {
        updateScreenSize(context);

        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return landscape ? screenHeight : screenWidth;
    }

    /**
     * Density
     *
     * @param context ct
     * @return d
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * dp转换为px
     *
     * @param pxValue dp值
     * @return px
     */
    public static int dpToPx(float pxValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (pxValue * WindowUtils.getDensity(BaseApplication.getInstance()) + 0.5F);
    }

    /**
     * px转换为dp
     *
     * @param pxValue PX
     * @return pxToDp
     */
    public static float pxToDp(float pxValue) {
        // The int cast rounds the result to a whole dp even though the return type is float. For
        // example, 301 px at density 3 gives 100.33 + 0.5, which becomes 100.0.
        return (int) (pxValue / WindowUtils.getDensity(BaseApplication.getInstance()) + 0.5F);
    }

    /**
     * sp转px
     *
     * @param sp spp
     * @return px
     */
    public static int spToPx(float sp) {
        // TypedValue uses scaledDensity, so the user's font scale is included; the cast truncates
        // rather than rounds.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp, BaseApplication.getInstance().getResources().getDisplayMetrics()
        );
    }

    private static void updateScreenSize(Context context) {
        synchronized (LOCK) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                Point point = new Point();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // getRealSize includes the system bar areas. The pre-KitKat getSize branch and
                    // the older getWidth/getHeight branch report the app-usable area instead.
                    windowManager.getDefaultDisplay().getRealSize(point);
                } else {
                    windowManager.getDefaultDisplay().getSize(point);
                }
                screenWidth = landscape ? point.x : point.y;
                screenHeight = landscape ? point.y : point.x;
            } else {
                int w = windowManager.getDefaultDisplay().getWidth();
                int h = windowManager.getDefaultDisplay().getHeight();

                screenWidth = landscape ? w : h;
                screenHeight = landscape ? h : w;
            }
            AppLog.logDebug(TAG, "Get ScreenSize(lw=" + screenWidth + ", lh=" + screenHeight + ")");
        }
    }

    /**
     * 全面屏显示隐藏键盘时，重新布局视图
     *
     * @param activity  activity
     */
    public static void adjustForSoftInput(Activity activity) {
        // A one-element array lets the listener lambda keep state between calls; it holds the last
        // visible frame height, not a keyboard height.
        final int[] lastKeyboardHeight = {0};
        final FrameLayout mRootView = activity.findViewById(android.R.id.content);
        final View mChildOfContent = mRootView.getChildAt(0);
        final FrameLayout.LayoutParams layoutContentParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            mChildOfContent.getWindowVisibleDisplayFrame(r);
            int usableHeight = r.bottom - r.top;
            // The listener fires on every layout pass, so resizing only when the visible height
            // changes avoids a requestLayout loop.
            if (usableHeight != lastKeyboardHeight[0]) {
                int h = mRootView.getHeight() - mRootView.getPaddingTop() - mRootView.getPaddingBottom();
                int keyboardHeight = h - usableHeight;
                // A shrink of more than a quarter of the root height counts as a keyboard. For
                // example, with h=2000 and a visible height of 1200, the difference is 800 > 500,
                // so the child becomes 1200 tall; a visible height of 1900 gives 100, which
                // restores 2000.
                if (keyboardHeight > h / 4) {
                    layoutContentParams.height = h - keyboardHeight;
                } else {
                    layoutContentParams.height = h;
                }
                mChildOfContent.requestLayout();
                lastKeyboardHeight[0] = usableHeight;
            }
        });
    }

    /**
     * 获取view的位置
     *
     * @param v   view
     * @return left,top,right,bottom
     */
    public static int[] getViewBounds(View v) {
        int[] location = new int[4];
        int[] location2 = new int[2];
        v.getLocationOnScreen(location2);
        location[0] = location2[0];
        location[1] = location2[1];
        // Measuring with UNSPECIFIED specs yields the view's desired size, which can differ from
        // its laid-out size; it also overwrites the view's measured dimensions.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        location[2] = location[0] + v.getMeasuredWidth();
        location[3] = location[1] + v.getMeasuredHeight();
        return location;
    }

    /**
     * 强制开启沉浸式，并在系统UI变化时保持沉浸式状态
     *
     * @param activity act
     */
    public static void keepImmersive(final Activity activity) {
        if (activity == null) {
            return;
        }
        // Flags are applied once now. The listener set next replaces any earlier visibility
        // listener on the decor view and reapplies the flags on every visibility change.
        applyImmersiveStatusBar(activity);
        //当系统状态变化时，保持沉浸式
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility->reapplyImmersiveStatusBar(activity));
    }

    private static void applyImmersiveStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        // Any exception from the window calls is logged and swallowed, so callers never see a
        // failure.
        try {
            // 布局延伸到状态栏下方，并隐藏导航栏
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } catch (Exception e) {
            AppLog.logException("UIUtil", e);
        }

    }

    static void reapplyImmersiveStatusBar(Activity activity) {
        applyImmersiveStatusBar(activity);
    }

    /**
     * 获取虚拟按键高度（沉浸时，底部得留出虚拟按键的高度）
     *
     * @param activity ac
     * @return h
     */
    public static int getNavigationBarHeight(Activity activity) {
        // When no navigation bar is detected, 0 is returned without reading the platform
        // dimension.
        if (!hasNavigationBar(activity)) {
            return 0;
        }

        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 是否存在虚拟按键
     *
     * @param activity act
     * @return hasNavigationBar
     */
    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        View decorView = activity.getWindow().getDecorView();
        Configuration conf = activity.getResources().getConfiguration();
        // In landscape, the bar is assumed to sit beside the content, so the real display width is
        // compared with the content width. In portrait, the visible frame's bottom is compared
        // with the real display height.
        if (Configuration.ORIENTATION_LANDSCAPE == conf.orientation) {
            View contentView = decorView.findViewById(android.R.id.content);
            return (point.x != contentView.getWidth());
        } else {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            return (rect.bottom != point.y);
        }
    }

    /**
     * checkRadioButton
     *
     * @param group gp
     * @param id    id
     */
    public static void checkRadioButton(RadioGroup group, int id) {
        // An existing check is always cleared first. An id of 0 or below, or one not found in the
        // group, therefore leaves nothing checked.
        if (group.getCheckedRadioButtonId() != -1) {
            group.clearCheck();
        }
        if (id <= 0) {
            return;
        }
        RadioButton button = group.findViewById(id);
        if (button == null) {
            return;
        }
        button.setChecked(true);
    }

    /**
     * 设置亮色状态栏及导航栏，布局延伸到状态栏下方
     * @param activity act
     */
    public static void setImmersive(Activity activity) {
        applyImmersiveMode(activity, true);
    }

    public static void setStatusBarColor2(Activity activity, int color) {
    // Clearing the translucent flag lets the color set below show. The visibility call replaces
    // earlier flags, such as the light-status-bar flag from applyImmersiveMode.
    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    activity.getWindow().getDecorView()
            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    activity.getWindow().setStatusBarColor(color);
    }

    public static void setNavigationBarColor2(Activity activity, @ColorInt int color) {
        activity.getWindow().setNavigationBarColor(color);
    }

    /**
     * 设置窗体透明度
     *
     * @param activity activity
     * @param alpha    0.0-1.0(透明-不透明)
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        // Values outside 0–1 are ignored without any change to the window.
        if (alpha < 0.0f || alpha > 1.0F) return;

        WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
        wl.alpha = alpha;
        // The dim amount reuses the alpha value. At exactly 1.0 the dim flag is removed; any lower
        // value adds it, dimming what is behind the window.
        wl.dimAmount = alpha;
        if (alpha == 1.0F) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(wl);
    }

    /**
     * 设置亮色状态栏及导航栏（修改系统UI布局）
     *
     * @param activity act
     * @param isFullScreen 为true时，布局延伸到状态栏下方
     */
    public static void applyImmersiveMode(Activity activity, boolean isFullScreen) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 23 nothing is changed. On API 26 and above, the navigation bar is set to white
        // so that the light navigation flag yields dark icons on it.
        if (sdkInt >= Build.VERSION_CODES.M) {
            if (sdkInt >= Build.VERSION_CODES.O) {
                activity.getWindow().setNavigationBarColor(Color.parseColor("#FFFFFF"));
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(getImmersiveFlags(isFullScreen));
        }
    }

    public static void applyFullScreenLayout(Activity activity,boolean isFullScreen){
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.M) {
                if (sdkInt >= Build.VERSION_CODES.O) {
                    // The navigation bar color comes from the app's statusBarColorNight resource
                    // rather than from a fixed value.
                    activity.getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.statusBarColorNight));
                }
                activity.getWindow().getDecorView().setSystemUiVisibility(getFullScreenFlags(isFullScreen));
            }
    }

    /**
     * The light flags are 0 below their API levels, so on API 23–25 only the status bar switches
     * to dark icons.
     */
    private static int getImmersiveFlags(boolean fullScreen) {
        return  getLightStatusBarFlag()
                | getLightNavigationBarFlag()
                | (fullScreen ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : 0);
    }

    /**
     * The short-named methods below only delegate to their longer counterparts and share their
     * behavior.
     */
    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int sp2px(float sp) {
        return spToPx(sp);
    }

    public static void check(RadioGroup group, int id) {
        checkRadioButton(group, id);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColor2(activity, color);
    }

    public static void setStatusBarLightMode(Activity activity) {
        applyImmersiveMode(activity, false);
    }

    public static void setTranslucentStatusBar(Activity activity) {
        // setStatusBarColor2 clears this same flag, so calling it afterward undoes this method.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
