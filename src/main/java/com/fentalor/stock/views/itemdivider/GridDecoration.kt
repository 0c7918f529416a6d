/*
 * Gives each grid cell spacing below it and spacing on its left, except cells whose layout
 * position starts a row; with spanCount 3, positions 0, 3 and 6 get no left spacing.
 */
package com.fentalor.stock.views.itemdivider

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * GridLayoutManager中每一个小格子的分割线
 */
class GridDecoration(spanCount: Int, spacing: Int) : RecyclerView.ItemDecoration() {
    private var spacing = spacing
    private var spanCount = spanCount
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A zero span count would make the modulo below divide by zero, so no offsets are set at
        // all.
        if (spanCount == 0) {
            return
        }
        outRect.left = spacing // item left
        outRect.bottom = this.spacing // item bottom
        //item位于每行第一个时，不需要多余留空padding
        if (parent.getChildLayoutPosition(view) % spanCount == 0) {
            outRect.left = 0
        }
    }
}
