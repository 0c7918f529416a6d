/*
 * One order-depth row: nullable price and size, their display texts, and a background color.
 */
package com.fentalor.stock.module.quote.stockquote

import androidx.annotation.ColorInt

data class DeepOrderItem(
    val price: Double?,
    val priceText: String?,
    val size: Double?,
    val sizeText: String?,
    @ColorInt val priceBgColor: Int
)
