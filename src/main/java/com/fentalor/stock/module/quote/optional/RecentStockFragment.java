/*
 * Shows one watchlist group's stocks in a pull-to-refresh list and keeps the rows current from
 * quote updates. While the fragment is visible, loadStocks reads the group from the shared stock
 * manager, sorts it if the manager says so, and hands it to the adapter, and realtimeListener is
 * registered as the manager's external listener; hiding the fragment unbinds it. Pushed
 * RealtimeStream updates go from onStreamChanged into the emitter stored by setPushEmitter, then
 * onto the main thread to onRealtimeUpdate, which redraws one row or the whole list depending on
 * sortOrder. Null or request-sourced streams instead post refreshList2 to the list view. Taps open
 * a detail or fund page, and long presses open a per-row popup.
 */
package com.fentalor.stock.module.quote.optional;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.StockListChangedEvent;
import com.fentalor.stock.module.quote.optional.adapter.OptStockAdapter;
import com.fentalor.stock.module.quote.optional.util.ListenerHelper;
import com.fentalor.stock.module.quote.optional.util.RecyclerClickListener;
import com.fentalor.stock.module.quote.optional.util.StockGroupDialogHelper;
import com.fentalor.stock.module.quote.optional.views.OptionalStockItemPopup;
import com.fentalor.stock.module.quote.search.SearchActivity;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.optstock.StreamCallback;
import com.yx.basic.optstock.sort.OptStockSorter;
import com.yx.basic.model.http.engine.base.ThreadTransformer;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;

/**
 * 自选股tab --> 最近列表
 */
