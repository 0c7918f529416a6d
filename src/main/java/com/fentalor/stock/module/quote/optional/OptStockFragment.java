/*
 * Shows the stocks of one watchlist group in a pull-to-refresh list, loads them from the shared
 * opt-stock manager, and re-sorts them when a column sort is active. While the page is visible,
 * pushListener is registered with the manager, and dispatchStream forwards pushed RealtimeStream
 * data into an Rx emitter captured in initBaseView, whose subscriber redraws one row on the main
 * thread. Taps open a detail page, and long presses open a popup that acts on the row index kept
 * in lastSortType. RxBus events and visibility changes re-run loadStocks and the permission
 * notice.
 */
package com.fentalor.stock.module.quote.optional;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.OptStockReloadEvent;
import com.fentalor.stock.bean.event.OptUpdateEvent;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.optional.adapter.OptStockAdapter;
import com.fentalor.stock.module.quote.optional.util.RecyclerClickListener;
import com.fentalor.stock.module.quote.optional.util.StockGroupDialogHelper;
import com.fentalor.stock.module.quote.optional.views.OptionQuoteGuideView;
import com.fentalor.stock.module.quote.optional.views.OptionalStockItemPopup;
import com.fentalor.stock.module.quote.search.PictureToLoadStockActivity;
import com.fentalor.stock.module.quote.search.SearchActivity;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockNavigator;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.NotificationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.UserManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.engine.base.ThreadTransformer;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.utils.log.quoteaccess.QuoteAccessLogger;
import com.yx.basic.optstock.sort.OptStockSorter;
import com.yx.basic.optstock.StreamCallback;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * 自选股分组详情页面
 */
public class OptStockFragment extends BaseOptStockFragment implements OnRefreshListener {
    private View mDividerView;
    private OptionQuoteGuideView mAccountGuideView;
    private NotificationBar noticeBar;

    /**
     * Kept in a field so the identical object is passed to addListener and removeListener in
     * onVisibleChange.
     */
    private final StreamCallback pushListener = this::dispatchStream;

    /** Gets the flag the stock detail page hands back (see StockFragmentBoolCallback). */
    public interface BoolCallback {
        void onResult(Boolean refresh);
    }


    /**
     * Completion callback of fetchQuotes: re-evaluates the guide view, then ends the refresh
     * animation after a 1000 ms delay.
     */
    private void onDataRefreshed(Object data) {
        refreshGuideView();
        refreshLayout.finishRefresh(1000);
    }

