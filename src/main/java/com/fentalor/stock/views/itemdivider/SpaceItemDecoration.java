package com.fentalor.stock.views.itemdivider;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a list or grid: space pixels between neighbours, and around the
 * outer edge too when includeEdge is set. orientation 1 (vertical) puts the row gaps under the
 * cells, 0 puts them beside.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeEdge;
    private final int orientation;

    public SpaceItemDecoration(int space, boolean includeEdge, int orientation) {
        this.space = space;
        this.includeEdge = includeEdge;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        // Each cell takes its share of the gaps, so all columns end up the same width.
        int start = includeEdge ? space - column * space / spanCount : column * space / spanCount;
        int end = includeEdge ? (column + 1) * space / spanCount : space - (column + 1) * space / spanCount;
        int before = includeEdge && position < spanCount ? space : 0;
        int after = includeEdge || position < state.getItemCount() - spanCount ? space : 0;
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(start, before, end, after);
        } else {
            outRect.set(before, start, after, end);
        }
    }
}
