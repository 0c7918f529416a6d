/*
 * Adds spacing around each row of a quote list, picking insets from the type of the item at the
 * same position in the list passed in. Stock and index rows get an even 7dp on every side. Section
 * rows get 7dp at the sides, 17dp above and 3dp below. Any other item keeps the offsets left by
 * super.
 */
package com.fentalor.stock.module.quote.optional.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.module.quote.api.bean.IndexItem2
import com.fentalor.stock.module.quote.api.bean.QuoteItem
import com.fentalor.stock.module.quote.api.bean.SectionItem
import com.fentalor.stock.module.quote.api.bean.StockItem
import com.yx.basic.util.WindowUtils

class HotStockDecoration(private val mDatas: List<QuoteItem>) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound report NO_POSITION, which is not a valid index into
        // mDatas. Otherwise mDatas must match the adapter's list, or this lookup can go out of
        // range.
        if (position == RecyclerView.NO_POSITION) return
        val item = mDatas[position]
        if (item is StockItem || item is IndexItem2) {
            outRect.set(WindowUtils.dpToPx(7f), WindowUtils.dpToPx(7f),
                WindowUtils.dpToPx(7f), WindowUtils.dpToPx(7f))
        } else if (item is SectionItem) {
            outRect.set(WindowUtils.dpToPx(7f), WindowUtils.dpToPx(17f),
                WindowUtils.dpToPx(7f), WindowUtils.dpToPx(3f))
        }
    }

}
