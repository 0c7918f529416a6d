package com.fentalor.stock.views.itemdivider;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of one size between the cells of a grid (its span count comes from a
 * GridLayoutManager, else from spanCount); with includeEdge the outer edges get the gap too.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeEdge;
    private final int spanCount;

    public SpaceItemDecoration(int space, boolean includeEdge, int spanCount) {
        this.space = space;
        this.includeEdge = includeEdge;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int spans = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : Math.max(1, spanCount);
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spans;
        if (includeEdge) {
            outRect.left = space - column * space / spans;
            outRect.right = (column + 1) * space / spans;
            outRect.top = position < spans ? space : 0;
            outRect.bottom = space;
        } else {
            outRect.left = column * space / spans;
            outRect.right = space - (column + 1) * space / spans;
            outRect.top = position >= spans ? space : 0;
        }
    }
}
