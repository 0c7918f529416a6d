/*
 * Turns RecyclerView scroll-state changes into three optional hooks, fired only once scrolling
 * settles to idle: reaching the bottom, reaching the top, and the range of visible positions for
 * linear layouts. Subclasses override just the hooks they need.
 */
package com.fentalor.stock.module.option;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnScrollListenerWrap extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Checks run only on the idle state, so the hooks fire after a drag or fling stops rather
        // than on every frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // A list too short to scroll at all passes both checks, so onReachBottom and
            // onReachTop both fire.
            if (!recyclerView.canScrollVertically(1)) {
                // not downward and arrived at the bottom
                onReachBottom();
            }
            if (!recyclerView.canScrollVertically(-1)) {
                // not upward and arrived at the top
                onReachTop();
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Other layout managers get only the edge hooks; GridLayoutManager extends
            // LinearLayoutManager and so also reports positions.
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            // determine visible region
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // These include partly visible items and are RecyclerView.NO_POSITION (-1) when the
            // list has no items.
            int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            onVisibleItemsChanged(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
        }
    }

    protected void onReachBottom() {

    }

    protected void onReachTop() {

    }

    protected void onVisibleItemsChanged(int firstVisibleItem, int lastVisibleItem) {

    }
}
