/*
 * Lists financial reports for warrants or CBBCs, chosen by the "DerivativeType" extra, in a list
 * with pull-to-refresh and load-more. Pages are requested with a cursor, nextPageRef, and a page
 * size of 30. Refresh and reload reset the cursor to 0 so that the next non-empty page replaces
 * the list, while load-more appends to it. One list backs the adapter, and after each response the
 * page shows content, empty or error depending on whether that list holds rows and whether the
 * request succeeded.
 */
package com.fentalor.stock.module.quote.market;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.MarketLoader;
import com.fentalor.stock.module.quote.api.response.FinancialReportResponse;
import com.fentalor.stock.module.quote.market.view.FinancialReportItemView;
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
import java.util.List;

/**
 * 牛熊证财报列表
 */
public class FinanceReportListActivity extends BaseActivity {

    private StateLayout stateLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TitleBar titleBar;
    private SlimAdapter adapter;

    private MarketLoader marketLoader = new MarketLoader();

    /**
     * The adapter is given this same list instance, so changing it and calling
     * notifyDataSetChanged is enough to update the screen.
     */
    private List<FinancialReportResponse.FinancialReportListBean> financialReports = new ArrayList<>();
    private String derivativeType;

    private final int pageSize = 30;
    /**
     * 0 requests the first page; after that the value is taken from each non-empty response.
     */
    private int nextPageRef;

    @Override
    protected void initBaseData() {
        super.initBaseData();
        // Without a derivative type there is nothing to query, so the page closes.
        if (getIntent().getExtras() != null) {
            derivativeType = getIntent().getStringExtra("DerivativeType");
        }
        if (TextUtils.isEmpty(derivativeType)) {
            finish();
        }
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        stateLayout = findViewById(R.id.state_layout);
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setEnableLoadMore(true);
        titleBar = findViewById(R.id.title_bar);
        // Only "warrant" selects the warrant title; any other value gets the CBBC title.
        if ("warrant".equals(derivativeType)) {
            titleBar.setTitle(getString(R.string.warrant_finance_report_list));
        } else {
            titleBar.setTitle(getString(R.string.cbbc_report_list));
        }
        stateLayout.setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                refreshData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadReports();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = SlimAdapter.create()
                .register(R.layout.item_finance_bull_bear_list, FinancialReportResponse.FinancialReportListBean.class, new SlimInjector<FinancialReportResponse.FinancialReportListBean>() {
                    @Override
                    public void onInject(FinancialReportResponse.FinancialReportListBean data, SlimViewHolder<? extends SlimViewHolder> viewHolder) {
                        FinancialReportItemView financialReportItemView = viewHolder.findViewById(R.id.mFinancialReportItemView);
                        financialReportItemView.setData(data);
                    }
                }).attachTo(recyclerView);
        // The first load runs with nextPageRef still 0.
        adapter.updateData(financialReports);
        loadReports();
    }

    private void loadReports() {
        marketLoader.queryFinanceTop(derivativeType, nextPageRef, pageSize)
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<FinancialReportResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Both finish calls run because either a refresh or a load-more may have
                        // started this request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // On failure, rows already loaded stay visible; the error page appears
                        // only when nothing has loaded yet.
                        if (!financialReports.isEmpty()) {
                            stateLayout.showContent();
                        }else {
                            stateLayout.showError();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<FinancialReportResponse> response) {
                        super.onNext(response);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (response == null || !response.isSuccess()) {
                            if (!financialReports.isEmpty()) {
                                stateLayout.showContent();
                            }else {
                                stateLayout.showError();
                            }
                            return;
                        }

                        FinancialReportResponse reportResponse = response.getData();
                        if (reportResponse != null) {
                            List<FinancialReportResponse.FinancialReportListBean> list = reportResponse.getList();
                            // An empty page leaves both the list and the cursor unchanged, so a
                            // refresh that returns nothing keeps the old rows.
                            if (list != null && list.size() > 0) {
                                // The list is cleared only for a first-page request; for example,
                                // a refresh that gets 30 rows replaces the list, and the next
                                // load-more brings it to 60.
                                if (nextPageRef == 0) {
                                    financialReports.clear();
                                }
                                financialReports.addAll(list);
                                nextPageRef = reportResponse.getNextPageRef();
                            }
                            // When hasMore is false, load-more is turned off until refreshData
                            // turns it back on.
                            refreshLayout.setNoMoreData(!reportResponse.isHasMore());
                            adapter.notifyDataSetChanged();
                        }

                        if (!financialReports.isEmpty()) {
                            stateLayout.showContent();
                        }else {
                            // The empty state appears only after a successful response when no
                            // rows have been loaded.
                            stateLayout.showEmpty();
                        }
                    }
                });
    }

    /**
     * Turns load-more back on and resets the cursor, so the response replaces the list instead of
     * adding to it.
     */
    private void refreshData() {
        refreshLayout.setNoMoreData(false);
        nextPageRef = 0;
        loadReports();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_list_layout;
    }
}
