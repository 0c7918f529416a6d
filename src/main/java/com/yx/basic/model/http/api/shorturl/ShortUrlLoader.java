package com.yx.basic.model.http.api.shorturl;

import com.yx.basic.model.http.api.shorturl.response.ShortUrlResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;

import mfg.zee.zee.zee.ygq_2;

import ygq.yug.mfg_2;
import ygq.yug.xlp;

/**
 * Each method hands the service result through observe() from BaseLoader before returning it.
 * Every loader in these files follows this pattern.
 */
public class ShortUrlLoader extends BaseLoader<ShortUrlLoader.ShortUrlService> {

    /**
     * longUrl is sent unchanged under the "long" key, with no null or empty check here.
     */
    public ygq_2<BaseResponse<ShortUrlResponse>> getShortUrl(String longUrl) {
        ygq_2<BaseResponse<ShortUrlResponse>> shortUrl = mBaseServices.requestShortUrl(longUrl);
        return observe(shortUrl);
    }

    interface ShortUrlService {
        @ygq.yug.ygq_2({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @mfg_2("/news-shorturl/api/v1/geturl")
        ygq_2<BaseResponse<ShortUrlResponse>> requestShortUrl(@xlp("long") String longUrl);
    }
}
