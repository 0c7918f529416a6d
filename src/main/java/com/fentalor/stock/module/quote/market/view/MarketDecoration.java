/*
 * Spaces out the rows of a market RecyclerView according to what kind of item sits at each
 * position. Tab, breadth, module-entrance and ETF-tab items get a 10dp gap above them.
 * QuoteHolderItem grid cells get 1dp gaps between them, and any other item type gets no offset.
 * The item list is read by adapter position, so it must hold the same items in the same order as
 * the adapter.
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
import com.fentalor.stock.bean.market.EtfMarketTab;
import com.fentalor.stock.bean.market.MarketBreadth;
import com.fentalor.stock.bean.market.MarketTabItem;
import com.fentalor.stock.bean.market.ModuleEntrancePage;
import com.fentalor.stock.bean.market.QuoteHolderItem;
import com.fentalor.stock.bean.market.TaggedItem;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.WindowUtils;

import java.util.List;

public class MarketDecoration extends RecyclerView.ItemDecoration {
    private List<TaggedItem> items;
    private Paint paint;

    /**
     * The list is kept by reference, so later changes the adapter makes to the same list are seen
     * here.
     */
    public MarketDecoration(List<TaggedItem> items) {
        this.items = items;

        // A fill paint in the market background color with SRC_OVER blending; onDraw below only
        // calls the superclass.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ResUtils.getAppColor(R.color.market_background));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // A view that has no adapter position, such as one being removed, gets no offset.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The superclass sets outRect to zero first, so item types not matched here keep no
        // offset.
        if (items.get(position) instanceof MarketTabItem ||
                items.get(position) instanceof MarketBreadth ||
                items.get(position) instanceof ModuleEntrancePage ||
                items.get(position) instanceof EtfMarketTab) {
            outRect.set(0, WindowUtils.dpToPx(10.0f), 0, 0);

        } else if (items.get(position) instanceof QuoteHolderItem) {
            //控制一行 view 增加边距
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // The casts need a GridLayoutManager. With 3 spans, a cell at span index 2 with size 1
            // gives 2+1=3 and ends the row; a cell at index 0 gives 1 and gets the right gap.
            if (lp.getSpanIndex() + lp.getSpanSize() == ((GridLayoutManager) parent.getLayoutManager()).getSpanCount()) {
                // Grid cells get 1dp above. A cell whose spans end at the grid's last span ends
                // its row and gets no right gap; the others get 1dp on the right.
                outRect.set(0, WindowUtils.dpToPx(1.0f), 0, 0);
            } else {
                outRect.set(0, WindowUtils.dpToPx(1.0f), WindowUtils.dpToPx(1.0f), 0);
            }
        }
    }

    /**
     * Draws nothing of its own; item offsets alone make the gaps.
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
