package com.fentalor.stock.cryptos

import android.content.Context
import android.util.AttributeSet
import com.fentalor.stock.module.quote.view.DealGradeView.ChangeView
import com.fentalor.stock.module.quote.view.stockdetail.ItemData
import com.fentalor.stock.module.quote.view.stockdetail.PositionItemData
import com.yx.quote.domainmodel.model.quote.data.PositionQuoteData

/**
 * An order-book row of the stock page in this package: quote-charts' row fed with the
 * PositionItemData rows and size changes that page computes. HK and A-share rows show their level
 * number where US rows show the exchange name.
 */
class DealGradeView(context: Context, attrs: AttributeSet?) :
    com.fentalor.stock.module.quote.view.DealGradeView(context, attrs) {

    val mBuyAnim = ChangeMark(bidChangeView)
    val mSellAnim = ChangeMark(askChangeView)
    private var showGrade = false
    private var gradeText = ""

    fun setShowGrade(show: Boolean) {
        showGrade = show
    }

    fun setData(index: Int, data: PositionItemData?, max: Double, pclose: Double, priceBase: Int) {
        gradeText = (index + 1).toString()
        bindData(data?.let { toPositionItem(it.bidData, it.askData) }, pclose, priceBase)
    }

    override fun showStallName(show: Boolean, name: String?) {
        if (!show && showGrade) {
            super.showStallName(true, gradeText)
        } else {
            super.showStallName(show, name)
        }
    }

    private fun toPositionItem(bid: ItemData, ask: ItemData) = PositionQuoteData.PositionItem().apply {
        bid_price = bid.price
        bid_size = (bid.size ?: 0.0).toLong()
        bid_order_count = (bid.count ?: 0.0).toInt()
        ask_price = ask.price
        ask_size = (ask.size ?: 0.0).toLong()
        ask_order_count = (ask.count ?: 0.0).toInt()
    }

    /** The size change of one side since the last quote. */
    class ChangeMark(private val view: ChangeView) {
        fun resetAnimation() = view.reset()

        fun setValue(change: Double) = view.showChange(change.toLong())
    }
}
