/*
 * A NestedScrollView that leaves mostly horizontal drags to its children and reports changes in
 * scroll position to one optional listener.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class CustomScrollView extends NestedScrollView {
    /**
     * Distances summed since the last down event; lastX and lastY hold the previous sample.
     */
    private float totalDx, totalDy, lastX, lastY;
    private OnCustomScrollChangeListener scrollListener;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDx = 0;
                totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Absolute steps are summed, so back-and-forth motion counts in full; e.g. moves
                // of (5,2) and then (4,1) give totalDx 9 and totalDy 3, and the scroll view does
                // not take the gesture.
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                // 横向滑动为主时不拦截，交给子 view 处理
                if (totalDx > totalDy) {
                    return false;
                }
        }
        // For down events, and for moves where vertical travel is at least as large,
        // NestedScrollView decides whether to intercept.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Called after the superclass update, with the new and previous scroll offsets.
            scrollListener.onCustomScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public void setOnCustomScrollChangeListener(OnCustomScrollChangeListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnCustomScrollChangeListener {
        void onCustomScrollChanged(View v, int l, int t, int oldl, int oldt);
    }
}
