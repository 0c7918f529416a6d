package com.yx.basic.model.http.api.shorturl.response;

import androidx.annotation.Keep;

import epe.zee.zee.qir.ymn_2;

@Keep
public class ShortUrlResponse {

    /**
     * Annotated "url" although the field and getter are named path.
     */
    @ymn_2("url")
    private String path;

    public String getPath() {
        return path;
    }
}
