/*
 * Extends the app bar's coordinator behavior so that the app bar's own fling is cut off when a
 * finger goes down or a new nested scroll starts. Nested scroll deltas are ignored while a block
 * flag is set. The flag is set at touch interception whenever a non-touch nested pre-scroll has
 * been seen since the last nested scroll stop. onStopNestedScroll clears both flags, so the block
 * lasts only until the current nested scroll ends.
 */
package com.fentalor.stock.module.quote.stockquote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.yx.basic.utils.log.AppLog;

import java.lang.reflect.Field;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * When true, both nested scroll callbacks skip the base behavior, so the app bar does not move
     * with the scrolling child.
     */
    private boolean blockNestedScroll;
    /**
     * Set by a TYPE_NON_TOUCH nested pre-scroll, not by a finger drag, despite its name.
     */
    private boolean userDragging;

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (!blockNestedScroll) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // The flag is recomputed on every intercepted event from userDragging, so it only turns on
        // after a non-touch nested scroll.
        blockNestedScroll = false;
        if (userDragging) {
            blockNestedScroll = true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Stopping the fling on ACTION_DOWN keeps the app bar from sliding on under a finger
            // that has just touched it.
            stopFling(child);
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            userDragging = true;
        }
        if (!blockNestedScroll) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // The old fling is cancelled before a new nested scroll begins, so the two motions do not
        // both move the app bar.
        stopFling(child);
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // Both flags are cleared after the base behavior stops, so the next gesture starts
        // unblocked.
        userDragging = false;
        blockNestedScroll = false;
    }

    // Cancels a running fling of the base behavior by reaching its private fields via reflection.
    private void stopFling(AppBarLayout appBarLayout) {
        try {
            // Two levels up from AppBarLayout.Behavior, the header behavior that declares the
            // fling fields.
            Class<?> bbsCls = AppBarLayout.Behavior.class.getSuperclass().getSuperclass();
            Field bbsField = bbsCls.getDeclaredField("flingRunnable");
            Field scrollerField = bbsCls.getDeclaredField("scroller");
            bbsField.setAccessible(true);
            scrollerField.setAccessible(true);

            Runnable mFlingRunnable = (Runnable) bbsField.get(this);
            OverScroller mScroller = (OverScroller) scrollerField.get(this);
            if (mFlingRunnable != null) {
                //found the runnable so it must be removed
                appBarLayout.removeCallbacks(mFlingRunnable);
                // The field is nulled so that it no longer points at the runnable that was just
                // removed from the view.
                bbsField.set(this, null);
            }

            if (mScroller != null && !mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
        } catch (NoSuchFieldException e) {
            AppLog.logException("CustomAppbarLayoutBehavior", e);
        } catch (IllegalAccessException e) {
            AppLog.logException("CustomAppbarLayoutBehavior", e);
        }
    }
}
