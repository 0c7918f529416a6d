/*
 * Keeps two horizontal CVScrollViews and an attached ScrollOffsetHost moving together from one
 * pair of x offsets. Touches on this layout, and those passed in through handleTouch, go to
 * ScrollTouchHelper, which turns a horizontal drag into new offsets and calls setScrollXOffset.
 * That method clamps the offsets to the ranges measured in onLayout, scrolls the two views and
 * forwards the same array to the host. One drag moves the two offsets in opposite directions.
 * maxOffsets stays at -1 until onLayout measures the content.
 */
package com.fentalor.stock.views.svscroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.fentalor.stock.R;
import com.brirotix.support.skin.widget.SkinCompatLinearLayout;

public class CVScrollLayout extends SkinCompatLinearLayout implements ScrollOffsetHost {
    private ScrollOffsetHost scrollOffsetHost;

    /**
     * Current offsets, index 0 for the first scroll view and index 1 for the second; this same
     * array is handed to the host, so the host sees every later change.
     */
    private final int[] scrollOffsets = {0, 0};
    /**
     * Scratch array that onLayout fills and reuses on every layout pass.
     */
    private final int[] targetOffsets = new int[2];
    private final int[] scrollViewIds = new int[2];
    /**
     * Largest offset allowed for each view, equal to the child width minus the view width and
     * never below 0 once it has been measured.
     */
    private final int[] maxOffsets = {-1, -1};
    private final ScrollTouchHelper touchHelper;

    /**
     * Looked up lazily in onLayout from scrollViewIds; a slot stays null while its id is not
     * found.
     */
    protected CVScrollView[] scrollViews = new CVScrollView[2];

