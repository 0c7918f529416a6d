/*
 * Shows the conversion log page, with a help icon on the right of the title bar that opens the
 * trade help page in a new web screen.
 */
package com.fentalor.stock.module.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.fentalor.stock.R;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;

public class ConversionStockLogActivity extends CommonWebViewActivity {

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the context passed in should be an Activity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ConversionStockLogActivity.class));
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        titleBar.getRightView().setVisibility(View.VISIBLE);
        // setCompoundDrawables draws using the drawable's own bounds, so the icon is given a 20dp
        // square first. A null drawable is passed through unchanged, which leaves no icon.
        Drawable drawable = getDrawable(R.drawable.ic_service_normal);
        if (drawable != null) {
            drawable.setBounds(0, 0, WindowUtils.dpToPx(20.0F), WindowUtils.dpToPx(20.0F));
        }
        titleBar.getRightView().setCompoundDrawables(drawable, null, null, null);
        titleBar.getRightView().setOnClickListener(this::openHelp);
    }

    @Override
    protected void initData() {
        // Does not call super, so the URL is always the fixed log route and the screen has no
        // title from extras.
        AppLog.logDebug(TAG, "init");
        url = ServerUrls.buildTradeUrl("/webapp/transaction/conversion-hk.html#/log");
        getIntent().putExtra("key_close_btn_visible", true);
    }

    private void openHelp(View v) {
        // Passes an empty title, so the help screen keeps its title bar visible without setting
        // any text.
        CommonWebViewActivity.openTitledUrl(this, "", ServerUrls.buildTradeUrl("/webapp/market/help.html"));
    }
}
