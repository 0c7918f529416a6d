/*
 * Stream filter that lets an emission through only when it is flagged as a data source.
 */
package com.fentalor.stock.module.quote.market

import com.yx.quote.domainmodel.stream.RealtimeStream

internal object DataSourceStreamFilter : (RealtimeStream) -> Boolean {
    override fun invoke(obj: RealtimeStream): Boolean {
        return obj.isDataSource
    }
}