    /**
     * 返回一个OptStockFragment的实例化
     *
     * @param groupId   组的id
     * @param groupName 组的名称
     */
    public static OptStockFragment newInstance(int groupId, String groupName) {
        // The group id and name travel in the arguments Bundle, so the system can rebuild the
        // fragment with them.
        OptStockFragment fragment = new OptStockFragment();
        Bundle bundle = new Bundle();
        bundle.putString("group_name", groupName);
        bundle.putInt("group_id", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initBaseView(View contentView) {
        super.initBaseView(contentView);
        // For group id 3 the powered_divider and powered_tv views are hidden; every other group
        // keeps them as the layout sets them.
        if (groupId == 3) {
            contentView.findViewById(R.id.powered_divider).setVisibility(View.GONE);
            contentView.findViewById(R.id.powered_tv).setVisibility(View.GONE);
        }
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used; onRefresh handles it.
        refreshLayout.setEnableLoadMore(false);
        mAccountGuideView = contentView.findViewById(R.id.v_account_guide);

        mDividerView = contentView.findViewById(R.id.line_bottom);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // Raises the recycled-view limit for view type 0 to 30, so a long list reuses more rows
        // before inflating new ones.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0,30);
        stockAdapter = new OptStockAdapter(getActivity(), groupId);
        // The adapter holds the same list object as stocks; loadStocks swaps the field and calls
        // setDataList again, which keeps row positions and stocks indexes aligned.
        stockAdapter.setDataList(stocks);
        recyclerView.setAdapter(stockAdapter);
        recyclerView.addOnItemTouchListener(
                new RecyclerClickListener(getContext(), recyclerView, new RecyclerClickListener.OptionalItemActionListener() {
                    @Override
                    public void onItemClicked(View view, int position) {
                        // The position indexes stocks directly, which relies on the adapter
                        // showing stocks in the same order.
                        Stock clickedStock = stocks.get(position);
                        // OTC fund stocks open a web fund-detail page keyed by the upper-cased
                        // code and never reach the native detail page.
                        if (clickedStock.isOtcFundStock()) {
                            CommonWebViewActivity.start(mActivity, "",
                                    ServerUrls.buildTradeUrl("/wealth/fund/index.html#/fund-details?isin=" + clickedStock.getCode().toUpperCase()));
                            return;
                        }

                        // The detail page gets only non-OTC stocks, so the index is looked up
                        // again in the filtered list: with stocks [A, fund F, B], tapping B at
                        // position 2 passes index 1 of [A, B].
                        List<Stock> validStocks = kotlin.collections.CollectionsKt.filter(stocks, (s) -> { return !s.isOtcFundStock(); });

                        // When the detail page returns, its flag is passed to fetchQuotes as the
                        // force argument; returning null satisfies the Kotlin function type.
                        StockNavigator.openStockDetail(mActivity, validStocks, validStocks.indexOf(clickedStock), (refresh) -> {
                            fetchQuotes(refresh);
                            return null;
                        });
                    }

                    @Override
                    public void onItemLongPressed(View view, int position) {
                        // Remembers the pressed row; every popup action later uses lastSortType as
                        // its target index.
                        lastSortType = position;
                        // Long presses are ignored unless the refresh layout is idle.
                        if (refreshLayout.getState() != RefreshState.None)
                            return;
                        // The popup is offered only when sortOrder is 0, the case in which
                        // loadStocks leaves the stored order as it is, so the row index matches
                        // what moveStockToTop and removeCurrentStock change.
                        if (sortOrder == 0) {
                            // Pull-to-refresh stays off while the popup is open; the dismiss
                            // callback below turns it back on.
                            refreshLayout.setEnableRefresh(false);
                            // The popup is built once and reused; its actions read lastSortType
                            // when clicked, so they target the latest pressed row.
                            if (stockHeaderView == null) {
                                stockHeaderView = new OptionalStockItemPopup(mActivity, (index)-> {
                                    switch (index) {
                                        case 0:
                                            moveStockToTop();
                                            break;
                                        case 1:
                                            confirmDeleteStock();
                                            break;
                                        case 2://移动到分组
                                            // Moving a stock to another group needs a logged-in
                                            // user; otherwise a confirm dialog offers the login
                                            // screen, and its second button does nothing.
                                            if (SingleManager.getUserInfo().isLogin()) {
                                                if (stockHelper == null) {
                                                    // The dialog helper is created on first use, and it
                                                    // reloads this list through loadStocks after a group
                                                    // change.
                                                    stockHelper = new StockGroupDialogHelper((RxAppCompatActivity) mActivity
                                                            , bean -> loadStocks()
                                                    );
                                                }
                                                stockHelper.showAddStock(stockAdapter.getStock(lastSortType));
                                            } else {
                                                DialogHelper.showConfirmDialogFull(getActivity(),"", requireActivity().getString(R.string.pls_login), getActivity().getString(R.string.login), () -> {
                                                    LoginActivity.startLogin(getActivity());
                                                }, getActivity().getString(R.string.next_time),() -> {
                                                }, true);
                                            }
                                            break;
                                        case 3:
                                            OptStockEditActivity.start(getActivity(), stockAdapter.getStock(lastSortType).getId(), groupName, groupId);
                                            break;
                                    }
                                }, false);
                                stockHeaderView.setDismissCallback((popup)-> refreshLayout.setEnableRefresh(true));
                            }
                            // Anchored on the row's stock_name view, shifted 21 dp sideways and
                            // raised by the name's height plus 52 dp, so the popup sits over the
                            // pressed row.
                            stockHeaderView.showAsDropDown(view.findViewById(R.id.stock_name)
                                    , WindowUtils.dpToPx(21.0F)
                                    , -view.findViewById(R.id.stock_name).getHeight() - WindowUtils.dpToPx(52.0F)
                                    , Gravity.CENTER_HORIZONTAL);
                        }
                    }

                    @Override
                    public void onDragStarted() {
                        // Starting a drag closes both the item popup and the sort popup.
                        if (stockHeaderView != null)
                            stockHeaderView.dismiss();
                        dismissSortPopup();
                    }

                    @Override
                    public void onIndexClicked() {
                        resetState();
                        stockAdapter.updateDisplayMode(sortType, showTrend);
                        refreshList();
                    }

                    @Override
                    public void onAddPicClicked() {
                        PictureToLoadStockActivity.start(mActivity);
                    }

                    @Override
                    public void onAddStockClicked() {
                        mActivity.startActivity(new Intent(mActivity, SearchActivity.class).putExtra("group_id",groupId).putExtra("group_name",groupName));
                    }
                })
        );

        //实时上游订阅
        Observable.<RealtimeStream>create((emitter)->{
            // The emitter is captured when this Observable is subscribed just below, and kept in
            // realtimeStream for dispatchStream. observeOn moves each item to the main thread, and
            // bindUntilEvent ends the chain at DESTROY.
            storeEmitter(emitter);
        }).compose(bindUntilEvent(com.trello.rxlifecycle4.android.FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    onRealtimeUpdate(data);
                }, (throwable) -> {
                    // An error is only logged; after onError the chain is terminated, so later
                    // pushes through the stored emitter are no longer delivered.
                    AppLog.e(TAG, throwable);
                });

        noticeBar = (NotificationBar) contentView.findViewById(R.id.option_notice_bar);
        // The notice marquee is limited to a single line.
        noticeBar.setMarqueeMaxLine(1);
        noticeBar.setOnMarqueeListener(new NotificationBar.MarqueeListener<NotificationBar.MarqueeItem>() {
            @Override
            public void onClick(NotificationBar.MarqueeItem item, int position) {
                // Only marquee items of type 3 react to a click, by forcing fetchQuotes(true).
                if (item.getType() == 3) {
                    fetchQuotes(true);
                }
            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    protected void loadStocks() {
        // The group's stocks are emitted once and the chain completes; ThreadTransformer picks the
        // threads, and bindToLifecycle disposes the subscription with the fragment.
        Observable.<List<Stock>>create((emitter)->{
                    loadGroupStocks(emitter);
                })
                .compose(ThreadTransformer.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new NextObserver<List<Stock>>() {
                    @Override
                    public void onNext(List<Stock> allStocks) {
                        // Replacing the field means click handlers and popup actions index the
                        // freshly loaded list from now on.
                        stocks = allStocks;
                        stockAdapter.updateDisplayMode(sortType, showTrend);
                        // The manager returns stored order, so an active column sort is applied
                        // again on every reload before the adapter sees the list.
                        if (sortOrder != 0) {
                            OptStockSorter.sortStocksByField(stocks, sortOrder, filterType);
                        }
                        stockAdapter.setDataList(stocks);
                        trackWatchlistView();
                    }
                });
    }

    private void onRealtimeUpdate(RealtimeStream data) throws Throwable {
        // Finds the row by the stock id of the first info entry and rebinds only that row, passing
        // payload 0 so the adapter can do a partial bind.
        int stockPosition = stockAdapter.getStockPosition(data.getInfos().get(0).getStock().getId());
        stockAdapter.notifyItemChanged(stockPosition, 0);
    }

    private void storeEmitter(ObservableEmitter<RealtimeStream> stockObservableEmitter) throws Throwable {
        realtimeStream = stockObservableEmitter;
    }

    private void loadGroupStocks(ObservableEmitter<List<Stock>> emitter) throws Throwable {
        // When the manager's sort flag is set, the list is ordered with
        // OptStockSorter.compareStocks before the single emission.
        List<Stock> allStocks = SingleManager.getOptStockManager().getStocks(groupId);
        if (SingleManager.getOptStockManager().isSortEnabled()) {
            Collections.sort(allStocks, OptStockSorter::compareStocks);
        }
        emitter.onNext(allStocks);
        emitter.onComplete();
    }

    private void removeCurrentStock() {
        // The row at lastSortType is removed locally and in the manager, then reloaded. The event
        // carries this class name, so the OptUpdateEvent handler in onCreate skips it on every
        // OptStockFragment.
        Stock stock = stocks.remove(lastSortType);
        SingleManager.getOptStockManager().removeStock(groupId, stock);
        loadStocks();
        SingleManager.getRxBus().post(new OptUpdateEvent(OptStockFragment.class.getName()));
    }

    @SuppressLint("CheckResult")
    private void confirmDeleteStock() {
        // Group ids below 11 get the tips_for_delete_stock_from_all_group text and the others get
        // tip_for_delete_optional_stock; only the confirm action deletes.
        DialogHelper.showMessageConfirmCancelDialog(mActivity,
                ResUtils.getAppString(groupId < 11 ? R.string.tips_for_delete_stock_from_all_group : R.string.tip_for_delete_optional_stock),
                () -> removeCurrentStock(), () -> {});
    }

    @SuppressLint("CheckResult")
    private void moveStockToTop() {
        if (!stocks.isEmpty()) {
            int position = lastSortType;
            // The bounds check keeps a stale lastSortType from removing a row that no longer
            // exists.
            if (position >= 0 && position < stocks.size()) {
                Stock stock = stocks.remove(lastSortType);
                // The toast names the stock; when its name is empty, the formatted quote name from
                // the manager is used instead.
                DialogHelper.showErrorToast(String.format(mActivity.getString(R.string.stock_toTop), TextUtils.isEmpty(stock.getName()) ? QuoteFormatter.formatName(SingleManager.getOptStockManager().getQuoteInfo(stock, true, groupId)) : stock.getName()));
                stocks.add(0, stock);
                // Persists the new order, for example [A, B, C] with row 2 pressed becomes [C, A,
                // B], then reloads from the manager.
                SingleManager.getOptStockManager().updateGroupStocks(groupId, stocks);
                loadStocks();
                // Redraws at once from the reordered local list.
                stockAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reload requests are acted on only while the page is showing; a hidden page loads again
        // in onVisibleChange when it becomes visible.
        SingleManager.getRxBus().toAutoLifecycleObservable(this, OptStockReloadEvent.class)
                .subscribe(new NextObserver<OptStockReloadEvent>() {
                    @Override
                    public void onNext(OptStockReloadEvent event) {
                        if (isShowing()) {
                            loadStocks();
                        }
                    }
                });
        SingleManager.getRxBus().toAutoLifecycleObservable(this, OptUpdateEvent.class)
                .subscribe(new NextObserver<OptUpdateEvent>() {
                    @Override
                    public void onNext(OptUpdateEvent event) {
                        // Updates posted by any OptStockFragment are skipped; posts from other
                        // callers reload the list.
                        if (isShowing() && ! OptStockFragment.class.getName().equals(event.getCallerClassName())) {
                            loadStocks();
                        } 
                    }
                });

        // Any user event re-evaluates the permission notice on the main thread.
        SingleManager.getRxBus().toAutoLifecycleObservable(this, UserManager.UserEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<UserManager.UserEvent>() {
                    @Override
                    public void onNext(UserManager.UserEvent userEvent) {
                        updatePermissionNotice();
                    }
                });
    }

    private void fetchQuotes(boolean force) {
        // The force flag is passed through to the user-info refresh, and onDataRefreshed runs when
        // it completes.
        UserUtil.refreshUserInfoAggregation(mActivity, force, bindToLifecycle(), (data)-> {onDataRefreshed(data);});
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Asks the manager to refresh from the network and ends the spinner after a fixed 1000 ms,
        // without waiting for that refresh.
        SingleManager.getOptStockManager().refreshFromNet();
        this.refreshLayout.postDelayed(this::finishRefreshing, 1000);
        trackWatchlistView();
    }

    private void trackWatchlistView() {
        // A page view is logged only when the feature strategy is ready and the list holds at
        // least one HK stock.
        if (!SingleManager.getFeatureStrategy().isReady()) {
            return;
        }
        String currentPage = null;
        boolean hasHKStock = false;
        for(Stock s : stocks) {
            if (s.isHKStock()) {
                hasHKStock = true;
            }
        }
        if (!hasHKStock)
            return;
        // Group 0 is logged as the ALL page, group 1 as HK, and every other group as customise.
        if (groupId == 0)
            currentPage = "Watchlist-ALL";
        else if (groupId == 1)
            currentPage = "Watchlist-HK";
        else
            currentPage = "Watchlist-customise";
        QuoteAccessLogger.INSTANCE.logPage(currentPage);
    }

    private void refreshGuideView() {
        // Only group ids below 3, and id 6, get the login guide; the divider is shown exactly when
        // showLoginGuide left the guide visible.
        if (groupId < 3 || groupId == 6) {
            mAccountGuideView.clearMarquee();
            mAccountGuideView.showLoginGuide(groupId);
            if (mAccountGuideView.getVisibility() == View.VISIBLE) {
                mDividerView.setVisibility(View.VISIBLE);
            } else {
                mDividerView.setVisibility(View.GONE);
            }
        }
    }

    private void finishRefreshing() {
        refreshLayout.finishRefresh();
    }


    /**
     * The no-argument refresh only logs the page view.
     */
    @Override
    public void onRefresh() {
        trackWatchlistView();
    }

    private void refreshAdapter() {
        // With a sort active the list is rebuilt through refreshList; otherwise the adapter simply
        // redraws.
        if (sortOrder != 0)
            refreshList();
        else stockAdapter.notifyDataSetChanged();
    }

    private void dispatchStream(DomainModelStream data) {
        // Non-request data is forwarded only when it is a pushed RealtimeStream and the emitter
        // exists; other non-request data is dropped. Null or request-source data posts a full
        // adapter refresh onto the list's thread.
        if (data != null && !data.isRequestSource()) {
            if (data.isPushSource() && data instanceof RealtimeStream) {
                if (realtimeStream != null) {
                    realtimeStream.onNext(((RealtimeStream)data));
                }
            }
        } else {
            recyclerView.post(this::refreshAdapter);
        }
    }

    private void updatePermissionNotice() {
        // The permission notice is handled only for group ids 0, 1, 2 and 6.
        if (groupId != 0
                && groupId != 1
                && groupId != 2
                && groupId != 6) {
            return;
        }

        boolean kickOutHK = SingleManager.getUserInfo().isPermissionKickOut("hk");
        boolean kickOutUS = SingleManager.getUserInfo().isPermissionKickOut("us");
        boolean kickOutOpt = SingleManager.getUserInfo().isPermissionKickOut("usoption");

        // Group 1 shows the tip whenever HK is kicked out. Groups 2, 6 and 0 show it only when
        // isConfirmQuoteStatement is also true: for example, group 2 with US kicked out but that
        // flag false shows no tip.
        boolean removeHKCurrentGroup = groupId == 1 && kickOutHK;
        boolean removeUSCurrentGroup = groupId == 2 && kickOutUS;
        boolean removeOptCurrentGroup = groupId == 6 && kickOutOpt;
        boolean removeDefaultGroup = groupId == 0 && (kickOutHK || kickOutUS || kickOutOpt);
        boolean accountWillClose = SingleManager.getUserInfo().isConfirmQuoteStatement();
        UserUtil.showPermissionTip(noticeBar, 
                                    removeHKCurrentGroup || ((removeUSCurrentGroup || removeOptCurrentGroup || removeDefaultGroup) && accountWillClose));

    }

    @Override
    protected void onSkinChanged(boolean useSkin) {
        refreshGuideView();
    }

    @Override
    protected void onVisibleChange(boolean show) {
        // When hidden, the guide marquee stops and push updates are unregistered; when shown, the
        // guide, list and notice are refreshed before push updates are registered again.
        if (!show) {
            mAccountGuideView.getMarquee().stopFlipping();
            SingleManager.getOptStockManager().removeListener(pushListener);
        } else {
            refreshGuideView();
            loadStocks();
            updatePermissionNotice();
            SingleManager.getOptStockManager().addListener(pushListener);
        }
    }
}
