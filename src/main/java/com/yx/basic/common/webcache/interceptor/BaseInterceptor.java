/*
 * Chain of responsibility for WebView resource requests: each link answers, stops with null so the
 * WebView loads the request itself, or forwards to next.
 */
package com.yx.basic.common.webcache.interceptor;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * 资源拦截处理
 * 责任链设计模式
 */
public class BaseInterceptor {

    private BaseInterceptor next;


    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        // The last link returns null, leaving the request to the WebView.
        if (next == null) {
            return null;
        }
        return next.shouldInterceptRequest(request);
    }

    public void setNext(BaseInterceptor next) {
        this.next = next;
    }

    public BaseInterceptor getNext() {
        return next;
    }
}
