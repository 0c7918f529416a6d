/*
 * Accepts a signal response whenever its success flag is set, without checking whether data is
 * present.
 */
package com.fentalor.stock.cryptos

import com.fentalor.stock.module.quote.api.response.PbSignalResponse
import com.yx.basic.model.http.engine.base.BaseResponse

internal object WarrantSignalSuccessFilter : (BaseResponse<PbSignalResponse>) -> Boolean {
    override fun invoke(response: BaseResponse<PbSignalResponse>): Boolean = response.isSuccess
}
