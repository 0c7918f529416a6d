/*
 * Singleton predicate on a chip distribution stream that returns the stream's isDataSource flag as
 * it stands.
 */
package com.fentalor.stock.cryptos

import com.yx.quote.domainmodel.stream.ChipDistributionStream
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelLoadChip1 : Lambda<Boolean>(1),
    Function1<ChipDistributionStream, Boolean> {
    override fun invoke(stream: ChipDistributionStream): Boolean {
        return stream.isDataSource
    }
}
