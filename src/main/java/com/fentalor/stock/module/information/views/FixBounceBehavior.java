package com.fentalor.stock.module.information.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class FixBounceBehavior extends AppBarLayout.Behavior {
    /**
     * 通过反射替换父类中的 mScroller，以便能够主动停止 fling
     */
    private OverScroller scroller;
 
    /**
     * Runs once per instance; later calls keep the first scroller and do not replace the field
     * again.
     */
    private void initScroller(Context context) {
        if (scroller != null) {
            return;
        }
        scroller =new OverScroller(context);
        try {
            // Three getSuperclass steps reach HeaderBehavior, which declares scroller. The parent's
            // fling then runs on this scroller, so aborting it below really stops the fling. Any
            // reflection failure is swallowed, and the parent keeps its own scroller.
            Field scrollerField = this.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, scroller);
        } catch (Exception ignored) {
        }
    }
 
    public FixBounceBehavior() {
        super();
    }
 
    public FixBounceBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }
 
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            initScroller(coordinatorLayout.getContext());
            //使用自定义 scroller 可以强制停止 fling 从而避免持续嵌套滚动传递给 header 的 offset 的情况
            if (scroller.computeScrollOffset()) {
                scroller.abortAnimation();
            }
            //当 offset 为 0 时，停止嵌套滚动避免 child 持续 fling
            if (getTopAndBottomOffset() == 0) {
                ViewCompat.stopNestedScroll(target, type);
            }
        }
        // The parent still runs, after the abort, so dy is consumed with the fling already
        // stopped.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }
}
