/*
 * Builds a hot stock's lookup key by joining market and symbol.
 */
package com.fentalor.stock.module.quote.optional.adapter

import com.yx.basic.model.optstock.api.response.OptHotStockResponse

fun OptHotStockResponse.HotStocksBean.stockKey() =
    "${market}$symbol"
