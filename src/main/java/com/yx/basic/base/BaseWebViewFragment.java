/*
 * Base fragment hosting a YXWebView inside a BaseActivity. Once the activity is created, it runs
 * the subclass's initData and makes the status bar translucent. It then binds a listener that
 * routes YXWebView callbacks to overridable hooks, runs initWebView and focuses the web view. The
 * page's JS bridge receives the visibility computed by BaseFragment rather than the raw lifecycle.
 * Back and close requests first ask the loaded page through JS functions, with no timeout, and
 * onDestroy detaches and destroys the web view.
 */
package com.yx.basic.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yx.basic.base.callback.NetStateListener;
import com.yx.basic.common.webview.JsActionUtil;
import com.yx.basic.common.webview.WebViewCallbacks;
import com.yx.basic.common.webview.YXWebView;
import com.yx.basic.common.webview.handler.model.TitleBarButton;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;

public abstract class BaseWebViewFragment extends BaseFragment implements NetStateListener {

    /**
     * Must be assigned by initData or setupWindow, because bindWebListener, onPause and onResume
     * dereference it without a null check.
     */
    protected YXWebView    webView;
    /**
     * Host activity, cast in onAttach; a host that is not a BaseActivity throws ClassCastException
     * there.
     */
    protected BaseActivity activity;
    /**
     * Root view handed to onViewCreated, kept for subclasses.
     */
    protected View         contentView;

    protected abstract void initData();

    protected abstract void initWebView();

    @CallSuper
    protected void setupWindow() {
        WindowUtils.setTranslucentStatusBar(activity);
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }

    protected abstract void onPageStarted();

    protected void onJsMessage(TitleBarButton button) {

    }

    protected void onLoadingChanged(boolean isLoading) {

    }

    protected void onTitleChanged(String title) {

    }

    /**
     * Makes BaseFragment.onViewCreated add the status-bar height to the root's top padding.
     */
    @Override
    protected boolean isImmersiveStatusBar() {
        return true;
    }

    protected void onErrorStateChanged(boolean isHasError) {

    }

    protected abstract void onProgressChanged(int progress);

    protected void onReceivedTitle(String title) {
        onTitleChanged(title);
    }

    protected void onPageUrlLoaded(String url) {

    }

    protected WebResourceResponse interceptRequest(WebView view, String url) {
        return null;
    }

    protected void onPageFinished() {

    }

    protected void onWebPageEvent() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflates a fresh view every time, bypassing BaseFragment's root caching and
        // initBaseView. Subclasses must override getLayoutId, since the base value of -1 is not a
        // layout.
        return inflater.inflate(getLayoutId(), container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.contentView = view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // bindWebListener calls webView.init, so webView has to be set by now, and initWebView
        // then runs with the listener already attached.
        initData();

        setupWindow();

        bindWebListener();

        focusWebView();


    }

    private void focusWebView() {
        initWebView();
        // Focus is requested only when initWebView leaves a web view in place.
        if (webView != null) {
            webView.requestFocus();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        // Detached from its parent, emptied and destroyed before super.onDestroy.
        if (webView != null) {
            // Detach from the parent before destroying the WebView
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }

        super.onDestroy();
    }


    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onNetStateChanged(boolean isConnected) {
        // Both the web view and its bridge may be absent here, so both are checked.
        if (webView != null && webView.getJSActionBridge() != null) {
            webView.getJSActionBridge().onNetworkChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses the web view; the bridge learns about page visibility from onVisibleChange
        // instead.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {
        AppLog.logVerbose(TAG, "onVisibleChange isVisable:" + isVisible);
        if (webView != null && webView.getJSActionBridge() != null) {
            webView.getJSActionBridge().setPageVisible(isVisible);
        }
    }

    @CallSuper
    protected void bindWebListener() {
        // Most callbacks map to a hook of this fragment. Orientation and share are delegated to
        // WebViewCallbacks along with this listener, refresh does nothing, and a close request
        // runs handleHistoryBack.
        webView.init(activity, new YXWebView.WebViewListener() {
            @Override
            public boolean shouldOverrideUrl(YXWebView webView, String url) {
                return shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest2(WebView view, String url) {
                return interceptRequest(view, url);
            }

            @Override
            public void onPageFinished2(WebView view, String url) {
                onPageFinished();
                onPageUrlLoaded(url);
            }

            @Override
            public void setTitle2(String title) {
                // Qualified because the listener has its own onTitleChanged(WebView, String),
                // which would otherwise be chosen.
                BaseWebViewFragment.this.onTitleChanged(title);
            }

            @Override
            public void setTitleBarButton2(TitleBarButton titleBarButton) {
                onJsMessage(titleBarButton);
            }

            @Override
            public void onPageStarted2(WebView view, String url, Bitmap favicon) {
                onPageStarted();
            }

            @Override
            public void setCloseBtnVisible2(boolean isVisible) {
                onLoadingChanged(isVisible);
            }

            @Override
            public void setTitleBarVisible2(boolean isVisible) {
                onFullscreenChanged(isVisible);
            }

            @Override
            public void setRefreshEnabled(boolean isHasError) {
                onErrorStateChanged(isHasError);
            }

            @Override
            public void setScreenOrientation2(int newState) {
                WebViewCallbacks.onProgressChanged(this, newState);

            }

            @Override
            public void share(String title, String desc, String icon, YXWebView.ShareCallback callback) {
                WebViewCallbacks.handleJsRequest(this, title, desc, icon, callback);
            }

            @Override
            public void onProgressChanged2(WebView view, int newProgress) {
                BaseWebViewFragment.this.onProgressChanged(newProgress);
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onTitleChanged(WebView view, String title) {
                onReceivedTitle(title);
            }

            @Override
            public void onClose() {
                handleHistoryBack();
            }

            @Override
            public void openCamera() {
                onWebPageEvent();
            }

            @Override
            public boolean isFullScreen() {
                // True only while the host is not finishing and this fragment is added and not
                // detached.
                return !(activity.isFinishing() || !isAdded() || isDetached());
            }
        });
    }


    protected void closeWebPage() {
        if (webView != null && webView.isPageLoaded() && !webView.hasReceivedError()) {
            // Asks window.h5ClosePage, and any answer other than true finishes the host activity.
            // If the page never answers, nothing happens, since no timeout is set here.
            JsActionUtil.invokeJSFunc(webView, "", "window.h5ClosePage", value -> {
                AppLog.logInfo(TAG, "onReceivedValue: " + value);
                if (!"true".equalsIgnoreCase(value)) {
                    activity.finish();
                }
            });
        } else {
            activity.finish();
        }
    }

    protected void handleHistoryBack() {
        // Nothing happens when the page is not loaded, has an error, or when dismissCustomView()
        // returns false.
        if (webView != null && webView.isPageLoaded() && !webView.hasReceivedError()) {
            if (!webView.dismissCustomView()) {
                return;
            }
            // Passes {"canGoBack":...} to window.h5HistoryBack. When the page declines, the web
            // view goes back if it can; otherwise the host stays open.
            JsActionUtil.invokeJSFunc(webView, "{\"canGoBack\":" + webView.canGoBack() + "}", "window.h5HistoryBack", value -> {
                AppLog.logInfo(TAG, "onReceivedValue: " + value);
                AppLog.logInfo(TAG, "view.canGoBack(): " + webView.canGoBack());
                if (!"true".equalsIgnoreCase(value)) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                }
            });
        }
    }

    /**
     * Receives the flag from setTitleBarVisible2; empty by default.
     */
    protected void onFullscreenChanged(boolean isFullScreen) {

    }

}
