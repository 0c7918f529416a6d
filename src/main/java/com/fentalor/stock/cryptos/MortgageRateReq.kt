/*
 * Request body pairing an exchange type with a stock code.
 */
package com.fentalor.stock.cryptos

import androidx.annotation.Keep

@Keep
data class MortgageRateReq(
    val exchangeType: String,
    val stockCode: String
)
