/*
 * Lays the children side by side: the first is measured to the row's width and the rest at their
 * natural widths. The menu is revealed by scrolling the whole row between 0 and the menu's total
 * width. onInterceptTouchEvent claims a gesture once it moves sideways past the touch slop, or at
 * once when a press lands on the content while the menu is open. onTouchEvent then follows the
 * finger and, on release, settles fully open or closed.
 */
package com.fentalor.stock.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * List row whose first child is the content, as wide as the row, followed by menu buttons (such as
 * delete) off its right edge: swiping left reveals them, swiping right or tapping the content
 * hides them again.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Horizontal movement up to this many pixels still counts as a tap.
     */
    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Sum of the measured widths of every child after the first, which is the farthest the row may
     * scroll.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidthSpec = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // Each child's height follows its layout height against the row's spec, and the row
            // takes the tallest.
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child spans the full height and starts where the previous one ends, so at
            // scroll 0 the menu lies past the right edge.
            child.layout(left, 0, left + child.getMeasuredWidth(), getHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                // While open, the content's visible part ends at getWidth() - scrollX. A press
                // left of that is claimed at once, so the tap closes the menu instead of reaching
                // the content.
                if (getScrollX() > 0 && downX < getWidth() - getScrollX()) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Keeps a parent list from taking the sideways drag as its own scroll.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving left raises scrollX by the same amount. For example, scrollX 100
                // with lastX 300 and x 280 gives 120, clamped to [0, menuWidth].
                int target = (int) (getScrollX() + lastX - event.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), target)), 0);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                // A tap on the content closes the menu.
                if (Math.abs(event.getX() - downX) <= touchSlop && downX < getWidth() - getScrollX()) {
                    scrollTo(0, 0);
                }
            // UP falls through to here; after a tap has closed the menu, scrollX is 0, so it stays
            // closed. With a 200 px menu, a release at 110 opens to 200 and one at 90 closes to 0.
            case MotionEvent.ACTION_CANCEL:
                // Settles open when more than half of the menu shows.
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                dragging = false;
                return true;
            default:
                // Returning true for every event, DOWN included, keeps the rest of the gesture
                // coming here.
                return true;
        }
    }
}
