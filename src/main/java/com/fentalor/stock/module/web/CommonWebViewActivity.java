/*
 * Opens a web page in an in-app browser screen and lets the page pick images from the in-app album
 * for its file inputs. The static launchers put the URL, an optional title and an optional
 * title-bar flag into Intent extras. initData copies the title and URL extras into the `title` and
 * `url` fields, which initWebView and initWebContent read, so initData must run before them.
 * Subclasses override initData to set `url` themselves, and they can override onSetupExtra to add
 * web settings in the middle of initWebView.
 */
package com.fentalor.stock.module.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.fentalor.stock.base.YXWebViewActivity;
import com.fentalor.stock.module.quote.search.AlbumActivity;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.album.data.AlbumFile;
import com.yx.basic.common.webview.YXWebView;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.FileDeleter;
import com.yx.basic.utils.log.AppLog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonWebViewActivity extends YXWebViewActivity {
    protected String title;
    protected String url;

    /**
     * Opens the URL with the title bar hidden by putting false in `key_titlebar_visible`, and no
     * title is passed.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_titlebar_visible", false);
        // Starting an activity from a context that is not an Activity, such as an Application or
        // Service, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Enables drawing of the whole HTML document instead of only its visible part. Android
        // requires this call before any WebView is created in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        title = getIntent().getStringExtra("key_title");
        url = getIntent().getStringExtra("key_url");
        AppLog.logDebug(TAG, "url:" + url);
    }

    /**
     * Leaves `key_titlebar_visible` unset, so initWebView falls back to true and shows the title
     * bar with this title.
     */
    public static void openTitledUrl(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("key_title", title);
        intent.putExtra("key_url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String title, String url) {
        openTitledUrl(context, title, url);
    }

    @Override
    protected void initWebView() {
        super.initWebView();

        // Both flags default to true when the extra is absent. For example, an Intent from openUrl
        // carries false for the title bar, so the title bar is hidden, while the close button
        // stays visible.
        onLoadingChanged(getIntent().getBooleanExtra("key_close_btn_visible", true));
        onVisibilityChanged(getIntent().getBooleanExtra("key_titlebar_visible", true));
        webView.getSettings().setBuiltInZoomControls(true);
        //隐藏缩放按钮
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The subclass hook runs between the base settings, and the wide viewport is set again
        // afterwards, so a hook cannot leave it turned off.
        onSetupExtra();
        webView.getSettings().setUseWideViewPort(true);

        // A null or empty title leaves the title bar's current text untouched. This is the case on
        // the openUrl path.
        if (CheckUtils.hasText(title)) {
            AppLog.logDebug(TAG, "title" + title);
            titleBar.setTitle(title);
        }

        if (GlobalConfig.isRelease()) {
            // pages that are neither local files nor on the trade host get no file URL access
            if (url != null && !url.startsWith("file:///") && !url.startsWith(ServerUrls.getTradeBaseUrl())) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            }
        }
    }

    protected void onSetupExtra() {
    }

    @Override
    protected void onWebPageEvent() {
        // Launches the album picker and sends its result to onFileChooserResult through the base
        // activity's result callback.
        startActivityForResult(AlbumActivity.createIntent(CommonWebViewActivity.this, true, 1), this::onFileChooserResult);
    }

    /**
     * Acts only while the web view holds a pending upload message and the callback comes from this
     * activity. If the pick was cancelled or returned no files, `uris` stays null. Otherwise each
     * album file path becomes one Uri, in the same order as the picked files.
     */
    private void onFileChooserResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        AppLog.logInfo(TAG, "filechooser ablum data = " + data);
        if (webView.getUploadMessage() != null && activity == this) {
            Uri[] uris = null;
            if (resultCode == Activity.RESULT_OK) {
                List<AlbumFile> mAlbumFiles = data.getParcelableArrayListExtra("images");
                if (mAlbumFiles != null && !mAlbumFiles.isEmpty()) {
                    uris = new Uri[mAlbumFiles.size()];
                    for (int i = 0; i < mAlbumFiles.size(); i++) {
                        uris[i] = FileDeleter.getUriForFile(new File(mAlbumFiles.get(i).getPath()), this);
                    }
                }
            }
            // Hands back the array, or null when nothing was picked, so the page's pending file
            // request gets an answer in both cases.
            webView.deliverFileChooserResults(uris);
        }
    }

    @Override
    protected void initWebContent() {
        // With no URL there is nothing to show, so the screen closes instead of loading a blank
        // page.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        Map<String, String> extraHeaders = new HashMap<>();
        // Every load sends the same fixed Referer header with the request.
        extraHeaders.put("Referer", "*.hcloudtrade.com");
        webView.loadUrl(url, extraHeaders);
    }

    @Override
    public void onNetStateChanged(boolean isNetAlive) {
        super.onNetStateChanged(isNetAlive);
        // When the connection comes back, the page is reloaded only if the last load recorded an
        // error, so a page that loaded correctly is left as it is.
        if (isNetAlive && webView != null) {
            if (webView.hasReceivedError()) {
                webView.reload();
            }
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, YXWebView.ShareCallback shareCallback) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
