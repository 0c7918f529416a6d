/*
 * An empty internal class with no fields, state or behavior of its own.
 */
package com.fentalor.stock.module.trade.order.adapter

internal class OrderItemPlaceholder
