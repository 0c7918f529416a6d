/*
 * Carries the single callback that MoreOrderHolder runs when its row is tapped.
 */
package com.fentalor.stock.module.trade.order.adapter

data class MoreOrderItem(
    val clickAction: () -> Unit
)
