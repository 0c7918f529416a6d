/*
 * Turns one exchange's row of the US deal statistics into display texts. Exchange name, volume,
 * amount and the bid, ask and both sizes go through QuoteFormatter. The two shares are formatted
 * with two decimals and a percent sign appended. Each function reads one field of the given
 * ExchangeData and touches no shared state, so rows can be formatted in any order.
 */
package com.fentalor.stock.module.quote.stockquote.tickanddeal

import com.fentalor.stock.module.quote.QuoteFormatter
import com.yx.basic.util.CommonUtils
import com.yx.quote.domainmodel.model.quote.data.DealStaticsExchangeData

/**
 * Texts of one row of the deal statistics by exchange (US).
 */
object DealFormatter {

    fun formatExchangeName(item: DealStaticsExchangeData.ExchangeData): String =
        QuoteFormatter.formatExchange(item.exchange)

    fun formatExchangeVolume(item: DealStaticsExchangeData.ExchangeData): String =
        QuoteFormatter.formatVolume(item.volume)

    /**
     * The rate is not scaled, so it must already be a percentage: a volumeRate of 12 shows as 12
     * with two decimals and a % sign.
     */
    fun formatExchangeVolRate(item: DealStaticsExchangeData.ExchangeData): String =
        CommonUtils.formatDecimal(2, item.volumeRate) + "%"

    fun formatExchangeAmount(item: DealStaticsExchangeData.ExchangeData): String =
        QuoteFormatter.formatAmount(item.amount)

    fun formatExchangeAmtRate(item: DealStaticsExchangeData.ExchangeData): String =
        CommonUtils.formatDecimal(2, item.amountRate) + "%"

    fun formatExchangeBidSize(item: DealStaticsExchangeData.ExchangeData): String =
        QuoteFormatter.formatVolume(item.bidSize)

    fun formatExchangeAskSize(item: DealStaticsExchangeData.ExchangeData): String =
        QuoteFormatter.formatVolume(item.askSize)

    fun formatExchangeBothSize(item: DealStaticsExchangeData.ExchangeData): String =
        QuoteFormatter.formatVolume(item.bothSize)
}
