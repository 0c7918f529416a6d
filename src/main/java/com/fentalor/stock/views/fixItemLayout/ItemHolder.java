/*
 * Pairs one item view with the holder that FixItemLayout reuses for its position.
 */
package com.fentalor.stock.views.fixItemLayout;

import android.view.View;

public class ItemHolder {
    public View itemView;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }
}
