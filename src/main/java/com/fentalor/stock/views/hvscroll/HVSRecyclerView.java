/*
 * Vertical list whose rows scroll sideways in step with a header HVScrollLayout. The header is
 * found among the ancestors by the hvs_titleView id when the adapter is set, or it is given
 * directly through setTitleView; the adapter then becomes its scroll listener. Touch events go
 * first to the header's TouchHelper, so a horizontal drag on the rows scrolls the header and,
 * through it, every row. Other movement falls through to normal vertical scrolling.
 */
package com.fentalor.stock.views.hvscroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.yx.basic.utils.log.AppLog;

public class HVSRecyclerView extends RecyclerView {
  private HVSRecyclerAdapter adapter;
  private int titleViewResId = -1;
  private HVScrollLayout titleView;

  public HVSRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HVSRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray ta =
        context.obtainStyledAttributes(attrs, R.styleable.HVSRecyclerView, defStyleAttr, 0);
    // -1 when the attribute is absent, which turns off the title lookup.
    titleViewResId = ta.getResourceId(R.styleable.HVSRecyclerView_hvs_titleView, -1);
    setLayoutManager(new LinearLayoutManager(getContext(), VERTICAL, false));
  }

  // Walks up the parent chain until a view with the given id is found.
  private HVScrollLayout findTitleView(ViewParent parent, int resId) {
    if (parent == null || resId == -1 || !(parent instanceof ViewGroup)) {
      return null;
    }
    ViewGroup viewGroup = (ViewGroup) parent;
    // findViewById searches the whole subtree of each ancestor, so a header that is a sibling or
    // cousin of this list is found as well.
    HVScrollLayout titleView = viewGroup.findViewById(resId);
    return titleView == null ? findTitleView(parent.getParent(), resId) : titleView;
  }

  @Override
  public boolean canScrollHorizontally(int offset) {
    if (adapter == null || titleView == null) {
      return super.canScrollHorizontally(offset);
    }
    AppLog.logDebug("HVSRecyclerView", "offset=" + adapter.getScrollXOffset() + ";max=" + titleView.getScrollXOffsetMax());
    // The answer comes from the adapter's offset against the header's limit. For example, offset
    // 120 with a header max of 300 answers true both ways, and at 300 a positive offset answers
    // false.
    if (offset > 0) return adapter.getScrollXOffset() < titleView.getScrollXOffsetMax();
    if (offset < 0) return adapter.getScrollXOffset() > 0;
    return super.canScrollHorizontally(offset);
  }

  public HVScrollLayout getTitleView() {
    return titleView;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // During a smooth scroll the header's helper is skipped, so no sideways drag can start.
    if(getLayoutManager() == null || getLayoutManager().isSmoothScrolling())
      return super.onInterceptTouchEvent(ev);
    else
      return (titleView != null && titleView.handleTouch(this, ev))
              || super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent e) {
    if(getLayoutManager() == null || getLayoutManager().isSmoothScrolling())
      return super.onTouchEvent(e);
    else
      return (titleView != null && titleView.handleTouch(this, e))
              || super.onTouchEvent(e);
  }

  @Override
  public void setAdapter(@Nullable Adapter adapter) {
    super.setAdapter(adapter);
    if (adapter != null) {
      if (!(adapter instanceof HVSRecyclerAdapter))
        throw new RuntimeException("adapter must inherit HVSRecyclerAdapter");
      this.adapter = (HVSRecyclerAdapter) adapter;
      this.adapter.attachRecyclerView(this);
      // The lookup starts from the current parent, so the id is found only if this list is already
      // in the view hierarchy when setAdapter runs.
      titleView = findTitleView(this.getParent(), titleViewResId);
      if (titleView != null) {
        titleView.setScrollListener(this.adapter);
      }
    }
  }

  public void setTitleView(HVScrollLayout titleView) {
    this.titleViewResId = -1;
    this.titleView = titleView;
    if (titleView != null) {
      // If no adapter has been set yet, this registers null as the header's listener.
      titleView.setScrollListener(this.adapter);
    }
  }

  protected void resetTitleTouch() {
    if (titleView != null) {
      titleView.resetTouch();
    }
  }
}
