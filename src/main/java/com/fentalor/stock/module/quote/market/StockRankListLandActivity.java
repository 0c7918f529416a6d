/*
 * Shows a landscape rank list for a market or a constituent ranking and keeps a 30-row window of
 * it current through a polled quote stream, sliding that window as the user scrolls. loadRankData
 * disposes the previous watch and subscribes to a new MultipleRankStream built from sortType,
 * isDescending, firstIndex and the quote permission. Emissions pass validateStream and
 * isStreamFromCurrentPage, become stockList in convertToRankList, and reach the adapter in
 * onDataLoaded; errors go to onLoadError. Header sort taps, pull-to-refresh, reload, resume and
 * the scroll listener all end in loadRankData, and they share firstIndex, total and stockList.
 */
package com.fentalor.stock.module.quote.market;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.fentalor.stock.R;
import com.fentalor.stock.bean.market.QuoteDetailItem;
import com.fentalor.stock.module.quote.market.adapter.StockRankAdapter;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.module.quote.stockquote.land.StockQuoteLandActivity;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.hvscroll.ItemActionListener;
import com.fentalor.stock.views.hvscroll.ItemInterceptHelper;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.NetworkUtils;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.stream.MultipleRankStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.skin.core.loader.res.SkinResources;

public class StockRankListLandActivity extends BaseActivity implements LandTitleContainer.LandTitleListener, OnRefreshListener {

    private String market;
    private HVSRecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private String plateCode;
    private StockRankAdapter adapter;
    private StateLayout stateLayout;

    private Disposable disposable;
    private String industry;
    private LandTitleContainer titleContainer;
    private boolean fromConstituent; // 是否来自成分股列表
    private int sortType = 1; // 排序
    private boolean isDescending; // 是否降序
    private int firstIndex = 0; // 默认从头开始拉取数据
    private final int pageSize = 30; // 每页展示30条
    private boolean hasTotalCount = true; // 接口返回值里有total字段。
    /**
     * Row count given to the adapter and checked by the scroll listener; set on each converted
     * emission.
     */
    private int total;
    /**
     * Replaced, not cleared, on each emission; the handlers' empty checks use it to choose between
     * keeping shown rows and showing the empty or error view.
     */
    private List<QuoteDetailItem> stockList = new ArrayList<>();

