/*
 * Holds one income entry: a required range text plus roc and targetRoc, either of which may be
 * null.
 */
package com.fentalor.stock.module.quote.stockquote.model

data class EtfIncome(
    val range: String,
    val roc: String?,
    val targetRoc: String?
)
