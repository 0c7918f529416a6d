/*
 * Base screen with a title bar and a pull-to-refresh list that switches between loading, error,
 * empty and content states. initBaseView looks up the shared views in
 * activity_refresh_recycler_view, so the show methods and the title setters work only after it has
 * run. Each state switch also sets load-more, which is on only while content is shown. When the
 * network drops, the title bar's marquee starts, and it stops again when the connection returns.
 */
package com.fentalor.stock.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.callback.NetStateListener;

public class BaseRecyclerActivity extends BaseActivity implements NetStateListener {
    protected TitleBar titleBar;
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected StateLayout stateLayout;
    protected TextView notificationText;
    protected View goToHeadView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recycler_view;
    }

    /**
     * Load-more stays off until showContent is called, so a loading, empty or error page can't
     * start paging.
     */
    protected void showLoading() {
        stateLayout.showLoading();
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 显示错误
     */
    protected void showError() {
        stateLayout.showError();
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 显示空页面
     */
    protected void showEmpty() {
        stateLayout.showEmpty();
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 显示内容
     */
    protected void showContent() {
        stateLayout.showContent();
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        // These ids must exist in the layout from getLayoutId; a missing id leaves its field null,
        // and later calls on it throw NullPointerException.
        titleBar = findViewById(R.id.title_bar);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        stateLayout = findViewById(R.id.state_view);
        notificationText = findViewById(R.id.tv_notification);
        goToHeadView = findViewById(R.id.go_head_iv);
    }

    protected void setTitleText(String title) {
        titleBar.setTitle(title);
    }


    protected void setTitleRes(@StringRes int titleRes) {
        setTitleText(getString(titleRes));
    }

    @Override
    public void onNetStateChanged(boolean isConnected) {
        if (isConnected) {
            titleBar.stopMarquee();
        }else {
            titleBar.startMarquee();
        }
    }
}
