/*
 * Shows a full-width bubble popup with three position display choices, each keyed by a code, and
 * reports the choice through onPositionSelected. initItemData fills the shared mData list and the
 * lazy adapter binds it and marks the selected row. Showing dims the activity to 0.6 alpha, and
 * dismissing restores 1.0.
 */
package com.fentalor.stock.module.trade.views

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.stockquote.views.BaseListPopup
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnSafeClick
import com.fentalor.stock.views.bubble.BubbleDirection
import com.fentalor.stock.views.recycler.SlimAdapter
import com.yx.basic.util.WindowUtils

class TradePositionPopup(context: Context?) : BaseListPopup<TradePositionPopup.PositionItem>(context) {

    data class PositionItem(
        val title: String,
        val code: String // "0", "100", or "" (empty for show all)
    ) {
        companion object {
            /**
             * Unknown codes fall back to the hide-all title but keep their own code, so
             * selectPosition finds no list entry for them.
             */
            fun fromCode(code: String): PositionItem {
                return when (code) {
                    "0" -> PositionItem(ResUtils.getAppString(R.string.trade_position_hide_all), code)
                    "100" -> PositionItem(ResUtils.getAppString(R.string.trade_position_100), code)
                    "" -> PositionItem(ResUtils.getAppString(R.string.trade_position_show_all), code)
                    else -> PositionItem(ResUtils.getAppString(R.string.trade_position_hide_all), code) // Default to hide all
                }
            }
        }
    }

    var onPositionSelected: ((PositionItem) -> Unit)? = null

    private val slimAdapter by lazy {
        SlimAdapter.create()
            .register(R.layout.item_trade_position, PositionItem::class.java) { data, holder ->
                val selected = selectedIndex == holder.currentPosition()
                holder.text(R.id.tv_trade_position, data.title)

                val textView = holder.findViewById(R.id.tv_trade_position) as TextView
                textView.isSelected = selected

                // Stores the row, passes the bound item to the listener, then dismisses, which
                // also restores the window alpha.
                holder.getRootView().setOnSafeClick {
                    selectedIndex = holder.currentPosition()
                    onPositionSelected?.invoke(data)
                    dismiss()
                }
            }
            .attachTo(mRecyclerView)
            .updateData(mData)
    }

    private var selectedIndex = 0

    /**
     * Returns the backing list itself, so callers edit the adapter's data directly.
     */
    val positionItems: MutableList<PositionItem>
        get() = mData

    init {
        // Set popup to match parent width
        width = ViewGroup.LayoutParams.MATCH_PARENT

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // 18dp margin on each side
        layoutParams.leftMargin = WindowUtils.dpToPx(18f)
        layoutParams.rightMargin = WindowUtils.dpToPx(18f)

        // Gives the bubble 18dp side margins inside the full-width popup.
        mBubbleLayout.layoutParams = layoutParams

        // Touching slimAdapter here forces its lazy creation, which attaches it to the recycler
        // view.
        slimAdapter.notifyDataSetChanged()
    }

    override fun dismiss() {
        super.dismiss()
        WindowUtils.setWindowAlpha(contentView.context as Activity, 1.0f)
    }

    override fun getItemHeight(context: Context?): Int {
        return WindowUtils.dpToPx(40f)
    }

    override fun initItemData(context: Context?) {
        super.initItemData(context)
        // Replaces mData with a new list in the order hide all, 100, show all, so positions 0, 1
        // and 2 map to codes "0", "100" and "".
        mData = mutableListOf()
        mData.add(PositionItem(ResUtils.getAppString(R.string.trade_position_hide_all), "0"))
        mData.add(PositionItem(ResUtils.getAppString(R.string.trade_position_100), "100"))
        mData.add(PositionItem(ResUtils.getAppString(R.string.trade_position_show_all), ""))
    }

    fun selectPosition(position: PositionItem?) {
        // Matches by code, not title. Null changes nothing, and an unmatched code keeps the old
        // selection but still refreshes the rows.
        position?.let { pos ->
            val index = mData.indexOfFirst { it.code == pos.code }
            if (index != -1) {
                selectedIndex = index
            }
            slimAdapter.notifyDataSetChanged()
        }
    }

    override fun showAsDropDown(anchor: View) {
        // Returning before the dim step means the window is not darkened when the anchor is
        // detached.
        if (!anchor.isAttachedToWindow) return

        // Dim the activity behind the popup
        WindowUtils.setWindowAlpha(contentView.context as Activity, 0.6f)

        val heightLocation = IntArray(2)
        anchor.getLocationOnScreen(heightLocation)

        val screenHeight = WindowUtils.getScreenHeight(anchor.context)
        val navigationBarHeight = WindowUtils.getNavigationBarHeight(anchor.context as Activity)
        val availableHeight =
            screenHeight - navigationBarHeight - anchor.height - heightLocation[1]

        // The placement test matches the order type popup: the popup goes below the anchor, lifted
        // 5dp into it, when the measured height fits. Otherwise it goes above the anchor with the
        // bubble pointing down.
        if (availableHeight > getRealHeight(anchor.context)) {
            mBubbleLayout.setBubbleDirection(BubbleDirection.TOP_CENTER)
            super.showAsDropDown(
                anchor,
                (anchor.width - (getItemWidth(anchor.context) + 2 * mBubbleLayout.getShadowSize())) / 2,
                -WindowUtils.dpToPx(5f)
            )
        } else {
            mBubbleLayout.setBubbleDirection(BubbleDirection.BOTTOM_CENTER)
            super.showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                heightLocation[0] + (anchor.width - (getItemWidth(anchor.context) + 2 * mBubbleLayout.getShadowSize())) / 2,
                heightLocation[1] + WindowUtils.dpToPx(5f) - getRealHeight(anchor.context)
            )
        }

        // Rebinds the rows so the highlight follows the current selectedIndex.
        slimAdapter.notifyDataSetChanged()
    }

}
