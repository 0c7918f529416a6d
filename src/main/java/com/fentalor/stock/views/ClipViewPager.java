/*
 * Lets a tap on a partly visible neighbouring child select it, on top of the paging behaviour of
 * ScrollViewPager. dispatchTouchEvent records the down point and marks the gesture as moved once
 * its horizontal distance from that point exceeds touchSlop. On release, when clickNext is set and
 * the gesture did not move, it asks findChildAt which child lies under the down point and jumps to
 * that child's index.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ClipViewPager extends ScrollViewPager {
    /**
     * Off by default, so taps pass through unchanged until setClickNext(true) is called.
     */
    private boolean clickNext = false;
    /**
     * Fixed threshold in pixels; only horizontal distance is compared against it.
     */
    private int touchSlop = 10;
    private boolean moved;
    private float downX;
    private float downY;

    public ClipViewPager(@NonNull Context context) {
        this(context, null);
    }

    public ClipViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 根据坐标，找到 child view
     *
     * @param x x坐标
     * @param y y坐标
     * @return 不为空，则找到child view
     */
    private View findChildAt(float x, float y) {
        int childCount = getChildCount();
        int[] location = new int[2];
        int[] pagerLocation = new int[2];
        getLocationOnScreen(pagerLocation);
        // The horizontal range comes from each child's screen position relative to the pager, and
        // the vertical range from the pager's own height. All bounds are exclusive.
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            childAt.getLocationOnScreen(location);
            int l = location[0] - pagerLocation[0];
            int t = 0;
            int r = l + childAt.getWidth();
            int b = getHeight();
            if (x > l && x < r && y > t && y < b) {
                return childAt;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (downX - ev.getX());
                // Recomputed from the down point on each move, so a drag that wanders off and
                // comes back within the threshold counts as not moved again; e.g. down at x 100
                // and a move to 95 gives dx 5, not moved, while a move to 80 gives dx 20, moved.
                moved = Math.abs(dx) > touchSlop;
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                if (clickNext && !moved) {
                    View view = findChildAt(downX, downY);
                    if (view != null) {
                        // The child's index among the pager's children is used as the item
                        // position; if that is already the current item, the event falls through
                        // to the normal dispatch.
                        int position = indexOfChild(view);
                        if (getCurrentItem() != position) {
                            setCurrentItem(position);
                            // Returning true consumes the up event, so super never sees it as the
                            // end of a drag.
                            return true;
                        }
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setClickNext(boolean clickNext) {
        this.clickNext = clickNext;
    }
}
