package com.yx.basic.optstock;

/**
 * Posted on the RxBus when the watchlist groups or their stocks changed.
 */
public class OptStockChangeEvent extends StockGroupHelper implements com.fentalor.stock.bean.event.OptStockReloadEvent {
}
