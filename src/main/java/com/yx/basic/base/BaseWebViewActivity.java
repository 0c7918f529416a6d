/*
 * Base activity hosting a YXWebView. onCreate runs the subclass's initData, setupLayout,
 * initWebView and initWebContent in that order, then focuses the web view, and initWebView routes
 * every YXWebView callback to an overridable hook of this class. Back presses and closeWebPage
 * first ask the loaded page through a JS function whether it handles the action, and go back or
 * finish when it declines. A two-second timeout finishes the activity if no answer comes.
 * Lifecycle and network changes are passed on to the web view and its JS bridge, and rotation
 * toggles the fullscreen window flags.
 */
package com.yx.basic.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.CallSuper;

import com.yx.basic.base.callback.NetStateListener;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.webview.JsActionUtil;
import com.yx.basic.common.webview.YXWebView;
import com.yx.basic.common.webview.handler.model.TitleBarButton;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;

public abstract class BaseWebViewActivity extends BaseActivity implements NetStateListener {

    /**
     * Must be assigned by the subclass during initData or setupLayout, because initWebView,
     * onPause and onResume dereference it without a null check.
     */
    protected YXWebView webView;

    /**
     * Set by a back-key DOWN so that only an UP following it triggers onBackPressed.
     */
    private boolean backKeyDown;


    protected abstract void initData();


    /**
     * Inflates the subclass layout and makes the status bar translucent; runs after initData and
     * before the web view is initialised.
     */
    protected void setupLayout() {
        setContentView(getLayoutId2());
        WindowUtils.setTranslucentStatusBar(this);

    }

    protected abstract int getLayoutId2();

    protected abstract void initWebContent();

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AppLog.logInfo(TAG, "dispatchKeyEvent " + event.getAction());
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                backKeyDown = true;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                // An UP whose DOWN was not seen here is swallowed without calling onBackPressed.
                if (backKeyDown) {
                    backKeyDown = false;
                    onBackPressed();
                }
                // The UP is always consumed, so the framework's own back handling never runs for
                // this key; the DOWN still reaches super.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Hook reached through shouldInterceptRequest2; its return value goes straight back to the web
     * view.
     */
    protected WebResourceResponse interceptRequest(WebView view, String url) {
        return null;
    }

    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /**
     * Runs before onPageUrlLoaded on every page finish and dismisses the shared tip from
     * SingleManager.
     */
    protected void onPageLoadFinished() {
        SingleManager.getTipTools().dismiss();
    }

    protected void onPageUrlLoaded(String url) {

    }

    protected void onJsMessage(TitleBarButton titleBarButton) {


    }

    protected void onWebMessage(String title) {

    }

    protected void onWebPageStarted() {

    }

    protected void onVisibilityChanged(boolean isVisible) {

    }

    protected void onLoadingChanged(boolean isLoading) {

    }

    protected void onErrorStateChanged(boolean isHasError) {

    }


    protected void onProgressChanged(int progress) {

    }

    /**
     * Reached from the listener's share(title, desc, icon, callback), with desc passed as url and
     * icon as content.
     */
    public void onDownloadStart(String title, String url, String content, YXWebView.ShareCallback callback) {

    }

    /**
     * Sends the web view's title change through onWebMessage, the same hook setTitle2 uses.
     */
    protected void onReceivedTitle(String title) {
        onWebMessage(title);
    }

    protected void onWebPageEvent() {

    }

    public YXWebView getWebView() {
        return webView;
    }

