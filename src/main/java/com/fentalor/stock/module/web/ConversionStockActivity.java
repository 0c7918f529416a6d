/*
 * Shows the stock-conversion trade page, optionally filtered by market, and adds a right title-bar
 * button that opens the conversion log screen.
 */
package com.fentalor.stock.module.web;

import android.text.TextUtils;
import android.view.View;

import com.fentalor.stock.R;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.utils.log.AppLog;

public class ConversionStockActivity extends CommonWebViewActivity {
    private String market;

    @Override
    protected void initWebView() {
        super.initWebView();
        titleBar.getRightView().setVisibility(View.VISIBLE);
        titleBar.getRightView().setText(R.string.see_log);
        titleBar.getRightView().setPadding(getResources().getDimensionPixelSize(R.dimen.common_margin), 0, getResources().getDimensionPixelSize(R.dimen.common_margin), 0);
        // Clicking the title bar opens ConversionStockLogActivity.
        titleBar.setOnClickListener(this::openLog);
    }

    @Override
    protected void initData() {
        // Does not call super, so any `key_url` and `key_title` extras are ignored and the `title`
        // field stays null. The market is appended after the hash route. For example, market "HK"
        // gives `.../conversion-hk.html#/?market=HK`, and an empty market gives the bare route.
        AppLog.logDebug(TAG, "init");
        market = getIntent().getStringExtra("market");
        if (TextUtils.isEmpty(market)) {
            url = ServerUrls.buildTradeUrl("/webapp/transaction/conversion-hk.html#/");
        } else {
            url = ServerUrls.buildTradeUrl("/webapp/transaction/conversion-hk.html#/") + "?market=" + market;
        }
        // Written into this activity's own Intent so that super.initWebView reads true for the
        // close button. This works only because initData runs first.
        getIntent().putExtra("key_close_btn_visible", true);
    }

    private void openLog(View v) {
        ConversionStockLogActivity.start(this);
    }
}
