/*
 * Vertical RecyclerView that passes its touch events to a CVScrollLayout, found through an id
 * given in XML, so horizontal drags over rows move the shared offsets instead of the list. Events
 * go to that layout only when it was found and no smooth scroll is running; otherwise normal
 * RecyclerView handling applies. setAdapter accepts only a CVRecyclerAdapter. It links the adapter
 * to this view, finds the layout and registers the adapter as the layout's offset host.
 */
package com.fentalor.stock.views.svscroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;

public class CVRecyclerView extends RecyclerView {
    private CVScrollLayout scrollLayout;
    private CVRecyclerAdapter adapter;
    private int scrollLayoutId = -1;

    public CVRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.recyclerViewStyle);
    }

    public CVRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // id of the CVScrollLayout to attach to
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CVRecyclerView, defStyle, 0);
        // Stays -1 when the attribute is absent, and findScrollLayout then returns null.
        scrollLayoutId = a.getResourceId(R.styleable.CVRecyclerView_cv_scrollLayout, -1);
        a.recycle();

        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    /**
     * Searches the parent's subtree for the id, then climbs one ancestor at a time until a match
     * is found or the parent chain ends in a non-ViewGroup or null.
     */
    private CVScrollLayout findScrollLayout(ViewParent parent, int id) {
        CVScrollLayout scrollLayout = null;
        if (parent != null && id != -1) {
            if (parent instanceof ViewGroup) {
                scrollLayout = ((ViewGroup) parent).findViewById(id);
                if (scrollLayout == null) {
                    parent = parent.getParent();
                    scrollLayout = findScrollLayout(parent, id);
                }
            }
        }
        return scrollLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // While a smooth scroll is running, events skip the scroll layout and go straight to
        // RecyclerView.
        if (getLayoutManager() != null && !getLayoutManager().isSmoothScrolling() && scrollLayout != null) {
            if (scrollLayout.handleTouch(this, e)) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (getLayoutManager() != null && !getLayoutManager().isSmoothScrolling() && scrollLayout != null) {
            if (scrollLayout.handleTouch(this, e)) {
                return true;
            }
        }
        return super.onTouchEvent(e);
    }

    /**
     * Reports that it can always scroll horizontally, in either direction, even though its layout
     * manager is vertical.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return true;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        // A null adapter also fails this check and throws, after super.setAdapter has already run.
        if (adapter instanceof CVRecyclerAdapter) {
            this.adapter = (CVRecyclerAdapter) adapter;
            // This call must come before attachOffsetHost, which pushes offsets at once, and the
            // adapter's setScrollXOffset walks this view's children.
            this.adapter.attachRecyclerView(this);
            scrollLayout = findScrollLayout(getParent(), scrollLayoutId);
            if (scrollLayout != null) {
                scrollLayout.attachOffsetHost(this.adapter);
            }
        } else {
            throw new RuntimeException("adapter must inherit CVRecyclerAdapter");
        }
    }

    /**
     * Called by the adapter after a row click is handled, which ends any horizontal drag in
     * progress.
     */
    protected void resetScrollLayout() {
        if (scrollLayout != null) {
            scrollLayout.resetTouchState();
        }
    }
}
