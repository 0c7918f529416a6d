/*
 * A RecyclerView that shares vertical drags with an enclosing scrolling parent such as an app bar,
 * and turns single taps into a click on the list itself. Its constructor reads the system touch
 * slop, disables nested scrolling and installs a tap detector as an item touch listener.
 * onTouchEvent claims the gesture on touch down and then, on each move, keeps it while the list
 * can scroll in the drag direction and releases it to the parent otherwise. The optional
 * RefreshCallback is told false when a touch starts and true when it ends.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.views.MaxHeightRecyclerView;

/**
 * 处理与 appbar 滑动冲突的 RecyclerView
 */
public class AppbarRecyclerView extends MaxHeightRecyclerView {

    private GestureDetector gestureDetector;

    private int touchSlop;
    private float lastTouchY;

    private RefreshCallback refreshCallback;
    public AppbarRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppbarRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Moves of this many pixels or fewer are treated as jitter and leave the parent blocked.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Disabling nested scrolling means the hand-off to the parent depends on the
        // disallow-intercept requests in onTouchEvent, not on nested scroll dispatch.
        setNestedScrollingEnabled(false);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The click goes to the RecyclerView's own listener, not to the tapped item.
                performClick();
                return true;
            }
        });
        addOnItemTouchListener(new OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Returning true once a single tap is detected makes RecyclerView intercept the
                // gesture, which takes it from the child under the finger, so taps do not reach
                // item views.
                if (gestureDetector.onTouchEvent(e)) {
                    return true;
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }
        });
    }

    public interface RefreshCallback {
        void onRefreshStateChanged(boolean refresh);
    }

    private void requestParentDisallowIntercept(boolean disallowIntercept) {
        getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public RefreshCallback getRefreshCallback() {
        return refreshCallback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Returns true without calling super, so this view keeps receiving the gesture. It
            // also blocks the parent until the first significant move.
            case MotionEvent.ACTION_DOWN:
                if (refreshCallback != null) {
                    refreshCallback.onRefreshStateChanged(false);
                }
                lastTouchY = ev.getY();
                requestParentDisallowIntercept(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                float dy = y - lastTouchY;
                lastTouchY = y;
                if (Math.abs(dy) > touchSlop) {
                    // Holds true when the list can still scroll in the drag direction. For
                    // example, an upward drag (dy < 0) at the bottom of the list releases the
                    // gesture to the parent.
                    if (!(dy > 0 && !canScrollVertically(-1)
                            || dy < 0 && !canScrollVertically(1))
                    ) {
                        requestParentDisallowIntercept(true);
                    } else {
                        requestParentDisallowIntercept(false);
                    }
                } else {
                    requestParentDisallowIntercept(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing here lets the parent intercept the next gesture normally.
                requestParentDisallowIntercept(false);
                if (refreshCallback != null) {
                    refreshCallback.onRefreshStateChanged(true);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }
}
