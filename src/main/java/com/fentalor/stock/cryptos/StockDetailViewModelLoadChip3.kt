/*
 * Singleton predicate that passes a chip distribution stream only when data.list has items; null
 * data, a null list or an empty list all give false.
 */
package com.fentalor.stock.cryptos

import com.yx.quote.domainmodel.stream.ChipDistributionStream
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelLoadChip3 : Lambda<Boolean>(1),
    Function1<ChipDistributionStream, Boolean> {
    override fun invoke(stream: ChipDistributionStream): Boolean {
        return !(stream.data?.list.isNullOrEmpty())
    }
}
