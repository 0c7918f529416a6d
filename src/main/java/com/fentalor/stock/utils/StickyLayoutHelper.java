/*
 * Gives sticky-header code the reverse-layout flag and orientation of a RecyclerView by reading
 * them from its LinearLayoutManager. Both callbacks check the manager first. A RecyclerView with
 * no layout manager, or a non-linear one, fails with a descriptive IllegalStateException rather
 * than a ClassCastException.
 */
package com.fentalor.stock.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyLayoutHelper implements StickyHeaderCallbacks {
    @Override
    public boolean isReverseLayout(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        checkLinearLayoutManager(layoutManager);
        return ((LinearLayoutManager) layoutManager).getReverseLayout();
    }

    @Override
    public int getOrientation(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        checkLinearLayoutManager(layoutManager);
        return ((LinearLayoutManager) layoutManager).getOrientation();
    }


    /**
     * Also throws for a missing layout manager, since instanceof is false for null.
     */
    private void checkLinearLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("StickyListHeadersDecoration can only be used with a " +
                    "LinearLayoutManager.");
        }
    }
}
