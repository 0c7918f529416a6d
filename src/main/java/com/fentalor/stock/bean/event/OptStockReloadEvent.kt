package com.fentalor.stock.bean.event

/**
 * The watchlist changed: its pages reload. Posted as an OptStocksChangedEvent or as OptStockManager's OptStockChangeEvent.
 */
interface OptStockReloadEvent
