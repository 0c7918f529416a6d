/*
 * Shows one watchlist group's stocks in a pull-to-refresh list and keeps the rows current from
 * quote streams. Each load reads the group's stocks for groupId on the schedulers that
 * ThreadTransformer supplies, sorts them when the manager's sort flag is on, and hands them to the
 * adapter. While the fragment is visible, streamListener is registered with the stock manager. It
 * sends push RealtimeStreams into an emitter created in initBaseView, whose main-thread subscriber
 * updates one row or re-sorts the list. Request-sourced and null streams trigger a whole-adapter
 * refresh instead. Row taps open stock detail or a fund web page, long presses open an item popup,
 * and the add action opens search.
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

import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.OptStockRefreshEvent;
import com.fentalor.stock.module.quote.optional.adapter.OptStockAdapter;
import com.fentalor.stock.module.quote.optional.util.ListenerHelper;
import com.fentalor.stock.module.quote.optional.util.RecyclerClickListener;
import com.fentalor.stock.module.quote.optional.util.StockGroupDialogHelper;
import com.fentalor.stock.module.quote.optional.views.OptionQuoteGuideView;
import com.fentalor.stock.module.quote.optional.views.OptionalStockItemPopup;
import com.fentalor.stock.module.quote.search.SearchActivity;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.engine.base.ThreadTransformer;
import com.yx.basic.optstock.StreamCallback;
import com.yx.basic.optstock.sort.OptStockSorter;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;

public class OptStockHoldFragment extends BaseOptStockFragment implements OnRefreshListener {

    /**
     * Shown only for group 4, where it displays the login guide.
     */
    private OptionQuoteGuideView guideView;

    /**
     * Kept as a field so the same callback instance is passed to setStockListener on every show
     * and on every pull-to-refresh.
     */
    private StreamCallback streamListener = stream -> dispatchStream(stream);

    /**
     * Runs inside Observable.create. It sorts the returned list in place with compareStocks only
     * when the manager's sort flag is on, emits it once and completes, so each load delivers
     * exactly one list.
     */
    private void loadOptStocks(ObservableEmitter emitter) throws Throwable {
        List<Stock> result = SingleManager.getOptStockManager().getStocks(groupId);
        if (SingleManager.getOptStockManager().isSortEnabled()) {
            Collections.sort(result,OptStockSorter::compareStocks);
        }
        emitter.onNext(result);
        emitter.onComplete();
    }


    /**
     * Error consumer for the realtime subscription. Errors are only logged, and per RxJava an
     * error also ends that Observable, so later pushes are no longer applied.
     */
    private void onLoadError(Throwable t) throws Throwable {
        AppLog.logException(TAG, t);
    }

    /**
     * With a column sort active (sortOrder non-zero), one price change can move rows, so the list
     * is re-sorted and fully redrawn. Unsorted, only the row whose stock id matches the stream's
     * first info is notified. Payload 0 goes to the adapter's payload-aware bind rather than a
     * full rebind.
     */
    private void onRealtimeUpdate(RealtimeStream realtimeStream) throws Throwable {
        if (sortOrder != 0) {
            refreshList();
            stockAdapter.notifyDataSetChanged();

        } else {
            stockAdapter.notifyItemChanged(
                stockAdapter.getStockPosition(realtimeStream.getInfos()
                    .get(0).getStock().getId()), Integer.valueOf(0));
        }
    }

    /**
     * 如果是推送更新就分发给Observable，如果是请求，就直接刷新适配器
     */
    private void dispatchStream(DomainModelStream stream) {
        // A stream that is neither request- nor push-sourced, or is push-sourced but not a
        // RealtimeStream, is dropped. A null stream falls to the else branch and triggers a
        // refresh like a request does.
        if (stream != null && !stream.isRequestSource()) {
            if (stream.isPushSource() && stream instanceof RealtimeStream) {
                // The emitter is null until initBaseView subscribes, so pushes arriving before
                // that are ignored.
                if (realtimeStream != null) {
                    realtimeStream.onNext((RealtimeStream) stream);
                }
            }
        } else {
            // Posting to the RecyclerView runs refreshAdapter on the main thread, whichever thread
            // delivered the callback.
            recyclerView.post(() -> refreshAdapter());
        }
    }

    /**
     * Called synchronously when initBaseView subscribes, so dispatchStream can push into the
     * realtime Observable from then on.
     */
    private void setEmitter(ObservableEmitter emitter) throws Throwable {
        realtimeStream = emitter;
    }

    /**
     * Ends the refresh animation. onRefresh schedules it 1000 ms after the pull, whether or not
     * data arrived.
     */
    private void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * Unlike onRealtimeUpdate, the sorted branch calls refreshList without a separate
     * notifyDataSetChanged.
     */
    private void refreshAdapter() {
        if (sortOrder != 0) {
            refreshList();
        } else {
            stockAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the group in the arguments Bundle, which the fragment manager keeps when it
     * re-creates the fragment.
     */
    public static OptStockHoldFragment newInstance(int groupId, String groupName) {
        OptStockHoldFragment fragment = new OptStockHoldFragment();
        Bundle bundle = new Bundle();
        bundle.putString("group_name", groupName);
        bundle.putInt("group_id", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        recyclerView = view.findViewById(R.id.recycler_view);
        guideView = view.findViewById(R.id.v_account_guide);
        // Allows up to 30 recycled holders of view type 0, so scrolling a long list can reuse more
        // rows.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 30);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        stockAdapter = new OptStockAdapter(getActivity(), groupId);
        // The adapter starts with the current stocks list. loadStocks later replaces both the
        // field and the adapter's data.
        stockAdapter.setDataList(stocks);
        recyclerView.setAdapter(stockAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(getActivity(), recyclerView, new RecyclerClickListener.OptionalItemActionListener() {
            @Override
            public void onIndexClicked() {
                resetState();
                stockAdapter.updateDisplayMode(sortType, showTrend);
                refreshList();
            }

            @SuppressLint("CheckResult")
            @Override
            public void onItemLongPressed(View view, int position) {
                // The long-pressed position is kept so handleStockMenu acts on that row. The menu
                // opens only when the list is unsorted and the refresh state's isOpening is false.
                lastSortType = position;
                if (!refreshLayout.getState().isOpening && sortOrder == 0) {
                    // setEnableRefresh(false) here is undone by setEnableRefresh(true) in enableRefresh when the popup is
                    // dismissed.
                    refreshLayout.setEnableRefresh(false);
                    if (stockHeaderView == null) {
                        stockHeaderView = new OptionalStockItemPopup(
                            getActivity(), code -> handleStockMenu(code), true);
                        stockHeaderView.setDismissCallback(o -> enableRefresh(o));
                    }
                    stockHeaderView.showAsDropDown(view.findViewById(R.id.stock_name), WindowUtils.dpToPx(21f), -view.findViewById(R.id.stock_name).getHeight() - WindowUtils.dpToPx(52f), Gravity.CENTER_HORIZONTAL);
                }
            }

            @Override
            public void onItemClicked(View view, int position) {
                // position indexes stocks, the same list passed to setDataList in loadStocks, so
                // it lines up with the adapter's rows.
                Stock item = stocks.get(position);
                // OTC funds open the trade web page, with the upper-cased code as isin, and never
                // reach the detail pager.
                if (item.isOtcFundStock()) {
                    CommonWebViewActivity.openTitledUrl(mActivity, "", ServerUrls.buildTradeUrl("/wealth/fund/index.html#/fund-details?isin=" + item.getCode().toUpperCase()));
                    return;

                }
                // The pager gets only non-fund ids, so the start index is looked up by id in that
                // filtered list rather than by position. Example: for stocks [A, fund F, B],
                // tapping B gives ids [A, B] and index 1.
                ArrayList<String> array = new ArrayList<>();

                for (Stock model : stocks) {
                    if (!model.isOtcFundStock()) {
                        array.add(model.getId());
                    }
                }
                StockDetailActivity.startActivity(mActivity, array, array.indexOf(item.getId()));
            }

            @Override
            public void onAddStockClicked() {

                mActivity.startActivity(new Intent(mActivity, SearchActivity.class)
                    .putExtra("group_id", groupId));
            }

            @Override
            public void onAddPicClicked() {
                ListenerHelper.registerListener(this);
            }

            @Override
            public void onDragStarted() {
                // Closes an open item popup and the sort popup when a drag starts, so neither
                // stays anchored to a moving row.
                if (stockHeaderView != null) {
                    stockHeaderView.dismiss();
                }

                dismissSortPopup();
            }

            private void handleStockMenu(int selectType) {
                // Only menu code 2 is handled. Logged-in users get the add-to-group dialog for the
                // row saved in lastSortType. Otherwise a login prompt is shown, whose second
                // button has an empty action. The dialog helper is created on first use and reused
                // afterwards.
                if (selectType == 2) {
                    if (SingleManager.getUserInfo().isLogin()) {
                        if (stockHelper == null) {
                            stockHelper = new StockGroupDialogHelper((RxAppCompatActivity) mActivity, null);
                        }
                        stockHelper.showAddStock(
                            stockAdapter.getStock(lastSortType));
                    } else {
                        DialogHelper.showConfirmDialogFull(getActivity(), "", ResUtils.getAppString(R.string.pls_login), getActivity().getString(R.string.login), () -> startLogin(), getActivity().getString(R.string.next_time), () -> {
                        }, true);
                    }

                }
            }

            private void enableRefresh(Object o) {
                refreshLayout.setEnableRefresh(true);
            }

            private void startLogin() {
                LoginActivity.startLogin(getActivity());
            }
        }));
        // Subscribing runs setEmitter at once, so the emitter exists before initBaseView returns.
        // The Observable never completes on its own and is disposed at DESTROY. Updates are
        // observed on the main thread, where the adapter calls run.
        Observable.<RealtimeStream>create(emitter -> setEmitter(emitter))
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(res -> onRealtimeUpdate(res), e -> onLoadError(e));

    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadStocks() {
        // bindToLifecycle ends the subscription at the matching lifecycle event, so a load still
        // running when the view goes away is not applied.
        Observable.<List<Stock>>create(emitter -> loadOptStocks(emitter)).compose(ThreadTransformer.applySchedulers()).compose(bindToLifecycle()).subscribe(new NextObserver<List<Stock>>() {
            @Override
            public void onNext(List<Stock> result) {
                // stocks is replaced so that click positions index the new list. When a column
                // sort is active, the fresh list is re-sorted by sortOrder and filterType before
                // the adapter sees it.
                stocks = result;
                stockAdapter.updateDisplayMode(sortType,showTrend);
                if (sortOrder != 0) {
                    OptStockSorter.sortStocksByField(stocks, sortOrder,filterType);
                }
                stockAdapter.setDataList(stocks);
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A refresh event reloads only while the fragment is showing. A hidden fragment reloads
        // through onVisibleChange when it is shown again.
        SingleManager.getRxBus().toAutoLifecycleObservable(this, OptStockRefreshEvent.class).subscribe(new NextObserver<OptStockRefreshEvent>() {
            @Override
            public void onNext(OptStockRefreshEvent bean) {
                if (isShowing()) {
                    loadStocks();
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Pull-to-refresh only re-registers the stream listener, which then delivers fresh
        // streams. The list itself is not reloaded here.
        SingleManager.getOptStockManager().setStockListener(streamListener, false);

        this.refreshLayout.postDelayed(() -> finishRefresh(), 1000);


    }


    @Override
    protected void onSkinChanged(boolean isDark) {
        // Group 4 shows the login guide again after a skin change.
        if (groupId == 4) {
            guideView.showLoginGuide(groupId);
        }
    }

    @Override
    protected void onVisibleChange(boolean isShowing) {
        // Showing loads the list and registers streamListener; hiding unbinds the group listener.
        // Quote streams therefore reach this fragment only while it is visible.
        if (isShowing) {

            if (groupId == 4) {
                guideView.showLoginGuide(groupId);
            }
            loadStocks();

            SingleManager.getOptStockManager().setStockListener(streamListener, false);

        } else {
            SingleManager.getOptStockManager().unbindGroupListener();
        }
    }


}
