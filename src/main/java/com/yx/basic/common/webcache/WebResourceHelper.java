/*
 * Entry point for WebView request interception: it returns the interceptor chain's response when
 * GlobalConfig.isRatelsOpen() is true, and null otherwise, which lets the WebView load the request
 * itself.
 */
package com.yx.basic.common.webcache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.yx.basic.common.GlobalConfig;

public class WebResourceHelper {

    public static WebResourceResponse intercept(WebResourceRequest request) {
        if (GlobalConfig.isRatelsOpen()) {
            return WebResourceInterceptor.getInstance().interceptRequest(request);
        }
        return null;
    }

}
