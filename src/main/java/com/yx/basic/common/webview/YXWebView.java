/*
 * Turns the platform WebView into a host for hybrid pages. init applies the web settings, installs
 * a WebViewClient and a WebChromeClient, a download handler, an extended user agent and a
 * JavaScript bridge. Page events such as start, finish, title, progress, URL overrides and request
 * interception go to one WebViewListener supplied by the hosting BaseActivity. A file-chooser
 * request from the page is parked in uploadMessage until a camera, album or generic-file flow
 * returns through the activity's result callbacks and a deliver method answers it and clears it.
 * Fullscreen custom views are stacked on the activity's content view, so init must run before any
 * page loads.
 */
package com.yx.basic.common.webview;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.tbruyelle.rxpermissions3.RxPermissions;
import com.yx.basic.R;
import com.yx.basic.base.ActivityResultListener;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.AppEnv;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.bridge.BridgeHost;
import com.yx.basic.common.webcache.WebResourceHelper;
import com.yx.basic.common.webview.handler.model.TitleBarButton;
import com.yx.basic.util.AppUtils;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.FileDeleter;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;

import java.io.File;
import java.util.Map;

public class YXWebView extends WebView {

    private static final String TAG = "YXWebView";

    /**
     * Set by the constructor when the inflating context is a BaseActivity, and overwritten by
     * init. It hosts every dialog and intent launch, and the result handlers compare against it to
     * ignore results meant for another activity.
     */
    private BaseActivity activity;
    /**
     * Replaced only through setFaceIDFactory, which releases the previous instance; getFaceIDCard
     * and getFaceMegLive return null until one is set.
     */
    protected BridgeHost faceIdFactory;
    /**
     * Created and registered under the JavaScript name JSActionBridge at the end of init; destroy
     * releases it.
     */
    protected JSActionBridge jsActionBridge;
    private WebViewListener listener;
    /**
     * Cleared in onPageStarted and set in onPageFinished, so it describes only the latest
     * navigation.
     */
    protected boolean pageLoaded = false;
    /**
     * Cleared on each page start and set only by the onReceivedError overload below. A page that
     * fails still ends with pageLoaded true, so callers need hasReceivedError as well.
     */
    protected boolean receivedError = false;
    public boolean isPageLoaded() {
        return pageLoaded;
    }
    /**
     * Holds the platform user agent captured in init before the app suffix is appended;
     * setDefaultUserAgent replaces this copy without touching the settings.
     */
    private String defaultUserAgent;
    /**
     * The activity's android.R.id.content container, which receives fullscreen custom views on top
     * of everything else.
     */
    private ViewGroup contentView;
    /**
     * Non-null exactly while a fullscreen custom view is attached; customViewCallback is stored
     * alongside it and is called when the view is removed.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Becomes true when the last overscroll was clamped horizontally; onTouchEvent reads it to
     * decide whether the parent may take the gesture.
     */
    private boolean overScrolled = false;
    /**
     * Pending page callback for a file chooser. It is non-null from onShowFileChooser until a
     * deliver method answers it and nulls it.
     */
    protected ValueCallback<Uri[]> uploadMessage;
    /**
     * Kept so repeated SSL errors do not stack dialogs; destroy dismisses it and clears it.
     */
    private AlertDialog sslErrorDialog;

    /**
     * Stores the activity early so getActivity works even before init is called.
     */
    public YXWebView(Context context, @Nullable AttributeSet attrs) {
        super(createCompatContext(context), attrs);
        if (context instanceof BaseActivity)
            activity = (BaseActivity) context;
    }

    /**
     * Static because it runs inside the super constructor call, before any instance field exists.
     * On all other API levels the context passes through unchanged.
     */
    public static Context createCompatContext(Context context) {
        // API 21-22 get a fresh configuration context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return context.createConfigurationContext(new Configuration());
        return context;
    }

    /**
     * Like the other setters that forward to the listener, this does nothing until init has stored
     * a listener.
     */
    public void setRefreshEnabled(boolean enabled) {
        if (listener != null) {
            listener.setRefreshEnabled(enabled);
        }
    }

