package com.fentalor.stock.module.quote.stockquote.views;

/**
 * Marker type with no methods, implemented by StockTickView.
 */
public interface TickViewable {
}
