/*
 * Accepts a warrant score response whenever its data is non-null, regardless of the success flag.
 */
package com.fentalor.stock.cryptos

import com.fentalor.stock.module.quote.api.response.WarrantScore
import com.yx.basic.model.http.engine.base.BaseResponse

internal object WarrantScoreDataPresentFilter : (BaseResponse<WarrantScore>) -> Boolean {
    override fun invoke(response: BaseResponse<WarrantScore>): Boolean = response.data != null
}
