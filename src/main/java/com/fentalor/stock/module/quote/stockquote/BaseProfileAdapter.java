/*
 * Adapter base whose row count is capped at collapsedLimit while foldMode is 1, and shows every
 * row in any other mode.
 */
package com.fentalor.stock.module.quote.stockquote;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.views.adapter.SimpleRecyclerAdapter;

public abstract class BaseProfileAdapter<VH extends RecyclerView.ViewHolder,T> extends SimpleRecyclerAdapter<VH,T>{

    private int foldMode = 1;
    private int collapsedLimit = 3;

    public BaseProfileAdapter(Context context){
        super(context);
    }

    @Override
    public final int getItemCount() {
        // For example, 5 items in mode 1 show 3 rows, and in another mode all 5. Lists of 3 or
        // fewer, or a null list, use the superclass count.
        if (null != mDataList && mDataList.size() > collapsedLimit) {
            // mode 1 shows only the first rows
            if (foldMode == 1) {
                return collapsedLimit;
            }else{
                return mDataList.size();
            }
        }
        return super.getItemCount();
    }

    /**
     * It does not refresh the list, so the caller must notify the adapter for the row count to
     * change.
     */
    public void setFoldMode(int mode){
        foldMode = mode;
    }

}