    public CVScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CVScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // ids of the two CVScrollViews to keep in sync
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CVScrollLayout, defStyleAttr, 0);
        scrollViewIds[0] = a.getResourceId(R.styleable.CVScrollLayout_cv_firstScrollView, -1);
        scrollViewIds[1] = a.getResourceId(R.styleable.CVScrollLayout_cv_secondScrollView, -1);
        a.recycle();

        touchHelper = new ScrollTouchHelper(this);
    }

    @Override
    public int[] getScrollXOffset() {
        return scrollOffsets;
    }

    @Override
    public int[] getScrollXOffsetMax() {
        return maxOffsets;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollViews != null) {
            if (handleTouch(this, ev)) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollViews != null) {
            handleTouch(this, event);
        }
        // Always returns true, so this layout keeps receiving the rest of any gesture that reaches
        // it.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        for (int i = 0; i < scrollViews.length; i++) {
            if (scrollViews[i] == null) {
                scrollViews[i] = (CVScrollView) findViewById(scrollViewIds[i]);
            }

            if (scrollViews[i] != null && scrollViews[i].getChildCount() > 0) {
                int childWidth = scrollViews[i].getChildAt(0).getWidth();
                int scrollViewWidth = scrollViews[i].getWidth();
                int maxWidth = Math.max(childWidth - scrollViewWidth, 0);

                // The first view is placed at its far end: a 500px child in a 300px view gives
                // maxWidth 200 and an offset of 200. The second view keeps its current offset,
                // which is then clamped to its new max.
                if (i == 0) {
                    targetOffsets[i] = maxWidth;
                } else {
                    targetOffsets[i] = scrollOffsets[i];
                }

                if (maxOffsets[i] != maxWidth) {
                    maxOffsets[i] = maxWidth;
                }
            }
        }

        setScrollXOffset(targetOffsets);
    }

    @Override
    public void setScrollXOffset(int[] xOffset) {
        // Clamps each entry in place, so the caller's array is changed: with a max of 200, an
        // input of 250 becomes 200 and -10 becomes 0.
        for (int i = 0; i < xOffset.length; i++) {
            xOffset[i] = Math.max(xOffset[i], 0);
            xOffset[i] = Math.min(xOffset[i], maxOffsets[i]);

            // An unchanged entry skips scrollTo, but the host is still notified below.
            if (scrollOffsets[i] == xOffset[i]) {
                continue;
            }

            scrollOffsets[i] = xOffset[i];

            if (scrollViews[i] != null) {
                scrollViews[i].scrollTo(scrollOffsets[i], 0);
            }
        }

        if (scrollOffsetHost != null) {
            // Passes its own array, not the caller's, so the host holds the stored offsets.
            scrollOffsetHost.setScrollXOffset(scrollOffsets);
        }
    }

    protected final void resetTouchState() {
        touchHelper.reset();
    }

    protected final boolean handleTouch(View view, MotionEvent event) {
        return touchHelper.handleTouch(view, event);
    }

    protected final void attachOffsetHost(ScrollOffsetHost offsetHost) {
        scrollOffsetHost = offsetHost;
        if (offsetHost != null) {
            // Pushes the current offsets at once, so a host attached late starts in step with the
            // layout.
            offsetHost.setScrollXOffset(scrollOffsets);
        }
    }

    /**
     * Tracks one touch gesture. On ACTION_DOWN it records the starting offsets. On the first
     * qualifying ACTION_MOVE it decides whether the drag is vertical, which is ignored, or
     * horizontal, which is claimed. From then on it sets the offsets from the total x distance
     * moved since the down event.
     */
    private final static class ScrollTouchHelper {
        private final ScrollOffsetHost host;

        private final int[] startOffsets = new int[2];
        private final int[] targetOffsets = new int[2];

        private View touchedView;
        /**
         * Down position in the coordinates of the view that received ACTION_DOWN.
         */
        private float downX, downY;

        /**
         * Stays true after ACTION_UP until the next ACTION_DOWN or reset, so the up event of a
         * claimed drag also returns true.
         */
        private boolean scrolling;
        /**
         * Set for a vertical drag or after reset; all moves are then ignored until the next
         * ACTION_DOWN.
         */
        private boolean ignoreGesture;

        private ScrollTouchHelper(ScrollOffsetHost host) {
            this.host = host;
        }

        private boolean handleTouch(View view, MotionEvent event) {
            int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        touchedView = view;
                        downX = event.getX();
                        downY = event.getY();
                        // Values are copied, not referenced, so every move applies its delta to
                        // the offsets as they were at touch-down.
                        for (int i = 0; i < startOffsets.length; i++) {
                            startOffsets[i] = host.getScrollXOffset()[i];
                            targetOffsets[i] = startOffsets[i];
                        }
                        ignoreGesture = false;
                        scrolling = false;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // Only the view that took ACTION_DOWN clears the tracking; scrolling keeps
                        // its value.
                        if (touchedView == view) {
                            touchedView = null;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if (!ignoreGesture && touchedView == view) {
                            // Deltas are measured from the down point, not from the previous move,
                            // so each move recomputes its targets from startOffsets.
                            int deltaX = (int) (event.getX() - downX);
                            int deltaY = (int) (event.getY() - downY);
                            if (!scrolling) {
                                // A drag counts as vertical when y moved more than 8px and more
                                // than x, for example dx 5 and dy 12; that gesture is then
                                // dropped.
                                boolean isVerticalScrolling = Math.abs(event.getY() - downY) > 8 && Math.abs(deltaY) > Math.abs(deltaX);
                                if (isVerticalScrolling) {
                                    touchedView = null;
                                    ignoreGesture = true;
                                } else {
                                    // A horizontal drag is claimed only if some offset can still
                                    // move that way: a drag more than 8px to the left needs an
                                    // offset below its max, and a drag more than 8px to the right
                                    // needs an offset above 0.
                                    for (int i = 0; i < host.getScrollXOffset().length; i++) {
                                        if ((deltaX < -8 && host.getScrollXOffset()[i] < host.getScrollXOffsetMax()[i])
                                                || (deltaX > 8 && host.getScrollXOffset()[i] > 0)) {
                                            scrolling = true;
                                            ViewParent parent = view.getParent();
                                            if (parent != null) {
                                                // Stops the ancestors from intercepting the
                                                // remaining events of this gesture.
                                                parent.requestDisallowInterceptTouchEvent(true);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                            if (scrolling) {
                                if (touchedView != null) {
                                    // The direction depends on which half of the view the finger
                                    // went down in. On the left half a deltaX of -20 gives first =
                                    // start + 20 and second = start - 20. On the right half the
                                    // signs flip.
                                    if (downX < (touchedView.getWidth() / 2f)) {
                                        for (int i = 0; i < startOffsets.length; i++) {
                                            if (i != 0) {
                                                targetOffsets[i] = startOffsets[i] + deltaX;
                                            } else {
                                                targetOffsets[i] = startOffsets[i] - deltaX;
                                            }
                                        }
                                    } else {
                                        for (int i = 0; i < startOffsets.length; i++) {
                                            if (i != 0) {
                                                targetOffsets[i] = startOffsets[i] - deltaX;
                                            } else {
                                                targetOffsets[i] = startOffsets[i] + deltaX;
                                            }
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < startOffsets.length; i++) {
                                        if (i != 0) {
                                            targetOffsets[i] = startOffsets[i] - deltaX;
                                        } else {
                                            targetOffsets[i] = startOffsets[i] + deltaX;
                                        }
                                    }
                                }
                                // Targets may go beyond the allowed range here, because the host
                                // clamps them.
                                host.setScrollXOffset(targetOffsets);
                            }
                        }
                        break;
                    }
                }
            // True once a horizontal drag has been claimed, which tells the callers to consume the
            // event.
            return scrolling;
        }

        private void reset() {
            touchedView = null;
            scrolling = false;
            // After a handled row click, this makes the rest of the current gesture's moves be
            // ignored.
            ignoreGesture = true;
        }
    }
}
