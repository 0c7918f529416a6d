/*
 * Wraps a Retrofit service that fetches the H5 resource version list and downloads one resource
 * file by URL. The inherited mBaseServices field is typed as WebVersionService through the generic
 * parameter, and both public methods delegate to it.
 */
package com.yx.basic.common.ratels.api;

import com.yx.basic.common.ratels.api.response.WebVersionResp;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.Url;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

public class VersionLoader extends BaseLoader<VersionLoader.WebVersionService>{

    /**
     * 获取H5版本列表
     */
    public Observable<BaseResponse<List<WebVersionResp>>> checkUpdate() {
        // The request is subscribed on the RxJava io scheduler, so callers only choose the thread
        // they observe results on.
        return mBaseServices.fetchWebVersions()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    public Call<ResponseBody> downloadFile(String url) {
        return mBaseServices.downloadFile(url);
    }

    interface WebVersionService {
        /**
         * 获取H5版本列表
         */
        @POST("/config-manager/api/web-resource-select/v1")
        @Headers("Domain-Name: trade_center_inner")
        Observable<BaseResponse<List<WebVersionResp>>> fetchWebVersions();
        @GET
        @Streaming
        Call<ResponseBody> downloadFile(@Url String url);
    }
}
