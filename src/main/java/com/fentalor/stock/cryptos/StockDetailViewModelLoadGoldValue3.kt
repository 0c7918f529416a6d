/*
 * Singleton predicate that passes a stock-pick brief response only when
 * data.info.valueStatus.rateOfReturnEstimate is strictly above zero; for example 0.0 gives false
 * and 0.5 gives true.
 */
package com.fentalor.stock.cryptos

import com.yx.basic.model.http.api.gold.response.StockPickBriefResponse
import com.yx.basic.model.http.engine.base.BaseResponse
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelLoadGoldValue3 :
    Lambda<Boolean>(1),
    Function1<BaseResponse<StockPickBriefResponse>, Boolean> {
    override fun invoke(response: BaseResponse<StockPickBriefResponse>): Boolean {
        return response.data.info.valueStatus.rateOfReturnEstimate > 0.0F
    }
}
