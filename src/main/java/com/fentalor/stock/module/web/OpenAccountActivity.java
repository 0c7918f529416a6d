/*
 * Shows the account application page with file access turned off and the close button shown.
 */
package com.fentalor.stock.module.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;

import com.yx.basic.common.ServerUrls;
import com.yx.basic.utils.log.AppLog;

public class OpenAccountActivity extends CommonWebViewActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, OpenAccountActivity.class));
    }

    @Override
    protected void initWebView() {
        super.initWebView();

        WebSettings settings = webView.getSettings();
        // These run after super.initWebView, so they override its file-access choices for this
        // page: every file permission is off, and only content access is on.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(true);
    }

    @Override
    protected void initData() {
        // Does not call super, so extras cannot change the URL or title.
        AppLog.logDebug(TAG, "init");
        url = ServerUrls.buildTradeUrl("/acct/open-account-hk/apply.html#/");
        getIntent().putExtra("key_close_btn_visible", true);
    }

}
