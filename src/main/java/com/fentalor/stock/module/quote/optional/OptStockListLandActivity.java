/*
 * Shows one watchlist group's stocks in a landscape screen with a two-way scrolling table whose
 * column headers set the sort. The group name and id come from the launching Intent. onStart loads
 * the list and registers for quotes, and onStop unregisters. Group 4 uses bindStockListener and
 * unbindGroupListener, and other groups use the list-quote refresh plus an added listener. Push
 * RealtimeStreams go through an emitter into an Observable that buffers them in 300 ms windows and
 * applies them on the main thread, while other streams redraw the view directly. Header changes
 * set stateCode and loadState, then either reload the stored order or sort the list in place.
 */
package com.fentalor.stock.module.quote.optional;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.adapter.OptStockLandAdapter;
import com.fentalor.stock.module.quote.optional.util.SimpleRefreshListener;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.StockNavigator;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.hvscroll.ItemActionListener;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.optstock.StreamCallback;
import com.yx.basic.optstock.sort.OptStockSorter;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import common.util.ArrayUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;

public class OptStockListLandActivity extends BaseActivity implements LandTitleContainer.LandTitleListener {

    private String groupName;
    private int groupId;
    /**
     * Sort field passed to OptStockSorter.sortStocks, mapped from the header index in
     * onStateChanged.
     */
    private int stateCode;
    /**
     * Header sort state: 0 means the stored order, and any other value picks a sort direction in
     * updateList.
     */
    private int loadState;
    private OptStockLandAdapter adapter;
    private final int refreshIntervalMs = 300;
    private SmartRefreshLayout refreshLayout;
    private HVSRecyclerView recyclerView;
    private LandTitleContainer titleContainer;
    /**
     * Subscription of the latest list load. It is disposed before each new load, so an older
     * result cannot replace a newer one.
     */
    private Disposable disposable;
    private List<Stock> stocks = new ArrayList<>();
    private ObservableEmitter<RealtimeStream> realtimeEmitter;
    private ImageView backButton;
    /**
     * The same instance is added and removed, so removeListener in unregisterPush matches the one
     * added in registerPush.
     */
    private StreamCallback stockListener = stream -> onStreamUpdate(stream);
    private StateLayout stateLayout;

