/*
 * Paints hairlines under the cells in onDraw for every child that is laid out. Each child gets a
 * bottom line shortened by inset at both ends. It also gets a right-edge line shortened at top and
 * bottom, except in the grid's last column. The span count comes from a GridLayoutManager, or is 1
 * otherwise.
 */
package com.fentalor.stock.module.quote.optional.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.DensityUtils;

/**
 * Hairlines of the recommended-stock grid: under every cell and between the columns, kept the
 * given inset (dp) away from the cell edges.
 */
public class StockCommendDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int inset;

    public StockCommendDecoration(float insetDp) {
        this.inset = DensityUtils.dp2px(insetDp);
        paint.setStrokeWidth(1);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The colour is read from the RecyclerView's context on each draw, because the constructor
        // has no context.
        paint.setColor(ContextCompat.getColor(parent.getContext(), R.color.dividerColor));
        // With span 1, (position + 1) % 1 is always 0, so no vertical lines are drawn.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            canvas.drawLine(child.getLeft() + inset, child.getBottom(), child.getRight() - inset, child.getBottom(), paint);
            // Example: with span 3, positions 2, 5 and 8 end a row and get no right line. A child
            // without an adapter position still gets its bottom line but no vertical one.
            if (position != RecyclerView.NO_POSITION && (position + 1) % spanCount != 0) {
                canvas.drawLine(child.getRight(), child.getTop() + inset, child.getRight(), child.getBottom() - inset, paint);
            }
        }
    }
}
