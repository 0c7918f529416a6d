/*
 * Singleton predicate that accepts an insight brief response only when its isSuccess() check
 * passes, without inspecting the data payload.
 */
package com.fentalor.stock.cryptos

import com.yx.basic.model.http.api.gold.response.StockInsightBriefResponse
import com.yx.basic.model.http.engine.base.BaseResponse
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelLoadInsightBrief1 : Lambda<Boolean>(1),
    Function1<BaseResponse<StockInsightBriefResponse>, Boolean> {
    override fun invoke(response: BaseResponse<StockInsightBriefResponse>): Boolean {
        return response.isSuccess()
    }
}
