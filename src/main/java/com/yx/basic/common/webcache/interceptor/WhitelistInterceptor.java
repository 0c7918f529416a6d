/*
 * Forwards the request only when WebFileUtils.isRatelsReady accepts its URL string; otherwise it
 * returns null and the WebView handles the request.
 */
package com.yx.basic.common.webcache.interceptor;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.yx.basic.common.webcache.WebFileUtils;

public class WhitelistInterceptor extends BaseInterceptor {

    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        if (!WebFileUtils.isRatelsReady(request.getUrl().toString())) {
            return null;
        }

        return super.shouldInterceptRequest(request);
    }
}
