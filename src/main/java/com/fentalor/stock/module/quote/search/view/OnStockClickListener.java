package com.fentalor.stock.module.quote.search.view;

import com.yx.quote.domainmodel.model.Stock;

/**
 * Reports a tap on a stock of a StockFlowLayout.
 */
public interface OnStockClickListener {
    void onStockClick(Stock stock);
}
