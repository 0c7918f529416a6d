/*
 * Holds one extra titled section of an ETF learning response, as a title and its content text.
 */
package com.fentalor.stock.module.quote.stockquote.api.response

import androidx.annotation.Keep

@Keep
data class EtfOtherTitle(
    val title_name: String,
    val title_content: String
)
