/*
 * Shows a list popup inside a bubble and dims the host activity's window while it is open. The
 * popup is full width with 18dp side margins, and each row has a fixed size. setData copies the
 * rows in, resizes the popup to match and refreshes the adapter. On show, the popup measures the
 * free space below the anchor. It drops below the anchor if the content fits there, otherwise it
 * places itself just above the anchor with the bubble direction flipped.
 */
package com.fentalor.stock.module.trade.views

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.fentalor.stock.module.quote.stockquote.views.BaseListPopup
import com.fentalor.stock.views.bubble.BubbleDirection
import com.yx.basic.util.WindowUtils

open class TradeBubblePopup<T>(context: Context) : BaseListPopup<T>(context) {

    init {

        // -1 is MATCH_PARENT, and the layout params below are MATCH_PARENT by WRAP_CONTENT.
        setWidth(-1)
        FrameLayout.LayoutParams(
            -1,
            -2
        ).apply {
            leftMargin = WindowUtils.dpToPx(18f)
            rightMargin = WindowUtils.dpToPx(18f)
        }.let { mBubbleLayout.layoutParams = it }
        mBubbleLayout.setBubbleDirection(BubbleDirection.TOP_CENTER)
    }

    override fun dismiss() {

        // Every dismiss path restores full window opacity. The content view's context must be an
        // Activity, or this cast throws.
        WindowUtils.setWindowAlpha(contentView.context as Activity, 1f)
        super.dismiss()
    }

    override fun getItemHeight(context: Context) = WindowUtils.dpToPx(40f)

    override fun getItemWidth(context: Context) = WindowUtils.dpToPx(56f)

    override fun initItemData(context: Context) {
        super.initItemData(context)
        // A fresh list is installed after the base setup, so setData can clear and refill it in
        // place.
        mData = ArrayList()
    }

    override fun setData(data: MutableList<T>) {

        mData.clear()
        mData.addAll(data)

        // The height depends on the new item count, so it is recomputed only after the list is
        // replaced.
        setHeight(getRealHeight(contentView.context))
        mRecyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun showAsDropDown(anchor: View) {

        // A detached anchor has no usable screen position, so nothing is shown and the window is
        // not dimmed.
        if (!anchor.isAttachedToWindow) return

        WindowUtils.setWindowAlpha(contentView.context as Activity, 0.6f)
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val screenHeight = WindowUtils.getScreenHeight(anchor.context)
        val statusBarHeight = WindowUtils.getNavigationBarHeight(anchor.context as Activity)
        // Free space below the anchor. For example, a 2000 screen minus a 100 bar, an 80-high
        // anchor and a top at 1500 leaves 320. A 300-high popup then drops below.
        val bottomHeight = screenHeight - statusBarHeight - anchor.height - location[1]
        if (bottomHeight > this.getRealHeight(anchor.context)) {
            mBubbleLayout.setBubbleDirection(BubbleDirection.TOP_CENTER)
            // The x offset centres the bubble under the anchor. For example, a 300-wide anchor, a
            // 168 item and 10 shadow per side give (300 - 188) / 2 = 56.
            super.showAsDropDown(
                anchor,
                (anchor.width - (getItemWidth(anchor.context) + mBubbleLayout.shadowSize * 2)) / 2,
                -WindowUtils.dpToPx(5f)
            )
        } else {
            mBubbleLayout.setBubbleDirection(BubbleDirection.BOTTOM_CENTER)
            // Absolute y is the anchor top minus the popup height plus 5dp, so the bubble's bottom
            // overlaps the anchor's top by 5dp.
            super.showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                location[0] + (anchor.width - (getItemWidth(anchor.context) + mBubbleLayout.shadowSize * 2)) / 2,
                location[1] + (WindowUtils.dpToPx(5f) - getRealHeight(anchor.context))
            )
        }
    }
}
