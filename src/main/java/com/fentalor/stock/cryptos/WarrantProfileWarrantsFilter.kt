/*
 * Accepts a warrant list response only when its data holds a non-null, non-empty warrants list;
 * null and empty lists are rejected alike.
 */
package com.fentalor.stock.cryptos

import com.fentalor.stock.module.quote.stockquote.api.response.WarrantListResponse
import com.yx.basic.model.http.engine.base.BaseResponse

internal object WarrantProfileWarrantsFilter : (BaseResponse<WarrantListResponse>) -> Boolean {
    override fun invoke(response: BaseResponse<WarrantListResponse>): Boolean {
        val data = response.data.warrants
        return !(data == null || data.isEmpty())
    }
}
