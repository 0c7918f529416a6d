package com.fentalor.stock.module.quote.market.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.fentalor.stock.R;
import com.fentalor.stock.views.hvscroll.HVSRecyclerAdapter;
import com.fentalor.stock.views.hvscroll.ItemActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A window of a long rank in a horizontally scrolling list: the rank has total rows, of which the
 * rows from offset on are loaded. Positions are rank positions, so a row outside the window has no
 * item and shows dashes until its page arrives.
 */
abstract class RankWindowAdapter<T> extends HVSRecyclerAdapter<T> {
    protected int offset;
    protected int total;

    RankWindowAdapter(Context context, @LayoutRes int layoutRes) {
        super(context, new ArrayList<>(), layoutRes, R.id.scroll_layout);
    }

    /**
     * The loaded rows start at rank position offset; total is the length of the whole rank.
     */
    public void updateData(int offset, int total, List<T> list) {
        this.offset = offset;
        this.total = total;
        setDataList(list);
    }

    @Override
    public int getItemCount() {
        int loaded = dataList == null ? 0 : dataList.size();
        return Math.max(total, offset + loaded);
    }

    @Override
    public T getItem(int position) {
        int index = position - offset;
        if (dataList == null || index < 0 || index >= dataList.size()) {
            return null;
        }
        return dataList.get(index);
    }

    /** The index in the loaded rows of a rank position. */
    public int getDataIndex(int position) {
        return position - offset;
    }

    public List<T> getItems() {
        return dataList;
    }

    public void setItemActionListener(ItemActionListener listener) {
        setItemListener(listener);
    }
}
