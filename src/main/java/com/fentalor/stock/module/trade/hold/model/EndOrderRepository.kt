/*
 * Forwards end-order queries unchanged to the shared TradeLoader and returns its Observable as-is.
 */
package com.fentalor.stock.module.trade.hold.model

import com.fentalor.stock.module.trade.api.TradeLoader
import com.fentalor.stock.module.trade.api.response.EndOrderRecordResp
import com.yx.basic.model.http.engine.base.BaseResponse
import io.reactivex.rxjava3.core.Observable

/**
 * desc   : 期末单
 */
class EndOrderRepository {

    /**
     * The loader is fetched once per repository instance.
     */
    private val tradeLoader: TradeLoader = TradeLoader.get()

    fun fetchEndOrderRecord(
        pageNo: Int, pageSize: Int, orderType: Int, marketType: Int, orderStatus: Int,
        beginTime: Long, endTime: Long
    ): Observable<BaseResponse<EndOrderRecordResp>> {

        // No threading or error mapping is applied here, so the subscriber has to handle both.
        return tradeLoader.getEndOrderRecord(
            pageNo,
            pageSize,
            orderType,
            marketType,
            orderStatus,
            beginTime,
            endTime
        )

    }

}