    /**
     * Pull-to-refresh repeats the quote binding for group 4, or refreshes list quotes for other
     * groups without adding the listener again. It does not reload the stock list, and it ends the
     * spinner after 200 ms.
     */
    SimpleRefreshListener refreshListener = new SimpleRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            if (groupId == 4) {
                SingleManager.getOptStockManager().bindStockListener(stockListener);
            } else {
                SingleManager.getOptStockManager().refreshListQuote();
            }
            refreshLayout.finishRefresh(200);
        }
    };

    @Override
    public void finish() {
        super.finish();
        // On API 27 and later, finishing sets the requested orientation back to sensor portrait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Unsorted, the rows are only redrawn. Sorted, updateList re-sorts before redrawing.
     */
    private void refreshView() {
        if (loadState != 0) {
            updateList();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        groupName = getIntent().getStringExtra("group_name");
        // groupId is -1 when the extra is missing.
        groupId = getIntent().getIntExtra("group_id", -1);

    }

    /**
     * reloadStocks applies no schedulers, so this runs on the thread that subscribes, which is the
     * main thread when called from onStart.
     */
    private void loadStocks(ObservableEmitter emitter) throws Throwable {
        List<Stock> list = SingleManager.getOptStockManager().getStocks(groupId);
        if (SingleManager.getOptStockManager().isSortEnabled()) {
            Collections.sort(list, OptStockSorter::compareStocks);
        }

        emitter.onNext(list);
        emitter.onComplete();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initBaseView() {
        stateLayout = findViewById(R.id.layout_state);

        // The shared empty view gets this screen's text and no icon.
        TextView tv = stateLayout.getEmptyView().findViewById(R.id.tv_empty);
        tv.setText(R.string.opt_stock_empty);
        tv.setCompoundDrawables(null, null, null, null);
        stateLayout.showContent();

        refreshLayout = findViewById(R.id.layout_refresh);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(refreshListener);
        recyclerView = findViewById(R.id.recycler_view);
        titleContainer = findViewById(R.id.title_container);
        titleContainer.initTitles();
        titleContainer.setChangeListener(this);
        backButton = findViewById(R.id.iv_back);
        adapter = new OptStockLandAdapter(this, groupId);
        adapter.setItemListener(new ItemActionListener() {
            @Override
            public boolean onItemClick(int position) {

                // Positions index the adapter's data list. Returning true marks the click as
                // handled.
                Stock item = adapter.getDataList().get(position);

                if (item.isOtcFundStock()) {
                    CommonWebViewActivity.openTitledUrl(OptStockListLandActivity.this, "", ServerUrls.buildTradeUrl("/wealth/fund/index.html#/fund-details?isin=" + item.getCode().toUpperCase()));
                    return true;
                }

                // The detail pager gets only non-fund stocks, so the start index comes from
                // indexOf in the filtered list. Example: for [fund F, A, B], tapping B gives [A,
                // B] and index 1.
                List<Stock> stocks = ArrayUtils.filter(adapter.getDataList(), m -> !m.isOtcFundStock());
                StockNavigator.openStockDetail(
                    OptStockListLandActivity.this,
                    stocks,
                    stocks.indexOf(item), null
                );
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
        backButton.setOnClickListener(atomicInteger -> onBackClick(atomicInteger));

        // Pushes are collected in 300 ms windows and empty windows are dropped, so a burst of
        // quotes costs one main-thread pass per window. Each buffered stream is still applied in
        // order. The chain is disposed at DESTROY.
        Observable.<RealtimeStream>create(emitter -> setEmitter(emitter))
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .buffer(300, TimeUnit.MILLISECONDS)
            .filter(list -> !list.isEmpty())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(list -> {
                for (RealtimeStream res : list) {
                    onRealtimeUpdate(res);
                }
            }, e -> onStreamError(e));
    }

    /**
     * Group 4 binds the listener through the group path. Other groups refresh list quotes and add
     * the listener, and unregisterPush mirrors both branches.
     */
    private void registerPush() {
        if (groupId == 4) {
            SingleManager.getOptStockManager().bindStockListener(stockListener);
        } else {

            SingleManager.getOptStockManager().refreshListQuote();
            SingleManager.getOptStockManager().addListener(stockListener);
        }
    }

    /**
     * Disposes the previous load first. Because loadStocks emits synchronously, the result is
     * applied before this method returns. Zero stocks shows the empty view, and an error shows the
     * error view.
     */
    private void reloadStocks() {
        disposeRequest();
        Observable.<List<Stock>>create(emitter -> loadStocks(emitter))
            .compose(bindToLifecycle())
            .subscribe(new NextObserver<List<Stock>>() {
                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    stateLayout.showError();
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    disposable = d;
                }

                @Override
                public void onNext(List<Stock> res) {
                    stocks = res;
                    adapter.setDataList(stocks);

                    if (stocks.size() == 0) {
                        stateLayout.showEmpty();
                    } else {
                        stateLayout.showContent();
                    }
                }
            });
    }

    /**
     * Null streams are ignored. Streams that are not push-sourced, or not RealtimeStreams, redraw
     * on the UI thread. Push RealtimeStreams enter the buffered Observable once its emitter
     * exists.
     */
    private void onStreamUpdate(DomainModelStream stream) {
        if (stream == null) {
            return;
        }

        if (!stream.isPushSource() || !(stream instanceof RealtimeStream)) {
            runOnUiThread(() -> refreshView());
        } else {

            if (realtimeEmitter != null) {
                realtimeEmitter.onNext((RealtimeStream) stream);
            }
        }
    }

    /**
     * Sorted, one quote can move rows, so the list is re-sorted and redrawn. Unsorted, only the
     * row matching the first info's stock id is notified, with payload 0 going to a partial bind.
     */
    private void onRealtimeUpdate(RealtimeStream res) throws Throwable {
        if (loadState != 0) {
            updateList();
            adapter.notifyDataSetChanged();

        } else {
            adapter.notifyItemChanged(adapter.indexOfId(res.getInfos().get(0).getStock().getId()), Integer.valueOf(0));
        }
    }

    private void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void setEmitter(ObservableEmitter emitter) throws Throwable {
        realtimeEmitter = emitter;

    }

    private void onStreamError(Throwable e) throws Throwable {
        AppLog.logException(TAG, e);
    }

    /**
     * loadState 0 reloads the stored order from the manager. A loadState of 2 sorts with direction
     * 1, and any other non-zero state with direction 2. The stocks field is sorted in place, then
     * redrawn.
     */
    public void updateList() {
        if (loadState == 0) {
            reloadStocks();
        } else {
            int sort = loadState == 2 ? 1 : 2;
            OptStockSorter.sortStocks(stocks, sort, stateCode, groupId);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Sets the orientation field to landscape before passing the configuration on, whatever
        // the device reported.
        newConfig.orientation = Configuration.ORIENTATION_LANDSCAPE;
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onStart() {
        super.onStart();
        reloadStocks();
        registerPush();
    }

    /**
     * Maps the header index to a sort field: indexes up to 5 stay unchanged, 6 becomes 11, 7
     * becomes 12, and 8 and above move down by 2. For example, index 9 gives 7.
     */
    @Override
    public void onStateChanged(int index, int state) {
        if (index <= 5) {
            stateCode = index;
        } else if (index == 6) {
            stateCode = 11;
        } else if (index == 7) {
            stateCode = 12;
        } else {
            stateCode = index - 2;
        }
        loadState = state;
        updateList();

    }

    @Override
    protected boolean isImmersiveStatusBar() {
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterPush();
    }

    /**
     * Uses the same group rule as registerPush, so each registration is undone by its counterpart.
     */
    public void unregisterPush() {
        if (groupId == 4) {

            SingleManager.getOptStockManager().unbindGroupListener();
        } else {

            SingleManager.getOptStockManager().unbindListQuoteHelper();
            SingleManager.getOptStockManager().removeListener(stockListener);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_optional_stock_land;
    }
}
