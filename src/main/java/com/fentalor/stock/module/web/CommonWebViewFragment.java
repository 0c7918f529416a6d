/*
 * Hosts a web page in a fragment. It reads the URL and title from the fragment arguments, sets
 * zoom, viewport and file-access options in bindWebListener, and loads the URL in initWebView.
 * Like the activity version, it answers page file inputs with images chosen in the in-app album.
 * Unlike that version, it applies the file-URL rule in every build and does nothing, instead of
 * closing, when the URL is empty.
 */
package com.fentalor.stock.module.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.annotation.CallSuper;

import com.fentalor.stock.base.YXWebViewFragment;
import com.fentalor.stock.module.quote.search.AlbumActivity;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.album.data.AlbumFile;
import com.yx.basic.common.webview.YXWebView;
import com.yx.basic.util.FileDeleter;
import com.yx.basic.utils.log.AppLog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonWebViewFragment extends YXWebViewFragment {
    protected String title;
    protected String url;

    @Override
    @CallSuper
    protected void initData() {
        AppLog.logDebug(TAG, "init");
        Bundle bundle = getArguments();
        // Without arguments, `url` and `title` stay null. Subclasses that fixed a page call super
        // first and then overwrite `url`.
        if (bundle != null) {
            url = bundle.getString("key_url");
            title = bundle.getString("key_title");
        }
    }

    @Override
    protected void onWebPageEvent() {
        // Opens the album from the host activity with a selection limit of Integer.MAX_VALUE and
        // routes the result to onFileChooserResult.
        Intent intent = AlbumActivity.createIntent(activity, false, Integer.MAX_VALUE);
        activity.startActivityForResult(intent, (activity, requestCode, resultCode, data) -> onFileChooserResult(activity, requestCode, resultCode, data));
    }

    private void onFileChooserResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        AppLog.logInfo(TAG, "filechooser ablum data = " + data);
        // The result is used only while the web view waits for an upload and the callback's
        // activity is this fragment's host. A cancelled or empty pick sends null back to the page.
        if (webView.getUploadMessage() != null && activity == getActivity()) {
            Uri[] uris = null;
            if (resultCode == Activity.RESULT_OK) {
                List<AlbumFile> mAlbumFiles = data.getParcelableArrayListExtra("images");
                if (mAlbumFiles != null && !mAlbumFiles.isEmpty()) {
                    uris = new Uri[mAlbumFiles.size()];
                    for (int i = 0; i < mAlbumFiles.size(); i++) {
                        // The host activity field is used as the context for building each file
                        // Uri.
                        uris[i] = FileDeleter.getUriForFile(new File(mAlbumFiles.get(i).getPath()), this.activity);
                    }
                }
            }
            webView.deliverFileChooserResults(uris);
        }
    }

    @Override
    protected void initWebView() {
        // An empty or null URL leaves the web view unloaded; the fragment stays open without
        // content.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", "*.hcloudtrade.com");
        webView.loadUrl(url, extraHeaders);
    }

    @Override
    public void onNetStateChanged(boolean isNetAlive) {
        super.onNetStateChanged(isNetAlive);
        if (isNetAlive && webView != null) {
            if (webView.hasReceivedError()) {
                webView.reload();
            }
        }
    }

    @CallSuper
    @Override
    protected void bindWebListener() {
        super.bindWebListener();
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        //隐藏缩放按钮
        settings.setDisplayZoomControls(false);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setupExtraSettings();
        // Set again after the hook so that extra settings cannot turn off the wide viewport.
        settings.setUseWideViewPort(true);

        // only local files and pages on the trade host get file URL access
        boolean fileUrlAccess = url != null && (url.startsWith("file:///") || url.startsWith(ServerUrls.getTradeBaseUrl()));
        settings.setAllowUniversalAccessFromFileURLs(fileUrlAccess);
        settings.setAllowFileAccessFromFileURLs(fileUrlAccess);
        // Plain file and content access are turned on whatever the URL is.
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);

        // Only a non-empty title replaces the title bar text.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
    }

    private void setupExtraSettings() {
    }


}
