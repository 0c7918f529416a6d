/*
 * Header that owns a horizontal scroll view and the single scroll offset shared with a list's
 * rows. The offset is clamped between 0 and a maximum measured in onLayout, applied to the scroll
 * view, and then forwarded to the scroll listener, such as an HVSRecyclerAdapter. Touches on the
 * header and on an HVSRecyclerView both go through handleTouch to one TouchHelper, which turns a
 * horizontal drag into offset changes and lets vertical drags go.
 */
package com.fentalor.stock.views.hvscroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.annotation.IdRes;

import com.fentalor.stock.R;
import com.yx.basic.base.BaseApplication;
import com.brirotix.support.skin.widget.SkinRelativeLayout;

public class HVScrollLayout extends SkinRelativeLayout implements ScrollOffsetProvider {
  private @IdRes int scrollViewId;
  private HVScrolllView scrollView;
  private int scrollXOffset = 0;
  /**
   * Stays -1 until a layout pass measures the content.
   */
  private int scrollXOffsetMax = -1;
  private TouchHelper touchHelper;
  private ScrollOffsetProvider scrollListener;

  public HVScrollLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HVScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray ta =
        context.obtainStyledAttributes(attrs, R.styleable.HVScrollLayout, defStyleAttr, 0);
    scrollViewId = ta.getResourceId(R.styleable.HVScrollLayout_hvs_scrollView, -1);
    touchHelper = new TouchHelper(this);
    ta.recycle();
  }

  @Override
  public int getScrollXOffset() {
    return scrollXOffset;
  }

  @Override
  public int getScrollXOffsetMax() {
    return scrollXOffsetMax;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (scrollView == null) {
      return super.onInterceptTouchEvent(ev);
    }
    // Once the helper claims a drag, the header takes the remaining events away from its children.
    return handleTouch(this, ev) || super.onInterceptTouchEvent(ev);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    if (scrollView == null) {
      scrollView = findViewById(scrollViewId);
    }
    if (scrollView != null && scrollView.getChildCount() > 0) {
      // Content wider than the viewport gives the difference, so 900 wide inside 600 gives 300;
      // narrower content gives 0.
      int max = Math.max(scrollView.getChildAt(0).getWidth() - scrollView.getWidth(), 0);
      if (scrollXOffsetMax != max) {
        scrollXOffsetMax = max;
        // Re-clamps the current offset to the new maximum and pushes the result to the listener;
        // for example, 250 drops to 100 when the max shrinks to 100.
        setScrollXOffset(scrollXOffset);
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (scrollView != null) {
      handleTouch(this, event);
    }
    // Always consuming the event keeps the rest of the gesture coming here after ACTION_DOWN.
    return true;
  }

  @Override
  public void setScrollXOffset(int offset) {
    offset =  Math.min(Math.max(offset, 0), scrollXOffsetMax);
    // An unchanged value stops here, so the listener is not called again.
    if (scrollXOffset == offset) {
      return;
    }
    scrollXOffset = offset;
    if (scrollView != null) {
      scrollView.scrollTo(scrollXOffset, 0);
    }
    if (scrollListener != null) {
      scrollListener.setScrollXOffset(this.scrollXOffset);
    }
  }

  protected final void resetTouch() {
    touchHelper.reset();
  }

  protected final boolean handleTouch(View downView, MotionEvent event) {
    return touchHelper.handleEvent(downView, event);
  }

  protected final void setScrollListener(ScrollOffsetProvider scrollListener) {
    this.scrollListener = scrollListener;
    if (this.scrollListener != null) {
      // Brings a newly attached listener to the current offset at once.
      this.scrollListener.setScrollXOffset(this.scrollXOffset);
    }
  }

  private static final class TouchHelper {
    /**
     * Read once from the application context and shared by every helper.
     */
    private static final int touchSlop;

    static {
      ViewConfiguration conf = ViewConfiguration.get(BaseApplication.getInstance());
      touchSlop = conf.getScaledTouchSlop();
    }

    private boolean scrolling;
    /**
     * The view that received ACTION_DOWN; moves reported by any other view are ignored.
     */
    private View downView;
    private float downX, downY;
    private int startOffset;
    private boolean cancelled;
    private ScrollOffsetProvider owner;

    private TouchHelper(ScrollOffsetProvider owner) {
      this.owner = owner;
    }

    // Returns true once a horizontal drag has been claimed for this gesture.
    private boolean handleEvent(View view, MotionEvent event) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          downView = view;
          downX = event.getX();
          downY = event.getY();
          startOffset = owner.getScrollXOffset();
          cancelled = false;
          scrolling = false;
          break;
        case MotionEvent.ACTION_UP:
          if (downView == view) {
            downView = null;
          }
          break;
        case MotionEvent.ACTION_MOVE:
          if (cancelled || downView != view) {
            break;
          }
          int offsetX = (int) (event.getX() - downX);
          int offsetY = (int) (event.getY() - downY);
          if (!scrolling) {
            // A move that is mainly vertical and past the slop gives up the gesture until the next
            // ACTION_DOWN.
            if (Math.abs(event.getY() - downY) > touchSlop && Math.abs(offsetY) > Math.abs(offsetX)) {
              downView = null;
              cancelled = true;
            } else if ((offsetX < -touchSlop && owner.getScrollXOffset() < owner.getScrollXOffsetMax())
                || (offsetX > touchSlop && owner.getScrollXOffset() > 0)) {
              // Reached only for a sideways move past the slop toward space still left to scroll.
              // The parent is then kept from intercepting, so a vertical scroll cannot take over
              // the gesture.
              scrolling = true;
              ViewParent parent = view.getParent();
              if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
            }
          }
          if (scrolling) {
            // Dragging left raises the offset: starting at 100, a finger moved 50 px left gives
            // offsetX -50 and an offset of 150 before the owner clamps it.
            owner.setScrollXOffset(startOffset - offsetX);
          }
          break;
      }
      return scrolling;
    }

    private void reset() {
      // Setting cancelled makes the remaining moves of this gesture ignored until the next
      // ACTION_DOWN.
      cancelled = true;
      scrolling = false;
      downView = null;
    }
  }
}
