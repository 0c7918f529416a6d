package com.fentalor.stock.bean.event

/**
 * Posted when stocks were added to the watchlist; every watchlist page takes it.
 */
class OptStocksChangedEvent : OptStockReloadEvent, OptStockRefreshEvent, StockListChangedEvent
