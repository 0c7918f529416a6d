/*
 * Request parameters carrying a symbol, market, range value and date.
 */
package com.fentalor.stock.module.quote.warrant.api.bean

import androidx.annotation.Keep

@Keep
data class OutStandingRequest(
    var symbol: String,
    var market: String,
    var range: Double,
    var date: Long,
)