    @CallSuper
    protected void initWebView() {
        // Each callback below forwards to one hook of this class, so subclasses change behaviour
        // by overriding hooks. The pairs are fixed here, e.g. setCloseBtnVisible2 reaches
        // onLoadingChanged, setTitleBarVisible2 reaches onVisibilityChanged and openCamera reaches
        // onWebPageEvent.
        webView.init(this, new YXWebView.WebViewListener() {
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
                // The shared tip is dismissed before the subclass sees the loaded URL.
                onPageLoadFinished();
                onPageUrlLoaded(url);

            }

            @Override
            public void setTitle2(String title) {
                onWebMessage(title);
            }

            @Override
            public void setTitleBarButton2(TitleBarButton titleBarButton) {
                onJsMessage(titleBarButton);
            }

            @Override
            public void onPageStarted2(WebView view, String url, Bitmap favicon) {
                onWebPageStarted();
            }

            @Override
            public void setCloseBtnVisible2(boolean isVisible) {
                onLoadingChanged(isVisible);
            }

            @Override
            public void setTitleBarVisible2(boolean isVisible) {
                onVisibilityChanged(isVisible);
            }

            @Override
            public void setRefreshEnabled(boolean isHasError) {
                onErrorStateChanged(isHasError);
            }

            @Override
            public void share(String title, String desc, String icon, YXWebView.ShareCallback callback) {
                onDownloadStart(title, desc, icon, callback);
            }

            @Override
            public void onProgressChanged2(WebView view, int newProgress) {
                onProgressChanged(newProgress);
            }

            @Override
            public void onRefresh() {
                // A refresh request from the web view finishes the activity.
                finish();
            }

            @Override
            public void onTitleChanged(WebView view, String title) {
                onReceivedTitle(title);
            }

            @Override
            public void onClose() {
                // A close request takes the same page-confirmed path as the hardware back key.
                onBackPressed();
            }

            @Override
            public void openCamera() {
                onWebPageEvent();
            }

            @Override
            public boolean isFullScreen() {
                // Reports true while the activity is neither finishing nor destroyed.
                return !(isFinishing() || isDestroyed());
            }

            @Override
            public void setScreenOrientation2(int newState) {
                // 0 requests portrait, 1 requests landscape
                if (newState == 0) {
                    // Skips the request when portrait is already asked for; states other than 0
                    // and 1 change nothing.
                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        return;
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (newState == 1) {
                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        return;
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

            }
        });
    }


    /**
     * Only a loaded, error-free page is asked; otherwise the activity finishes at once.
     */
    protected void closeWebPage() {
        if (webView != null && webView.isPageLoaded() && !webView.hasReceivedError()) {
            // The JS call is made on the main thread. Its answer emits one item and completes,
            // which ends the 2-second timeout. With no answer, a TimeoutException reaches
            // handleCloseTimeout.
            Observable
                    .create(emitter -> checkClosePage(emitter))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .timeout(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(each -> {
                    }, throwable -> {
                        handleCloseTimeout(throwable);
                    });

        } else {
            finish();
        }
    }


    private void checkClosePage(ObservableEmitter emitter) throws Throwable {
        // Calls window.h5ClosePage with empty arguments. An answer of true, compared
        // case-insensitively, keeps the activity open because the page handles closing; any other
        // answer finishes it.
        JsActionUtil.invokeJSFunc(webView, "", "window.h5ClosePage", value -> {
            emitter.onNext(Boolean.TRUE);
            emitter.onComplete();
            AppLog.logInfo(TAG, "onReceivedValue: " + value);
            if (!"true".equalsIgnoreCase(value)) {
                finish();
            }
        });
    }

    /**
     * Only a TimeoutException finishes, and only when the activity is not already finishing; other
     * errors end here with no action.
     */
    private void handleCloseTimeout(Throwable throwable) throws Throwable {
        if (throwable instanceof TimeoutException && !isFinishing()) {
            AppLog.logInfo(TAG, "WebView 线程阻塞， 强制退出");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // A page that is not loaded or has an error skips JS and finishes directly.
        if (webView != null && webView.isPageLoaded() && !webView.hasReceivedError()) {
            // When dismissCustomView() returns false, the press ends here with nothing else done;
            // only a true result goes on to ask the page.
            if (!webView.dismissCustomView()) {

                return;
            }
            // Same 2-second timeout pattern as closeWebPage, ending in handleBackTimeout.
            Observable
                    .create(emitter -> checkHistoryBack(emitter))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .timeout(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(each -> {
                    }, throwable -> {
                        handleBackTimeout(throwable);
                    });
        } else {
            finish();
        }
    }


    private void checkHistoryBack(ObservableEmitter emitter) throws Throwable {
        // Passes the history state to window.h5HistoryBack as JSON, e.g. {"canGoBack":true} when
        // the web view has history.
        JsActionUtil.invokeJSFunc(webView, "{\"canGoBack\":" + webView.canGoBack() + "}", "window.h5HistoryBack", value -> {
            emitter.onNext(Boolean.TRUE);
            emitter.onComplete();
            AppLog.logInfo(TAG, "onReceivedValue: " + value);
            AppLog.logInfo(TAG, "view.canGoBack(): " + webView.canGoBack());
            // If the page does not answer true, the web view goes back one entry when it can, and
            // the activity finishes when it cannot.
            if (!"true".equalsIgnoreCase(value)) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Same rule as handleCloseTimeout: only a timeout, on an activity not yet finishing, forces
     * finish.
     */
    private void handleBackTimeout(Throwable throwable) throws Throwable {
        if (throwable instanceof TimeoutException && !isFinishing()) {
            AppLog.logInfo(TAG, "WebView 线程阻塞， 强制退出");
            finish();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:// 横屏
                AppLog.logVerbose(TAG, "onConfigurationChanged Landscape");
                // Landscape drops the top padding of mRootContentView and lays the window out
                // fullscreen without limits.
                mRootContentView.setPadding(0, 0, 0, 0);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:// 竖屏
                AppLog.logVerbose(TAG, "onConfigurationChanged Portrait");
                // Portrait restores the status-bar padding only for immersive layouts on API 23
                // and above, then clears both flags set for landscape.
                if (isImmersiveStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mRootContentView.setPadding(0, WindowUtils.getStatusBarHeight(this), 0, 0);
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // webView must exist before initWebView calls init on it, and initWebContent in
        // focusWebView runs only after the listener is attached. Any throwable during setup is
        // logged and the activity finishes.
        try {
            initData();
            setupLayout();
            initWebView();
            focusWebView();
        } catch (Throwable throwable) {
            AppLog.logException(TAG, throwable);
            try {
                finish();
            } catch (Throwable e) {
                AppLog.logException(TAG, throwable);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches, empties and destroys the web view before super.onDestroy; skipped when setup
        // never assigned webView.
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


    @Override
    public void onNetStateChanged(boolean isConnected) {
        // The bridge may be absent, so it is checked on each call; the web view itself is assumed
        // set.
        if (webView.getJSActionBridge() != null) {
            webView.getJSActionBridge().onNetworkChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the web view and tells the page it is hidden; onResume does the reverse.
        webView.onPause();
        if (webView.getJSActionBridge() != null) {
            webView.getJSActionBridge().setPageVisible(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        if (webView.getJSActionBridge() != null) {
            webView.getJSActionBridge().setPageVisible(true);
        }
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Loads the subclass content only after the listener is bound, then gives the web view input
     * focus.
     */
    private void focusWebView() {
        initWebContent();
        webView.requestFocus();
    }

}
