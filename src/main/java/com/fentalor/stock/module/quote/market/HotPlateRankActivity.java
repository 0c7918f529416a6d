/*
 * Shows one plate's constituent stocks as a ranked list that stays live through a watched rank
 * stream, paged in windows of 30 rows. initViews wires the title bar, sort header, state layout,
 * pull-to-refresh and list. onResume, pull-to-refresh, reload, sort clicks and scrolling all call
 * requestData, which replaces any running watch. Each response passes checkSuccess and
 * isPageMatched, is turned into items by convertToItems and is shown by onRankLoaded, while
 * onRequestError handles stream errors. firstIndex, total, stockList and the sort fields are
 * shared between the scroll listener and this pipeline, and firstIndex survives recreation through
 * the saved state.
 */
package com.fentalor.stock.module.quote.market;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.fentalor.stock.R;
import com.fentalor.stock.bean.market.QuoteHolderItem;
import com.fentalor.stock.module.quote.market.adapter.HotPlateAdapter;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.secu.bean.RelativeStockData;
import com.yx.quote.domainmodel.stream.MultipleRankStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;

public class HotPlateRankActivity extends BaseActivity implements OnRefreshListener {
    private String plateCode;
    private String market;
    private StateLayout stateLayout;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TitleBar titleBar;
    private Disposable watchDisposable;
    private HotPlateAdapter adapter;
    /**
     * Offset of the first row of the window requested from the stream; the scroll listener moves
     * it in steps of 5 and isPageMatched accepts only responses that start here.
     */
    private int firstIndex;
    private final int pageSize = 30;
    /**
     * Row count of the whole rank as reported by the last response; while it is 30 or less the
     * scroll listener never moves the window.
     */
    private int total;
    private TextView sortView;
    /**
     * Bounds for the 6 by 9 dp sort arrow drawn beside the sort header.
     */
    private Rect sortBounds = new Rect(0, 0, WindowUtils.dpToPx(6.0F), WindowUtils.dpToPx(9.0F));
    private ArrayList<QuoteHolderItem> stockList = new ArrayList<>();
    /**
     * Sort field code sent to the stream; nothing in this class sets it to anything other than 1,
     * so each sort header click flips sortDesc.
     */
    private int sortType = 1;
    /**
     * Sent to the rank stream as order 0 when true and 1 when false.
     */
    private boolean sortDesc = false;

