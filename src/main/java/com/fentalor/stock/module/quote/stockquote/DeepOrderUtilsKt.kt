/*
 * Turns depth rows into list display values: side text, labels, colors, boundary checks against
 * the next row, and number formatting. The DeepOrderBook extensions accept a null receiver and
 * fall back to an empty string or a default color. The color-index functions walk back over equal
 * prices, so consecutive rows sharing a price share one palette color.
 */
package com.fentalor.stock.module.quote.stockquote

import com.fentalor.stock.R
import com.fentalor.stock.module.quote.QuoteFormatter.formatWithUnit
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.yx.basic.util.CommonUtils.formatOrDash
import com.yx.quote.domainmodel.model.quote.data.DeepOrderQuoteData

/**
 * Each text getter returns an empty string when the book or that side is missing.
 */
internal fun DeepOrderBook?.getBidPriceText(): String = this?.bid?.priceText ?: ""

internal fun DeepOrderBook?.getBidVolumeText(): String = this?.bid?.sizeText ?: ""

internal fun DeepOrderBook?.getAskPriceText(): String = this?.ask?.priceText ?: ""

internal fun DeepOrderBook?.getAskVolumeText(): String = this?.ask?.sizeText ?: ""

/**
 * Returns the deep_arca string only when that side exists.
 */
internal fun DeepOrderBook?.getBidLabel(): String =
    this?.bid?.let { ResUtils.getAppString(R.string.deep_arca) } ?: ""

internal fun DeepOrderBook?.getAskLabel(): String =
    this?.ask?.let { ResUtils.getAppString(R.string.deep_arca) } ?: ""

/**
 * Passes the bid price minus price, or 0.0 without a bid price, to StockUtils.getPriceColorForApp.
 */
internal fun DeepOrderBook?.getBidDiffWidth(price: Double): Int =
    StockUtils.getPriceColorForApp(if (this?.bid?.price != null) (this.bid!!.price!! - price) else 0.0)

/**
 * Uses deep_bid_color unless highlighted with a bid present, then the bid's priceBgColor.
 */
internal fun DeepOrderBook?.getBidColor(isHighlight: Boolean): Int =
    if (this?.bid == null || !isHighlight) {
        ResUtils.getAppColor(R.color.deep_bid_color)
    } else {
        this.bid!!.priceBgColor
    }

internal fun DeepOrderBook?.getAskDiffWidth(price: Double): Int =
    StockUtils.getPriceColorForApp(if (this?.ask?.price != null) (this.ask!!.price!! - price) else 0.0)

internal fun DeepOrderBook?.getAskColor(isHighlight: Boolean): Int =
    if (this?.ask == null || !isHighlight) {
        ResUtils.getAppColor(R.color.deep_ask_color)
    } else {
        this.ask!!.priceBgColor
    }

/**
 * True only for the last row of a run at widthPrice: asks 10.0, 10.0, 10.1 with widthPrice 10.0
 * give false at position 0 and true at 1.
 */
internal fun DeepOrderBook?.isAskBoundary(widthPrice: Double, position: Int, list: List<DeepOrderBook>): Boolean {
    return if (list.getOrNull(position + 1)?.ask?.price == widthPrice) {
        false
    } else this?.ask?.price == widthPrice
}

/**
 * Same rule as isAskBoundary, on bid prices.
 */
internal fun DeepOrderBook?.isBidBoundary(widthPrice: Double, position: Int, list: List<DeepOrderBook>): Boolean {
    return if (list.getOrNull(position + 1)?.bid?.price == widthPrice) {
        false
    } else this?.bid?.price == widthPrice
}

