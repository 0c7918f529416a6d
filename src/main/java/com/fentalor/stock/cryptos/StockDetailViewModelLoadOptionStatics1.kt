/*
 * Singleton predicate that accepts an option statistics quote response only when its isSuccess()
 * check passes, ignoring the payload contents.
 */
package com.fentalor.stock.cryptos

import com.yx.quote.conduct.http.api.response.OptionStatisticsResponse
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelLoadOptionStatics1 :
    Lambda<Boolean>(1), Function1<QuoteHttpResponse<OptionStatisticsResponse>, Boolean> {
    override fun invoke(response: QuoteHttpResponse<OptionStatisticsResponse>): Boolean {
        return response.isSuccess()
    }
}