    private void initViews() {
        titleBar = findViewById(R.id.tb_title);
        titleBar.setLeftViewOnClickListener(this::onBackClick);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        sortView = findViewById(R.id.tv_t_roc);
        sortView.setOnClickListener(this::onSortClick);

        stateLayout = findViewById(R.id.state_view);
        stateLayout.setOnReloadListener(this::onReload);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new HotPlateAdapter(this, new HotPlateAdapter.OnHotPlateClickListener() {
            @Override
            public void onStockClick(QuoteHolderItem item, int position) {
                // Rows without a quote or a security cannot be opened, so the click is ignored.
                if (item == null || item.getQuoteInfo() == null || item.getQuoteInfo().getStock() == null) {
                    return;
                }
                // Collects the ids of rows that have a security, quote data and sector data so the
                // detail screen can page between them; index becomes the clicked row's place in
                // that filtered list, found by identity rather than by adapter position.
                ArrayList<String> dataList = new ArrayList<>();
                int index = -1;
                for (QuoteHolderItem bean : stockList) {
                    if (bean.getQuoteInfo().getStock() == null || bean.getQuoteInfo().getQuote_data() == null || bean.getQuoteInfo().getQuote_data().getSectorData() == null)
                        continue;
                    if (bean == item) index = dataList.size();
                    dataList.add(bean.getQuoteInfo().getStock().getId());
                }
                if (index >= 0) {
                    StockDetailActivity.startActivity(HotPlateRankActivity.this, dataList, index);
                } else if (item.getQuoteInfo().getQuote_data() != null && item.getQuoteInfo().getQuote_data().getSectorData() != null) {
                    StockDetailActivity.startActivity(HotPlateRankActivity.this, item.getQuoteInfo().getStock());
                } else {
                    Intent intent = new Intent(HotPlateRankActivity.this, StockRankListActivity.class);
                    intent.putExtra("market", item.getQuoteInfo().getStock().getMarket());
                    intent.putExtra("platecode", item.getQuoteInfo().getStock().getCode());
                    intent.putExtra("title", item.getQuoteInfo().getStock().getName());
                    intent.putExtra("industry", item.getQuoteInfo().getStock().getName());
                    startActivity(intent);
                }
            }

            @Override
            public void onSectorClick(RelativeStockData item, int position) {
                // Builds the same kind of paging list as onStockClick from each row converted by
                // QuoteFormatter; the clicked data is matched by identity, and with no match only
                // that one security opens.
                ArrayList<String> dataList = new ArrayList<>();
                int index = -1;
                for (QuoteHolderItem bean : stockList) {
                    RelativeStockData data = QuoteFormatter.toRelativeStockData(bean.getQuoteInfo());
                    if (data == null || data.getStock() == null) continue;
                    if (data == item) index = dataList.size();
                    dataList.add(data.getStock().getId());
                }
                if (index >= 0) {
                    StockDetailActivity.startActivity(HotPlateRankActivity.this, dataList, index);
                } else {
                    StockDetailActivity.startActivity(HotPlateRankActivity.this, item.getStock());
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(ResUtils.getDrawable(this, R.drawable.divider), true));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With 30 rows or fewer the whole rank fits in one window, so nothing is
                // re-requested.
                if (total <=pageSize) return;
                int first =firstIndex;
                int last =first+pageSize;
                int dispFirst =((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int dispLast =((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                // shift the requested window by 5 rows when the visible range nears one of its edges
                if(first >0 && dispFirst - first  <=5 && dy<0) {
                    first -= 5;
                }else if(last - dispLast  <=5 && dy>0) {
                    first +=5;
                }
                // Example: firstIndex 30 asks for rows 30 to 60; scrolling down with the last
                // visible row at 56 gives 60 - 56 = 4, so first becomes 35 and a new window is
                // requested, while scrolling up with the first visible row at 34 moves it to 25.
                if(firstIndex != first) {
                    firstIndex = first;
                    AppLog.logError(TAG,"first = "+firstIndex+" 、dispFirst = "+dispFirst +" 、dispLast = "+dispLast);
                    requestData();
                }
            }
        });
    }

    private void requestData() {
        AppLog.logError(TAG,"request > " +firstIndex);
        long delay = 0;
        // A running watch is stopped before the new one starts, and the new subscription then
        // waits 200 ms.
        if (watchDisposable != null && watchDisposable.isDisposed() == false) {
            watchDisposable.dispose();
            delay = 200;
        }
        // Permission 1 also sets the refresh frequency to 0, while other values use the global
        // rank frequency.
        int permission = SingleManager.getUserInfo().getQuotePermission(market);
        MultipleRankStream multipleRankStream = QuoteManager.buildMultipleRankStream(market,
                plateCode, sortType, sortDesc ? 0 : 1, firstIndex, pageSize, 0, permission);
        // bindToLifecycle ends the watch with the activity; checkSuccess and isPageMatched drop
        // failed or stale responses before convertToItems rebuilds the list on the main thread.
        watchDisposable = StreamManager.getInstance()
                .beginWatchStream(multipleRankStream, permission == 1 ? 0 : GlobalSettingManager.getInstance().getRankFreq())
                .delaySubscription(delay, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::checkSuccess)
                .filter(this::isPageMatched)
                .map(this::convertToItems)
                .subscribe(this::onRankLoaded, this::onRequestError);
    }

    private boolean isPageMatched(MultipleRankStream stream) throws Throwable {
        // Responses for another window, such as one still arriving after the user scrolled, are
        // dropped; with nothing shown yet the empty state appears instead.
        if (stream.getSingleRankInfo() != null && stream.getSingleRank().getFrom() == firstIndex) return true;
        if (stockList.size() == 0) {
            stateLayout.showEmpty();
        }
        return false;
    }

    private boolean checkSuccess(MultipleRankStream stream) throws Throwable {
        // A failed response ends pull-to-refresh. With no rows shown it replaces the list with the
        // no-network or error state; otherwise the rows stay, a toast appears only when offline,
        // and the error is logged.
        if (stream.isSuccessed() == false) {
            refreshLayout.finishRefresh();
            if (stockList.size() == 0) {
                if (NetworkUtils.isNetworkAvailable(this) == false) {
                    stateLayout.showNoNetwork();
                } else {
                    stateLayout.showError();
                }
            } else {
                if (NetworkUtils.isNetworkAvailable(this) == false) {
                    DialogHelper.showToastRes(R.string.network_error);
                }
                AppLog.logError(TAG, stream.getError().toString());
            }
            return false;
        }
        return true;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSortClick(View view) {
        // Clicking while already sorting by field 1 flips the direction; from any other field it
        // switches to field 1 ascending.
        if (sortType == 1) {
            sortDesc = !sortDesc;
        } else {
            sortType = 1;
            sortDesc = false;
        }
        // The header arrow is updated for the new direction before the current window is
        // re-requested.
        Drawable drawable = ResUtils.getDrawable(this, sortDesc ? R.drawable.ic_sort_asc : R.drawable.ic_sort_desc);
        drawable.setBounds(sortBounds);
        sortView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        Drawable none = ResUtils.getDrawable(this, R.drawable.ic_sort_none);
        none.setBounds(sortBounds);
        requestData();
    }

    private void onRequestError(Throwable error) throws Throwable {
        // Stream errors keep rows already shown and fall back to the error or no-network state
        // only when the list is empty; the toast appears either way.
        if (stockList.size() > 0) {
            stateLayout.showContent();
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            stateLayout.showError();
        } else {
            stateLayout.showNoNetwork();
        }
        DialogHelper.showToastRes(R.string.network_error);
        AppLog.logError(TAG, error.getLocalizedMessage());
        refreshLayout.finishRefresh();
    }

    private ArrayList convertToItems(MultipleRankStream stream) throws Throwable {
        // A new list replaces stockList for every response, so rows from the previous window are
        // not kept; each row carries the rank code with its quote.
        stockList = new ArrayList<>();
        for(QuoteInfo info : stream.getSingleRankInfo()) {
            stockList.add(new QuoteHolderItem(stream.getSingleRank().getCode(), info));
        }
        // total feeds the scroll listener's paging check.
        total = stream.getSingleRank().getTotal();
        return stockList;
    }

    private void onRankLoaded(ArrayList rankList) throws Throwable {
        // The argument is the same list convertToItems just stored in stockList; the adapter also
        // gets the window offset and the rank total.
        adapter.updateData(firstIndex,total,stockList);
        if (stockList.size() > 0) {
            stateLayout.showContent();
        } else {
            stateLayout.showEmpty();
        }
        // Ends pull-to-refresh on success; checkSuccess and onRequestError do the same on failure.
        refreshLayout.finishRefresh();
    }

    private void onReload() {
        // A retry from the error or empty state shows the loading view first, then starts a fresh
        // watch.
        stateLayout.showLoading();
        requestData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_plate);
        // plateCode and market come from the starting intent and must be set before any request.
        plateCode = getIntent().getStringExtra("platecode");
        market = getIntent().getStringExtra("market");
        initViews();
        // Restores the window offset after initViews; the first request comes from onResume, which
        // runs after onCreate, so it starts at the restored row.
        if (savedInstanceState != null) {
            firstIndex = savedInstanceState.getInt("firstIndex", firstIndex);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Re-requests the current window; the refresh indicator is closed by whichever of
        // onRankLoaded, checkSuccess or onRequestError handles the result.
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume starts a new watch, stopping any that is still running.
        requestData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated activity resumes at the same window.
        outState.putInt("firstIndex", firstIndex);
    }
}
