package com.fentalor.stock.bean.event

/**
 * The watchlist changed: the recent-stocks page reloads. Posted as an OptStocksChangedEvent.
 */
interface StockListChangedEvent
