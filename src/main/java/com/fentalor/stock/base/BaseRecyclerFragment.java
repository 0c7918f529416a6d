/*
 * Fragment version of the refreshable list screen. initBaseView(View) binds the state layout,
 * list, refresh layout, notification text and go-to-top view from fragment_refresh_recycler_view.
 * The state methods pair each StateLayout page with load-more, which is enabled only for content.
 * Toasts go through DialogHelper's error toast and appear only while isShowing() is true.
 */
package com.fentalor.stock.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yx.basic.base.BaseFragment;

public class BaseRecyclerFragment extends BaseFragment {
    protected RecyclerView recyclerView;
    protected StateLayout stateLayout;
    protected SmartRefreshLayout refreshLayout;
    protected TextView notificationText;
    protected View goToHeadView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_recycler_view;
    }

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        // Lookups run on the inflated view passed in, so these fields stay null until initBaseView
        // has run.
        stateLayout = view.findViewById(R.id.state_view);
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        notificationText = view.findViewById(R.id.tv_notification);
        goToHeadView = view.findViewById(R.id.go_head_iv);
    }

    protected void showLoading() {
        stateLayout.showLoading();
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
     * 显示错误
     */
    protected void showError() {
        stateLayout.showError();
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 显示内容
     */
    protected void showContent() {
        stateLayout.showContent();
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * 显示吐司
     */
    protected void showToast(String str) {
        // The message is dropped, not queued, when isShowing() is false.
        if (isShowing()) {
            DialogHelper.showErrorToast(str);
        }
    }

    /**
     * 显示吐司
     */
    protected void showToastRes(@StringRes int resId) {
        showToast(getString(resId));
    }
}
