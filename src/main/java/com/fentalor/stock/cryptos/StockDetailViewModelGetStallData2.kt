/*
 * Singleton predicate on a realtime stream that passes it only when its error field is null.
 */
package com.fentalor.stock.cryptos

import com.yx.quote.domainmodel.stream.RealtimeStream
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelGetStallData2 : Lambda<Boolean>(1),
    Function1<RealtimeStream, Boolean> {
    override fun invoke(t: RealtimeStream): Boolean {
        return t.error == null
    }
}
