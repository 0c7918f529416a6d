/*
 * Overriding the one-argument setCurrentItem turns off the animation for code that selects a page
 * by index. scrollEnabled gates both touch methods, so when it is false swipes do not page, while
 * setCurrentItem still switches pages.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.annotation.SuppressLint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager that jumps to a selected page without the scroll animation.
 */
public class NoSmoothViewPager extends ViewPager {
    /** Touch paging; on unless setScroll(false). */
    private boolean scrollEnabled = true;

    public NoSmoothViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this overload is changed; setCurrentItem(item, true) still animates.
        super.setCurrentItem(item, false);
    }

    public void setScroll(boolean scroll) {
        scrollEnabled = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, super is not called and false is returned, so the pager does not take the
        // gesture from its children.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
