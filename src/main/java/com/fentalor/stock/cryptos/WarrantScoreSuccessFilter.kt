/*
 * Accepts a warrant score response whenever its success flag is set, ignoring its data.
 */
package com.fentalor.stock.cryptos

import com.fentalor.stock.module.quote.api.response.WarrantScore
import com.yx.basic.model.http.engine.base.BaseResponse

internal object WarrantScoreSuccessFilter : (BaseResponse<WarrantScore>) -> Boolean {
    override fun invoke(response: BaseResponse<WarrantScore>): Boolean = response.isSuccess
}
