/*
 * Implements a ViewPager whose touch swiping stays off until setScroll(true) is called. It also
 * applies skins through a SkinViewHelper loaded from the XML attributes. canScroll reports any
 * nested ViewPager as unable to scroll, so this pager keeps horizontal drags for itself instead of
 * yielding them to an inner pager.
 */
package com.fentalor.stock.module.quote.monitor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.brirotix.support.skin.widget.helper.SkinViewHelper;

import app.skin.loader.SkinApplier;

public class MonitorScrollViewPager extends ViewPager implements SkinApplier {


    /**
     * Defaults to false, so swipes do nothing until setScroll(true); setCurrentItem still changes
     * the page.
     */
    private boolean scrollEnabled;
    private SkinViewHelper skinHelper;


    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    public MonitorScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new SkinViewHelper(this);
        skinHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Reporting a nested pager as non-scrollable makes this pager treat the drag as its own.
        if (v != this && v instanceof ViewPager) {
            return false;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    public void setScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits, so when scrolling is disabled the ViewPager's own handling never runs
        // and the event passes to the children.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

}