    /**
     * Releases the JS bridge and dismisses any SSL dialog before super.destroy, so no dialog
     * window outlives this view.
     */
    @Override
    public void destroy() {
        getSettings().setBuiltInZoomControls(true);
        removeAllViews();
        destroyDrawingCache();
        if (jsActionBridge != null) {
            jsActionBridge.release();
        }
        if (sslErrorDialog != null) {
            if (sslErrorDialog.isShowing()) {
                sslErrorDialog.dismiss();
            }
            sslErrorDialog = null;
        }
        super.destroy();
    }

    /**
     * Needs a non-null activity for its strings. The positive action opens this app's system
     * settings page so the user can grant the camera permission.
     */
    protected void showCameraPermissionDialog() {
        SingleManager.getTipTools().showDialog(
                this.activity,
                this.activity.getString(R.string.basic_app_miss_permissions),
                this.activity.getString(R.string.basic_miss_camera_permissions_please_agree_permissions),
                this.activity.getString(R.string.basic_go_set),
                () -> {
                    openAppSettings();
                }, this.activity.getString(R.string.basic_cancel), null, true);
    }

    public void notifyRefresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public String getDefaultUserAgent() {
        return defaultUserAgent;
    }

    /**
     * Returns faceIdFactory.getConfig(), or null when no factory has been set.
     */
    public com.yx.basic.common.bridge.Marker getFaceIDCard() {
        return faceIdFactory != null ? faceIdFactory.getConfig() : null;
    }

    public com.yx.basic.common.bridge.RequestApi getFaceMegLive() {
        return faceIdFactory != null ? faceIdFactory.getBridge() : null;
    }

    public JSActionBridge getJSActionBridge() {
        return jsActionBridge;
    }

    public ValueCallback<Uri[]> getUploadMessage() {
        return uploadMessage;
    }

