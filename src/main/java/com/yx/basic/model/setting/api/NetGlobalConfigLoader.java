/*
 * Fetches the global settings for a given version from the config server, using the Retrofit
 * service the base loader exposes as mBaseServices.
 */
package com.yx.basic.model.setting.api;

import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.model.http.engine.base.BaseUnSafeLoader;
import com.yx.basic.model.setting.api.entity.GlobalSetting;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public class NetGlobalConfigLoader extends BaseUnSafeLoader<NetGlobalConfigLoader.GlobalSettingService> {

    public Observable<BaseResponse<GlobalSetting>> getGlobalSetting(int version) {
        // subscribeOn only moves the HTTP call onto the RxJava IO scheduler; the subscriber still
        // decides which thread observes the result.
        return mBaseServices.fetchGlobalSetting(version).subscribeOn(Schedulers.io());
    }

    interface GlobalSettingService {
        @GET("/news-configserver/api/v1/query/globalcfg")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"})
        Observable<BaseResponse<GlobalSetting>> fetchGlobalSetting(@Query("version") int version);
    }
}
