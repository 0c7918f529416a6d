/*
 * Accepts a mortgage-rate response only when it reports success and also carries non-null data.
 */
package com.fentalor.stock.cryptos

import com.yx.basic.model.http.engine.base.BaseResponse

internal object MortgageRateSuccessFilter : (BaseResponse<MortgageRateResp>) -> Boolean {
    override fun invoke(response: BaseResponse<MortgageRateResp>): Boolean =
        response.isSuccess && response.data != null
}
