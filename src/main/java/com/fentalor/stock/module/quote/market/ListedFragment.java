/*
 * Shows a ranked, sortable list of securities from the rank stream for the plate code "NEW_ALL" in
 * the market given by the starting intent, defaulting to "hk". initBaseView builds the list, sort
 * header and state layout, and picks the page size from the user's quote permission;
 * onVisibleChange starts the watch when shown and stops it when hidden. requestData builds the
 * stream from sortField, sortDesc and firstVisible, and each response passes checkSuccess and
 * isPageMatched before convertToItems and onDataLoaded show it. firstVisible holds the window
 * offset and firstIndex the rank total, both shared with the scroll listener, and a host activity
 * implementing RankLoadCallback is told of each success or failure.
 */
package com.fentalor.stock.module.quote.market;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.fentalor.stock.R;
import com.fentalor.stock.bean.market.QuoteDetailItem;
import com.fentalor.stock.module.quote.market.adapter.NewStockRankAdapter;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.quote.stockquote.port.fragment.Refreshable;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.hvscroll.ItemActionListener;
import com.fentalor.stock.views.hvscroll.ItemInterceptHelper;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.SingleManager;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.secu.SecuID;
import com.yx.quote.domainmodel.stream.MultipleRankStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;

public class ListedFragment extends BaseFragment implements
        LandTitleContainer.LandTitleListener , Refreshable {

    private NewStockRankAdapter adapter;

    private LandTitleContainer titleContainer;
    private HVSRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StateLayout stateLayout;
    private TextView greyRocView;
    private TextView winningRateView;
    /**
     * Offset of the first row of the requested window, moved by the scroll listener in steps of 5
     * and checked by isPageMatched.
     */
    private volatile int firstVisible;

    private Disposable watchDisposable;
    private String market;
    /**
     * Holds the rank total from the last response, capped at 20 for permission 1, not a row
     * offset.
     */
    private int firstIndex;
    /**
     * Stream sort field code; 22 matches column 0, which setState selects at start.
     */
    private int sortField = 22;
    private boolean sortDesc = false;
    private ArrayList<QuoteDetailItem> stockList = new ArrayList<>();
    /**
     * Quote permission for the market, read once in initBaseView.
     */
    private int permission;

    private final int pageSize = 30;
    /**
     * Window size used for permission 1.
     */
    private final int smallPageSize = 20;

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);

        winningRateView = view.findViewById(R.id.winning_rate_tv);
        greyRocView = view.findViewById(R.id.grey_roc_tv);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(
                ResUtils.getDrawable(mActivity, R.drawable.line_divider), true));
        refreshLayout = view.findViewById(R.id.m_refreshLayout);
        // Pull-to-refresh is off; only the load-more footer is used, and the scroll listener marks
        // it finished.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        stateLayout = view.findViewById(R.id.state_view);
        stateLayout.setOnReloadListener(this::reloadData);
        titleContainer = view.findViewById(R.id.title_container);
        titleContainer.setDoubleStatus(true);
        titleContainer.resetState();
        // Starts with column 0 in state 1, the same as the initial sortField 22 with sortDesc
        // false.
        titleContainer.setState(0, 1);
        titleContainer.setChangeListener(this);
        market = mActivity.getIntent().getStringExtra("market");
        if (TextUtils.isEmpty(market)) {
            market = "hk";
        }
        permission = SingleManager.getUserInfo().getQuotePermission(market);
        // Values below 1 become 0; the adapter and the stream get 0 for 1 as well.
        if (permission < 1) permission = 0;
        adapter = new NewStockRankAdapter(mActivity, permission <= 1 ? 0 : permission, market);
        adapter.setItemActionListener(new ItemActionListener() {
            @Override
            public boolean onItemClick(int position) {
                // Ids of all rows with a security go to the detail screen so it can page between
                // them, opened at the index adapter.getPosition gives for the clicked row; with no
                // such rows only the clicked item opens.
                ArrayList<String> dataList = new ArrayList<>();
                for (QuoteDetailItem bean : stockList) {
                    SecuID securite = bean.quoteInfo.getStock();
                    if (securite == null) continue;
                    dataList.add(securite.getId());
                }
                if (dataList.isEmpty()) {
                    QuoteDetailItem item = adapter.getItem(position);
                    if (item != null) {
                        StockDetailActivity.startActivity(mActivity, item.quoteInfo.getStock());
                    }
                } else {
                    StockDetailActivity.startActivity(mActivity, dataList, adapter.getPosition(position));
                }
                return true;
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Long clicks are left to ItemInterceptHelper to accept or pass on.
                return ItemInterceptHelper.shouldIntercept(this, position);
            }
        });
        adapter.setDataList(stockList);
        recyclerView.setAdapter(adapter);
        // the paging window size depends on the quote permission
        switch (permission) {
            case 0: case 2: case 3:
                addScrollListener(pageSize);
                break;
            case 1:
                addScrollListener(smallPageSize);
                // Permission 1 shows a single window of 20 rows with load-more already marked
                // finished.
                refreshLayout.setNoMoreData(true);
                break;
        }

        updateGreyViews();
    }

    private void updateGreyViews() {
        // The two extra columns are shown only for the "hk" market.
        greyRocView.setVisibility(TextUtils.equals(market, "hk") ?
                View.VISIBLE : View.GONE);
        winningRateView.setVisibility(greyRocView.getVisibility());
    }

    private void addScrollListener(int pageSize) {
        recyclerView.addOnScrollListener(new OnQuoteListScrollListener(pageSize));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_listed;
    }

    @Override
    public void onResume() {
        // Requests are started by onVisibleChange rather than here.
        super.onResume();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onStateChanged(int position, int asc) {
        // Maps each header column to a stream sort field code; an unknown column keeps the
        // previous field. Example: column 2 with asc 2 sets sortField 2 and sortDesc true, sent as
        // order 0.
        switch (position) {
            case 0: sortField = 22; break;
            case 1: sortField = 23; break;
            case 2: sortField = 2; break;
            case 3: sortField = 27; break;
            case 4: sortField = 24; break;
            case 5: sortField = 25; break;
            case 6: sortField = 26; break;
            case 7: sortField = 29; break;
            case 8: sortField = 28; break;
        }
        sortDesc = (asc == 2);
        requestData();
    }

    @Override
    protected void onVisibleChange(boolean visible) {
        super.onVisibleChange(visible);
        // The watch runs only while the fragment is visible; hiding it stops the stream, and
        // bindUntilEvent also ends it on pause.
        if (visible) {
            requestData();
        } else {
            if (watchDisposable != null && !watchDisposable.isDisposed()) {
                watchDisposable.dispose();
            }
        }
    }

    public class OnQuoteListScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Window size for paging; the window moves only when firstIndex is above it.
         */
        private int loadThreshold;
        public OnQuoteListScrollListener(int loadThreshold) {
            this.loadThreshold = loadThreshold;
        }
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager =((LinearLayoutManager)recyclerView.getLayoutManager());
            int first = firstVisible;
            int last = firstVisible + loadThreshold;
            int dispFirst = layoutManager.findFirstVisibleItemPosition();
            int dispLast = layoutManager.findLastVisibleItemPosition();
            // With a nonzero total, setNoMoreData(true) is called once the last visible row reaches the
            // final row. For example, with a total of 45 this happens at position 44.
            if (dispLast >= firstIndex - 1 && firstIndex > 0) {
                refreshLayout.setNoMoreData(true);
            }
            // For permission 1 firstIndex is capped at 20 and the threshold is 20, so this always
            // returns; for example a total of 100 becomes 20, and 20 <= 20.
            if (firstIndex <= loadThreshold) return;
            // shift the requested window by 5 rows when the visible range nears one of its edges
            if(first > 0 && dispFirst - first <= 5 && dy < 0) {
                first -= 5;
            } else if (last - dispLast <= 5 && dy > 0) {
                first += 5;
            }
            // Example: firstVisible 30 with threshold 30 asks for rows 30 to 60; scrolling down
            // with the last visible row at 56 gives 60 - 56 = 4, so the offset moves to 35 and,
            // unless permission is 1, a new window is requested.
            if(firstVisible != first) {
                firstVisible = first;
                AppLog.logError(TAG,"first = "+firstVisible+" 、dispFirst = "+dispFirst +" 、dispLast = "+dispLast);
                if (permission != 1) {
                    requestData();
                }
            }
        }
    }

    private void reloadData() {
        // Shows loading before the new request when the user retries from an error or empty state.
        stateLayout.showLoading();
        requestData();
    }

    private void requestData() {
        long delay = 0;
        // Replaces a running watch; the new subscription waits 200 ms after the previous one is
        // stopped.
        if (watchDisposable != null && !watchDisposable.isDisposed()) {
            watchDisposable.dispose();
            delay = 200;
        }
        // Permission 1 asks for 20 rows at refresh frequency 0 and passes permission 0 to the
        // stream; other levels ask for 30 rows at the global rank frequency.
        MultipleRankStream multipleRankStream = QuoteManager.buildMultipleRankStream(market,
                 "NEW_ALL", sortField, sortDesc ? 0 : 1,
                firstVisible, permission == 1 ? smallPageSize : pageSize, 0, permission <= 1 ? 0 : permission);
        watchDisposable = StreamManager.getInstance().beginWatchStream(multipleRankStream,
                permission == 1 ? 0 : GlobalSettingManager.getInstance().getRankFreq())
                .delaySubscription(delay, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::checkSuccess)
                .filter(this::isPageMatched)
                .map(this::convertToItems)
                .subscribe(this::onDataLoaded, this::onLoadError);
    }

    private boolean isPageMatched(MultipleRankStream stream) throws Throwable {
        // Drops responses for a window other than firstVisible, such as one arriving after a
        // scroll; with no rows loaded it shows the empty state.
        if (stream.getSingleRankInfo() != null && stream.getSingleRank().getFrom() == firstVisible) return true;
        if (stockList.isEmpty()) stateLayout.showEmpty();
        return false;
    }

    private boolean checkSuccess(MultipleRankStream stream) throws Throwable {
        // Failures are logged and reported to the host. Rows already shown stay, with a toast only
        // when offline; otherwise the no-network or error state replaces the empty list.
        if (!stream.isSuccessed()) {
            AppLog.logError(TAG, stream.getError().toString());
            if (mActivity instanceof RankLoadCallback) {
                ((RankLoadCallback) mActivity).onRankLoadFailed();
            }
            if (!stockList.isEmpty()) {
                if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                    DialogHelper.showToastRes(R.string.network_error);
                }
            } else {
                if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                    stateLayout.showNoNetwork();
                } else {
                    stateLayout.showError();
                }
            }
            return false;
        } else if (mActivity instanceof RankLoadCallback) {
            ((RankLoadCallback) mActivity).onRankLoaded();
        }
        // A success reaches the host's onRankLoaded here before isPageMatched runs, so it fires
        // even for a response that is then dropped, and again from onDataLoaded.
        return true;
    }

    private ArrayList convertToItems(MultipleRankStream stream) throws Throwable {
        // Example: a total of 45 stays 45, but with permission 1 it is cut to 20, so the list
        // never reaches past the first window.
        firstIndex = stream.getSingleRank().getTotal();
        if (permission == 1 && firstIndex > smallPageSize) {
            firstIndex = smallPageSize;
        }
        // Each response replaces the list rather than adding to it.
        stockList = new ArrayList<>();
        for(QuoteInfo info : stream.getSingleRankInfo()) {
            stockList.add(new QuoteDetailItem(stream.getSingleRank().getCode(), info));
        }
        return stockList;
    }

    private void onDataLoaded(ArrayList items) throws Throwable {
        // The window offset and the capped total go to the adapter with the list convertToItems
        // just stored.
        adapter.updatePage(firstVisible,firstIndex,stockList);
        if (!stockList.isEmpty()) {
            stateLayout.showContent();
        } else {
            stateLayout.showEmpty();
        }
        if (mActivity instanceof RankLoadCallback) {
            ((RankLoadCallback) mActivity).onRankLoaded();
        }
    }

    private void onLoadError(Throwable error) throws Throwable {
        // Stream errors keep rows already shown and fall back to the error or no-network state
        // only when the list is empty; the toast appears and the host is told of the failure
        // either way.
        if (!stockList.isEmpty()) {
            stateLayout.showContent();
        } else if (NetworkUtils.isNetworkAvailable(mActivity)) {
            stateLayout.showError();
        } else {
            stateLayout.showNoNetwork();
        }
        DialogHelper.showToastRes(R.string.network_error);
        AppLog.logError(TAG, error.getLocalizedMessage());
        if (mActivity instanceof RankLoadCallback) {
            ((RankLoadCallback) mActivity).onRankLoadFailed();
        }
    }
}
