/*
 * Lists HK IPO distribution entries, with load-more enabled and pull refresh disabled. The adapter
 * is built the first time the fragment becomes visible. Each time it becomes visible, and on
 * refresh, reload or load-more, loadDeliveredList fetches the whole list again and replaces
 * deliveredList. Results drive the StateLayout (content, empty, error, no network), and when the
 * host activity implements RankLoadCallback it is told the load finished or failed.
 */
package com.fentalor.stock.module.quote.market;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.IPOLoader;
import com.fentalor.stock.module.quote.stockquote.port.fragment.Refreshable;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.model.http.api.ipo.response.IpoDelivered;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发放表Fragment
 */
public class SendTableFragment extends BaseFragment implements OnLoadMoreListener, Refreshable, StateLayout.OnReloadListener {
    private RecyclerView recyclerView;
    private StateLayout stateLayout;
    private SmartRefreshLayout refreshLayout;
    private SlimAdapter adapter;
    /**
     * Cleared and refilled in place, never reassigned, and each refill is followed by
     * notifyDataSetChanged.
     */
    private List<IpoDelivered> deliveredList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_table;
    }

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        recyclerView = view.findViewById(R.id.recycler_view);
        stateLayout = view.findViewById(R.id.state_layout);
        refreshLayout = view.findViewById(R.id.m_refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(ResUtils.getDrawable(mActivity, R.drawable.line_divider), true));

        // Each load-more refetches the entire list instead of a next page, and setNoMoreData(true)
        // is set again after each success.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);

        stateLayout.setOnReloadListener(this);
        stateLayout.setEmptySrc(R.drawable.ic_empty);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadDeliveredList();
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);
        // The adapter is built only on the first visible change; later visibility changes just
        // reload.
        if (isVisible && adapter == null) {
            adapter = SlimAdapter.create()
                    .addType(R.layout.item_send_table, IpoDelivered.class, (data, holder) -> {
                        // A null item returns early and leaves the row's views unchanged.
                        if (data == null) {
                            return;
                        }
                        TextView tv_company_name = (TextView) holder.findView(R.id.tv_company_name);
                        TextView tv_apply_date = (TextView) holder.findView(R.id.tv_apply_date);
                        TextView tv_state = (TextView) holder.findView(R.id.tv_state);

                        // orDash stands in for a missing name, date or status.
                        tv_company_name.setText(CommonUtils.orDash(data.getCompanyName()));
                        tv_apply_date.setText(CommonUtils.orDash(data.getPubDate()));
                        tv_state.setText(CommonUtils.orDash(data.getStatusDesc()));

                    })
                    .attachTo(recyclerView);
            adapter.setData(deliveredList);
        }
        if (isVisible) {
            refreshLayout.setNoMoreData(true);
            loadDeliveredList();
        }
    }

    private void loadDeliveredList() {
        // bindToLifecycle ties the request to this fragment's lifecycle, so the callbacks below
        // are not run after it ends.
        new IPOLoader().getDeliveredList("hk").compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<List<IpoDelivered>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Connectivity is checked at the time of failure: with a network available
                        // it shows the error view, otherwise the no-network view.
                        if (NetworkUtils.isNetworkAvailable(getContext())) {
                            stateLayout.showError();
                        } else {
                            stateLayout.showNoNetwork();
                        }

                        if (mActivity instanceof RankLoadCallback) {
                            ((RankLoadCallback) mActivity).onRankLoadFailed();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<List<IpoDelivered>> response) {
                        super.onNext(response);
                        // Both the success flag and non-null data are required. A successful empty
                        // list shows the empty view. Any other response shows the error view and
                        // leaves the previous deliveredList in place.
                        if (response.isSuccess() && response.getData() != null) {
                            deliveredList.clear();
                            deliveredList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            if (!deliveredList.isEmpty()) {
                                stateLayout.showContent();
                            } else {
                                stateLayout.showEmpty();
                            }
                            refreshLayout.setNoMoreData(true);
                        } else {
                            stateLayout.showError();
                        }
                        // Runs for every response, including ones that showed the error view, so
                        // load-more ends and the host is told "loaded" even for a server-side
                        // failure.
                        refreshLayout.finishLoadMore();

                        if (mActivity instanceof RankLoadCallback) {
                            ((RankLoadCallback) mActivity).onRankLoaded();
                        }
                    }
                });
    }

    @Override
    public void onReload() {
        refresh();
    }

    @Override
    public void refresh() {
        // refreshLayout is only set in initBaseView, so a refresh before the view exists does
        // nothing.
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(true);
            loadDeliveredList();
        }
    }
}
