/*
 * Scroll listener that calls onLoadMore when scrolling settles with the last item fully visible,
 * but only if the last scroll event moved downward.
 */
package com.fentalor.stock.module.quote.stockquote;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Records whether the latest onScrolled had a positive dy, meaning content moved down.
     */
    private boolean scrolledDown = false;

    public abstract void onLoadMore();


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // For example, with 20 items the trigger needs the last completely visible position to
            // be 19 when the state becomes idle.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && null != linearLayoutManager && linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                //已经到底部了，开始加载
                if (scrolledDown)
                    onLoadMore();
            }
        } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && null != linearLayoutManager) {
                int visibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                if ((linearLayoutManager.getItemCount() - 1 - visibleItemPosition) < gridLayoutManager.getSpanCount()) {
                    if (scrolledDown)
                        onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Any upward or zero-dy event clears the flag, so a list that is dragged up to its end and
        // released does not load.
        scrolledDown = dy > 0;
    }
}
