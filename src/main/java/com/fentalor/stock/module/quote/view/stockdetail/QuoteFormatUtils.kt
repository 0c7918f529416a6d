/*
 * Top-level helpers that turn one order-book row (a PositionItemData with optional ask and bid
 * sides) into display strings, change-based values and equality checks, plus two readers of the
 * first PositionQuoteData entry. The text getters try the text field first, then, in some getters,
 * format the numeric field, and end with "--" when the item, the side or the fields are null. Each
 * isSame* function compares a single field of a single side, so two null items, or two items both
 * missing that side, count as equal.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import com.fentalor.stock.module.quote.QuoteFormatter
import com.yx.basic.util.BCMathUtils
import com.yx.quote.domainmodel.model.quote.data.PositionQuoteData

fun getAskPriceString(item: PositionItemData?): String {
        return item?.askData?.priceText ?: "--"
    }

fun getBidPriceText(item: PositionItemData?, priceMultiple: Int): String {
        // The text path reformats priceText for cryptos display; when priceText is null the
        // numeric price is rebuilt using priceMultiple, and a null bidData gives "--".
        return item?.bidData?.priceText?.let { QuoteFormatter.getCryptosPriceText(it) }
            ?: item?.bidData?.let { BCMathUtils.reBuildNumWithoutZero(priceMultiple, it.price) }
            ?: "--"
    }

fun getQuotePriceText(item: PositionItemData?, priceMultiple: Int): String {
        return item?.askData?.priceText?.let { QuoteFormatter.getCryptosPriceText(it) }
            ?: item?.askData?.let { BCMathUtils.reBuildNumWithoutZero(priceMultiple, it.price) }
            ?: "--"
    }

fun getNumberUnitText(item: PositionItemData?): String {
        // Reads the bid side; size is turned into a Double before unit formatting.
        return item?.bidData?.sizeText?.let { QuoteFormatter.getCryptosNumberUnit(it) }
            ?: item?.bidData?.size?.let { QuoteFormatter.formatWithUnit(it.toDouble()) }
            ?: "--"
    }

fun getBidPriceString(item: PositionItemData?): String {
        return item?.bidData?.priceText ?: "--"
    }

fun getPriceTickOffset(item: PositionItemData?, currentPrice: Double): Int {
        // A missing item, side or bid price yields the value getColorByChange gives for no change;
        // otherwise bid minus currentPrice is passed, e.g. bid 10.2 against 10.0 passes about 0.2.
        val bidPrice = item?.bidData?.price ?: return QuoteFormatter.getColorByChange(0.0)
        return QuoteFormatter.getColorByChange(bidPrice - currentPrice)
    }

fun getVolumeText(item: PositionItemData?): String {
        // count goes through toLong before printing, so the text is always a whole number.
        return item?.bidData?.count?.toLong()?.toString() ?: "--"
    }

fun getUnitText(item: PositionItemData?): String {
        return item?.askData?.sizeText
            ?: "--"
    }

fun getQuoteNumberUnit(item: PositionItemData?): String {
        // Same fallback order as the bid-side unit text, but reading the ask side.
        return item?.askData?.sizeText?.let { QuoteFormatter.getCryptosNumberUnit(it) }
            ?: item?.askData?.size?.let { QuoteFormatter.formatWithUnit(it.toDouble()) }
            ?: "--"
    }

fun getQuoteTickOffset(item: PositionItemData?, currentPrice: Double): Int {
        // Ask-side twin of the bid offset: ask 9.8 against current 10.0 passes about -0.2.
        val askPrice = item?.askData?.price ?: return QuoteFormatter.getColorByChange(0.0)
        return QuoteFormatter.getColorByChange(askPrice - currentPrice)
    }

fun getQuoteUnitText(item: PositionItemData?): String {
        return item?.bidData?.sizeText ?: "--"
    }

fun getQuoteVolumeText(item: PositionItemData?): String {
        return item?.askData?.count?.toLong()?.toString() ?: "--"
    }

fun isSameNetValue(left: PositionItemData?, right: PositionItemData?): Boolean {
        // Equal when both ask sizes are null, as for two null items.
        return left?.askData?.size == right?.askData?.size
    }

fun isSameChange(left: PositionItemData?, right: PositionItemData?): Boolean {
        return left?.askData?.price == right?.askData?.price
    }

fun isSameVolume(left: PositionItemData?, right: PositionItemData?): Boolean {
        return left?.askData?.count == right?.askData?.count
    }

fun isSameTurnover(left: PositionItemData?, right: PositionItemData?): Boolean {
        // Compares the bid-side count, not the ask-side one.
        return left?.bidData?.count == right?.bidData?.count
    }

fun isSameRatio(left: PositionItemData?, right: PositionItemData?): Boolean {
        return left?.bidData?.price == right?.bidData?.price
    }

fun isSameMarketValue(left: PositionItemData?, right: PositionItemData?): Boolean {
        return left?.bidData?.size == right?.bidData?.size
    }

fun getBidPrice(quoteData: PositionQuoteData?): Double? {
        // Reads only the first position entry; a null quote, a null list or an empty list gives
        // null.
        return quoteData?.position_list?.firstOrNull()?.bid_price
    }

fun getAskPrice(quoteData: PositionQuoteData?): Double? {
        return quoteData?.position_list?.firstOrNull()?.ask_price
    }
