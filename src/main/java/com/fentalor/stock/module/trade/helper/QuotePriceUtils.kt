/*
 * Null-safe readers for prices inside a QuoteInfo; each returns null when the info or any nested
 * field is missing.
 */
@file:JvmName("QuotePriceUtils")

package com.fentalor.stock.module.trade.helper

import com.yx.quote.domainmodel.model.quote.QuoteInfo

fun getPrevClose(info: QuoteInfo?): Double? {
    return info?.quote_data?.pclose
}

fun getNowPrice(info: QuoteInfo?): Double? {
    // During simple-quote hours the price comes from simple_quote; otherwise, including a null
    // info, it comes from quote_data.
    return if (info?.isSimpleQuoteHours == true) {
        info.simple_quote?.now
    } else {
        info?.quote_data?.now
    }
}

fun getAskPrice(info: QuoteInfo?): Double? {
    return info?.position_quote?.position_list?.getOrNull(0)?.ask_price
}

fun getBidPrice(info: QuoteInfo?): Double? {
    return info?.position_quote?.position_list?.getOrNull(0)?.bid_price
}
