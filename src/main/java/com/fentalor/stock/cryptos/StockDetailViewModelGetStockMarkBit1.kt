/*
 * Singleton predicate that passes a mark-bit response only when isSuccess() holds and data is
 * non-null; on failure the data check is skipped.
 */
package com.fentalor.stock.cryptos

import com.yx.basic.model.http.engine.base.BaseResponse
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelGetStockMarkBit1 :
    Lambda<Boolean>(1), Function1<BaseResponse<GetStockMarkBitResp>, Boolean> {
    override fun invoke(response: BaseResponse<GetStockMarkBitResp>): Boolean {
        return response.isSuccess() && response.data != null
    }
}
