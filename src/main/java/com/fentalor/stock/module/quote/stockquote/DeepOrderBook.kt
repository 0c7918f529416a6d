/*
 * Holds one depth row: a price base with optional bid and ask entries.
 */
package com.fentalor.stock.module.quote.stockquote

data class DeepOrderBook(
    val priceBase: Int,
    val bid: DeepOrderItem?,
    val ask: DeepOrderItem?
)
