/*
 * Singleton predicate on a stock-pick brief response that inverts the result of
 * data.isNotShowFlag(), so it passes exactly when that call returns false.
 */
package com.fentalor.stock.cryptos

import com.yx.basic.model.http.api.gold.response.StockPickBriefResponse
import com.yx.basic.model.http.engine.base.BaseResponse
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelLoadGoldValue2 :
    Lambda<Boolean>(1),
    Function1<BaseResponse<StockPickBriefResponse>, Boolean> {
    override fun invoke(response: BaseResponse<StockPickBriefResponse>): Boolean {
        return !response.data.isNotShowFlag()
    }
}
