/*
 * Stream filter that passes only batches whose infos list is non-null.
 */
package com.fentalor.stock.module.trade.hold.model

import com.yx.quote.domainmodel.stream.RealtimeStream

internal object HasInfosPredicate : (RealtimeStream) -> Boolean {
    override fun invoke(stream: RealtimeStream): Boolean {
        return stream.infos != null
    }
}
