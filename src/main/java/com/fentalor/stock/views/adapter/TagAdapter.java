/*
 * Holds the items of a TagFlowLayout, which reads the count, each item and one view per item from
 * it.
 */
package com.fentalor.stock.views.adapter;

import android.view.View;

import com.fentalor.stock.views.FlowTag;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a TagFlowLayout: one view per item, made by getView.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(List<T> data) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. A given
        // list is kept by reference.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowTag parent, int position, T t);

    /**
     * No-op hooks that a subclass may override.
     */
    public void onSelected(int position, View view) {
    }

    public void onUnselected(int position, View view) {
    }
}
