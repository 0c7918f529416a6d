/*
 * A RecyclerView that shares vertical drags with an enclosing scrolling parent such as an app bar,
 * while leaving item clicks to its children. It works in dispatchTouchEvent, so its decisions are
 * made before any child sees the event. On touch down it claims the gesture and tells the optional
 * RefreshCallback that refresh is off. On each move it either keeps the gesture or hands it to the
 * parent, and on up or cancel it releases the parent and turns refresh back on.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.fentalor.stock.views.MaxHeightRecyclerView;

/**
 * 处理与 appbar 滑动冲突的 RecyclerView
 */
public class AppbarItemClickableRecyclerView extends MaxHeightRecyclerView {
    private int touchSlop;
    private float lastTouchY;

    private RefreshCallback refreshCallback;

    protected AppbarItemClickableRecyclerView() {
        super(null, null);
    }

    public AppbarItemClickableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface RefreshCallback {
        void onRefreshStateChanged(boolean refresh);
    }

    private void requestParentDisallowIntercept(boolean disallowIntercept) {
        getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /**
     * Example of the move rule: when the finger moves down (dy > 0) while the list is already at
     * its top, the parent is allowed to intercept and can scroll. In every other case, the list
     * keeps the gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (refreshCallback != null) {
                    refreshCallback.onRefreshStateChanged(false);
                }
                lastTouchY = ev.getY();
                requestParentDisallowIntercept(true);
                break;
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                float dy = y - lastTouchY;
                lastTouchY = y;
                if (Math.abs(dy) > touchSlop) {
                    // Holds true when the list can still scroll in the drag direction: dy > 0
                    // needs room upward (-1), and dy < 0 needs room downward (1).
                    if (!(dy > 0 && !canScrollVertically(-1)
                            || dy < 0 && !canScrollVertically(1))
                            ) {
                        requestParentDisallowIntercept(true);
                    } else {
                        requestParentDisallowIntercept(false);
                    }
                } else {
                    // Movements within touchSlop keep the parent blocked, so small jitters do not
                    // give the gesture away.
                    requestParentDisallowIntercept(true);
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                requestParentDisallowIntercept(false);
                if (refreshCallback != null) {
                    refreshCallback.onRefreshStateChanged(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public RefreshCallback getRefreshCallback() {
        return refreshCallback;
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }
}
