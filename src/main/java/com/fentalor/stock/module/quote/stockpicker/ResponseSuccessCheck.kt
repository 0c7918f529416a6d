/*
 * Rx filter predicate that keeps a stock-pick list response only when isSuccess reports success.
 */
package com.fentalor.stock.module.quote.stockpicker

import com.yx.basic.model.http.api.stock.picker.response.UserStockPickResponse
import com.yx.basic.model.http.engine.base.BaseResponse

internal object ResponseSuccessCheck : (BaseResponse<UserStockPickResponse>) -> Boolean {
    override fun invoke(response: BaseResponse<UserStockPickResponse>): Boolean = response.isSuccess()
}
