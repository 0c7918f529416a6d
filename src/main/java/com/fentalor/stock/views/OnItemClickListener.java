package com.fentalor.stock.views;

/**
 * Reports a tap on the row at a position of a list.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
