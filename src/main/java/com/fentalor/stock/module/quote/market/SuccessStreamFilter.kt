/*
 * Stream filter that lets an emission through only when it reports success.
 */
package com.fentalor.stock.module.quote.market

import com.yx.quote.domainmodel.stream.RealtimeStream

internal object SuccessStreamFilter : (RealtimeStream) -> Boolean {
    override fun invoke(obj: RealtimeStream): Boolean {
        return obj.isSuccessed
    }
}
