/*
 * Singleton predicate on an insight brief response that inverts data.isNotShowFlag(), so it passes
 * exactly when that call returns false.
 */
package com.fentalor.stock.cryptos

import com.yx.basic.model.http.api.gold.response.StockInsightBriefResponse
import com.yx.basic.model.http.engine.base.BaseResponse
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelLoadInsightBrief2 : Lambda<Boolean>(1),
    Function1<BaseResponse<StockInsightBriefResponse>, Boolean> {
    override fun invoke(response: BaseResponse<StockInsightBriefResponse>): Boolean {
        return !response.data.isNotShowFlag()
    }
}
