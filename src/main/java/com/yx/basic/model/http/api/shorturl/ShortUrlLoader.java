/*
 * Requests the short form of a URL by sending it as the long query parameter of a GET call, then
 * returns that observable through the inherited observe step. The short URL comes back inside
 * ShortUrlResponse.
 */
package com.yx.basic.model.http.api.shorturl;

import com.yx.basic.model.http.api.shorturl.response.ShortUrlResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class ShortUrlLoader extends BaseLoader<ShortUrlLoader.ShortUrlService> {

    public Observable<BaseResponse<ShortUrlResponse>> getShortUrl(String longUrl) {
        Observable<BaseResponse<ShortUrlResponse>> shortUrl = mBaseServices.requestShortUrl(longUrl);
        return observe(shortUrl);
    }

    interface ShortUrlService {
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/news-shorturl/api/v1/geturl")
        Observable<BaseResponse<ShortUrlResponse>> requestShortUrl(@Query("long") String longUrl);
    }
}
