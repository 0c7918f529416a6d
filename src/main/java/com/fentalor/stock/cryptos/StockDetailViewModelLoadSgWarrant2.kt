/*
 * Singleton predicate that accepts a warrant response only when its isSuccess() check passes,
 * ignoring the data payload entirely.
 */
package com.fentalor.stock.cryptos

import com.fentalor.stock.module.quote.warrant.api.bean.WarrantResponse
import com.yx.basic.model.http.engine.base.BaseResponse
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelLoadSgWarrant2 :
    Lambda<Boolean>(1),
    Function1<BaseResponse<WarrantResponse>, Boolean> {
    override fun invoke(response: BaseResponse<WarrantResponse>): Boolean {
        return response.isSuccess()
    }
}
