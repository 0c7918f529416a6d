/*
 * Exposes four screener calls on one Retrofit service: the filter parameters for a market, a
 * user's saved queries for a market, editing a saved query, and running a query. Each public
 * method takes the Retrofit observable from mBaseServices and returns it through the inherited
 * observe, so every endpoint gets the same treatment. Every request carries the JSON content type
 * and a Domain-Name header with the value quote_info_center.
 */
package com.yx.basic.model.http.api.stock.picker;

import com.yx.basic.model.http.api.stock.picker.request.EditStockPickRequest;
import com.yx.basic.model.http.api.stock.picker.request.StockPickerQueryRequest;
import com.yx.basic.model.http.api.stock.picker.response.QueryResponse;
import com.yx.basic.model.http.api.stock.picker.response.StockPickerParameterResponse;
import com.yx.basic.model.http.api.stock.picker.response.UserStockPickResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class StockPickerLoader extends BaseLoader<StockPickerLoader.StockPickerService> {

    public Observable<BaseResponse<QueryResponse>> query(StockPickerQueryRequest request) {
        Observable<BaseResponse<QueryResponse>> response = mBaseServices.fetchQuery(request);
        return observe(response);
    }

    /**
     * Returns a raw BaseResponse with no typed payload, so callers can only inspect what
     * BaseResponse itself holds.
     */
    public Observable<BaseResponse> queryEdit(EditStockPickRequest request) {
        Observable<BaseResponse> response = mBaseServices.editQuery(request);
        return observe(response);
    }

    /**
     * The result is the group, item and value tree made of StockPickerParameterResponse,
     * GroupsBean, ItemsBean, QueryValueListBean and QueryValueItemBean.
     */
    public Observable<BaseResponse<StockPickerParameterResponse>> queryItems(String market) {
        Observable<BaseResponse<StockPickerParameterResponse>> response = mBaseServices.fetchParameters(market);
        return observe(response);
    }

    /**
     * The markeet argument is passed unchanged as the market query parameter.
     */
    public Observable<BaseResponse<UserStockPickResponse>> userQueries(String markeet) {
        return observe(mBaseServices.fetchUserQueries(markeet));
    }

    /**
     * fetchParameters and fetchUserQueries send one market value under GET. editQuery and
     * fetchQuery send a whole request object under POST and retrofit2.http.Body.
     */
    interface StockPickerService {
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/quotes-smart/api/v1/screener/queryitems")
        Observable<BaseResponse<StockPickerParameterResponse>> fetchParameters(@Query("market") String market);

        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @POST("/quotes-smart/api/v1/screener/queryedit")
        Observable<BaseResponse> editQuery(@retrofit2.http.Body EditStockPickRequest request);

        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/quotes-smart/api/v1/screener/userqueries")
        Observable<BaseResponse<UserStockPickResponse>> fetchUserQueries(@Query("market") String market);

        /**
         * The request object becomes the POST body, converted by the converter the Retrofit
         * instance was built with. The response holds the matching stocks and a count.
         */
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @POST("/quotes-smart/api/v1/screener/query")
        Observable<BaseResponse<QueryResponse>> fetchQuery(@retrofit2.http.Body StockPickerQueryRequest request);
    }




}
