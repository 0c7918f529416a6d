/*
 * Default behaviour for YXWebView.WebViewListener callbacks, written as static methods that take
 * the listener as their first argument. Every method ignores all its arguments. Each one either
 * does nothing or returns a fixed value: isEnabled gives true and shouldInterceptRequest gives
 * null. A listener that forwards here therefore only has to override the events it actually
 * handles.
 */
package com.yx.basic.common.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.yx.basic.common.webview.handler.model.TitleBarButton;

/**
 * {@link YXWebView.WebViewListener} 各回调方法的默认实现
 */
public final class WebViewCallbacks {

    /**
     * 设置WebView消息处理器，默认空实现
     */
    public static void setMessageHandler(YXWebView.WebViewListener listener,
                                         TitleBarButton messageHandler) {
    }

    /**
     * 默认可用
     */
    public static boolean isEnabled(YXWebView.WebViewListener listener) {
        // Always true, whatever state the listener is in, so by default nothing is treated as
        // disabled.
        return true;
    }

    /**
     * 设置下拉刷新状态，默认空实现
     */
    public static void setRefreshEnabled(YXWebView.WebViewListener listener, boolean enabled) {
    }

    /**
     * 处理页面开始加载事件，默认空实现
     */
    public static void onPageStarted(YXWebView.WebViewListener listener, WebView view, String url) {
    }

    /**
     * 设置WebView滚动状态，默认空实现
     */
    public static void setScrollEnabled(YXWebView.WebViewListener listener, boolean enabled) {
    }

    /**
     * 处理页面重新加载，默认空实现
     */
    public static void onReload(YXWebView.WebViewListener listener) {
    }

    /**
     * 处理页面加载完成事件，默认空实现
     */
    public static void onPageFinished(YXWebView.WebViewListener listener, WebView view, String url) {
    }

    /**
     * 处理拦截资源请求，默认不拦截，返回null
     */
    public static WebResourceResponse shouldInterceptRequest(YXWebView.WebViewListener listener, WebView view, String url) {
        // Returning null follows the WebView convention of not intercepting, so the request loads
        // normally over the network.
        return null;
    }

    /**
     * 设置WebView调试模式，默认空实现
     */
    public static void setDebugMode(YXWebView.WebViewListener listener, boolean debugMode) {
    }

    /**
     * 处理页面标题变更，默认空实现
     */
    public static void onTitleChanged(YXWebView.WebViewListener listener, String title) {
    }

    /**
     * 处理页面加载进度变化，默认空实现
     */
    public static void onProgressChanged(YXWebView.WebViewListener listener, int progress) {
    }

    /**
     * Closing a page triggers no default action.
     */
    public static void onPageClosed(YXWebView.WebViewListener listener) {
    }

    /**
     * The received icon bitmap is dropped; nothing stores or shows it by default.
     */
    public static void onReceivedIcon(YXWebView.WebViewListener listener, WebView view, String url, Bitmap bitmap) {
    }

    public static void onPageReady(YXWebView.WebViewListener listener) {
    }

    /**
     * No error code gets default handling; every value, including 0, is ignored.
     */
    public static void onErrorCode(YXWebView.WebViewListener listener, WebView view, int errorCode) {
    }

    /**
     * 处理JavaScript消息，默认空实现
     */
    public static void handleJsRequest(YXWebView.WebViewListener listener, String contentType, String message, String callbackId, YXWebView.ShareCallback shareCallback) {
    }
}
