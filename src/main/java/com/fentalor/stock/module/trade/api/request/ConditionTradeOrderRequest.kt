package com.fentalor.stock.module.trade.api.request

import androidx.annotation.Keep

/**
 * One page of the condition-order history; the filters go in query.
 */
@Keep
class ConditionTradeOrderRequest(val pageNum: Int, val pageSize: Int, val query: Query) {
    @Keep
    class Query(
        val orderType: String,
        val dateFlag: String,
        val startDate: String,
        val endDate: String,
        var market: String,
        val stockCode: String = "",
    )
}
