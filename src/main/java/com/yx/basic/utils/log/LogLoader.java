/*
 * Exposes the two POST calls of LogService as Observables, each forwarding straight to
 * mBaseServices, which BaseLoader holds for the service type. Both calls send a JSON body with a
 * Domain-Name header of quote_info_center, so they differ only in path and body type.
 */
package com.yx.basic.utils.log;

import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The log service: ELK records as JSON, and the address of an uploaded log archive.
 */
public class LogLoader extends BaseLoader<LogLoader.LogService> {

    /**
     * Nothing is sent until the returned Observable is subscribed.
     */
    public Observable<BaseResponse<Object>> uploadLogJson(ElkLogRequest request) {
        return mBaseServices.uploadLogJson(request);
    }

    public Observable<BaseResponse<Object>> uploadLogPath(LogPathRequest request) {
        return mBaseServices.uploadLogPath(request);
    }

    interface LogService {
        @Headers({"Content-Type: " + CONTENT_TYPE_JSON_VALUE, "Domain-Name: quote_info_center"})
        @POST("/quotes-applogupload/api/v1/logjson")
        Observable<BaseResponse<Object>> uploadLogJson(@Body ElkLogRequest request);

        @Headers({"Content-Type: " + CONTENT_TYPE_JSON_VALUE, "Domain-Name: quote_info_center"})
        @POST("/quotes-applogupload/api/v1/logpath")
        Observable<BaseResponse<Object>> uploadLogPath(@Body LogPathRequest request);
    }
}
