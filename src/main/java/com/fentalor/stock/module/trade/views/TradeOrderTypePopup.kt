/*
 * Shows a bubble list popup with two order types, Lite (type 0) and Pro (type 1), and tracks which
 * one is selected. A lazily built adapter colors the selected row. Clicking a row updates the
 * selection, notifies the base callback and redraws the list. Before showing, the popup checks the
 * room below the anchor and either drops down or sits above it.
 */
package com.fentalor.stock.module.trade.views

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.stockquote.views.BaseListPopup
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.bubble.BubbleDirection
import com.fentalor.stock.views.recycler.SlimAdapter
import com.yx.basic.util.WindowUtils

class TradeOrderTypePopup(context: Context) : BaseListPopup<TradeOrderTypePopup.TradeOrderType>(context) {

    data class TradeOrderType(
        val type: Int,
        val title: String
    )

    private val orderTypes = mutableListOf<TradeOrderType>()
    /**
     * Holds an order type value rather than a row position, since rows compare it with item.type;
     * 1 preselects Pro.
     */
    private var selectedIndex = 1 // Default to Pro

    private val slimAdapter by lazy {
        SlimAdapter.create()
            .register(R.layout.item_trade_order_type, TradeOrderType::class.java) { item, holder ->
                val isLastOne = item == orderTypes.last()
                val textColor = when {
                    item.type == selectedIndex -> ResUtils.getAppColor(R.color.textColorPrimary)
                    else -> ResUtils.getAppColor(R.color.dark_second_text_color)
                }
                holder.background(
                    R.id.tv_name,
                    if (isLastOne) ColorDrawable(0) else ResUtils.getAppDrawable(R.drawable.shape_bottom_divider_line_1px)
                )
                holder.text(R.id.tv_name, item.title)
                holder.textColor(R.id.tv_name, textColor)

                holder.clicked(R.id.tv_name) {
                    selectedIndex = item.type
                    // The item is read back by adapter position, then all rows are redrawn so only
                    // the new selection uses the primary text color.
                    mCallback?.onItemSelected(holder.currentPosition(), orderTypes[holder.currentPosition()])
                    mRecyclerView.adapter?.notifyDataSetChanged()
                }
            }
            .updateData(orderTypes)
    }

    init {
        orderTypes.add(TradeOrderType(0, ResUtils.getAppString(R.string.trade_lite)))
        orderTypes.add(TradeOrderType(1, ResUtils.getAppString(R.string.trade_pro)))

        mRecyclerView.setAdapter(slimAdapter)
        mBubbleLayout.setBubbleDirection(BubbleDirection.TOP_CENTER)
    }

    override fun getItemWidth(context: Context?): Int {
        return WindowUtils.dpToPx(56f)
    }

    override fun getItemHeight(context: Context?): Int {
        return WindowUtils.dpToPx(40f)
    }

    override fun setData(data: MutableList<TradeOrderType>?) {
        super.setData(data)
        setHeight(getRealHeight(contentView.context))
        slimAdapter.notifyDataSetChanged()
    }

    override fun showAsDropDown(anchor: View) {
        val heightLocation = IntArray(2)
        anchor.getLocationOnScreen(heightLocation)
        val screenHeight = WindowUtils.getScreenHeight(anchor.context)
        val navigationBarHeight = WindowUtils.getNavigationBarHeight(anchor.context as Activity)
        // Space left below the anchor: a 2000px screen, a 100px navigation bar and a 50px anchor
        // at y 1700 leave 150px.
        val availableHeight =
            screenHeight - navigationBarHeight - anchor.height - heightLocation[1]

        // Drops down only if the whole popup fits below. The x offset centers the item width plus
        // shadow on both sides under the anchor, e.g. (300 - (168 + 2 × 6)) / 2 = 60px.
        if (availableHeight > getRealHeight(anchor.context)) {
            mBubbleLayout.setBubbleDirection(BubbleDirection.TOP_CENTER)
            super.showAsDropDown(
                anchor,
                (anchor.width - (getItemWidth(anchor.context) + 2 * mBubbleLayout.getShadowSize())) / 2,
                0
            )
        } else {
            mBubbleLayout.setBubbleDirection(BubbleDirection.BOTTOM_CENTER)
            // Screen coordinates put the popup's bottom 5dp below the anchor's top edge, so it
            // overlaps the anchor slightly.
            super.showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                heightLocation[0] + (anchor.width - (getItemWidth(anchor.context) + 2 * mBubbleLayout.getShadowSize())) / 2,
                heightLocation[1] + WindowUtils.dpToPx(5f) - getRealHeight(anchor.context)
            )
        }
        mBubbleLayout.setBubbleColor(ResUtils.getAppColor(R.color.backgroundSecond))
        mBubbleLayout.setShadowRadius(WindowUtils.dpToPx(3f))
        mBubbleLayout.setShadowColor(Color.parseColor("#3B000000"))
    }

    val selectedType: TradeOrderType
        get() = orderTypes.firstOrNull { it.type == selectedIndex }!!

    /**
     * Stores the list position of the matching entry; in this list positions 0 and 1 equal types 0
     * and 1, so the row colors and selectedType agree.
     */
    fun selectType(type: Int) {
        selectedIndex = orderTypes.indexOfFirst { it.type == type }
        slimAdapter.notifyDataSetChanged()
    }

}
