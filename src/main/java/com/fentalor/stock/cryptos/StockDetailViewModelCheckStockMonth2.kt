/*
 * Singleton one-argument Boolean function that accepts a monthly-stock response only when its data
 * is non-null, whatever isSuccess() would report for it.
 */
package com.fentalor.stock.cryptos

import com.fentalor.stock.module.trade.api.response.IsMonthlyStockResponse
import com.yx.basic.model.http.engine.base.BaseResponse
import kotlin.jvm.internal.Lambda

internal object StockDetailViewModelCheckStockMonth2 :
    Lambda<Boolean>(1), Function1<BaseResponse<IsMonthlyStockResponse>, Boolean> {
    override fun invoke(response: BaseResponse<IsMonthlyStockResponse>): Boolean {
        return response.data != null
    }
}
