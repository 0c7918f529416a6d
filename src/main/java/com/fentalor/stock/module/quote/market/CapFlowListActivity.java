/*
 * Shows a paged list of fund inflow or outflow entries for a derivative type, with
 * pull-to-refresh, load-more and a reload action in the state layout. Every load goes through
 * loadFlowList, which asks the loader for pageSize rows after the cursor nextPageRef. A cursor of
 * 0 means the first page and replaces the list; any other value appends. After each page the
 * largest absolute net flow seen so far is stored and handed to every row view. Refresh and reload
 * reset the cursor and the no-more-data flag before loading.
 */
package com.fentalor.stock.module.quote.market;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.MarketLoader;
import com.fentalor.stock.module.quote.api.response.FundFlowListResponse;
import com.fentalor.stock.module.quote.api.response.FundFlowResponse;
import com.fentalor.stock.module.quote.market.view.FundFlowItemView;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.SlimInjector;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.model.http.engine.base.BaseResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CapFlowListActivity extends BaseActivity {
    private StateLayout stateLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TitleBar titleBar;
    private TextView flowDirectionView;

    private String derivativeType;
    private String capFlowType; //资金流入或资金流出,inflow,outflow
    private final int pageSize = 30;
    private MarketLoader marketLoader = new MarketLoader();
    private List<FundFlowResponse.FundFlowListBean> flowList = new ArrayList<>();

    private int nextPageRef;//游标
    /**
     * Largest absolute net inflow among the loaded rows, passed to each row view in bindData.
     */
    private double maxNetInflow;
    private SlimAdapter adapter;

    @Override
    protected void initBaseData() {
        super.initBaseData();
        // Both extras are required; the activity finishes when either one is missing or empty.
        if (getIntent().getExtras() != null) {
            derivativeType = getIntent().getStringExtra("DerivativeType");
            capFlowType = getIntent().getStringExtra("CapFlowType");
        }
        if (TextUtils.isEmpty(derivativeType) || TextUtils.isEmpty(capFlowType)) {
            finish();
        }
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        stateLayout = (StateLayout) findViewById(R.id.state_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setEnableLoadMore(true);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        flowDirectionView = (TextView) findViewById(R.id.tv_flow_direction_key);
        // Any value other than "inflow" gets the outflow title and column label.
        if ("inflow".equals(capFlowType)) {
            titleBar.setTitle(getString(R.string.finance_inflow));
            flowDirectionView.setText(getString(R.string.finance_net_inflow));
        } else {
            titleBar.setTitle(getString(R.string.finance_outflow));
            flowDirectionView.setText(getString(R.string.finance_net_outflow));
        }
        stateLayout.setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                refreshFlowList();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshFlowList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadFlowList();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = SlimAdapter.create()
                .register(R.layout.item_fund_flow_list, FundFlowResponse.FundFlowListBean.class, new SlimInjector<FundFlowResponse.FundFlowListBean>() {
                    @Override
                    public void onInject(FundFlowResponse.FundFlowListBean data, SlimViewHolder<? extends SlimViewHolder> injector) {
                        FundFlowItemView flowItemView = injector.findViewById(R.id.mFundFlowItemView);
                        // Each row receives the shared maximum along with its own data.
                        flowItemView.bindData(data, maxNetInflow);
                    }
                }).attachTo(recyclerView);
        // The adapter gets flowList once here; later loads change flowList in place and then call
        // notifyDataSetChanged.
        adapter.updateData(flowList);
        // The first page loads as soon as the view is built, while nextPageRef is still 0.
        loadFlowList();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capflow_list_layout;
    }

    private void loadFlowList() {
        marketLoader.queryCapFlowList(derivativeType, capFlowType, nextPageRef, pageSize)
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<FundFlowListResponse>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Both the refresh and the load-more indicators are stopped, because this
                        // one method serves both gestures.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Rows already on screen stay visible after a failed page; the error view
                        // appears only when nothing is loaded.
                        if (!flowList.isEmpty()) {
                            stateLayout.showContent();
                        } else {
                            stateLayout.showError();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<FundFlowListResponse> baseResponse) {
                        super.onNext(baseResponse);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (baseResponse != null && baseResponse.isSuccess()) {
                            FundFlowListResponse flowListResponse = baseResponse.getData();
                            if (flowListResponse != null) {
                                List<FundFlowResponse.FundFlowListBean> list = flowListResponse.getList();
                                if (list != null && list.size() > 0) {
                                    // Cursor 0 marks a first load or refresh, and old rows are
                                    // dropped only when the new page has rows, so an empty first
                                    // page keeps the previous list.
                                    if (nextPageRef == 0) {
                                        flowList.clear();
                                    }
                                    flowList.addAll(list);
                                    // The cursor advances only on a non-empty page, so after an
                                    // empty page the next request asks for the same position.
                                    nextPageRef = flowListResponse.getNextPageRef();
                                    //获取所有项中的最大净流入/流出绝对值
                                    maxNetInflow = findMaxNetInflow(list);
                                }
                                // Load-more is turned off when the server reports no further
                                // pages, even if this page was empty.
                                refreshLayout.setNoMoreData(!flowListResponse.isHasMore());
                                adapter.notifyDataSetChanged();
                            }
                            // After a successful response an empty list shows the empty view,
                            // whereas a failed response with no rows shows the error view.
                            if (!flowList.isEmpty()) {
                                stateLayout.showContent();
                            } else {
                                stateLayout.showEmpty();
                            }
                        } else {
                            if (!flowList.isEmpty()) {
                                stateLayout.showContent();
                            } else {
                                stateLayout.showError();
                            }
                        }
                    }
                });
    }

    private double findMaxNetInflow(List<FundFlowResponse.FundFlowListBean> list) {
        // Sorts a copy by descending absolute net inflow, so the caller's list keeps its order,
        // then takes the first entry. The caller passes only non-empty lists, so get(0) exists.
        // Combining with the stored value keeps the maximum over all pages: a stored 500 and a
        // page peak of -800 give 800, while a page peak of 300 keeps 500.
        List<FundFlowResponse.FundFlowListBean> tempList = new ArrayList<>();
        tempList.addAll(list);
        Collections.sort(tempList, (o1, o2) ->
                Double.compare(Math.abs(o2.getAsset().getNetInflow()), Math.abs(o1.getAsset().getNetInflow())));
        return Math.max(Math.abs(tempList.get(0).getAsset().getNetInflow()), maxNetInflow);
    }

    private void refreshFlowList() {
        // Clearing the no-more flag and the cursor makes the next load fetch the first page again.
        refreshLayout.setNoMoreData(false);
        nextPageRef = 0;
        loadFlowList();
    }

}
