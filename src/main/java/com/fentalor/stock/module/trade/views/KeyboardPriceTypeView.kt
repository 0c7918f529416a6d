/*
 * Keyboard row of up to three price-type choices, hidden until setData receives a non-empty list.
 * The bid, ask and latest views map by position to items 0, 1 and 2 of the stored list. A tap on
 * one of them passes that item to callback.
 */
package com.fentalor.stock.module.trade.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.R
import com.fentalor.stock.module.trade.helper.TradeDialogs.PriceTypeItem
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnSafeClick
import com.yx.basic.util.WindowUtils

class KeyboardPriceTypeView(context: Context, val callback: (PriceTypeItem) -> Unit) :
    ConstraintLayout(context) {

    private val bidTv by lazy { findViewById<TextView>(R.id.bid_tv)}
    private val askTv by lazy { findViewById<TextView>(R.id.ask_tv)}
    private val latestTv by lazy { findViewById<TextView>(R.id.latest_tv)}

    private var priceList: List<PriceTypeItem>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.keyboard_price_type, this, true)
        visibility = GONE
        val padding = WindowUtils.dpToPx(12f)
        setPadding(padding, padding, padding, padding)
        background = ResUtils.getAppDrawable(R.color.colorForeground_light)
        bidTv.setOnSafeClick {
            // Taps do nothing before data is set, or when the list has no item at this index.
            priceList?.getOrNull(0)?.let { priceTypeItem ->
                callback.invoke(priceTypeItem)
            }
        }
        askTv.setOnSafeClick {
            priceList?.getOrNull(1)?.let { priceTypeItem ->
                callback.invoke(priceTypeItem)
            }
        }
        latestTv.setOnSafeClick {
            priceList?.getOrNull(2)?.let { priceTypeItem ->
                callback.invoke(priceTypeItem)
            }
        }
    }

    fun setData(items: List<PriceTypeItem>?) {
        // A null or empty list hides the row without clearing priceList from an earlier call.
        if (items.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // With fewer than three items the missing slots get null text, e.g. two items leave latest
        // blank and its tap ignored.
        bidTv.text = items.getOrNull(0)?.text
        askTv.text = items.getOrNull(1)?.text
        latestTv.text = items.getOrNull(2)?.text
        this.priceList = items
        bidTv.setTextColor(context.resources.getColor(R.color.dialogTextColor))
        askTv.setTextColor(context.resources.getColor(R.color.dialogTextColor))
        latestTv.setTextColor(context.resources.getColor(R.color.dialogTextColor))

    }
}
