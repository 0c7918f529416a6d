package com.fentalor.stock.module.trade.order.adapter

/**
 * Marker class with no properties; instances differ only by identity.
 */
class PlaceholderItem
