/*
 * Singleton predicate on an extended stock stream that returns the stream's isSuccessed flag
 * unchanged.
 */
package com.fentalor.stock.cryptos

import com.yx.quote.domainmodel.stream.ExtStockStream
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelLoadExtQuoteData2 : Lambda<Boolean>(1),
    Function1<ExtStockStream, Boolean> {
    override fun invoke(stream: ExtStockStream): Boolean {
        return stream.isSuccessed
    }
}
