package com.fentalor.stock.views.hvscroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view of a title row or list row that does not scroll on its own touches: the
 * enclosing HVScrollLayout or HVSRecyclerView takes the drags and moves every row with scrollTo,
 * so title and rows stay at one offset.
 */
public class HVScrolllView extends HorizontalScrollView {

    public HVScrolllView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
