/*
 * Web screen that opens PDF links in the bundled pdf.js viewer and loads other pages directly.
 * openTitledUrl starts it with the title and url under the extras key_title and key_url.
 * initWebContent rewrites PDF URLs into viewer URLs and closes the screen for empty URLs and for
 * file URLs that aren't PDFs. File access and zoom are enabled on the WebView so the asset viewer
 * can load and be zoomed, and clicked links load in the same view unless they use the file scheme.
 */
package com.fentalor.stock.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.encoder.BytesEncoder;
import com.yx.basic.utils.log.AppLog;

import java.io.UnsupportedEncodingException;

public class PdfActivity extends CommonWebViewActivity {

    public static void openTitledUrl(Context context, String title, String url) {
        Intent intent = new Intent(context, PdfActivity.class);
        intent.putExtra("key_title", title);
        intent.putExtra("key_url", url);
        context.startActivity(intent);
    }

    @Override
    public void initWebView() {
        super.initWebView();
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
    }

    @Override
    public void initWebContent() {
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            // Matches ".pdf" anywhere in the URL, ignoring case, so a path ending in ".PDF" and
            // followed by a query still counts.
            if (url.toLowerCase().lastIndexOf(".pdf") != -1) {
                url = convertPdfUrl(url);
            } else if (isFileUrl(url)) {
                finish();
                return;
            }
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the WebView reference and clears the window's views after super.onDestroy.
        webView = null;
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
    }

    @Override
    public void onReceivedTitle(String title) {
        // A title given by the caller wins; the page's own title is used only when none was given.
        if (TextUtils.isEmpty(this.title))
            super.onReceivedTitle(title);
    }

    /**
     * 将 pdf 地址编码后交给本地 pdf.js 页面打开
     */
    private String convertPdfUrl(String pdfUrl) {
        if (pdfUrl.toLowerCase().lastIndexOf(".pdf") != -1) {
            byte[] bytes = null;
            try {
                bytes = pdfUrl.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                AppLog.logException(TAG, e);
            }
            // If getting the UTF-8 bytes fails, the raw URL is appended as the viewer's file
            // parameter without encoding.
            if (bytes != null) {
                pdfUrl = new BytesEncoder().encode(bytes);
            }
            pdfUrl = "file:///android_asset/pdfjs/web/viewer.html?file=" + pdfUrl;
        }
        return pdfUrl;
    }

    private static boolean isFileUrl(String url) {
        return url != null && "file".equalsIgnoreCase(Uri.parse(url.trim()).getScheme());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true in both cases keeps navigation in this WebView; file-scheme links are
        // ignored.
        if (isFileUrl(url)) {
            return true;
        }
        view.loadUrl(url);
        return true;
    }

}
