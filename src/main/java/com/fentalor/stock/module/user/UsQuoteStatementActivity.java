/*
 * Shows the US quote statement page in the common web view, loaded from a trade URL. Leaving by
 * back, from the title bar or the system, reports the quote permission jump to the server and
 * locally, then returns RESULT_OK. A logout closes the page, whether it arrives as a user event or
 * is found on resume; the resume path also returns RESULT_OK.
 */
package com.fentalor.stock.module.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yx.basic.base.ActivityResultListener;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.common.UserManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.api.user.UserLoader;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class UsQuoteStatementActivity extends CommonWebViewActivity {

    /**
     * A BaseActivity gets the result through the listener; any other Context just starts the page
     * with no result.
     */
    public static void start(Context context, ActivityResultListener<BaseActivity> listener) {
        Intent intent = new Intent(context, UsQuoteStatementActivity.class);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivityForResult(intent, listener);
        } else {
            context.startActivity(intent);
        }
    }

    public static void startFromActivity(Activity activity) {
        Intent intent = new Intent(activity, UsQuoteStatementActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SingleManager.getRxBus().toAutoLifecycleObservable(this, UserManager.UserEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new NextObserver<UserManager.UserEvent>() {
            @Override
            public void onNext(UserManager.UserEvent userEvent) {
                // Any user event without a logged-in user closes the page, with no result set
                // here.
                if (!userEvent.getUser().isLogin()) {
                    finish();
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // Set after super.initData, so this path replaces any URL the parent set.
        url = ServerUrls.buildTradeUrl("/webapp/statement/statement-fentalor.html");
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        setShareEnabled(false);

        // Routes the title bar back through onBackPressed, so it has the same side effects as the
        // system back.
        titleBar.getLeftView().setOnClickListener(this::onBackClick);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this::onPageRefresh);
    }

    /**
     * The web container offers no share action, so there is nothing to switch off.
     */
    private void setShareEnabled(boolean enabled) {
    }

    private void onPageRefresh(RefreshLayout refreshLayout) {
        webView.reload();
        // The refresh indicator finishes as soon as reload is requested, not when the page
        // finishes loading.
        this.refreshLayout.finishRefresh();
    }


    @Override
    public void onBackPressed() {
        // Every back exit sets the extend status to QUOTE_PERMISSION_JUMP locally and reports
        // RESULT_OK; the request's outcome is not observed here.
        new UserLoader().updateQuoteAuthJump(true).subscribe();
        SingleManager.getUserInfo().setExtendStatus(UserInfo.QUOTE_PERMISSION_JUMP);
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Catches a logout that happened while the page was in the background.
        if (!SingleManager.getUserInfo().isLogin()) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
