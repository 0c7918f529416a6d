/*
 * Singleton predicate on a realtime stream that returns its isDataSource flag unchanged, so a
 * stream with a false flag is rejected.
 */
package com.fentalor.stock.cryptos

import com.yx.quote.domainmodel.stream.RealtimeStream
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelGetStallData1 : Lambda<Boolean>(1),
    Function1<RealtimeStream, Boolean> {
    override fun invoke(obj: RealtimeStream): Boolean {
        return obj.isDataSource
    }
}
