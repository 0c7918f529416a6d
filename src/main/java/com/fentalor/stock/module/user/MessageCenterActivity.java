/*
 * Opens the message-center web page in the shared web-view screen and requires login first.
 * Pull-to-refresh reloads the page, and closing the screen asks MessageCenter to check for new
 * messages.
 */
package com.fentalor.stock.module.user;

import android.content.Context;
import android.content.Intent;

import com.fentalor.stock.R;
import com.fentalor.stock.message.MessageCenter;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.ResUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;

public class MessageCenterActivity extends CommonWebViewActivity {



    /**
     * When the user is logged out, it opens LoginActivity and checks the login state again in the
     * result callback, so backing out of the login does not open the page.
     */
    public static void open(BaseActivity activity) {
        if (SingleManager.getUserInfo().isLogin()) {
            startWithUrl(activity, ResUtils.getAppString(R.string.message_center), ServerUrls.buildTradeUrl("/webapp/market/msg-center.html"), false);
        } else {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), (activity1, requestCode, resultCode, data) -> {
                if (SingleManager.getUserInfo().isLogin()) {
                    MessageCenterActivity.startWithUrl(activity1, ResUtils.getAppString(R.string.message_center), ServerUrls.buildTradeUrl("/webapp/market/msg-center.html"), false);
                }
            });
        }
    }

    /**
     * Packs the title, URL and close-button flag as extras and starts this activity from any
     * Context.
     */
    public static void startWithUrl(Context context, String title, String url, boolean closeBtnVisible) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        intent.putExtra("key_title", title);
        intent.putExtra("key_url", url);
        intent.putExtra("key_close_btn_visible", closeBtnVisible);
        context.startActivity(intent);
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        onLoadingChanged(false);
        // Enables pull-to-refresh on the inherited refresh layout and routes it to onPullRefresh.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
    }

    private void onPullRefresh(RefreshLayout layout) {
        // finishRefresh runs right after reload is issued, so the spinner stops without waiting
        // for the page to finish loading.
        webView.reload();
        this.refreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown, so the message check happens only once the screen is
        // being destroyed.
        MessageCenter.getInstance().checkNewMessages();
    }
}
