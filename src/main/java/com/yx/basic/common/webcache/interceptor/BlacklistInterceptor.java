/*
 * Stops the chain with null when WebFileUtils.isWebCacheEnabled reports true for the full URL;
 * otherwise the request goes on to the next link.
 */
package com.yx.basic.common.webcache.interceptor;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.yx.basic.common.webcache.WebFileUtils;

public class BlacklistInterceptor extends BaseInterceptor{
    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        if (WebFileUtils.isWebCacheEnabled(request.getUrl().toString())) {
            return null;
        }

        return super.shouldInterceptRequest(request);
    }
}
