package com.fentalor.stock.module.quote.stockpicker

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.module.quote.stockpicker.vfm.PickerElement
import com.fentalor.stock.module.quote.stockpicker.vfm.PickerGroup
import com.fentalor.stock.utils.DensityUtils

/**
 * Spacing of the picker's grid: a gap around each condition cell, and room above every group
 * header but the first. Reads the list the adapter shows, so it follows collapsed groups.
 */
class PickerDecoration(private val items: List<Any>) : RecyclerView.ItemDecoration() {
    private val gap = DensityUtils.dp(8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        when (items.getOrNull(position)) {
            is PickerElement -> outRect.set(gap / 2, gap / 2, gap / 2, gap / 2)
            is PickerGroup -> if (position > 0) outRect.top = gap * 2
        }
    }
}
