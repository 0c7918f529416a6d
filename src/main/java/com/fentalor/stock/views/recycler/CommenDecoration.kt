/*
 * Adds gaps between grid items. Each item outside the first column gets sideSpacing on its left,
 * and each item past the first row gets topSpacing above it, so the outer edges get no offset.
 */
package com.fentalor.stock.views.recycler

import android.graphics.Rect
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CommenDecoration(private val topSpacing: Int, private val sideSpacing: Int) :RecyclerView.ItemDecoration(){

    /**
     * The column is position % spanCount and the first row is position < spanCount, so each item
     * counts as one span. With spanCount 3, position 4 gets both offsets, position 2 only the left
     * one, and position 0 neither.
     */
    private fun computeOffset(spanCount: Int, position: Int, edge: Int): Int {
        var offset = 0
        //每行的第一个,而且不能等于0
        when (edge) {
            Gravity.LEFT -> if (position % spanCount != 0) {
                offset = sideSpacing
            }
            Gravity.TOP -> if (position >= spanCount) {
                offset = topSpacing
            }
        }
        return offset
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val manager = parent.layoutManager as? GridLayoutManager
        val spanCount = manager?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        outRect.set(
            computeOffset(spanCount, position, Gravity.LEFT), computeOffset(spanCount, position, Gravity.TOP),
            0, 0
        )
    }

}
