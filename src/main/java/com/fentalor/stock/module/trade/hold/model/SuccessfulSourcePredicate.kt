/*
 * Stream filter that accepts only batches flagged both as successful and as coming from a data
 * source.
 */
package com.fentalor.stock.module.trade.hold.model

import com.yx.quote.domainmodel.stream.RealtimeStream

internal object SuccessfulSourcePredicate : (RealtimeStream) -> Boolean {
    override fun invoke(stream: RealtimeStream): Boolean {
        return stream.isSuccessed && stream.isDataSource
    }
}
