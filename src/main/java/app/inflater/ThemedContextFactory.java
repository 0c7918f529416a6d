/*
 * Chooses the Context a view is inflated with, using AppCompat's wrapper classes. wrapContext
 * first decides whether to take the parent's context. It then passes that context through
 * createThemedContext, which adds a ContextThemeWrapper when the attributes name a theme. Last, it
 * wraps the result in TintContextWrapper when VectorEnabledTintResources asks for it. Building the
 * view itself is left to subclasses through ViewCreator.
 */
package app.inflater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.TintContextWrapper;
import androidx.appcompat.widget.VectorEnabledTintResources;
import androidx.core.view.ViewCompat;

import com.brirotix.support.app.R;

public abstract class ThemedContextFactory implements ViewCreator, DeepSetItem {
    private static final String TAG = "ThemedContextFactory";

    /**
     * readAndroidTheme decides whether android:theme is read at all. wrapContext sets it only
     * below Lollipop, because from Lollipop on the framework inflater applies android:theme
     * itself.
     */
    private static Context createThemedContext(Context context, AttributeSet attrs, boolean readAndroidTheme, boolean readAppTheme) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.View, 0, 0);
        int themeId = 0;
        if (readAndroidTheme) {
            // Read android:theme; themeId stays 0 if it isn't set
            themeId = ta.getResourceId(R.styleable.View_android_theme, 0);
        }
        if (readAppTheme && themeId == 0) {
            // Fall back to app:theme only when no android:theme was found
            themeId = ta.getResourceId(R.styleable.View_theme, 0);
            if (themeId != 0) {
                Log.i(TAG, "app:theme is now deprecated. Please move to using android:theme instead.");
            }
        }
        ta.recycle();
        // Example: if the attributes give theme X and the context is already a ContextThemeWrapper
        // built with X, the same context comes back. If no theme was found (themeId 0), nothing is
        // wrapped either.
        if (themeId != 0
                && (!(context instanceof ContextThemeWrapper)
                || ((ContextThemeWrapper) context).getThemeResId() != themeId)) {
            // Wrap unless the context already carries this theme
            return new ContextThemeWrapper(context, themeId);
        } else {
            return context;
        }
    }

    /**
     * Returns true only for an Activity context whose parent chain runs out without meeting the
     * window's decor view, a non-View parent or an ancestor attached to a window. A null parent or
     * a non-Activity context gives false.
     */
    private boolean isOrphanedFromWindow(Context context, ViewParent parent) {
        if (parent == null) return false;

        if (context instanceof Activity) {
            View rootView = ((Activity) context).getWindow().getDecorView();
            ViewParent topParent = parent;
            while (topParent != null) {
                if (topParent == rootView || !(topParent instanceof View)
                        || ViewCompat.isAttachedToWindow((View) topParent)) {
                    return false;
                }
                topParent = topParent.getParent();
            }
            return true;
        }
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public Context wrapContext(Context context, View parent, AttributeSet attrs) {
        // On Lollipop and later, inheritContext is false and only app:theme is read, so parent
        // context and android:theme matter only on older releases.
        final boolean isPreLollipop = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
        final boolean inheritContext = isPreLollipop &&
                isOrphanedFromWindow(context, (ViewParent) parent);
        if (inheritContext && parent != null) {
            // We can emulate Lollipop's android:theme attribute propagating down the view hierarchy
            // by using the parent's context
            context = parent.getContext();
        }
        boolean tntCompatOn = VectorEnabledTintResources.shouldBeUsed();
        context = createThemedContext(inheritContext && parent != null ? parent.getContext() : context, attrs, isPreLollipop, true);
        // Done after theming so the tint wrapper sits outermost, around any theme wrapper.
        if (tntCompatOn) {
            context = TintContextWrapper.wrap(context);
        }
        return context;
    }
}