public class RecentStockFragment extends BaseOptStockFragment implements OnRefreshListener {
    /**
     * Held in a field so the same listener object is passed to setExternalListener each time, both
     * when the fragment becomes visible and on pull-to-refresh.
     */
    private StreamCallback realtimeListener = stream -> onStreamChanged(stream);
    /**
     * Arguments carry the group under the keys "group_name" and "group_id"; this class never reads
     * them back itself and uses the inherited groupId instead.
     */
    public static RecentStockFragment newInstance(int groupId, String name) {
        RecentStockFragment fragment = new RecentStockFragment();
        Bundle bundle = new Bundle();
        bundle.putString("group_name", name);
        bundle.putInt("group_id", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void onVisibleChange(boolean visible){
        // The list is reloaded before quotes are rebound; when hidden, unbindQuoteListener pairs
        // with the setExternalListener call made here and in onRefresh.
        if(visible) {
            loadStocks();
            SingleManager.getOptStockManager().setExternalListener(realtimeListener, false);
        } else {
            SingleManager.getOptStockManager().unbindQuoteListener();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initBaseView(View view) {
        super.initBaseView(view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        // Load-more is off because loadStocks delivers the whole group in one list;
        // pull-to-refresh goes to onRefresh.
        refreshLayout.setEnableLoadMore(false);

        recyclerView = view.findViewById(R.id.recycler_view);
        final RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();
        // Lets the pool keep up to 30 detached views of view type 0, so scrolling can reuse rows
        // instead of inflating new ones.
        recycledViewPool.setMaxRecycledViews(0, 30);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        stockAdapter = new OptStockAdapter(getActivity(), groupId);
        // The adapter starts with the current stocks list; loadStocks later replaces both this
        // field and the adapter's list.
        stockAdapter.setDataList(stocks);
        recyclerView.setAdapter(stockAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(getActivity(), recyclerView,
                new RecyclerClickListener.OptionalItemActionListener() {
                    @Override
                    public void onItemClicked(View view, int position) {
                        // position indexes the fragment's stocks field, so it relies on the
                        // adapter showing that same list in the same order.
                        Stock stock = stocks.get(position);
                        if (stock.isOtcFundStock()) {
                            // OTC fund rows open the fund detail web page, with the upper-cased
                            // code as the isin query value, instead of the native detail screen.
                            String url = ServerUrls.buildTradeUrl("/wealth/fund/index.html#/fund-details?isin=" + stock.getCode().toUpperCase());
                            CommonWebViewActivity.openTitledUrl(mActivity, "", url);
                        } else {
                            // Builds the id list the detail screen pages through, skipping OTC
                            // funds, then finds the tapped stock in that filtered list. Example:
                            // stocks [A, fund F, B] with B tapped give ids [A, B] and pos 1, not
                            // 2.
                            ArrayList<String> stockIdList = new ArrayList<>();
                            for (Stock mStock : stocks) {
                                if (!mStock.isOtcFundStock()) {
                                    stockIdList.add(mStock.getId());
                                }
                            }

                            int pos = stockIdList.indexOf(stock.getId());
                            StockDetailActivity.startActivity(mActivity, stockIdList, pos);
                        }
                    }

                    @Override
                    @SuppressLint("CheckResult")
                    public void onItemLongPressed(View view, int position) {
                        // The pressed position is stored before the early return, and
                        // onPopupAction later uses it with stockAdapter.getStock to pick the row.
                        lastSortType = position;
                        // No popup while the refresh layout's isOpening flag is set or a sort order is
                        // active.
                        if (refreshLayout.getState().isOpening || sortOrder != 0)
                            return;
                        // Refresh stays disabled while the popup is up. The callback passed to setDismissCallback
                        // turns it back on.
                        refreshLayout.setEnableRefresh(false);
                        //create popup window
                        if (stockHeaderView == null) {
                            // Built once and reused for later long presses; its action callback
                            // routes to onPopupAction, and its dismiss callback turns refresh back
                            // on.
                            stockHeaderView = new OptionalStockItemPopup(getActivity(), type -> onPopupAction(type), true);
                            stockHeaderView.setDismissCallback(o -> enableRefresh(o));
                        }
                        // Anchored on the row's stock_name view, shifted 21dp sideways and up by
                        // the name view's height plus 52dp, so the popup sits above the name.
                        stockHeaderView.showAsDropDown(view.findViewById(R.id.stock_name),
                                WindowUtils.dpToPx(21.0F),  - view.findViewById(R.id.stock_name).getHeight() - WindowUtils.dpToPx(52.0F), Gravity.CENTER_HORIZONTAL);
                    }

                    private void enableRefresh(Object o) {
                        refreshLayout.setEnableRefresh(true);
                    }

                    private void onPopupAction(int type) {
                        if (type == 2) {   //add stock to other group
                            // A logged-out user gets a confirm dialog whose login button opens
                            // LoginActivity and whose other button does nothing; action types
                            // other than 2 are ignored.
                            if (!SingleManager.getUserInfo().isLogin()) {
                                DialogHelper.showConfirmDialogFull(getActivity(), "", ResUtils.getAppString(R.string.pls_login),
                                        getActivity().getString(R.string.login),
                                        () -> goToLogin(),
                                        getActivity().getString(R.string.next_time),
                                        () -> {
                                        }, true);
                            } else {
                                // The group dialog helper is created on first use and kept for
                                // later presses.
                                if(stockHelper == null) {
                                    stockHelper = new StockGroupDialogHelper((RxAppCompatActivity) mActivity, null);
                                }
                                stockHelper.showAddStock(stockAdapter.getStock(lastSortType));
                            }
                        }
                    }

                    private void goToLogin() {
                        LoginActivity.startLogin(getActivity());
                    }

                    @Override
                    public void onAddStockClicked() {
                        // Opens search with this group's id under the "group_id" extra.
                        mActivity.startActivity(new Intent(mActivity, SearchActivity.class).putExtra("group_id", groupId));
                    }

                    @Override
                    public void onAddPicClicked() {
                        ListenerHelper.registerListener(this);
                    }

                    @Override
                    public void onIndexClicked() {
                        // The steps run in this order: reset state, apply sortType and showTrend
                        // to the adapter, then refreshList.
                        resetState();
                        stockAdapter.updateDisplayMode(sortType, showTrend);
                        refreshList();
                    }

                    @Override
                    public void onDragStarted() {
                        // stockHeaderView stays null until the first long press, so a drag before
                        // that has nothing to dismiss.
                        if (stockHeaderView != null)
                            stockHeaderView.dismiss();
                    }
                })
        );

        // Subscribing stores the emitter through setPushEmitter, and onStreamChanged then feeds
        // it. The chain ends on the fragment's DESTROY event and delivers on the main thread, and
        // onLoadError logs any error.
        Observable.<RealtimeStream>create(emitter -> setPushEmitter(emitter)).compose(bindUntilEvent(com.trello.rxlifecycle4.android.FragmentEvent.DESTROY))
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(stream -> onRealtimeUpdate(stream), e -> onLoadError(e));
    }

    @Override
    @SuppressLint("CheckResult")
    protected void loadStocks() {
        // Runs loadStocks(emitter) with the schedulers from ThreadTransformer.applySchedulers and
        // stops with the fragment lifecycle.
        Observable.<List<Stock>>create(emitter -> loadStocks(emitter))
                .compose(ThreadTransformer.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new NextObserver<List<Stock>>() {
                    @Override
                    public void onNext(List<Stock> stocks) {
                        // The field is set before sorting. sortStocksByField receives that same
                        // list object, so the adapter gets the sorted order.
                        RecentStockFragment.this.stocks = stocks;
                        stockAdapter.updateDisplayMode(sortType, showTrend);

                        // A nonzero sortOrder applies the field sort by filterType on top of any
                        // order the manager sort produced.
                        if (sortOrder != 0)
                            OptStockSorter.sortStocksByField(stocks, sortOrder, filterType);
                        stockAdapter.setDataList(RecentStockFragment.this.stocks);
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each StockListChangedEvent reloads the list, but only while isShowing() is true; a
        // hidden fragment reloads anyway in onVisibleChange once it becomes visible.
        SingleManager.getRxBus().toAutoLifecycleObservable(this, StockListChangedEvent.class)
                .subscribe(new NextObserver<StockListChangedEvent>() {
                    @Override
                    public void onNext(StockListChangedEvent stockListChangedEvent) {
                        if (isShowing()) {
                            loadStocks();
                        }
                    }
                });
    }

    private void loadStocks(ObservableEmitter emitter) throws Throwable {
        // If the manager has sorting enabled, Collections.sort reorders the returned list itself
        // with compareStocks. The list is then emitted once and the stream completes.
        List<Stock> stocks = SingleManager.getOptStockManager().getStocks(groupId);
        if(SingleManager.getOptStockManager().isSortEnabled())
            Collections.sort(stocks, OptStockSorter::compareStocks);
        emitter.onNext(stocks);
        emitter.onComplete();
    }

    private void onLoadError(Throwable e) throws Throwable {
        AppLog.logException(TAG, e);
    }

    private void onRealtimeUpdate(RealtimeStream stream) throws Throwable {
        // While a sort is active, row order can depend on the updated values, so the whole list is
        // refreshed. Otherwise only the row of the first info's stock is redrawn, with payload 0.
        if (sortOrder!=0){
            refreshList();
            stockAdapter.notifyDataSetChanged();
        } else {
            stockAdapter.notifyItemChanged(stockAdapter.getStockPosition(stream.getInfos().get(0).getStock().getId()), 0);
        }
    }

    private void onStreamChanged(DomainModelStream stream) {
        // A null or request-sourced stream posts refreshList2 to the list view's queue, so the
        // redraw runs on the UI thread. A pushed RealtimeStream goes into the Rx push chain and is
        // dropped if that chain has not subscribed yet. Other streams are ignored.
        if(stream == null || stream.isRequestSource()) {
            recyclerView.post(() -> refreshList2());
        } else if(stream.isPushSource() && stream instanceof RealtimeStream) {
            if(realtimeStream != null) {
                realtimeStream.onNext((RealtimeStream) stream);
            }
        }
    }

    private void setPushEmitter(ObservableEmitter emitter) throws Throwable {
        // Called when initBaseView subscribes; the stored emitter is what onStreamChanged pushes
        // into.
        this.realtimeStream = emitter;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Re-registers the quote listener and ends the spinner after a fixed 1000 ms, whenever
        // data actually arrives.
        SingleManager.getOptStockManager().setExternalListener(realtimeListener, false);
        this.refreshLayout.postDelayed(() -> finishRefresh(),1000);
    }

    private void finishRefresh (){
        this.refreshLayout.finishRefresh();
    }
    private void refreshList2()
    {
        // Uses the same split as onRealtimeUpdate: a sorted list goes through refreshList, and an
        // unsorted one just rebinds every row.
        if (sortOrder != 0)
            refreshList();
        else
            stockAdapter.notifyDataSetChanged();
    }
}
