/*
 * Rx filter predicate for trade-status loading that passes only responses whose isSuccess flag is
 * true.
 */
package com.fentalor.stock.module.trade.hold

import com.yx.basic.model.http.api.user.response.TradeStatusResponse
import com.yx.basic.model.http.engine.base.BaseResponse

internal object TradeStatusMapper : Function1<BaseResponse<TradeStatusResponse>, Boolean> {
    override fun invoke(response: BaseResponse<TradeStatusResponse>): Boolean = response.isSuccess
}
