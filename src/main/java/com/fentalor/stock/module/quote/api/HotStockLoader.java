/*
 * Declares two Retrofit endpoints that are routed with a "Domain-Name: quote_info_center" header:
 * a GET for the self-selected stock front list and a JSON POST that subscribes in batch.
 * batchSubscribe only adds subscribeOn(io), while queryHotStock passes its call through
 * BaseLoader's observe.
 */
package com.fentalor.stock.module.quote.api;

import com.fentalor.stock.module.quote.api.request.BatchSubscribeReq;
import com.fentalor.stock.module.quote.api.response.BatchSubscribeResp;
import com.fentalor.stock.module.quote.api.response.HotStockDtoResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 热门股票
 */
public class HotStockLoader extends BaseLoader<HotStockLoader.HotStockService> {


    public Observable<BaseResponse<BatchSubscribeResp>> batchSubscribe(BatchSubscribeReq req) {
        // Work is subscribed on the IO scheduler; the thread that receives results is not set
        // here.
        return mBaseServices.subscribeBatch(req).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    public Observable<BaseResponse<HotStockDtoResponse>> queryHotStock() {
        return observe(mBaseServices.querySelfSelectedStock());
    }

    interface HotStockService {

        /**
         * The GET sends no body, so its form-urlencoded content type carries no parameters.
         */
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: quote_info_center"})
        @GET("/news-configserver/api/v1/query/self_selected_stock_front")
        Observable<BaseResponse<HotStockDtoResponse>> querySelfSelectedStock();

        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @POST("/news-strategyserver/api/v2/subscribe_batch")
        Observable<BaseResponse<BatchSubscribeResp>> subscribeBatch(@retrofit2.http.Body BatchSubscribeReq req);

    }
}
