package com.fentalor.stock.cryptos

import androidx.annotation.Keep

/**
 * Reply of the mortgage-rate query (TradeLoader.queryMortgageRate); the detail header reads
 * whether the stock can be bought on margin.
 */
@Keep
class MortgageRateResp(private val supportMargin: Boolean = false) {
    fun isSupportMargin(): Boolean = supportMargin
}