    /**
     * Must run after the intent extras are read, because the header layout and the adapter depend
     * on fromConstituent and market.
     */
    protected void initViews() {
        stateLayout = findViewById(R.id.state_view);
        stateLayout.setOnReloadListener(this::onReload);
        stateLayout.setBackgroundColor(ResUtils.getColor(this, R.color.mainBackground));

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        ViewStub recyclerViewTitle = findViewById(R.id.recycler_view_title);
        // The header layout is picked before the stub is inflated, because a ViewStub takes its
        // layout only before inflate; title_container is looked up after that.
        if (fromConstituent) {
            recyclerViewTitle.setLayoutResource(R.layout.layout_stocks_consituent_rank_title);
        } else {
            recyclerViewTitle.setLayoutResource(R.layout.layout_stocks_rank_title);
        }
        recyclerViewTitle.inflate();
        titleContainer = findViewById(R.id.title_container);
        titleContainer.setDoubleStatus(true);
        titleContainer.resetTitle();
        titleContainer.setDefaultSort(1,1);
        titleContainer.setChangeListener(this);
        adapter = new StockRankAdapter(this, market);
        adapter.setFromConstituent(fromConstituent);
        adapter.setItemActionListener(new ItemActionListener() {
            @Override
            public boolean onItemClick(int position) {

                // Opening a row passes the whole loaded page, keyed by industryName plus
                // stockFullName, along with the adapter's list position for the tapped row. Only
                // when no page is loaded does it fall back to the tapped item alone, doing nothing
                // if that item has no quote.
                ArrayList<String> codeList = new ArrayList<>();
                for (QuoteDetailItem item : stockList) {
                    codeList.add(item.industryName + item.stockFullName);
                }

                if (codeList.isEmpty()) {
                    QuoteDetailItem item = adapter.getItem(position);
                    if (item == null || item.quoteInfo == null) return true;
                    StockQuoteLandActivity.startActivity(StockRankListLandActivity.this, item.quoteInfo.getStock());
                } else {
                    StockQuoteLandActivity.startActivity(StockRankListLandActivity.this, codeList, adapter.getListPosition(position), true);
                }
                return true;
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Here this is the anonymous listener, not the activity.
                return ItemInterceptHelper.shouldIntercept(this, position);
            }
        });

        // The adapter starts with the empty initial list; later pages reach it through updateData
        // because stockList is reassigned, not filled in place.
        adapter.setDataList(stockList);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(SkinResources.getDrawable(this, R.drawable.line_divider), true));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        addScrollListener();
    }

    @Override
    protected boolean isImmersiveStatusBar() {
        return false;
    }

    private void onReload() {
        stateLayout.showLoading();
        loadRankData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_rank_land);
        plateCode = getIntent().getStringExtra("platecode");
        market = getIntent().getStringExtra("market");
        industry = getIntent().getStringExtra("industry");
        fromConstituent = getIntent().getBooleanExtra("from_consituent", false);
        initViews();
        // Restoring firstIndex after initViews is enough, because the first load happens in
        // onResume, after onCreate.
        if (savedInstanceState != null) {
            firstIndex = savedInstanceState.getInt("firstIndex", firstIndex);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadRankData();
    }

    /**
     * Reads the stockList field set by convertToRankList, not its argument, and passes the window
     * start and total so the adapter can place the rows.
     */
    private void onDataLoaded(List stockListItem) throws Throwable {
        adapter.updateData(firstIndex, total, stockList);
        if (stockList.size() > 0) {
            stateLayout.showContent();
        } else {
            stateLayout.showEmpty();
        }
        refreshLayout.finishRefresh();
    }

    /**
     * Rebuilds stockList from the rank info, tagging each quote with the rank's code. When
     * hasTotalCount is false the total is at least 20: 8 rows give 20 and 30 rows give 30.
     */
    private List convertToRankList(MultipleRankStream stream) throws Throwable {
        stockList = new ArrayList<>();
        for (QuoteInfo quoteInfo : stream.getSingleRankInfo()) {
            stockList.add(new QuoteDetailItem(stream.getSingleRank().getCode(), quoteInfo));
        }
        total = hasTotalCount ? stream.getSingleRank().getTotal() : Math.max(20, stockList.size());
        return stockList;
    }

    /**
     * Every resume restarts the watch; loadRankData disposes the previous one first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadRankData();
    }


    /**
     * Drops failed emissions. With no rows it shows the no-network or error view; with rows it
     * keeps them and toasts only when offline. Either way the refresh spinner is stopped.
     */
    private boolean validateStream(MultipleRankStream stream) throws Throwable {
        if (!stream.isSuccessed()) {
            AppLog.logError(TAG, stream.getError().toString());
            refreshLayout.finishRefresh();
            if (stockList.size() == 0) {
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    stateLayout.showNoNetwork();
                } else {
                    stateLayout.showError();
                }
            } else {
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    DialogHelper.showToastRes(R.string.network_error);
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Drops emissions without rank info, or for a page start other than firstIndex, so a reply for
     * a window the scroll listener has already moved past is ignored.
     */
    private boolean isStreamFromCurrentPage(MultipleRankStream stream) throws Throwable {
        if (stream.getSingleRankInfo() == null || stream.getSingleRank().getFrom() != firstIndex) {
            if (stockList.size() == 0) {
                stateLayout.showEmpty();
            }
            return false;
        }
        return true;
    }

    /**
     * Called once when the stream errors, which ends the subscription until loadRankData runs
     * again.
     */
    private void onLoadError(Throwable throwable) throws Throwable {
        if (stockList.size() > 0) {
            stateLayout.showContent();
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            stateLayout.showError();
        } else {
            stateLayout.showNoNetwork();
        }
        DialogHelper.showToastRes(R.string.network_error);
        AppLog.logError(TAG, throwable.getLocalizedMessage());
        refreshLayout.finishRefresh();
    }

    private void loadRankData() {
        long delayMilliseconds = 0;
        // A live previous watch is disposed and the new one's emissions are delayed by 200 ms; the
        // first load has no delay.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            delayMilliseconds = 200;
        }
        adapter.setLoadingVisible(false);
        adapter.setEmptyVisible(false);
        int quotePermission = SingleManager.getUserInfo().getQuotePermission(market);
        int freq = GlobalSettingManager.getInstance().getRankFreq();
        MultipleRankStream multipleRankStream;
        // With permission below 2 the last argument is always 0 and the loading row is shown; 2 or
        // more is sent as is. The direction argument is 1 when isDescending is false.
        if (quotePermission < 2 && !TextUtils.isEmpty(industry)) {
            adapter.setLoadingVisible(true);
            multipleRankStream = QuoteManager.buildMultipleRankStream(market, plateCode, sortType,
                    !isDescending ? 1 : 0, firstIndex, pageSize, 0, 0);
        } else {
            if (quotePermission <= 1) {
                adapter.setLoadingVisible(true);
                quotePermission = 0;
            }
            multipleRankStream = QuoteManager.buildMultipleRankStream(market, plateCode, sortType,
                    !isDescending ? 1 : 0, firstIndex, pageSize, 0, quotePermission);
        }
        // The filters, map and subscriber touch views, so they run on the main thread;
        // bindToLifecycle ties the subscription to the activity.
        disposable = StreamManager.getInstance().beginWatchStream(multipleRankStream, freq)
                .delay(delayMilliseconds, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::validateStream)
                .filter(this::isStreamFromCurrentPage)
                .map(this::convertToRankList)
                .subscribe(this::onDataLoaded, this::onLoadError);
    }


    /**
     * Stores firstIndex, which onCreate reads back when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("firstIndex", firstIndex);
    }

    /**
     * An order of 2 means descending and any other order ascending. The column index maps to
     * sortType through the constituent table or the normal table, and the same window, with
     * firstIndex unchanged, is reloaded.
     */
    @Override
    public void onStateChanged(int which, int order) {
        if (fromConstituent) {
            setConstituentSortType(which);
        } else {
            setSortTypeByIndex(which);
        }
        isDescending = order == 2;
        loadRankData();
    }

    // 成分股列表：列序号映射为服务端排序字段
    private void setConstituentSortType(int which) {
        // An index outside 0 to 9 leaves sortType as it was.
        switch (which) {
            case 0:
                sortType = 2;
                break;
            case 1:
                sortType = 1;
                break;
            case 2:
                sortType = 12;
                break;
            case 3:
                sortType = 10;
                break;
            case 4:
                sortType = 4;
                break;
            case 5:
                sortType = 5;
                break;
            case 6:
                sortType = 14;
                break;
            case 7:
                sortType = 20;
                break;
            case 8:
                sortType = 11;
                break;
            case 9:
                sortType = 21;
                break;
        }
    }

    // 普通排行列表：列序号映射为服务端排序字段
    private void setSortTypeByIndex(int which) {
        // An index outside 0 to 14 leaves sortType unchanged; for example, column 6 sends 62.
        switch (which) {
            case 0:
                sortType = 2;
                break;
            case 1:
                sortType = 1;
                break;
            case 2:
                sortType = 4;
                break;
            case 3:
                sortType = 12;
                break;
            case 4:
                sortType = 15;
                break;
            case 5:
                sortType = 5;
                break;
            case 6:
                sortType = 62;
                break;
            case 7:
                sortType = 16;
                break;
            case 8:
                sortType = 10;
                break;
            case 9:
                sortType = 20;
                break;
            case 10:
                sortType = 14;
                break;
            case 11:
                sortType = 11;
                break;
            case 12:
                sortType = 21;
                break;
            case 13:
                sortType = 61;
                break;
            case 14:
                sortType = 40;
                break;
        }
    }


    private void onBackClick(View view) {
        finish();
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * When the visible rows come within 5 of either end of the window, moves the window by
     * pageSize / 6 = 5 rows and reloads; totals of 30 or fewer never page.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
            if (total <= pageSize) return;
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int first = StockRankListLandActivity.this.firstIndex;
            int last = first + pageSize;
            int dispFirst = linearLayoutManager.findFirstVisibleItemPosition();
            int dispLast = linearLayoutManager.findLastVisibleItemPosition();
            // Scrolling down, firstIndex 0 gives the window 0 to 30; if the last visible position
            // is 26, then 30 - 26 = 4 ≤ 5, so firstIndex becomes 5. Scrolling up from 10 with
            // position 14 first visible gives 4 ≤ 5, so it becomes 5. Moving up needs first > 0.
            if (first > 0 && (dispFirst - first <= 5) && dy < 0) {
                // 向上滚动接近窗口起点，窗口前移
                first = first - pageSize / 6;
            } else if (last - dispLast <= 5 && dy > 0) {
                // 向下滚动接近窗口末尾，窗口后移
                first = first + pageSize / 6;
            }
            // Only a changed start triggers a reload, so scrolling inside the window sends no
            // request.
            if (firstIndex != first) {
                firstIndex = first;
                AppLog.logError(TAG, "first = " + firstIndex + " 、dispFirst = " + dispFirst + " 、dispLast = " + dispLast);
                loadRankData();
            }

        }

    };
}