    /**
     * Must be called once before loading content. It fixes the activity and listener, applies the
     * settings, installs both clients and the download listener, then extends the user agent and
     * registers the JS bridge last.
     */
    public void init(BaseActivity activity, final WebViewListener listener) {
        this.activity = activity;
        // Custom fullscreen views are added to and removed from this container.
        contentView = activity.findViewById(android.R.id.content);
        this.listener = listener;
        //基本設定
        WebSettings mWebSettings = getSettings();
        mWebSettings.setSavePassword(false);
        mWebSettings.setJavaScriptEnabled(true); // 設置使用JavaScript
        mWebSettings.setSupportZoom(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setDatabasePath(getContext().getApplicationContext().getDir("database", 0).getPath());
        mWebSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Pages loaded over HTTPS may not pull in HTTP subresources.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //緩存設定
        if (com.yx.basic.manager.setting.GlobalSettingManager.getInstance().isWebviewCacheEnabled()) {
            AppLog.logVerbose(TAG, "WebView Cache Enalbe!");
            mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            AppLog.logVerbose(TAG, "WebView Cache Disable!");
            mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // Remote debugging of page contents is turned on for non-release builds, or whenever
        // logging is open.
        if (!GlobalConfig.isRelease() || GlobalConfig.isLogOpen()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Pages loaded from file URLs may not read other files or cross origins, even though
            // plain file access is enabled above.
            mWebSettings.setAllowFileAccessFromFileURLs(false);
            mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        //設定
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                AppLog.logDebug(TAG, "onPageStarted: " + url);
                // Both flags are reset before the listener hears about the start, so the listener
                // reads a consistent state.
                pageLoaded = false;
                receivedError = false;
                // Uses the listener passed into init, captured by this closure, rather than the
                // field.
                listener.onPageStarted2(YXWebView.this, url, favicon);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only marks the failure; the page still goes through onPageFinished afterwards.
                receivedError = true;
                AppLog.logError(TAG, "error " + errorCode + " msg:" + description + " url:" + failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AppLog.logDebug(TAG, "onPageFinished: " + url);
                pageLoaded = true;
                listener.onPageFinished2(YXWebView.this, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Returns whatever the listener supplies when one is set, including null, which
                // lets the WebView load the resource normally.
                AppLog.logVerbose(TAG, "url " + url);
                if (YXWebView.this.listener != null) {
                    return YXWebView.this.listener.shouldInterceptRequest2(view, url);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        AppLog.logErrorWithThrowable(TAG, "call tel failed!", e);
                    }
                } else if (SingleManager.getGotoNativeTools() != null
                        && SingleManager.getGotoNativeTools().isGotoUrl(url)) {
                    SingleManager.getGotoNativeTools().open(getContext(), url);
                } else if (url.startsWith("weixin://")) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        AppLog.logErrorWithThrowable(TAG, "call weixin failed!", e);
                    }
                } else if (url.startsWith("alipays://") || url.startsWith("alipay")) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        AppLog.logErrorWithThrowable(TAG, "call alipay failed!", e);
                    }
                } else {
                    // When the listener declines, super's default of false lets the WebView load
                    // the URL itself.
                    return listener.shouldOverrideUrl(YXWebView.this, url) || super.shouldOverrideUrlLoading(webView, url);
                }
                // Reached by the tel, native-route, weixin and alipay branches; true stops the
                // WebView from loading the URL, even when launching the external activity threw.
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                Map<String, String> headers = request.getRequestHeaders();
                // Puts a fixed Referer entry into the request's header map before
                // WebResourceHelper sees the request.
                headers.put("Referer", "*.webhost.example");
                // A null result from the helper means it will not serve this resource from its
                // cache.
                WebResourceResponse resourceResponse = WebResourceHelper.intercept(request);
                if (resourceResponse == null) {
                    // The platform default for this overload delegates to the String overload
                    // above, so a helper miss still reaches listener.shouldInterceptRequest2.
                    resourceResponse = super.shouldInterceptRequest(webView, request);
                }
                return resourceResponse;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Without a live activity there is no window for the dialog, so the callback
                // returns at once.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // A dialog is built whenever none is showing; while one is already up, a later
                // error builds nothing new.
                if(sslErrorDialog == null || !sslErrorDialog.isShowing()) {
                    sslErrorDialog = new AlertDialog.Builder(activity)
                            .setView(R.layout.dialog_alert)
                            .setOnKeyListener((dialog, keyCode, event) -> {
                        // Only back on key-up is consumed; it answers the handler with cancel and
                        // closes the dialog.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }).create();
                    sslErrorDialog.show();

                    ((TextView) sslErrorDialog.findViewById(R.id.tv_content)).setText(R.string.basic_web_ssl_error);

                    // The tv_three view becomes the continue action and answers the handler with
                    // proceed; tv_two below answers with cancel.
                    TextView clickContinueTv = (TextView) sslErrorDialog.findViewById(R.id.tv_three);
                    clickContinueTv.setText(R.string.basic_continue);
                    clickContinueTv.setOnClickListener(view1 -> {
                        handler.proceed();
                        sslErrorDialog.dismiss();
                    });

                    TextView btnCancelTv = (TextView) sslErrorDialog.findViewById(R.id.tv_two);
                    btnCancelTv.setText(R.string.basic_cancel);
                    btnCancelTv.setOnClickListener(view1 -> {
                        handler.cancel();
                        sslErrorDialog.dismiss();
                    });
                }else if(!sslErrorDialog.isShowing()) {
                    sslErrorDialog.show();
                }

            }
        });

        setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                String url = view.getUrl();
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
                    Uri uri = Uri.parse(url);
                    // 不包含有域名就显示, 域名|完整URL 包含 &证明| host包含 那title就不使用(不改)
                    if (url.endsWith(title) || (CheckUtils.hasText(uri.getHost())
                            && title.contains(uri.getHost()))) {
                        listener.onTitleChanged(YXWebView.this, "");
                    } else {
                        listener.onTitleChanged(YXWebView.this, title);
                    }
                } else {
                    // With no URL or no title the listener receives an empty string, never null.
                    listener.onTitleChanged(YXWebView.this, "");
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The listener is told about progress before super handles it.
                listener.onProgressChanged2(YXWebView.this, newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                new AlertDialog.Builder(activity)
                        .setTitle(" ") // 空一點
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setCancelable(false)
                        .create().show();
                return true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                AppLog.logInfo(TAG, "onShowFileChooser 5.0++版本 fileChooserParams = " + fileChooserParams);
                AppLog.logInfo(TAG, "isCapture: " + fileChooserParams.isCaptureEnabled());
                // Stored before any branch so that every flow started below can answer it later.
                uploadMessage = filePathCallback;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if (acceptTypes != null && acceptTypes.length > 0) {
                    boolean isMultiple = false;
                    for (int i = 0; i < acceptTypes.length; i++) {
                        AppLog.logVerbose(TAG, "acceptTypes: " + acceptTypes[i]);
                    }
                    if (acceptTypes[0] != null) {
                        if (acceptTypes[0].contains("image/*")) {
                            isMultiple = fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
                            showMediaChooser(false, isMultiple, listener);
                            return true;
                        } else if (acceptTypes[0].contains("video/*")) {
                            isMultiple = fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
                            showMediaChooser(true, isMultiple, listener);
                            return true;
                        }
                    }
                }
                // Every path returns true, which tells the WebView that uploadMessage will be
                // answered later.
                YXWebView.this.openFileChooser();
                return true;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // A second custom view is refused by telling its callback it was hidden, so at
                // most one is attached at a time.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                view.setBackgroundColor(Color.BLACK);
                // A black background is set so page content does not show through while the view
                // covers the content container.
                contentView.addView(view);
                customView = view;
                customViewCallback = callback;
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Ignores a hide call when nothing is attached, so the stored callback is never
                // run twice.
                if (customView == null) {
                    return;
                }
                contentView.removeView(customView);
                customView = null;
                customViewCallback.onCustomViewHidden();
            }

            /**
             * 运行 JavaScript 控制台 这样子方便于调试并跟踪 JS 中的错误。
             *
             *
             * @param consoleMessage messeage
             * @return boolean
             */
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Writes each console message to the JSLog tag with its line number and source.
                AppLog.logDebug("JSLog", consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }

        });
        // Downloads are not saved by this view; each one is handed to onDownloadStart.
        setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength));

        // 增加User-Agent
        defaultUserAgent = mWebSettings.getUserAgentString();
        mWebSettings.setUserAgentString(defaultUserAgent + " " + buildUserAgent(activity));

        // 增加拦截API回调
        addJavascriptInterface(jsActionBridge = new JSActionBridge(this), "JSActionBridge");
    }

    /**
     * Forwards to listener.onClose; this view closes nothing itself.
     */
    public void onBack() {
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Needs a pending uploadMessage. A null URI is sent as an empty array so the page sees a
     * cancelled choice, and the field is cleared so the callback is answered only once.
     */
    public void deliverFileChooserResult(Uri uri) {
        AppLog.logInfo(TAG, "filechooser receive chooser value = " + uri);
        if (uri != null)
            uploadMessage.onReceiveValue(new Uri[]{uri});
        else uploadMessage.onReceiveValue(new Uri[0]);
        uploadMessage = null;
    }

    /**
     * Same contract as deliverFileChooserResult, but for several URIs at once.
     */
    public void deliverFileChooserResults(Uri[] uris) {
        if (uris != null)
            uploadMessage.onReceiveValue(uris);
        else uploadMessage.onReceiveValue(new Uri[0]);
        uploadMessage = null;
    }

    /**
     * Returns true when there was nothing to dismiss, and false after it has removed an attached
     * view and notified its callback.
     */
    public boolean dismissCustomView() {
        if (customView == null) {
            return true;
        }
        contentView.removeView(customView);
        customView = null;
        customViewCallback.onCustomViewHidden();
        return false;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Only horizontal clamping is recorded, so vertical edges never release the gesture to the
        // parent.
        overScrolled = clampedX;
    }

    public boolean hasReceivedError() {
        return receivedError;
    }

    // Keeps the touch stream from the parent until the content hits its horizontal edge
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN resets the edge flag and claims the stream. Each move lets the parent
        // intercept once the content has hit a horizontal edge, and up or cancel always releases
        // it. For example, a sideways swipe after reaching the left edge can pass to an enclosing
        // pager.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                overScrolled = false;
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                requestDisallowInterceptTouchEvent(!overScrolled);
                break;
            default:
                requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(event);
    }

    public boolean isNativeTitleBarShown() {
        // Returns listener.isFullScreen(), or false when no listener is set.
        return listener != null && listener.isFullScreen();
    }

    /**
     * Ignored when nothing is pending or the result reached a different activity. The captured
     * file is delivered only for RESULT_OK when it exists on disk; otherwise the page gets an
     * empty array.
     */
    private void onCameraResult(File takePhotoFile, BaseActivity activity, int requestCode, int resultCode, Intent data) {
        AppLog.logInfo(TAG, "filechooser camera resultCode = " + resultCode + "  data = " + data);
        if (uploadMessage == null || activity != getActivity()) return;
        Uri uri = resultCode == Activity.RESULT_OK && takePhotoFile.exists() ? Uri.fromFile(takePhotoFile) : null;
        deliverFileChooserResult(uri);
    }

    /**
     * Same handling as onCameraResult, for the still-photo capture file.
     */
    private void onPhotoResult(File takePhotoFile, BaseActivity activity, int requestCode, int resultCode, Intent data) {
        AppLog.logInfo(TAG, "filechooser camera resultCode = " + resultCode + "  data = " + data);
        if (uploadMessage == null || activity != getActivity()) return;
        Uri uri = resultCode == Activity.RESULT_OK && takePhotoFile.exists() ? Uri.fromFile(takePhotoFile) : null;
        deliverFileChooserResult(uri);
    }

    private void onAlbumResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        // The album result is the intent's data URI; a cancelled pick or a missing intent is
        // delivered as an empty result.
        AppLog.logInfo(TAG, "filechooser ablum data = " + data);
        if (uploadMessage == null || activity != getActivity()) return;
        Uri uri = (resultCode == Activity.RESULT_OK && data != null) ? data.getData() : null;
        deliverFileChooserResult(uri);
    }

    /**
     * Hands the URL to any activity that can view it; if the launch throws, a "Not support!" tip
     * is shown instead.
     */
    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            this.activity.startActivity(intent);
        }catch (Exception e){
            SingleManager.getTipTools().showProgress("Not support!");
        }
    }

    private void onMediaChoiceSelected(boolean video, boolean isMultiple, WebViewListener listener, Dialog dialog, View view, int which, CharSequence charSequence) {
        // The values of which follow the order of the items in showMediaChooser: camera, album,
        // cancel. The two must stay in step.
        if (which == 0) {
            // use camera shooting, 调用相机拍摄
            try {
                if (video) {
                    // Any old file at the path is deleted so that the exists check in the result
                    // handler proves a fresh capture.
                    File takePhotoFile = new File(FileDeleter.createFilePath(GlobalConfig.cameraDir, ".mp4"));
                    if (takePhotoFile.exists()) {
                        takePhotoFile.delete();
                    }
                    AppLog.logInfo(TAG, "takeVideoPath = " + takePhotoFile.getAbsolutePath());
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    //设置影像的质量
                    int videoQuality = 1;
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, videoQuality);
                    intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                    //设置保存路徑
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationInfo().packageName + ".provider", takePhotoFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takePhotoFile));
                    }
                    // The lambda captures this exact file, so the result handler checks the same
                    // path that the camera wrote to.
                    activity.startActivityForResult(intent, (activity, requestCode, resultCode, data) -> onCameraResult(takePhotoFile, activity, requestCode, resultCode, data));
                } else {
                    File takePhotoFile = new File(FileDeleter.createFilePath(GlobalConfig.cameraDir, ".jpg"));
                    if (takePhotoFile.exists()) {
                        takePhotoFile.delete();
                    }
                    AppLog.logInfo(TAG, "takePhotoPath = " + takePhotoFile.getAbsolutePath());
                    activity.startActivityForResult(AppUtils.buildImageCaptureIntent(activity, takePhotoFile), (activity, requestCode, resultCode, data) -> onPhotoResult(takePhotoFile, activity, requestCode, resultCode, data));
                }
            } catch (SecurityException e) {
                AppLog.logError(TAG, "相机打开失败, 没有权限" + e.toString());
                deliverFileChooserResult(null);
                showCameraPermissionDialog();
            } catch (Exception e) {
                deliverFileChooserResult(null);
                SingleManager.getTipTools().showProgress(this.activity.getString(R.string.basic_camera_open_fail));
                AppLog.logError(TAG, "相机打开失败：" + e.toString());
            }

        } else if (which == 1) {
            // select from album 从相册中选择
            new RxPermissions(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> onPermissionResult(isMultiple, video, listener, granted));
        } else if (which == 2) {
            // cancel
            deliverFileChooserResult(null);
        }
    }

    /**
     * Builds the three-item list dialog. Cancelling through back or an outside tap goes to
     * onDialogCancel, which answers the page with an empty result.
     */
    private void showMediaChooser(final boolean video, final boolean isMultiple, final WebViewListener listener) {
        Dialog dialog = SingleManager.getTipTools().showListDialog(
                activity, null, new String[]{
                        activity.getString(R.string.basic_use_camera_shoot),
                        activity.getString(R.string.basic_choose_from_album),
                        activity.getString(R.string.basic_cancel)},
                new int[]{WindowUtils.dpToPx(1.0F), WindowUtils.dpToPx(10.0F)},
                (d, adapter, positionClickData, bean) ->
                        onMediaChoiceSelected(video, isMultiple, listener, d, adapter, positionClickData, bean));
        dialog.setCancelable(true);
        dialog.setOnCancelListener(dialog1 -> onDialogCancel(dialog1));
    }

    public void setCloseBtnVisible(boolean visible) {
        if (listener != null) {
            listener.setCloseBtnVisible2(visible);
        }
    }

    public void setDefaultUserAgent(String userAgent) {
        defaultUserAgent = userAgent;
    }

    /**
     * Any previous factory is released before the reference changes; passing null releases the
     * current factory and leaves none.
     */
    public void setFaceIDFactory(BridgeHost factory) {
        if (faceIdFactory != null) {
            faceIdFactory.release();
        }
        faceIdFactory = factory;
    }

    public void setScreenOrientation(int orientation) {
        if (listener != null) {
            listener.setScreenOrientation2(orientation);
        }
    }

    public void setTitle(String title) {
        if (listener != null) {
            listener.setTitle2(title);
        }
    }

    public void setTitleBarButton(TitleBarButton button) {
        if (listener != null) {
            listener.setTitleBarButton2(button);
        }
    }

    public void setTitleBarVisible(boolean visible) {
        if (listener != null) {
            listener.setTitleBarVisible2(visible);
        }
    }

    @Override
    public void stopLoading() {
        try {
            super.stopLoading();
        } catch (Throwable e) {
            AppLog.logVerbose(TAG, e.getMessage());
        }
    }

    private void onPermissionResult(boolean isMultiple, boolean video, WebViewListener listener, Boolean granted) throws Throwable {
        // Granted multi-image selection is handed to listener.openCamera; a single image or any
        // video goes to openMediaPicker. A denial answers the page with an empty result and shows
        // a tip.
        if (granted) {
            if (isMultiple && !video) {
                listener.openCamera();
            } else openMediaPicker(video);
        } else {
            deliverFileChooserResult(null);
            SingleManager.getTipTools().showProgress(activity.getString(R.string.basic_denied_can_not_read_pic));
        }
    }

    private void onDialogCancel(DialogInterface dialog) {
        deliverFileChooserResult(null);
    }

    /**
     * Accepts any MIME type through a system chooser; the result is routed to onFileChooserResult.
     */
    private void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        getActivity().startActivityForResult(Intent.createChooser(intent, "File Chooser"),
                (activity, requestCode, resultCode, data) -> onFileChooserResult(activity, requestCode, resultCode, data));
    }

    /**
     * Same guards as the other result handlers: nothing pending, or a result for another activity,
     * is ignored.
     */
    private void onFileChooserResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        AppLog.logInfo(TAG, "filechooser file data = " + data);
        if (uploadMessage == null || activity != getActivity()) return;
        Uri uri = (resultCode == Activity.RESULT_OK && data != null) ? data.getData() : null;
        deliverFileChooserResult(uri);
    }

    /**
     * Tries an ACTION_PICK on the external MediaStore collection first and falls back to an
     * openable GET_CONTENT chooser when no activity handles the pick. Both paths report to
     * onAlbumResult.
     */
    private void openMediaPicker(boolean video) {
        ActivityResultListener listener = (activityResultListener, requestCode, resultCode, data) -> onAlbumResult(activityResultListener, requestCode, resultCode, data);
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            if (video) {
                intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            } else {
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            }
            activity.startActivityForResult(intent, listener);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (video) {
                intent.setType("video/*");
            } else {
                intent.setType("image/*");
            }
            activity.startActivityForResult(Intent.createChooser(intent, null), listener);
        }
    }

    /**
     * Opens this package's system app-details screen, where permissions can be changed.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public void share(String title, String detail, String url, ShareCallback callback) {
        if (listener != null) {
            listener.share(title, detail, url, callback);
        }
    }

    /**
     * Every method has a no-op default, so a host overrides only what it needs. The defaults
     * return false for overrides and null for interception, which leaves loading to the WebView.
     */
    public interface WebViewListener {
        default void openCamera() { }

        default boolean shouldOverrideUrl(YXWebView webView, String url) { return false; }

        default boolean isFullScreen() { return false; }

        default WebResourceResponse shouldInterceptRequest2(WebView view, String url) { return null; }

        default void onTitleChanged(WebView webView, String title) { }

        default void onProgressChanged2(WebView webView, int progress) { }

        default void setCloseBtnVisible2(boolean visible) { }

        default void setRefreshEnabled(boolean enabled) { }

        default void setTitle2(String title) { }

        default void setTitleBarButton2(TitleBarButton button) { }

        default void setTitleBarVisible2(boolean visible) { }

        default void onPageStarted2(WebView webView, String url, Bitmap favicon) { }

        default void onPageFinished2(WebView webView, String url) { }

        default void onClose() { }

        default void share(String title, String detail, String url, ShareCallback callback) { }

        default void onRefresh() { }

        default void setScreenOrientation2(int orientation) { }
    }

    /**
     * Declares no methods; share passes it to the listener unchanged.
     */
    public interface ShareCallback {

    }

    /**
     * Builds a space-separated list of "key/value" tokens from app, device, network, channel and
     * user state; init appends the list to the default user agent after one space. The capacity of
     * 200 only sizes the initial buffer.
     */
    public String buildUserAgent(Activity activity) {
        StringBuilder info = new StringBuilder(200);

        info.append("appVersion/").append(com.yx.basic.util.AppUtils.getAppId(activity));
        info.append(" softwareVersion/").append(AppUtils.getSdkVersion());
        info.append(" platform/").append("sampleapp-android");
        info.append(" model/").append(AppUtils.getSdkVersion());
        info.append(" appId/").append(activity.getPackageName());
        info.append(" nt/").append(NetworkUtils.getNetworkType(activity));
        info.append(" systemVersion/").append(com.yx.basic.util.AppUtils.getOsVersion());
        info.append(" sp/").append(NetworkUtils.getServiceProvider(activity));
        info.append(" channelId/").append(GlobalConfig.getChannel());
        info.append(" inviteChannelId/").append(SingleManager.getSchemeRecord().getInviteChannelId());
        info.append(" tn/").append(SingleManager.getUserInfo().getPhoneNumber());
        info.append(" environment/").append(AppEnv.getEnv());
        info.append(" appType/").append(GlobalConfig.getTargetSdk());
        info.append(" langType/").append(GlobalConfig.getLogLevel());
        info.append(" fundAccount/").append(SingleManager.getUserInfo().getFundAccount());
        String skinType = "black";
        // The uuid token is added only after the stored privacy-agreement flag is true.
        if (SharedPrefsHolder.getPrefs().getBoolean("key_user_privacy_agreement_agree")) {
            info.append(" uuid/").append(com.yx.basic.util.AppUtils.getDeviceId(activity));
        }
        app.skin.core.loader.common.SkinPreference.getInstance().getSkinName();
        // skinType becomes "white" when the default skin is active and otherwise stays "black".
        if (app.skin.core.loader.res.SkinResources.getInstance().isDefaultSkin()) {
            skinType = "white";
        }
        info.append(" skinType/").append(skinType);
        info.append(" stockColorType/").append(SingleManager.getUserInfo().getLineColorHk());
        return info.toString();
    }

}
