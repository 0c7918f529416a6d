/*
 * Singleton predicate on a realtime stream that returns its isDataSource flag, rejecting streams
 * where it is false.
 */
package com.fentalor.stock.cryptos

import com.yx.quote.domainmodel.stream.RealtimeStream
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelLoadReversePairData1 :
    Lambda<Boolean>(1), Function1<RealtimeStream, Boolean> {
    override fun invoke(stream: RealtimeStream): Boolean {
        return stream.isDataSource
    }
}
