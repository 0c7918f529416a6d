/*
 * Holds an Int type and a mutable inflated flag; equality compares both.
 */
package com.fentalor.stock.module.quote.stockquote.adapter

data class StockChildTab(
    val type: Int,
    var inflated: Boolean
)
