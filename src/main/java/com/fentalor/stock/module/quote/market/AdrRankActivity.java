/*
 * Shows a live, sortable ranking for the plate and market passed in the intent, loading it as a
 * 30-row window that slides as the list scrolls. requestRank builds a MultipleRankStream for the
 * current firstIndex and watches it through StreamManager. Each emission is checked for success,
 * dropped unless it starts at firstIndex, turned into QuoteHolderItem rows by mapRankStream, and
 * handed to the adapter by onRankLoaded. The scroll listener moves firstIndex by 5 near either
 * edge of the window and calls requestRank again, which cancels the earlier watch. firstIndex,
 * stockList and total are shared by these callbacks, which all run on the main thread.
 */
package com.fentalor.stock.module.quote.market;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.market.QuoteHolderItem;
import com.fentalor.stock.module.quote.market.adapter.AdrAdapter;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.utils.ClickGuard;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.hvscroll.ItemActionListener;
import com.fentalor.stock.views.hvscroll.ItemInterceptHelper;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.utils.log.quoteaccess.QuoteAccessLogger;
import com.yx.basic.util.NetworkUtils;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.stream.MultipleRankStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdrRankActivity extends BaseActivity implements OnRefreshListener {

    private TitleBar titleBar;
    private LandTitleContainer titleContainer;
    private StateLayout stateLayout;
    private RefreshLayout refreshLayout;
    private HVSRecyclerView recyclerView;
    private AdrAdapter adapter;
    private String plateCode; // 板块编码
    private String market;


    /**
     * Index of the first row in the requested window. Scrolling moves it in steps of 5, and it is
     * saved across recreation.
     */
    private int firstIndex;
    private final int pageSize = 30;
    private ArrayList<QuoteHolderItem> stockList = new ArrayList<>();
    private Disposable watchDisposable;
    /**
     * Row count reported by the stream, capped at 20 for free users. While it is 30 or less, the
     * scroll listener never moves the window.
     */
    private int total;
    /**
     * 排序内容
     */
    private int sortType = 1;
    /**
     * With descending false the stream gets sort direction 1, and with true it gets 0. Neither
     * this field nor sortType is changed anywhere in this class.
     */
    private boolean descending = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plateCode = getIntent().getStringExtra("platecode");
        market = getIntent().getStringExtra("market");
        initViews();
        // firstIndex is restored after initViews and before onResume, so the first requestRank
        // asks for the saved window.
        if (savedInstanceState != null) {
            firstIndex = savedInstanceState.getInt("firstIndex", firstIndex);
        }

    }

        @Override
        protected void onResume () {
            super.onResume();
            // Every resume starts a new watch; requestRank disposes any running watch first.
            requestRank();
        }


        @Override
        protected void onSaveInstanceState (Bundle outState){
            super.onSaveInstanceState(outState);
            outState.putInt("firstIndex", firstIndex);

        }

        @Override
        public void onRefresh (@NonNull RefreshLayout refreshLayout){
            requestRank();
        }

    private void initViews() {
        titleBar = findViewById(R.id.tb_title);
        titleBar.setLeftViewOnClickListener(this::onBackClicked);
        titleBar.setTitle(getIntent().getStringExtra("title"));

        titleContainer = findViewById(R.id.title_container);
        titleContainer.setSelectedTab(0, 1);

        stateLayout = findViewById(R.id.state_view);
        stateLayout.setOnReloadListener(this::onReload);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with the initial empty stockList. mapRankStream later replaces the
        // field with a new list, which onRankLoaded passes in through setData.
        adapter = new AdrAdapter(this);
        adapter.setDataList(stockList);
        recyclerView.setAdapter(adapter);
        adapter.setItemListener(new ItemActionListener() {
            @Override
            public boolean onItemClick(int position) {

                // Collects the ids of every row that has ADRH data, so the detail screen gets the
                // whole list; rows without that data are skipped.
                ArrayList<String> stockIdList = new ArrayList<>();
                for (QuoteHolderItem item : stockList) {
                    if (item != null && item.getQuoteInfo() != null && item.getQuoteInfo().getQuote_data() != null
                            && item.getQuoteInfo().getQuote_data().getADRHStockData() != null) {
                        stockIdList.add(item.getQuoteInfo().getQuote_data().getADRHStockData().getStock().getId());
                    }
                }
                // With no usable ids, falls back to opening only the tapped row, and only when
                // ClickGuard allows the click.
                if (stockIdList.isEmpty()) {

                    QuoteHolderItem realItem = adapter.getItem(position);
                    if (realItem != null && realItem.getQuoteInfo() != null
                            && realItem.getQuoteInfo().getQuote_data() != null
                            && realItem.getQuoteInfo().getQuote_data().getADRHStockData() != null) {
                        if (ClickGuard.isClickAllowed())
                            StockDetailActivity.startActivity(AdrRankActivity.this, realItem.getQuoteInfo().getQuote_data().getADRHStockData().getStock());
                    }
                } else {
                    StockDetailActivity.startActivity(AdrRankActivity.this, stockIdList, adapter.toListPosition(position));
                }

                return false;
            }

            @Override
            public boolean onItemLongClick(int position) {
                return ItemInterceptHelper.shouldIntercept(this, position);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A total of 30 rows or fewer fits in one window, so the window never moves.
                if(total <= 30){
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = firstIndex;
                int last = firstIndex + pageSize;

                int displayFirst = layoutManager.findFirstVisibleItemPosition();
                int displayLast = layoutManager.findLastVisibleItemPosition();
                // 接近当前窗口边缘时，窗口向滚动方向移动 5 条
                int newFirst;
                // Moves back by 5 only when scrolling up, firstIndex is above 0 and the first
                // visible row is within 5 of it. Moves forward by 5 only when scrolling down and
                // the last visible row is within 5 of firstIndex + 30. Example: firstIndex 10,
                // displayLast 36 and dy 12 give 40 - 36 = 4, so the window moves to 15.
                if (first <= 0 || !(displayFirst - first <= 5) || !(dy < 0)) {
                    if (!(last - displayLast <= 5) || !(dy > 0)) {
                        newFirst = first;
                    } else {
                        newFirst = first + 5;
                    }
                } else {
                    newFirst = first - 5;
                }

                // A request is sent only when the window actually moved, so scrolling inside the
                // window sends none.
                if (first != newFirst) {
                    firstIndex = newFirst;

                    AppLog.logInfo(TAG, "first = " + firstIndex + " 、dispFirst = " + displayFirst + " 、dispLast = " + displayLast);
                    requestRank();
                }
            }
        });

    }

    private void onReload() {
        stateLayout.showLoading();
        requestRank();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }


        private void requestRank() {
            AppLog.logInfo(TAG, "request > " + firstIndex);
            long timeout = 0;
            // A running watch is cancelled and the new subscription is delayed by 200 ms; with no
            // watch running, it starts at once.
            if (watchDisposable != null && !watchDisposable.isDisposed()) {
                watchDisposable.dispose();
                timeout = 200;
            }
            int permission = SingleManager.getUserInfo().getQuotePermission("us");
            // Permissions 0 and 1 are both sent to the stream as 0, while the raw value 1 is still
            // what marks the user as free below.
            if (permission <= 1) {
                permission = 0;
            }
            MultipleRankStream multipleRankStream = QuoteManager.buildMultipleRankStream(market, plateCode, sortType, (descending ? 0 : 1),
                    firstIndex, pageSize, 0, permission);
            int freq;
            boolean isFree = SingleManager.getUserInfo().getQuotePermission("us") == 1;
            // Free users get frequency 0, and so does the hk market once the feature strategy is
            // ready; every other case uses the global rank frequency.
            if (!isFree) {
                if (!"hk".equals(market) || !SingleManager.getFeatureStrategy().isReady()) {
                    freq = GlobalSettingManager.getInstance().getRankFreq();
                } else {
                    freq = 0;
                }
            } else freq = 0;


            long finalTimeout = timeout;
            int finalPermission = permission;
            // The filters run in order: checkStreamSuccess drops failed emissions, then
            // isFromCurrentPage drops stale windows, so mapRankStream only sees successful data
            // for the current firstIndex. bindToLifecycle ties the watch to the activity.
            watchDisposable = StreamManager.getInstance().beginWatchStream(multipleRankStream, freq)
                    .delaySubscription(finalTimeout, TimeUnit.MILLISECONDS)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(this::checkStreamSuccess)
                    .filter(this::isFromCurrentPage)
                    .map(response -> mapRankStream(isFree, response))
                    .subscribe((data) -> onRankLoaded(finalPermission, data), e -> onRequestError(e));

        }

    private ArrayList mapRankStream(boolean isFree, MultipleRankStream response) throws Throwable {
        // Replaces stockList with a new list instead of clearing it, and tags each row with the
        // rank's code.
        stockList = new ArrayList<>();
        List<QuoteInfo> infoList = response.getSingleRankInfo();
        for (QuoteInfo quoteInfo : infoList) {
            stockList.add(new QuoteHolderItem(response.getSingleRank().getCode(), quoteInfo));
        }

        // 获取总数
        total = response.getSingleRank().getTotal();
        // 如果是免费用户，则数据最多 20 支
        if (isFree) {
            total = Math.min(total, 20);
        }


        return stockList;
    }

    private boolean checkStreamSuccess(MultipleRankStream response) throws Throwable {
        // On failure the refresh stops. With no rows yet, the page shows the no-network or error
        // state; otherwise the rows stay, a toast appears only when offline, and the error is
        // logged.
        if (!response.isSuccessed()) {
            refreshLayout.finishRefresh();
            if (stockList.isEmpty()) {
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    stateLayout.showNoNetwork();
                } else {
                    stateLayout.showError();
                }
            } else {
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    DialogHelper.showToastRes(R.string.network_error);
                }
                AppLog.logInfo(TAG, response.getError().toString());
            }
            return false;
        }
        return true;
    }

    private boolean isFromCurrentPage(MultipleRankStream response) throws Throwable {
        // Drops emissions that have no rank info or start at an index other than firstIndex, such
        // as a window left behind by scrolling. The empty state is shown only when no rows exist.
        if (response.getSingleRankInfo() == null || response.getSingleRank().getFrom() != firstIndex) {
            if(stockList.isEmpty()){
                stateLayout.showEmpty();
            }
            return false;
        }
        return true;
    }

    private void onRankLoaded(int permission, ArrayList data) throws Throwable {

        // Uses the stockList field, which is the same list mapRankStream just returned as data,
        // and gives the adapter the window start, total and permission together.
        adapter.setData(firstIndex, total, permission, stockList);
        if (!stockList.isEmpty()) {
            stateLayout.showContent();
            // 香港 adr 数据
            if ("hk".equals(market)){
                QuoteAccessLogger.INSTANCE.logEvent("Market-HK-HK ADRs");
            }

        } else {
            stateLayout.showEmpty();
        }
        refreshLayout.finishRefresh();

    }

    private void onRequestError(Throwable e) throws Throwable {
        // Keeps the current rows on screen when there are any; the network toast is shown in every
        // case.
        if (!stockList.isEmpty()) {
            stateLayout.showContent();
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            stateLayout.showNoNetwork();
        } else {
            stateLayout.showError();
        }
        DialogHelper.showToastRes(R.string.network_error);
        AppLog.logInfo(TAG, e.getLocalizedMessage());
        refreshLayout.finishRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adr_list;
    }



}
