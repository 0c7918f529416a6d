/*
 * Singleton predicate that accepts a diagnose score response only when its isSuccess() check
 * passes, without looking at the data payload.
 */
package com.fentalor.stock.cryptos

import com.fentalor.stock.module.quote.stockquote.api.response.DiagnoseScoreResponse
import com.yx.basic.model.http.engine.base.BaseResponse
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelLoadScore1 :
    Lambda<Boolean>(1),
    Function1<BaseResponse<DiagnoseScoreResponse>, Boolean> {
    override fun invoke(response: BaseResponse<DiagnoseScoreResponse>): Boolean {
        return response.isSuccess()
    }
}
