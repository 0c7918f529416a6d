/*
 * Singleton predicate on an extended stock stream that returns the stream's isDataSource flag
 * unchanged.
 */
package com.fentalor.stock.cryptos

import com.yx.quote.domainmodel.stream.ExtStockStream
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelLoadExtQuoteData1 : Lambda<Boolean>(1),
    Function1<ExtStockStream, Boolean> {
    override fun invoke(stream: ExtStockStream): Boolean {
        return stream.isDataSource
    }

}
