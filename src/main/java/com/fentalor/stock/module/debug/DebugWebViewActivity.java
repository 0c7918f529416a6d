/*
 * Debug subclass of CommonWebViewActivity. Its start method packs the title, the URL and the title
 * bar and close button flags into extras, and both overrides defer entirely to the parent.
 */
package com.fentalor.stock.module.debug;

import android.content.Context;
import android.content.Intent;

import com.fentalor.stock.module.web.CommonWebViewActivity;

public class DebugWebViewActivity extends CommonWebViewActivity {


    /**
     * WebTestActivity calls this when a saved page is tapped; every extra is set before
     * startActivity launches the screen.
     */
    public static void start(Context context, String title, String url, boolean titleBarVisible, boolean closeBtnVisible) {
        Intent i = new Intent(context, DebugWebViewActivity.class);
        i.putExtra("key_title", title);
        i.putExtra("key_url", url);
        i.putExtra("key_titlebar_visible", titleBarVisible);
        i.putExtra("key_close_btn_visible", closeBtnVisible);
        context.startActivity(i);
    }

    @Override
    protected void initWebView() {
        super.initWebView();
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
