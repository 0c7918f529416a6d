package com.fentalor.stock.module.quote.stockquote.views;

import com.yx.quote.domainmodel.model.Stock;

/**
 * Implemented by StockTickView and the detail views; attachStock and setGreyType are overridden
 * by the views that follow a stock or the grey market.
 */
public interface TickViewable {
    default void attachStock(Stock stock) {
    }

    default void setGreyType(int greyType) {
    }
}
