/*
 * A RecyclerView that logs each touch event and declines to intercept a gesture whose main
 * direction its layout manager cannot scroll, leaving that gesture to the children. ACTION_DOWN
 * records the start point in downX and downY, which later MOVE and CANCEL events compare against.
 * A scroll listener keeps isScrolling current, so a new touch during a fling can stop it.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.yx.basic.utils.log.AppLog;

/**
 * 可根据滑动方向拦截事件的列表控件。
 */
public class OrientationAwareRecyclerView extends RecyclerView {

    private static final String TAG = "OrientationAwareRecyclerView";

    private float downX = 0;
    private float downY = 0;
    /**
     * True while dragging or settling, i.e. in any state but idle.
     */
    private boolean isScrolling = false;

    public OrientationAwareRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrientationAwareRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 监听滚动状态变化
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AppLog.log(TAG, "dispatchTouchEvent:" + ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        AppLog.log(TAG, "onInterceptTouchEvent:" + ev);

        LayoutManager layoutManager = getLayoutManager();
        // Without a layout manager the direction test has nothing to ask, so the default handling
        // decides.
        if (layoutManager == null) {
            return super.onInterceptTouchEvent(ev);
        }

        // Stays true for DOWN and for unlisted actions, so those always reach the default
        // handling.
        boolean isIntercept = true;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                if (isScrolling) {
                    // 若列表还在惯性滚动，则立即模拟执行一次ACTION_UP以中断惯性滑动
                    MotionEvent up = MotionEvent.obtain(ev);
                    up.setAction(MotionEvent.ACTION_UP);
                    // The real down event still reaches super.onInterceptTouchEvent below.
                    super.onInterceptTouchEvent(up);
                    // The copy came from obtain, so it goes back to the pool once used.
                    up.recycle();
                }
                break;
            case MotionEvent.ACTION_MOVE:
            // CANCEL is measured the same way, its coordinates against the last down point.
            case MotionEvent.ACTION_CANCEL:
                float moveX = ev.getX();
                float moveY = ev.getY();
                // Example: down at (100, 100), move to (130, 110): the x distance 30 exceeds the y
                // distance 10, so the gesture counts as horizontal, and a layout manager that only
                // scrolls vertically makes interception false.
                boolean isScrollY = Math.abs(moveY - downY) > Math.abs(moveX - downX);
                // 若列表不能滑动，直接返回false，使其只处理点击事件
                isIntercept = isScrollY ? layoutManager.canScrollVertically() : layoutManager.canScrollHorizontally();
                break;
        }
        // Returning false lets the child under the finger keep receiving the gesture.
        if (!isIntercept) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        AppLog.log(TAG, "onTouchEvent:" + e);
        return super.onTouchEvent(e);
    }
}
