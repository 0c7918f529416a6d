/*
 * Accepts a signal response whenever its data is non-null, regardless of the response's success
 * flag.
 */
package com.fentalor.stock.cryptos

import com.fentalor.stock.module.quote.api.response.PbSignalResponse
import com.yx.basic.model.http.engine.base.BaseResponse

internal object WarrantSignalDataPresentFilter : (BaseResponse<PbSignalResponse>) -> Boolean {
    override fun invoke(response: BaseResponse<PbSignalResponse>): Boolean = response.data != null
}