//返回bid的颜色和颜色的index
fun DeepOrderQuoteData.DeepOrderData?.depthColorArr(index: Int, list: List<DeepOrderQuoteData.DeepOrderData>, colors: IntArray, computerIndex: Int? = null): Pair<Int, Int> {

    //第一条数据取默认的颜色深的逻辑，同一个价格颜色颜色一致
    return if (index != 0 && colors.isNotEmpty() && list.isNotEmpty()) {
        val nowBid = list.getOrNull(index)?.bid

        // A missing bid gives transparent, paired with computerIndex, else index modulo the
        // palette size.
        if (nowBid == null) {
            return ResUtils.getAppColor(R.color.transparent) to (computerIndex ?: index % colors.size)
        }

        // A bid equal to the previous row's keeps that row's color; with computerIndex that is
        // computerIndex - 1, or deep_bid_color when out of range.
        if (nowBid.price == list.getOrNull(index - 1)?.bid?.price) {
            // 背景颜色由上一条决定
            if (computerIndex != null) {

                val lastIndex = computerIndex - 1
                colors.getOrElse(lastIndex) { ResUtils.getAppColor(R.color.deep_bid_color) } to lastIndex
            } else {
                // Recursion reaches the run's first row: three colors and bids 5, 4, 4, 4 make
                // index 3 resolve to colors[1].
                depthColorArr(index - 1, list, colors, null)
            }
        } else {

            val colorIndex = (computerIndex ?: index) % colors.size

            colors.getOrElse(colorIndex) { ResUtils.getAppColor(R.color.deep_bid_color) } to colorIndex
        }

    }else{
        //第一条数据或没有颜色深度配置时取第一个颜色
        val colorIndex = 0
        // With an empty palette lastIndex is -1, so this returns deep_bid_color paired with 0.
        if (colorIndex < 0 || colorIndex > colors.lastIndex) {
            colors.getOrElse(colorIndex) { ResUtils.getAppColor(R.color.deep_bid_color)} to colorIndex
        }else{
            colors[colorIndex] to colorIndex
        }
    }
}

//返回ask的颜色和颜色的index
fun DeepOrderQuoteData.DeepOrderData?.askdepthColorArr(index: Int, list: List<DeepOrderQuoteData.DeepOrderData>, colors: IntArray, computerIndex: Int? = null): Pair<Int, Int> {
    //第一条数据取默认的颜色深的逻辑，同一个价格颜色颜色一致
    return if (index != 0 && colors.isNotEmpty() && list.isNotEmpty()) {
        val nowAsk = list.getOrNull(index)?.ask

        if (nowAsk == null) {
            return ResUtils.getAppColor(R.color.transparent) to (computerIndex ?: index % colors.size)
        }

        // Mirrors depthColorArr on ask prices, falling back to deep_ask_color.
        if (nowAsk.price == list.getOrNull(index - 1)?.ask?.price) {
            // 背景颜色由上一条决定
            if (computerIndex != null) {

                val lastIndex = computerIndex - 1
                colors.getOrElse(lastIndex) { ResUtils.getAppColor(R.color.deep_ask_color) } to lastIndex
            } else {
                askdepthColorArr(index - 1, list, colors, null)
            }
        } else {

            val colorIndex = (computerIndex ?: index) % colors.size

            colors.getOrElse(colorIndex) { ResUtils.getAppColor(R.color.deep_ask_color) } to colorIndex
        }

    }else{
        //第一条数据或没有颜色深度配置时取第一个颜色
        val colorIndex = 0
        if (colorIndex < 0 || colorIndex > colors.lastIndex) {
            colors.getOrElse(colorIndex) { ResUtils.getAppColor(R.color.deep_ask_color)} to colorIndex
        }else{
            colors[colorIndex] to colorIndex
        }
    }
}

/**
 * Each formatter returns an empty string for null.
 */
fun Double?.formatUnit(): String {
    return this?.let { formatWithUnit(it) } ?: ""
}

/**
 * Passes 0 to formatOrDash where formatPrice passes priceBase.
 */
fun Double?.formatNoDecimal(): String {
    return this?.let { formatOrDash(0, it) } ?: ""
}

fun Double?.formatPrice(priceBase:Int): String {
    return this?.let { formatOrDash(priceBase, it) } ?: ""
}
