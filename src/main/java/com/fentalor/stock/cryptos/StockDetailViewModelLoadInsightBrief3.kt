/*
 * Observer bound to one StockDetailViewModel that, for each emitted insight brief response, runs
 * the base NextObserver handling first and then publishes the non-null data.
 */
package com.fentalor.stock.cryptos

import com.yx.basic.common.rx.NextObserver
import com.yx.basic.model.http.api.gold.response.StockInsightBriefResponse
import com.yx.basic.model.http.engine.base.BaseResponse

class StockDetailViewModelLoadInsightBrief3 internal constructor(
    private val viewModel: StockDetailViewModel,
) : NextObserver<BaseResponse<StockInsightBriefResponse>>() {
    override fun onNext(response: BaseResponse<StockInsightBriefResponse>) {
        super.onNext(response)
        // A null data payload leaves insightBriefLiveData holding its previous value.
        response.data?.let {
            viewModel.insightBriefLiveData.value = it
        }
    }
}
