/*
 * Wraps OptService, the quote and trade endpoints, in a loader whose service BaseLoader builds
 * with createPlainApi. Each method returns the Observable of one HTTP call, wrapped in
 * BaseResponse. queryOptHotStock, queryHolding and queryRecentStock go through observe, so they
 * subscribe on io and emit on the main thread. The other four public methods return the call as is
 * and leave threads to the subscriber.
 */
package com.yx.basic.model.optstock.api;

import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.model.optstock.api.request.FundQuoteRequest;
import com.yx.basic.model.optstock.api.request.FundTimeSharingRequest;
import com.yx.basic.model.optstock.api.response.FundQuoteResponse;
import com.yx.basic.model.optstock.api.response.FundTimeSharingResponse;
import com.yx.basic.model.optstock.api.response.OptHotStockResponse;
import com.yx.basic.model.optstock.api.response.RecentTradeStockResponse;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Body;

public class OptLoader extends BaseLoader<OptLoader.OptService> {


    /**
     * BaseLoader.getServiceClass hands this interface to HttpClientManager, so it must stay the
     * superclass's first type argument. Header values concatenate BaseLoader's constants, which
     * annotations require to be compile-time constants.
     */
    interface OptService {
        @GET("/quotes-selfstock/api/v2/getgroup")
        @retrofit2.http.Headers({"Content-Type: " + CONTENT_TYPE_FORM_VALUE,
                "Domain-Name: quote_info_center"})
        Observable<BaseResponse<OptGetResponse>> getGroup(@Query("version") int version);

        @POST("/stock-order-server/api/stock-holding/v1")
        @retrofit2.http.Headers({"Content-Type: " + CONTENT_TYPE_JSON_VALUE,
                "Domain-Name: trade_center"})
        Observable<BaseResponse<List<HoldingResponse>>> getHolding(@Body HoldingRequest requestBody);

       @GET("/zt-hot-stock-server/api/v1/hot-stock/get-stock-attack")
       @retrofit2.http.Headers({"Content-Type: " + CONTENT_TYPE_JSON_VALUE,
               "Domain-Name: quote_info_center"})
       Observable<BaseResponse<OptHotStockResponse>> getHotStock(@Query("offset") int offset);


        /**
         * Takes no query or body; the endpoint is fetched as is.
         */
        @GET("/quotes-selfstock/api/v2/get-last-deal-info")
        @retrofit2.http.Headers({"Content-Type: " + CONTENT_TYPE_JSON_VALUE,
                "Domain-Name: quote_info_center"})
        Observable<BaseResponse<RecentTradeStockResponse>> getRecentTrade();

        /**
         * Pairs with getgroup; the body is an OptSetRequest serialized as JSON.
         */
        @POST("/quotes-selfstock/api/v2/setgroup")
        @retrofit2.http.Headers({"Content-Type: " + CONTENT_TYPE_JSON_VALUE,
                "Domain-Name: quote_info_center"})
        Observable<BaseResponse<OptSetResponse>> setGroup(@Body OptSetRequest requestBody);


        @POST("/finance-info-server/api/get-fund-apy-point/v3")
        @retrofit2.http.Headers({"Content-Type: " + CONTENT_TYPE_JSON_VALUE,
                "Domain-Name: trade_center"})
        Observable<BaseResponse<FundTimeSharingResponse>> getFundTimeSharing(
                @Body FundTimeSharingRequest requestBody);

        @POST("/finance-info-server/api/get-h5-fund-subscriptions/v1")
        @retrofit2.http.Headers({"Content-Type: " + CONTENT_TYPE_JSON_VALUE,
                "Domain-Name: trade_center"})
        Observable<BaseResponse<FundQuoteResponse>> subscribeFund(
                @Body FundQuoteRequest requestBody);

    }

    /**
     * 获取自选股
     */
    public Observable<BaseResponse<OptGetResponse>> getStocksFromNet(int version) {
        // observe is not applied, so scheduling is left to the caller.
        return mBaseServices.getGroup(version);
    }

    public Observable<BaseResponse<OptHotStockResponse>> queryOptHotStock(int offset){
        return observe(mBaseServices.getHotStock(offset));
    }

    /**
     * 设置服务器修改自选股
     */
    public Observable<BaseResponse<OptSetResponse>> setStocksToNet(OptSetRequest request) {
        // As with getStocksFromNet, no schedulers are applied.
        return mBaseServices.setGroup(request);
    }


    /**
     * 查询持仓
     */
    public Observable<BaseResponse<List<HoldingResponse>>> queryHolding() {
        // Always posts a HoldingRequest built with null, so callers have no way to pass request
        // fields.
        return observe(mBaseServices.getHolding(new HoldingRequest(null)));
    }

    public Observable<BaseResponse<RecentTradeStockResponse>> queryRecentStock(){
        return observe(mBaseServices.getRecentTrade());
    }

    /**
     * Neither fund call applies observe.
     */
    public Observable<BaseResponse<FundTimeSharingResponse>> queryFundTimeSharing(FundTimeSharingRequest requestBody) {
        return mBaseServices.getFundTimeSharing(requestBody);
    }

    public Observable<BaseResponse<FundQuoteResponse>> subsribeQuoteForFund(FundQuoteRequest requestBody) {
        return mBaseServices.subscribeFund(requestBody);
    }

}
