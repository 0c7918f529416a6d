/*
 * Declares one Retrofit POST endpoint that sends a StockBondRequest as a JSON body and returns a
 * BaseResponse wrapping a StockBondResponse. The loader is typed on that service interface, and
 * getStockBondInfo passes the service call through the inherited observe method.
 */
package com.fentalor.stock.module.quote.stockquote.api;

import com.fentalor.stock.module.quote.stockquote.api.request.StockBondRequest;
import com.fentalor.stock.module.quote.stockquote.api.response.StockBondResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class StockTypeLoader extends BaseLoader<StockTypeLoader.StockBondService> {


    public Observable<BaseResponse<StockBondResponse>> getStockBondInfo(StockBondRequest request) {
        return observe(mBaseServices.fetchStockBond(request));
    }

    /**
     * Retrofit builds the implementation of this interface, and both headers are sent on every
     * call.
     */
    public interface StockBondService {

        /**
         * 债券业务，查询该证券的债券相关信息
         */
        @POST("/finance-info-server/api/get-stock-bond/v1")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        public Observable<BaseResponse<StockBondResponse>> fetchStockBond(@Body StockBondRequest request);
    }
}
