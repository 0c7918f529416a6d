/*
 * A ViewPager whose swipe paging can be switched on and off, with skin-aware backgrounds handled
 * by SkinBackgroundHelper. scrollEnabled starts false, so touch paging stays off until
 * setScroll(true) is called.
 */
package com.fentalor.stock.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.brirotix.support.skin.widget.helper.SkinBackgroundHelper;

import app.skin.loader.SkinApplier;

public class ScrollViewPager extends ViewPager implements SkinApplier {

    private boolean scrollEnabled;

    /**
     * Initialised only after ViewPager's constructor returns; a background set during that
     * constructor sees null here, which the null checks below allow for.
     */
    private SkinBackgroundHelper skinHelper = new SkinBackgroundHelper(this);

    public ScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        skinHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (this.skinHelper != null) {
            this.skinHelper.onSetBackgroundResource(resId);
        }
    }

    public void setScroll(boolean scroll) {
        scrollEnabled = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, super is never called, so the pager neither intercepts nor tracks the
        // gesture.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch unconsumed while paging is disabled.
        return scrollEnabled && super.onTouchEvent(ev);
    }


}
