/*
 * Accepts a warrant list response whenever its success flag is set, without inspecting the
 * returned warrant data.
 */
package com.fentalor.stock.cryptos

import com.fentalor.stock.module.quote.stockquote.api.response.WarrantListResponse
import com.yx.basic.model.http.engine.base.BaseResponse

internal object WarrantProfileSuccessFilter : (BaseResponse<WarrantListResponse>) -> Boolean {
    override fun invoke(response: BaseResponse<WarrantListResponse>): Boolean = response.isSuccess
}
