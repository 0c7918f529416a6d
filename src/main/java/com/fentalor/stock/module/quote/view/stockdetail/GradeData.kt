/*
 * Immutable record of one quote level: which side, its price and its size.
 */
package com.fentalor.stock.module.quote.view.stockdetail

data class GradeData(
    val buy: Boolean,
    val price: Double,
    val size: Long,
)
