/*
 * An empty internal class with no constructor parameters, fields or methods.
 */
package com.fentalor.stock.module.trade.order.adapter

internal class OrderItemSpacer
