package com.fentalor.stock.bean.event

/**
 * The watchlist changed: the holdings page reloads. Posted as an OptStocksChangedEvent.
 */
interface OptStockRefreshEvent
