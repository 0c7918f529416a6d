/*
 * Holds one price level with optional size, count and display texts.
 */
package com.fentalor.stock.module.quote.view.stockdetail

data class ItemData(
    val price: Double,
    val size: Double?,
    val count: Double?,
    val priceText: String? = null,
    val sizeText: String? = null
)
