/*
 * Caps the row count of a profile list for its subclasses. When the list is longer than maxCount,
 * limit mode 1 shows only the first maxCount rows and any other mode shows the whole list. A
 * caller can switch between the capped and full display with setLimitMode.
 */
package com.fentalor.stock.module.quote.stockquote.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.views.adapter.SimpleRecyclerAdapter;

import java.util.List;

/**
 * 个股简况Adapter基类
 */
public abstract class BaseProfileAdapter<VH extends RecyclerView.ViewHolder, T>
        extends SimpleRecyclerAdapter<VH, T> {

    private int limitMode = 1; // 1:最多显示maxCount条

    private int maxCount = 3; // 默认最大容量

    public BaseProfileAdapter(Context context) {
        super(context);
    }

    public BaseProfileAdapter(Context context, int maxCount) {
        super(context);
        // A zero or negative argument keeps the default cap of 3.
        if (maxCount > 0) {
            this.maxCount = maxCount;
        }
    }

    public void setLimitMode(int limitMode) {
        this.limitMode = limitMode;
    }

    @Override
    public final int getItemCount() {
        // Example: with maxCount 3 and five items, mode 1 gives 3 rows and mode 2 gives 5 rows. A
        // null list, or one with three or fewer items, falls through to the parent's count.
        if (mDataList == null || mDataList.size() <= maxCount) {
            return super.getItemCount();
        } else if (limitMode == 1) {
            return maxCount;
        }
        return mDataList.size();
    }

    public int getLimitMode() {
        return limitMode;
    }
}
