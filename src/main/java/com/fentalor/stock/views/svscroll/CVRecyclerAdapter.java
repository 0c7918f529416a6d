/*
 * Adapts a SortedList into rows whose horizontal scroll views all follow one shared set of x
 * offsets. Each row is inflated from one layout. On create, on bind and on every setScrollXOffset
 * call, the view with id scrollViewIds[i] in a row is scrolled to scrollXOffset[i]. The owning
 * CVRecyclerView must call attachRecyclerView before any offsets are pushed, because
 * setScrollXOffset walks that view's children. Row clicks pass through an interceptor that
 * forwards them to externalScrollListener and, when one is handled, resets the scroll layout's
 * touch state.
 */
package com.fentalor.stock.views.svscroll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.fentalor.stock.views.hvscroll.ItemActionListener;

public class CVRecyclerAdapter<T, V extends CVRecyclerViewHolder<T>> extends RecyclerView.Adapter<V> implements ScrollOffsetHost {
    protected Context context;
    protected LayoutInflater inflater;
    protected int layoutId;
    /**
     * Ids of the horizontal views inside each row, matched by index to the offsets, so entry i is
     * scrolled to scrollXOffset[i].
     */
    protected int[] scrollViewIds;
    /**
     * Offsets last pushed by the scroll layout, kept as the same array the layout owns rather than
     * a copy; null until the first push, which makes the offset loops below do nothing.
     */
    protected int[] scrollXOffset;
    protected SortedList<T> items;
    protected CVRecyclerView recyclerView;

    public CVRecyclerAdapter(Context context, @LayoutRes int layoutId, int[] scrollViewIds) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.scrollViewIds = scrollViewIds;

        setHasStableIds(true);
    }

    /**
     * Subclasses override this to build their own holder; the result is cast unchecked to V in
     * onCreateViewHolder, so it must really be of that type.
     */
    protected CVRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new CVRecyclerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int[] getScrollXOffset() {
        return scrollXOffset;
    }

    @Override
    public int[] getScrollXOffsetMax() {
        // Returns an empty array; the range clamping that uses these maxima is done in the scroll
        // layout, not here.
        return (new int[0]);
    }

    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutId, parent, false);
        CVRecyclerViewHolder holder = createViewHolder(view, viewType);
        // Routing clicks through the interceptor lets a handled click end the horizontal drag in
        // the scroll layout.
        holder.setItemListener(scrollInterceptor);

        // A fresh row starts at the current shared offsets instead of at 0.
        for (int i = 0; scrollXOffset != null && i < scrollXOffset.length; i++) {
            View child = holder.getView(scrollViewIds[i]);
            if (child != null) {
                child.scrollTo(scrollXOffset[i], 0);
            }
        }
        return (V) holder;
    }

    @Override
    public void onBindViewHolder(@NonNull V holder, int position) {
        // A recycled holder may still carry an earlier row's scroll position, so the offsets are
        // applied again before binding.
        for (int i = 0; scrollXOffset != null && i < scrollXOffset.length; i++) {
            View child = holder.getView(scrollViewIds[i]);
            if (child != null) {
                child.scrollTo(scrollXOffset[i], 0);
            }
        }

        holder.bindItem(position, getItem(position));
    }

    /**
     * Only stores the list; no change notification is sent here.
     */
    public void setItems(SortedList<T> items) {
        this.items = items;
    }

    public T getItem(int position) {
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        // Gives null when there is no list or the position is out of range, and bindItem receives
        // that null.
        return null;
    }

    @Override
    public void setScrollXOffset(int[] offsets) {
        // Applies the offsets to every row that is currently attached; rows created or bound later
        // pick them up in onCreateViewHolder and onBindViewHolder.
        scrollXOffset = offsets;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            CVRecyclerViewHolder holder = (CVRecyclerViewHolder) recyclerView.getChildViewHolder(view);
            for (int j = 0; j < scrollXOffset.length; j++) {
                View child = holder.getView(scrollViewIds[j]);
                if (child != null) {
                    child.scrollTo(scrollXOffset[j], 0);
                }
            }
        }
    }

    protected ItemActionListener externalScrollListener;

    private ItemActionListener scrollInterceptor = new ItemActionListener() {
        @Override
        public boolean onItemLongClick(int position) {
            if (externalScrollListener != null) {
                // The position is checked against the current count before it is forwarded, so the
                // external listener only sees valid indices.
                if (position >= 0 && position < getItemCount()) {
                    if (externalScrollListener.onItemLongClick(position)) {
                        // A handled long click ends the horizontal drag, so the remaining moves of
                        // that gesture no longer scroll the rows.
                        recyclerView.resetScrollLayout();
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public boolean onItemClick(int position) {
            if (externalScrollListener != null) {
                if (position >= 0 && position < getItemCount()) {
                    if (externalScrollListener.onItemClick(position)) {
                        // The same reset follows a handled click.
                        recyclerView.resetScrollLayout();
                        return true;
                    }
                }
            }
            return false;
        }
    };

    /**
     * Called from CVRecyclerView.setAdapter before the offset host is attached; it also lets up to
     * 30 recycled holders of view type 0 be pooled.
     */
    protected final void attachRecyclerView(CVRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setItemViewCacheSize(-1);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 30);
    }
}
