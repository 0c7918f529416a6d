/*
 * Exposes the monitor feature's HTTP calls as RxJava Observables through a Retrofit service
 * interface. The interface is held in the inherited mBaseServices field. Each public method calls
 * the matching service method and passes the result through the inherited observe. The calls fetch
 * push and signal setting lists, index and industry stock counts, and the signal list, and they
 * post push and signal settings.
 */
package com.fentalor.stock.module.quote.monitor.api;

import com.fentalor.stock.module.quote.monitor.api.request.MonitorPushSettingRequestBody;
import com.fentalor.stock.module.quote.monitor.api.request.MonitorSignalSettingRequestBody;
import com.fentalor.stock.module.quote.monitor.api.request.SignalListRequestBody;
import com.fentalor.stock.module.quote.monitor.api.response.IndexListResponse;
import com.fentalor.stock.module.quote.monitor.api.response.IndusTryListResponse;
import com.fentalor.stock.module.quote.monitor.api.response.PushSettingListResponse;
import com.fentalor.stock.module.quote.monitor.api.response.PushSignalSettingListResponse;
import com.fentalor.stock.module.quote.monitor.api.response.SignalListResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Body;

public class MonitorLoader extends BaseLoader<MonitorLoader.MonitorService> {

    /**
     * Each endpoint sends a JSON content type and a Domain-Name header of quote_info_center
     * alongside its path.
     */
    interface MonitorService {
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8"
                , "Domain-Name: quote_info_center"})
        @GET("/quotes-smart/api/v2/push/settinglist")
        Observable<BaseResponse<PushSettingListResponse>> getPushSettingList2();

        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8"
                , "Domain-Name: quote_info_center"})
        @GET("/quotes-smart/api/v2/signal/settinglist")
        Observable<BaseResponse<PushSignalSettingListResponse>> getSignalSettingList2();

        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8"
                , "Domain-Name: quote_info_center"})
        @GET("/news-basicinfo/api/v1/indexstocknum")
        Observable<BaseResponse<IndexListResponse>> getIndexStockNum(@Query("version") int version);

        /**
         * Takes three separate version numbers, sent as the version_a, version_hk and version_us
         * query parameters.
         */
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8"
                , "Domain-Name: quote_info_center"})
        @GET("/news-basicinfo/api/v1/industrycategory/stocknum")
        Observable<BaseResponse<IndusTryListResponse>> getIndustryStockNum(@Query("version_a") int a, @Query("version_hk") int hk, @Query("version_us") int us);

        /**
         * The request body object is serialized by Retrofit's converter into the POST body.
         */
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8"
                , "Domain-Name: quote_info_center"})
        @POST("/quotes-smart/api/v2/signal/list")
        Observable<BaseResponse<SignalListResponse>> getSignalList2(@Body SignalListRequestBody body);

        /**
         * Returns the untyped BaseResponse because the caller only needs the outcome, not a
         * payload.
         */
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8"
                , "Domain-Name: quote_info_center"})
        @POST("/quotes-smart/api/v2/push/setting")
        Observable<BaseResponse> postPushSetting2(@Body MonitorPushSettingRequestBody requestBody);

        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8"
                , "Domain-Name: quote_info_center"})
        @POST("/quotes-smart/api/v2/signal/setting")
        Observable<BaseResponse> postSignalSetting2(@Body MonitorSignalSettingRequestBody requestBody);
    }

    public Observable<BaseResponse<PushSettingListResponse>> getPushSettingList() {
        return observe(mBaseServices.getPushSettingList2());
    }

    public Observable<BaseResponse<PushSignalSettingListResponse>> getSignalSettingList() {
        return observe(mBaseServices.getSignalSettingList2());
    }

    /**
     * The version is sent unchanged as the version query parameter.
     */
    public Observable<BaseResponse<IndexListResponse>> getIndexList(int version) {
        return observe(mBaseServices.getIndexStockNum(version));
    }

    /**
     * The three arguments map in order to the A-share, HK and US version query parameters.
     */
    public Observable<BaseResponse<IndusTryListResponse>> getIndusTryList(int versionA, int versionHk, int versionUs) {
        return observe(mBaseServices.getIndustryStockNum(versionA, versionHk, versionUs));
    }

    public Observable<BaseResponse<SignalListResponse>> getSignalList(SignalListRequestBody requestBody) {
        return observe(mBaseServices.getSignalList2(requestBody));
    }

    /**
     * Both post methods return untyped responses, so callers can inspect only the base response
     * fields.
     */
    public Observable<BaseResponse> postPushSetting(MonitorPushSettingRequestBody requestBody) {
        return observe(mBaseServices.postPushSetting2(requestBody));
    }

    public Observable<BaseResponse> postSignalSetting(MonitorSignalSettingRequestBody requestBody) {
        return observe(mBaseServices.postSignalSetting2(requestBody));
    }
}
