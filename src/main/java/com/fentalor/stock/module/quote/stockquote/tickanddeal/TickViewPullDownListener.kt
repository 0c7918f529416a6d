/*
 * Calls onPullDown when a scroll settles with item 0 fully visible, but only if the last movement
 * was mainly upward. onScrolled arms a flag from each scroll delta, and onScrollStateChanged
 * checks it once the list goes idle. Subclasses that override onScrollStateChanged must call super
 * to keep this check.
 */
package com.fentalor.stock.module.quote.stockquote.tickanddeal

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

abstract class TickViewPullDownListener : RecyclerView.OnScrollListener() {
    private var pullDownArmed: Boolean = false

    abstract fun onPullDown()

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
    ) {
        super.onScrollStateChanged(recyclerView, newState)
        val layoutManager = recyclerView.layoutManager

        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager is LinearLayoutManager) {
            // True only when position 0 is completely visible; the call returns -1 when no item
            // is.
            val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition() == 0
            if (firstVisibleItemPosition && pullDownArmed) {
                onPullDown()
            }
        }
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        super.onScrolled(recyclerView, dx, dy)
        // Reflects only the latest delta. For example, dx=2 and dy=-10 arms the flag, while dy=0
        // or any downward step disarms it.
        pullDownArmed = abs(dy) > abs(dx) && dy < 0
    }
}
