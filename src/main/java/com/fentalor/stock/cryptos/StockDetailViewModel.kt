package com.fentalor.stock.cryptos

import androidx.lifecycle.MutableLiveData
import com.yx.basic.model.http.api.gold.response.StockInsightBriefResponse

/**
 * The detail view model of a stock page hosted by CryptoDetailActivity (StockDetailFragment and
 * its quote tab).
 */
class StockDetailViewModel : BaseDetailViewModel() {
    val insightBriefLiveData = MutableLiveData<StockInsightBriefResponse>()
}
