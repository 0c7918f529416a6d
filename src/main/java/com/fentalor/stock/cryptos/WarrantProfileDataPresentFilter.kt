/*
 * Accepts a warrant list response whenever its data is non-null, regardless of the response's
 * success flag.
 */
package com.fentalor.stock.cryptos

import com.fentalor.stock.module.quote.stockquote.api.response.WarrantListResponse
import com.yx.basic.model.http.engine.base.BaseResponse

internal object WarrantProfileDataPresentFilter : (BaseResponse<WarrantListResponse>) -> Boolean {
    override fun invoke(response: BaseResponse<WarrantListResponse>): Boolean = response.data != null
}
