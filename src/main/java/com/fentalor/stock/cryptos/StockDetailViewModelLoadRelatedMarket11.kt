/*
 * Singleton predicate on a realtime stream that simply returns its isDataSource flag, with no
 * other checks.
 */
package com.fentalor.stock.cryptos

import com.yx.quote.domainmodel.stream.RealtimeStream
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelLoadRelatedMarket11: Lambda<Boolean>(1), Function1<RealtimeStream, Boolean> {
    override fun invoke(stream: RealtimeStream): Boolean {
        return stream.isDataSource
    }
}
