package com.fentalor.stock.module.quote.stockquote.tickanddeal

import com.fentalor.stock.module.quote.QuoteFormatter
import com.yx.basic.util.CommonUtils
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.data.DealStaticsData

/**
 * Texts of the deal statistics by price: one row's price, volumes and share, and the day's totals.
 */
object DealStaticsFormatter {

    private const val DEFAULT_TEXT = "--"

    fun formatPriceTradePrice(item: DealStaticsData.PriceData): String =
        CommonUtils.formatOrDash(item.priceBase, item.tradePrice)

    fun formatPriceVolume(item: DealStaticsData.PriceData): String = QuoteFormatter.formatVolume(item.volume)

    fun formatPriceBidSize(item: DealStaticsData.PriceData): String = QuoteFormatter.formatVolume(item.bidSize)

    fun formatPriceAskSize(item: DealStaticsData.PriceData): String = QuoteFormatter.formatVolume(item.askSize)

    fun formatPriceBothSize(item: DealStaticsData.PriceData): String = QuoteFormatter.formatVolume(item.bothSize)

    fun formatPriceRate(item: DealStaticsData.PriceData): String = CommonUtils.formatDecimal(2, item.rate) + "%"

    fun formatTotalBidCount(data: DealStaticsData): String = QuoteFormatter.formatVolume(data.totalBidCount)

    fun formatTotalAskCount(data: DealStaticsData): String = QuoteFormatter.formatVolume(data.totalAskCount)

    fun formatTotalBothCount(data: DealStaticsData): String = QuoteFormatter.formatVolume(data.totalBothCount)

    fun formatTotalTradeVolume(data: DealStaticsData?): String =
        if (data == null) DEFAULT_TEXT else QuoteFormatter.formatVolume(data.totalTradeVol)

    fun formatTotalTradeCount(data: DealStaticsData?): String =
        if (data == null) DEFAULT_TEXT else QuoteFormatter.formatVolume(data.totalTradeCount)

    /** The volume-weighted price of the rows, e.g. 100 at 10.0 and 300 at 10.4 give 10.3. */
    fun formatAvgTradePrice(data: DealStaticsData?): String {
        val rows = data?.priceData
        val volume = rows?.sumOf { it.volume } ?: 0L
        if (data == null || rows == null || volume == 0L) {
            return DEFAULT_TEXT
        }
        return CommonUtils.formatOrDash(data.priceBase, rows.sumOf { it.tradePrice * it.volume } / volume)
    }

    /**
     * The letter HKEX marks a tick's trade type with: P late, M non-direct off-exchange, Y
     * internalized, X direct off-exchange, D odd lot, U auction. Other markets and automatch
     * trades show none.
     */
    fun getDealTypeCode(market: String?, tradeType: Int): String {
        if (!Stock.isHKStock(market)) {
            return ""
        }
        return when (tradeType) {
            4 -> "P"
            22 -> "M"
            100 -> "Y"
            101 -> "X"
            102 -> "D"
            103 -> "U"
            else -> ""
        }
    }
}
