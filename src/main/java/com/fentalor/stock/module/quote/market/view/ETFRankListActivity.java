/*
 * Shows a ranked list of the stocks for the plate code derived from a launching stock, with a live
 * price header for that stock. launch packs the stock, its market, the plate code and a title into
 * the intent, and initViews builds the views and the quote permission, closing the screen when no
 * stock was passed. onResume starts a realtime stream for the header and a rank stream for the
 * window that begins at firstIndex. Sorting from the title columns, pull to refresh and scrolling
 * change sortType, reverseOrder or firstIndex and then call requestRankList, which replaces the
 * previous rank stream. Each result is checked for success, matched to the current window and
 * mapped to rows before the adapter is updated.
 */
package com.fentalor.stock.module.quote.market.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.fentalor.stock.R;
import com.fentalor.stock.bean.market.QuoteDetailItem;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.market.adapter.ETFStockRankAdapter;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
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
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.NetworkUtils;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.constant.ConstCode;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.stream.MultipleRankStream;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ETFRankListActivity extends BaseActivity implements LandTitleContainer.LandTitleListener, OnRefreshListener {

    private StateLayout stateLayout;
    private TextView stockNameText;
    private TextView priceNowText;
    private TextView priceChangeText;
    private TextView rateChangeText;
    private RefreshLayout refreshLayout;
    private LandTitleContainer titleContainer;
    private HVSRecyclerView recyclerView;
    private ETFStockRankAdapter adapter;
    private TitleBar titleBar;
    private String plateCode;
    private String market;
    private Stock stock;
    /**
     * Rows per requested window. Permission 1 uses 20, which also caps totalCount; every other
     * permission uses 40.
     */
    private final int fullPageSize = 40, limitedPageSize = 20;

    private ArrayList<QuoteDetailItem> rankList = new ArrayList<>();

    /**
     * Left at 0 unless the market is us or hk and the user's permission there is at least 1. It
     * chooses the page size, the rank frequency and the scroll paging.
     */
    private int quotePermission;

    /**
     * The live rank subscription. requestRankList disposes it before starting the next one, so a
     * single rank stream feeds the list.
     */
    private Disposable streamDisposable;
    private int sortType = 1;
    private boolean reverseOrder = false;
    /**
     * Start of the requested window. It is saved across recreation, reset to 0 by refresh and
     * moved in steps of 5 by scrolling.
     */
    private volatile int firstIndex = 0;
    /**
     * Total rows reported by the last good result, capped at 20 under permission 1. It stays 0
     * until then, which makes the scroll listener return early.
     */
    private int totalCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etf_rank_port);
        plateCode = getIntent().getStringExtra("platecode");
        market = getIntent().getStringExtra("market");
        stock = getIntent().getParcelableExtra("stock");
        initViews();
        if (savedInstanceState != null) {
            // The index is restored before onResume sends the first rank request, so that request
            // uses it.
            firstIndex = savedInstanceState.getInt("firstIndex", firstIndex);
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void subscribeRealtimeQuote() {
        // Without a stock id no header stream starts, and the header keeps its layout text.
        if (stock == null || TextUtils.isEmpty(stock.getId())) {
            return;
        }
        RealtimeStream rs = QuoteManager.buildRealtimeStream(stock, 0);
        StreamManager.getInstance()
                .beginWatchStream(rs, GlobalSettingManager.getInstance().getQuotesResendFreq())
                .compose(bindToLifecycle())
                .filter(this::onRealtimeSubscribed)
                .filter(this::checkRealtimeSuccess)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<RealtimeStream>() {
                    @Override
                    public void onNext(RealtimeStream realtimeStream) {
                        super.onNext(realtimeStream);
                        if (realtimeStream != null && realtimeStream.isSuccessed()) {
                            // The held stock is replaced by the one from each update, so later
                            // reads see the streamed version.
                            stock = realtimeStream.getSingleInfo().getStock();
                            QuoteInfo info = realtimeStream.getSingleInfo();
                            stockNameText.setText(stock.getName());
                            priceNowText.setText(QuoteFormatter.formatPrice(info));
                            priceNowText.setTextColor(QuoteFormatter.getChangeColor(info));
                            rateChangeText.setText(QuoteFormatter.formatRateChange(info));
                            rateChangeText.setTextColor(QuoteFormatter.getRateColor(info));
                            priceChangeText.setText(QuoteFormatter.formatPriceChange(info));
                            priceChangeText.setTextColor((QuoteFormatter.getChangeColor(info)));
                        }
                    }
                });
    }

    /**
     * Logs subscription acknowledgements and passes only data events on to the success filter.
     */
    private boolean onRealtimeSubscribed(RealtimeStream realtimeStream) throws Throwable {
        if (realtimeStream.isSubscribeSource()) {
            AppLog.logVerbose(TAG, "RealtimeStream subscribe response");
        }
        return realtimeStream.isDataSource();
    }

    private boolean checkRealtimeSuccess(RealtimeStream realtimeStream) throws Throwable {
        if (realtimeStream.getError() != null) {
            AppLog.logVerbose(TAG, "receive RealtimeStream error:" + realtimeStream.getError().toString());
        }
        return realtimeStream.isSuccessed();
    }

    /**
     * On failure it stops the refresh spinner. With no rows yet, it shows the no-network or error
     * page. With rows already shown, it keeps them and shows a toast only when offline. Returning
     * false drops the event.
     */
    private boolean checkRankSuccess(MultipleRankStream mrs) throws Throwable {
        if (!mrs.isSuccessed()) {
            AppLog.logError(TAG, mrs.getError().toString());
            refreshLayout.finishRefresh();
            if (rankList.size() == 0) {
                if (!NetworkUtils.isNetworkConnected(this)) {
                    stateLayout.showNoNetwork();
                } else {
                    stateLayout.showError();
                }
            } else {
                if (!NetworkUtils.isNetworkConnected(this)) {
                    DialogHelper.showToastRes(R.string.network_error);
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Drops pages whose start differs from the current firstIndex, such as a page for index 0 that
     * arrives after scrolling moved the window to 5. The empty page is shown only when nothing has
     * been shown yet.
     */
    private boolean filterRankFrom(MultipleRankStream mrs) throws Throwable {
        if (mrs.getSingleRankInfo() == null || mrs.getSingleRank().getFrom() != firstIndex) {
            // item from != requested item from
            if (rankList.size() == 0) {
                stateLayout.showEmpty();
            }
            return false;
        }
        return true;
    }

    /**
     * Example: under permission 1 a reported total of 57 becomes 20. rankList is replaced by a new
     * list on each result, and onRankLoaded passes that new list to the adapter.
     */
    private ArrayList buildRankList(MultipleRankStream mrs) throws Throwable {
        totalCount = mrs.getSingleRank().getTotal();
        if (quotePermission == 1 && totalCount > limitedPageSize) {
            totalCount = limitedPageSize;
        }
        rankList = new ArrayList<>();
        for (QuoteInfo quoteInfo : mrs.getSingleRankInfo()) {
            rankList.add(new QuoteDetailItem(mrs.getSingleRank().getCode(), quoteInfo));
        }
        return rankList;
    }

    /**
     * Reads the field that buildRankList just set; the argument is that same list. The refresh
     * spinner stops in both outcomes.
     */
    private void onRankLoaded(ArrayList rankList) throws Throwable {
        adapter.updateData(firstIndex, totalCount, this.rankList);
        if (this.rankList.size() > 0) {
            stateLayout.showContent();
        } else {
            stateLayout.showEmpty();
        }
        refreshLayout.finishRefresh();
    }

    /**
     * An error ends this subscription. Rows already shown stay on screen; otherwise the error or
     * no-network page is chosen. A toast is always shown, and the next requestRankList opens a new
     * stream.
     */
    private void onRankError(Throwable throwable) throws Throwable {
        if (rankList.size() > 0) {
            stateLayout.showContent();
        } else {
            if (NetworkUtils.isNetworkConnected(this)) {
                stateLayout.showError();
            } else {
                stateLayout.showNoNetwork();
            }
        }
        DialogHelper.showToastRes(R.string.network_error);
        AppLog.logError(TAG, throwable.getLocalizedMessage());
        refreshLayout.finishRefresh();
    }

    /**
     * stock must not be null, since its market and code are read here to build the extras.
     */
    public static void launch(Context context, Stock stock) {
        Intent intent = new Intent(context, ETFRankListActivity.class);
        intent.putExtra("stock", stock);
        intent.putExtra("market", stock.getMarket());
        intent.putExtra("platecode", ConstCode.getEtfStocksCode(stock.getCode()));
        intent.putExtra("title", "ETF");
        context.startActivity(intent);
    }

    /**
     * Called by the state layout's reload action; it shows the loading page and then requests
     * again.
     */
    private void reloadData() {
        stateLayout.showLoading();
        requestRankList();
    }

    private void requestRankList() {
        AppLog.logError(TAG, "request > " + firstIndex);
        long delay = 0;
        // If an older stream is still live, it is disposed, and events from the new stream are
        // delayed by 200 ms.
        if (streamDisposable != null && !streamDisposable.isDisposed()) {
            streamDisposable.dispose();
            delay = 200;
        }
        // The direction flag is 1 unless reverseOrder is set. The page size follows
        // quotePermission; permission 1 is requested as level 0.
        MultipleRankStream mrs = QuoteManager.buildMultipleRankStream(market, plateCode, sortType, !reverseOrder ? 1 : 0,
                firstIndex, quotePermission == 1 ? limitedPageSize : fullPageSize, 0, quotePermission == 1 ? 0 : quotePermission);
        // Under permission 1 the resend frequency passed is 0; other levels use the global rank
        // frequency. The filters run in order: success check, window match, then mapping to rows.
        streamDisposable = StreamManager.getInstance()
                .beginWatchStream(mrs, quotePermission == 1 ? 0 : GlobalSettingManager.getInstance().getRankFreq())
                .delay(delay, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::checkRankSuccess)
                .filter(this::filterRankFrom)
                .map(this::buildRankList)
                .subscribe(this::onRankLoaded, this::onRankError);
    }

    /**
     * Both streams start again on every resume, using the current sort and window.
     */
    @Override
    protected void onResume() {
        super.onResume();
        subscribeRealtimeQuote();
        requestRankList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the window start is saved; the sort column and order start over after recreation.
        outState.putInt("firstIndex", firstIndex);
    }

    protected void initViews() {
        // Without a stock the screen closes before any view lookup, and nothing below runs.
        if (stock == null) {
            finish();
            return;
        }
        titleBar = findViewById(R.id.tb_title);
        titleBar.setLeftViewOnClickListener(this::onBackClick);
        titleBar.setTitle(getIntent().getStringExtra("title"));

        stateLayout = (StateLayout) findViewById(R.id.state_view);
        stateLayout.setOnReloadListener(this::reloadData);

        stockNameText = findViewById(R.id.tv_stock_name);
        priceNowText = findViewById(R.id.tv_price_now);
        priceChangeText = findViewById(R.id.tv_price_change);
        rateChangeText = findViewById(R.id.tv_rate_change);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(true);

        titleContainer = findViewById(R.id.title_container);
        titleContainer.setDoubleStatus(true);
        titleContainer.setTitleMode(1, 1);
        titleContainer.setup();
        titleContainer.setChangeListener(this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        Drawable decorator = ContextCompat.getDrawable(this, R.drawable.line_divider);
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(decorator, true));
        // Only "us" and "hk" read a permission; other markets keep 0. Any value below 1 is
        // then stored as 0.
        switch (market) {
            case "us":
                quotePermission = SingleManager.getUserInfo().getUSQuotePermission();
                break;
            case "hk":
                quotePermission = SingleManager.getUserInfo().getHKQuotePermission();
                break;
        }
        if (quotePermission < 1) {
            quotePermission = 0;
        }

        adapter = new ETFStockRankAdapter(this, market, quotePermission);
        adapter.setItemActionListener(new ItemActionListener() {
            @Override
            public boolean onItemClick(int position) {
                // Each key is a row's industryName followed by its stockFullName. Every row of the
                // current window is passed along with the tapped row's rank index. With no rows,
                // it falls back to opening the single adapter item.
                ArrayList stockNames = new ArrayList();
                for (QuoteDetailItem item : rankList) {
                    stockNames.add(item.industryName + item.stockFullName);
                }
                if (stockNames.isEmpty()) {
                    QuoteDetailItem item = adapter.getItem(position);
                    if (item != null) {
                        StockDetailActivity.startActivity(ETFRankListActivity.this, item.industryName, item.stockFullName);
                    }
                } else {
                    StockDetailActivity.startActivity(ETFRankListActivity.this, stockNames, adapter.getRankIndex(position));
                }
                return true;
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Long presses are passed to ItemInterceptHelper with this listener and the
                // position.
                return ItemInterceptHelper.shouldIntercept(this, position);
            }
        });
        adapter.setDataList(rankList);
        recyclerView.setAdapter(adapter);

        // Permissions 0, 2 and 3 page in windows of 40. Permission 1 uses 20 and marks no more
        // data at once. Any other value adds no scroll listener.
        switch (quotePermission) {
            case 0:
            case 2:
            case 3:
                addScrollListener(fullPageSize);
                break;
            case 1:
                addScrollListener(limitedPageSize);
                refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void onStateChanged(int changeStatus, int status) {
        // title column to rank sort type
        switch (changeStatus) {
            case 0:
                // Column 0 maps to sort type 2, and columns 1 to 4 map to 1, 12, 4 and 5. Any
                // other column keeps the previous sortType. firstIndex is not reset, so the new
                // sort is requested for the current window.
                sortType = 2;
                break;
            case 1:
                sortType = 1;
                break;
            case 2:
                sortType = 12;
                break;
            case 3:
                sortType = 4;
                break;
            case 4:
                sortType = 5;
                break;
        }
        reverseOrder = status == 2;
        requestRankList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull to refresh restarts from the first row and replaces the stream.
        firstIndex = 0;
        requestRankList();
    }

    private void addScrollListener(int pageSize) {
        recyclerView.addOnScrollListener(new RankListScrollListener(pageSize));
    }

    public class RankListScrollListener extends RecyclerView.OnScrollListener {
        private int pageSize;

        public RankListScrollListener(int pageSize) {
            this.pageSize = pageSize;
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int newStart = firstIndex;
            int pageEnd = firstIndex + pageSize;
            int start = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            // Once the last row of the total is visible, the refresh layout marks no more data.
            if (end >= totalCount - 1 && totalCount > 0) {
                refreshLayout.setNoMoreData(true);
            }
            // A total that fits in one window never moves the window.
            if (totalCount <= pageSize) {
                return;
            }
            // shift the requested window by 5 rows when scrolling near its edges
            if (newStart > 0 && start - newStart <= 5 && dy < 0) {
                newStart -= 5;
            } else if (pageEnd - end <= 5 && dy > 0) {
                newStart += 5;
            }

            if (firstIndex != newStart) {
                firstIndex = newStart;
                // Under permission 1 the index moves, but no new window is requested.
                if (quotePermission != 1) {
                    requestRankList();
                }
            }
        }
    }

}
