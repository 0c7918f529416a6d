/*
 * Singleton predicate on a realtime stream that returns the stream's isDataSource flag unchanged.
 */
package com.fentalor.stock.cryptos

import com.yx.quote.domainmodel.stream.RealtimeStream
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelLoadQuoteInfo2 : Lambda<Boolean>(1),
    Function1<RealtimeStream, Boolean> {
    override fun invoke(stream: RealtimeStream): Boolean {
        return stream.isDataSource
    }
}
