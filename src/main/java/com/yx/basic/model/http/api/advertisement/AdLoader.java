/*
 * Declares two Retrofit GET endpoints. Each is exposed through the inherited observe helper,
 * called on the mBaseServices proxy. One queries advertisements for a page number and the other
 * fetches a coupon banner with no parameters.
 */
package com.yx.basic.model.http.api.advertisement;

import com.yx.basic.model.http.api.advertisement.response.CouponReponse;
import com.yx.basic.model.http.api.advertisement.response.OtherAdResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 广告加载器
 */
public class AdLoader extends BaseLoader<AdLoader.AdService> {
    /**
     * Package-private, so callers outside this package reach these endpoints through the public
     * wrappers below.
     */
    interface AdService {

        @retrofit2.http.Headers({
                "Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        @GET("/news-configserver/api/v1/query/other_advertisement")
        Observable<BaseResponse<OtherAdResponse>> queryOtherAdvertisement(
                @Query("show_page") int page);

        @retrofit2.http.Headers({
                "Content-Type: application/json; charset=utf-8",
                "Domain-Name: trade_center"
        })
        @GET("/product-server/api/get-coupon-banner/v1")
        Observable<BaseResponse<CouponReponse>> getCouponBanner();
    }

    /**
     * 第三方广告列表
     */
    public Observable<BaseResponse<OtherAdResponse>> getOtherAdvertisement(int page) {
        // page goes out as the show_page query parameter.
        return observe(mBaseServices.queryOtherAdvertisement(page));
    }

    public Observable<BaseResponse<CouponReponse>> queryCoupon() {
        // Takes no query parameters. It differs from the call above in its JSON content type and
        // its Domain-Name header value.
        return observe(mBaseServices.getCouponBanner());
    }
}
