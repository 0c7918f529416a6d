/*
 * Holds a Stack of StockDetailHolder entries, with the last one pushed on top.
 */
package com.fentalor.stock.cryptos

import java.util.Stack

data class ViewCache(
    val detailCacheList: Stack<StockDetailHolder>,
)
