/*
 * Lazily created singleton that heads a list of interceptors linked once in its constructor, in
 * the order URL, blacklist, whitelist, local resource. interceptRequest delegates to the inherited
 * shouldInterceptRequest and logs any request for which no response came back.
 */
package com.yx.basic.common.webcache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.yx.basic.common.webcache.interceptor.BaseInterceptor;
import com.yx.basic.common.webcache.interceptor.BlacklistInterceptor;
import com.yx.basic.common.webcache.interceptor.LocalResourceInterceptor;
import com.yx.basic.common.webcache.interceptor.UrlInterceptor;
import com.yx.basic.common.webcache.interceptor.WhitelistInterceptor;
import com.yx.basic.utils.log.AppLog;

public class WebResourceInterceptor extends BaseInterceptor {

    /**
     * volatile together with the double-checked locking in getInstance stops another thread from
     * seeing a half-built chain.
     */
    private static volatile WebResourceInterceptor instance;

    private WebResourceInterceptor() {
        appendInterceptor(new UrlInterceptor());
        appendInterceptor(new BlacklistInterceptor());
        appendInterceptor(new WhitelistInterceptor());
        appendInterceptor(new LocalResourceInterceptor());
    }

    /**
     * Walks to the current tail on each call, so interceptors are linked in the order they are
     * appended.
     */
    private void appendInterceptor(BaseInterceptor interceptor) {
        BaseInterceptor baseInterceptor = this;
        while (baseInterceptor.getNext() != null) {
            baseInterceptor = baseInterceptor.getNext();
        }
        baseInterceptor.setNext(interceptor);
    }

    public static WebResourceInterceptor getInstance() {
        if (instance == null) {
            synchronized (WebResourceInterceptor.class) {
                if (instance == null) {
                    instance = new WebResourceInterceptor();
                }
            }
        }
        return instance;
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        WebResourceResponse response = super.shouldInterceptRequest(request);
        // A null response leaves the WebView to fetch the resource from the network, and this
        // debug log records each such URL.
        if (response == null) {
            AppLog.logDebug("Ratels", "访问线上-->" + request.getUrl().toString());
        }
        return response;
    }

}
