/*
 * Builds a row in code from two padded halves of equal width, each with a price text on the left
 * and a size text on the right, also of equal width. setData fills both halves through bindSide,
 * which picks each side's texts and price colour. setColor only paints the halves' backgrounds.
 */
package com.fentalor.stock.cryptos

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.fentalor.stock.module.quote.view.chart.ChartUtils
import com.fentalor.stock.module.quote.view.stockdetail.ItemData
import com.fentalor.stock.module.quote.view.stockdetail.PositionItemData

/**
 * One order-book row of a crypto pair: bid price and size, then ask price and size. Prices take
 * the rise or fall colour against the previous close; a missing row shows dashes.
 */
class CryptosDealGradeView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * These initializers sit above init, so they run first and the views exist when init adds
     * them.
     */
    private val bidSide = side()
    private val askSide = side()
    private val bidPrice = text(Gravity.START or Gravity.CENTER_VERTICAL)
    private val bidSize = text(Gravity.END or Gravity.CENTER_VERTICAL)
    private val askPrice = text(Gravity.START or Gravity.CENTER_VERTICAL)
    private val askSize = text(Gravity.END or Gravity.CENTER_VERTICAL)

    init {
        orientation = HORIZONTAL
        bidSide.addView(bidPrice, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        bidSide.addView(bidSize, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        askSide.addView(askPrice, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        askSide.addView(askSize, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        addView(bidSide, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        addView(askSide, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
    }

    private fun side() = LinearLayout(context).apply {
        orientation = HORIZONTAL
        // Four dp of horizontal padding, converted to pixels, on each side of a half.
        val pad = ChartUtils.dip2px(4f)
        setPadding(pad, 0, pad, 0)
    }

    private fun text(gravity: Int): TextView = AppCompatTextView(context).apply {
        this.gravity = gravity
        maxLines = 1
        setTextColor(ChartUtils.getTextColorTitle())
    }

    fun setColor(bidBackground: Int, askBackground: Int) {
        bidSide.setBackgroundColor(bidBackground)
        askSide.setBackgroundColor(askBackground)
    }

    fun setData(index: Int, item: PositionItemData?, max: Double, pclose: Double, priceBase: Int, grade: Int) {
        // A null item sends null data to both sides, so the whole row shows dashes.
        bindSide(bidPrice, bidSize, item?.bidData, pclose, priceBase)
        bindSide(askPrice, askSize, item?.askData, pclose, priceBase)
    }

    private fun bindSide(price: TextView, size: TextView, data: ItemData?, pclose: Double, priceBase: Int) {
        // A zero price counts as an empty level. Only the price colour is reset here; the size
        // text keeps the colour set in text().
        if (data == null || ChartUtils.doubleEqualsZero(data.price)) {
            price.text = "--"
            size.text = "--"
            price.setTextColor(ChartUtils.getTextColorTitle())
            return
        }
        // Text sent with the level wins over text built from the numbers, and a null size formats
        // as zero.
        price.text = data.priceText ?: ChartUtils.reBuildNum(priceBase, data.price)
        size.text = data.sizeText ?: ChartUtils.formatNumWithUnit(data.size ?: 0.0)
        // With pclose 100, a price of 101 passes 1.0 to getCandleColor and a price of 99 passes
        // -1.0. A zero pclose keeps the title colour.
        price.setTextColor(
            if (ChartUtils.doubleEqualsZero(pclose)) ChartUtils.getTextColorTitle()
            else ChartUtils.getCandleColor(data.price - pclose)
        )
    }
}
