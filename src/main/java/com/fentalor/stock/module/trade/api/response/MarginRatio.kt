/*
 * One margin entry per code and market; mortgageRatio is nullable.
 */
package com.fentalor.stock.module.trade.api.response

import androidx.annotation.Keep

@Keep
data class MarginRatio(val code: String, val market: String, val mortgageRatio: Double?)
