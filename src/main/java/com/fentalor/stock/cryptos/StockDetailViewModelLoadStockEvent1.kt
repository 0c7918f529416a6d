/*
 * Singleton predicate that accepts an event tip response only when its isSuccess() check passes,
 * ignoring the data payload.
 */
package com.fentalor.stock.cryptos

import com.yx.basic.model.http.api.event.response.EventTipResponse
import com.yx.basic.model.http.engine.base.BaseResponse
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelLoadStockEvent1 :
    Lambda<Boolean>(1),
    Function1<BaseResponse<EventTipResponse>, Boolean> {
    override fun invoke(response: BaseResponse<EventTipResponse>): Boolean {
        return response.isSuccess()
    }
}
