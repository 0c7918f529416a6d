package com.fentalor.stock.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout facts a sticky-header decoration needs from its list.
 */
public interface StickyHeaderCallbacks {
    boolean isReverseLayout(RecyclerView recyclerView);

    int getOrientation(RecyclerView recyclerView);
}
