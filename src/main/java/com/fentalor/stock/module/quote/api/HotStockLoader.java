package com.fentalor.stock.module.quote.api;

import com.fentalor.stock.module.quote.api.request.BatchSubscribeReq;
import com.fentalor.stock.module.quote.api.response.BatchSubscribeResp;
import com.fentalor.stock.module.quote.api.response.HotStockDtoResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;

import mfg.zee.zee.zee.ygq_2;

import ygq.yug.mfg_2;
import ygq.yug.qt;

/**
 * 热门股票
 */
public class HotStockLoader extends BaseLoader<HotStockLoader.HotStockService> {


    public ygq_2<BaseResponse<BatchSubscribeResp>> batchSubscribe(BatchSubscribeReq req) {
        // Unlike queryHotStock, this does not go through observe(), so nothing observe adds
        // applies here.
        return mBaseServices.subscribeBatch(req).qqk(mfg.zee.zee.nyc.zee.ymn());
    }

    public ygq_2<BaseResponse<HotStockDtoResponse>> queryHotStock() {
        return observe(mBaseServices.querySelfSelectedStock());
    }

    interface HotStockService {

        /**
         * The two endpoints differ in Content-Type: form-encoded here, JSON for subscribeBatch.
         */
        @ygq.yug.ygq_2({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: quote_info_center"})
        @mfg_2("/news-configserver/api/v1/query/self_selected_stock_front")
        ygq_2<BaseResponse<HotStockDtoResponse>> querySelfSelectedStock();

        @ygq.yug.ygq_2({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @qt("/news-strategyserver/api/v2/subscribe_batch")
        ygq_2<BaseResponse<BatchSubscribeResp>> subscribeBatch(@ygq.yug.zee BatchSubscribeReq req);

    }
}
