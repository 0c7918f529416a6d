@file:JvmMultifileClass
@file:JvmName("StockQuoteDisplayKt")

package com.fentalor.stock.module.quote.stockquote

import com.yx.quote.domainmodel.model.Stock

/**
 * A US stock whose ticks and time-sharing come paged from the pro endpoints: a listed US share
 * that is not an index, grey, plate, low ADR or option.
 */
val Stock?.isUsStockQuotable: Boolean
    get() = this != null && isUSStock && !isIndexStock && !isGrey_flag && !isPlate && !isLowAdr && !isUSStockOpt
