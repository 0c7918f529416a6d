/*
 * Retrofit-backed loader for ETF profile data. Each public method passes its arguments to the
 * matching ProfileService call on mBaseServices, the service instance supplied by BaseLoader, and
 * then hands the resulting Observable to the inherited observe helper. The service interface sets
 * the paths and static headers. The loader adds no caching, mapping or checks of its own, so the
 * four calls are independent and can run in any order.
 */
package com.yx.basic.model.http.api.profile;

import com.yx.basic.model.http.api.profile.response.EtfCompositionChangeResponse;
import com.yx.basic.model.http.api.profile.response.EtfCompositionResponse;
import com.yx.basic.model.http.api.profile.response.HkEtfProfileResponse;
import com.yx.basic.model.http.api.profile.response.UsEtfProfileResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * ETF profiles: a US ETF's basics, holdings and holding changes, and a HK ETF's basics and returns.
 */
public class ProfileHttpLoader extends BaseLoader<ProfileHttpLoader.ProfileService> {

    /**
     * The stock code is sent unchanged as the stock query parameter, and Retrofit leaves the
     * parameter out when stock is null.
     */
    public Observable<BaseResponse<UsEtfProfileResponse>> getUskEtfProfile(String stock) {
        return observe(mBaseServices.queryUsEtfProfile(stock));
    }

    public Observable<BaseResponse<HkEtfProfileResponse>> getHkkEtfProfile(String stock) {
        return observe(mBaseServices.queryHkEtfProfile(stock));
    }

    /**
     * offset and limit are sent as given, so offset 20 and limit 10 add offset=20&limit=10 to the
     * query. Both paged calls use US paths only.
     */
    public Observable<BaseResponse<EtfCompositionResponse>> queryEtfComposition(String stock, int offset, int limit) {
        return observe(mBaseServices.queryEtfComposition(stock, offset, limit));
    }

    public Observable<BaseResponse<EtfCompositionChangeResponse>> queryEtfCompositionChange(String stock, int offset, int limit) {
        return observe(mBaseServices.queryEtfCompositionChange(stock, offset, limit));
    }

    interface ProfileService {
        @GET("/news-basicinfo/api/v1/us/etfprofile")
        @Headers({"Content-Type: " + CONTENT_TYPE_JSON_VALUE, "Domain-Name: quote_info_center"})
        Observable<BaseResponse<UsEtfProfileResponse>> queryUsEtfProfile(@Query("stock") String stock);

        @GET("/news-basicinfo/api/v1/hk/etfprofile")
        @Headers({"Content-Type: " + CONTENT_TYPE_JSON_VALUE, "Domain-Name: quote_info_center"})
        Observable<BaseResponse<HkEtfProfileResponse>> queryHkEtfProfile(@Query("stock") String stock);

        @GET("/news-basicinfo/api/v1/us/etfelement")
        @Headers({"Content-Type: " + CONTENT_TYPE_JSON_VALUE, "Domain-Name: quote_info_center"})
        Observable<BaseResponse<EtfCompositionResponse>> queryEtfComposition(
                @Query("stock") String stock, @Query("offset") int offset, @Query("limit") int limit);

        @GET("/news-basicinfo/api/v1/us/etfelementchange")
        @Headers({"Content-Type: " + CONTENT_TYPE_JSON_VALUE, "Domain-Name: quote_info_center"})
        Observable<BaseResponse<EtfCompositionChangeResponse>> queryEtfCompositionChange(
                @Query("stock") String stock, @Query("offset") int offset, @Query("limit") int limit);
    }
}
