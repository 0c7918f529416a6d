/*
 * Accepts a stock marquee news response whenever its success flag is set, without looking at its
 * data.
 */
package com.fentalor.stock.cryptos

import com.yx.basic.model.http.api.stock.news.response.StockMarqueeNewsResponse
import com.yx.basic.model.http.engine.base.BaseResponse

internal object StockMarqueeNewsSuccessFilter : (BaseResponse<StockMarqueeNewsResponse>) -> Boolean {
    override fun invoke(response: BaseResponse<StockMarqueeNewsResponse>): Boolean = response.isSuccess
}
