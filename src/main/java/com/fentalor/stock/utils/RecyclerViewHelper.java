package com.fentalor.stock.utils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * Common set-up of the quote lists: rows are redrawn in place when prices change, without the
 * change animation's flicker.
 */
public final class RecyclerViewHelper {
    private RecyclerViewHelper() {
    }

    public static void setup(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    public static void setupRecyclerView(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void initRecyclerView(RecyclerView recyclerView) {
        setup(recyclerView);
    }
}
