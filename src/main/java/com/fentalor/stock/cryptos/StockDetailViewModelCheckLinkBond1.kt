/*
 * Singleton one-argument Boolean function that accepts a bond response only when the response's
 * own isSuccess() check reports success, without reading its data.
 */
package com.fentalor.stock.cryptos

import com.fentalor.stock.module.quote.stockquote.api.response.StockBondResponse
import com.yx.basic.model.http.engine.base.BaseResponse
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelCheckLinkBond1 :
    Lambda<Boolean>(1), Function1<BaseResponse<StockBondResponse>, Boolean> {
    override fun invoke(response: BaseResponse<StockBondResponse>): Boolean {
        return response.isSuccess()
    }
}
