/*
 * Singleton predicate that accepts a stock-pick brief response only when its isSuccess() check
 * passes, without reading the data payload.
 */
package com.fentalor.stock.cryptos

import com.yx.basic.model.http.api.gold.response.StockPickBriefResponse
import com.yx.basic.model.http.engine.base.BaseResponse
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelLoadGoldValue1 :
    Lambda<Boolean>(1),
    Function1<BaseResponse<StockPickBriefResponse>, Boolean> {
    override fun invoke(response: BaseResponse<StockPickBriefResponse>): Boolean {
        return response.isSuccess()
    }
}
