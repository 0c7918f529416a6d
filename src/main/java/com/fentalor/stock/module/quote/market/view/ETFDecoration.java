/*
 * Gives grid cells 1 dp gaps and paints those gaps in the divider colour. getItemOffsets chooses
 * the gaps from the type of the item at the cell's adapter position in the items list.
 * QuoteStockInfo cells get a bottom gap, plus a right gap unless they are in the last column.
 * StockInfo2 cells get only a bottom gap, and other items get none. onDraw reads the gaps back
 * from the GridLayoutManager and fills them, so both methods need a GridLayoutManager.
 */
package com.fentalor.stock.module.quote.market.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.market.mhk.QuoteStockInfo;
import com.fentalor.stock.module.quote.market.mhk.StockInfo2;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.WindowUtils;

import java.util.List;

public class ETFDecoration extends RecyclerView.ItemDecoration {
    /**
     * Stored as passed in. Its indexes must match the adapter positions, or the wrong item type
     * decides a cell's gaps.
     */
    private List<Object> items;
    private Paint dividerPaint;

    public ETFDecoration(List<Object> items) {
        this.items = items;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(ResUtils.getAppColor(R.color.dividerColor));
        dividerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        // Views without an adapter position, and positions past the end of the list, are skipped,
        // so they keep a zero gap.
        if (itemPosition != RecyclerView.NO_POSITION && itemPosition < items.size()) {
            Object item = items.get(itemPosition);
            if (item instanceof QuoteStockInfo) {
                // A QuoteStockInfo cell whose spans end at the grid's last span is in
                // the last column. It gets only a bottom gap; other cells also get a right gap.
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                // For example, with 4 spans, a cell at span index 3 with size 1 ends at 4 and is
                // in the last column. At index 2 it ends at 3 and also gets the right gap.
                if (lp.getSpanIndex() + lp.getSpanSize() == spanCount) {
                    outRect.set(0, 0, 0, WindowUtils.dpToPx(1.0F));
                } else {
                    outRect.set(0, 0, WindowUtils.dpToPx(1.0F), WindowUtils.dpToPx(1.0F));
                }
            } else if (item instanceof StockInfo2) {
                outRect.set(0, 0, 0, WindowUtils.dpToPx(1.0F));
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        // Only attached children are visited, so only visible gaps are painted.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View childView = parent.getChildAt(i);
            // The gap sizes are read from the layout manager instead of being worked out again, so
            // the drawing follows the offsets that were applied.
            int bottom = manager.getBottomDecorationHeight(childView);
            int right = manager.getRightDecorationWidth(childView);
            if (right > 0) {
                Rect rect = new Rect(childView.getRight(), childView.getTop(), childView.getRight() + right, childView.getBottom());
                c.drawRect(rect, dividerPaint);
            }
            if (bottom > 0) {
                // The bottom strip is extended right by the right-gap width, so the corner where
                // the two dividers meet is also filled.
                Rect rect = new Rect(childView.getLeft(), childView.getBottom(), childView.getRight() + right, childView.getBottom() + bottom);
                c.drawRect(rect, dividerPaint);
            }
        }
    }
}
