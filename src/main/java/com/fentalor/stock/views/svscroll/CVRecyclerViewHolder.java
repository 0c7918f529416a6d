/*
 * Row holder that subclasses fill in by overriding bindItem; the adapter calls it with each
 * position and its item, which may be null.
 */
package com.fentalor.stock.views.svscroll;

import android.view.View;

import androidx.annotation.NonNull;

import com.fentalor.stock.views.hvscroll.HVSRecyclerViewHolder;

public class CVRecyclerViewHolder<T> extends HVSRecyclerViewHolder {
    public CVRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    protected void bindItem(int position, T item) {
        // override me !
    }
}
