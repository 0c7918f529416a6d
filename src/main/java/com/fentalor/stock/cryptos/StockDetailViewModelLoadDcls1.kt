/*
 * Singleton predicate on a multiple-rank stream that returns the stream's isSuccessed flag
 * unchanged, with no other checks.
 */
package com.fentalor.stock.cryptos

import com.yx.quote.domainmodel.stream.MultipleRankStream
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelLoadDcls1 : Lambda<Boolean>(1),
    Function1<MultipleRankStream, Boolean> {
    override fun invoke(stream: MultipleRankStream): Boolean {
        return stream.isSuccessed
    }
}
