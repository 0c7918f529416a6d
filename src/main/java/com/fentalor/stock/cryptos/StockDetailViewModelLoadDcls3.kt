/*
 * Singleton handler that takes any Throwable and logs it through AppLog under the tag DCLS,
 * returning Unit.
 */
package com.fentalor.stock.cryptos

import com.yx.basic.utils.log.AppLog
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelLoadDcls3 : Lambda<Unit>(1),
    Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        AppLog.logException("DCLS", e)
    }
}
