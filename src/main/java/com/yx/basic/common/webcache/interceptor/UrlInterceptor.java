/*
 * Lets only URLs that WebFileUtils.isLocalFile accepts continue down the chain; any other URL
 * returns null so the WebView loads it normally.
 */
package com.yx.basic.common.webcache.interceptor;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.yx.basic.common.webcache.WebFileUtils;

/**
 * 判断是应用内的链接还是外部链接
 */
public class UrlInterceptor extends BaseInterceptor {


    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        if (!WebFileUtils.isLocalFile(request.getUrl())) {
            return null;
        }

        return super.shouldInterceptRequest(request);
    }
}
