/*
 * Shows the day's orders for one market in a RecyclerView and keeps the list current. Loads come
 * from view setup, visibility changes, asset-change events, a 15-second poll while visible, the
 * reload button and the cancel and modify callbacks, and every one of them goes through
 * loadTodayOrders. The result lands in onOrderResponse or onLoadError, which switch the
 * StateLayout between loading, content, empty, error and network error. Rx subscriptions are
 * tracked in disposables, and queryDisposable marks the newest query so that cleanup after a
 * response leaves it running. Once mIsMRerror is set, loadTodayOrders stops sending queries.
 */
package com.fentalor.stock.module.trade.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.AssetChangeEvent;
import com.fentalor.stock.bean.event.TodayOrderRecordEvent;
import com.fentalor.stock.module.trade.api.TradeLoader;
import com.fentalor.stock.module.trade.api.response.TodayOrderListBean;
import com.fentalor.stock.module.trade.order.adapter.OrderItem;
import com.fentalor.stock.module.trade.order.adapter.OrderItemPlaceholder;
import com.fentalor.stock.module.trade.order.adapter.OrderItemSpacer;
import com.fentalor.stock.module.trade.order.adapter.OrderListAdapter;
import com.fentalor.stock.utils.RecyclerViewHelper;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.state.StateLayout;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.WindowUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observable;

import kotlin.Unit;

/**
 * @description: 当日订单
 * */
public class TodayOrderFragment extends BaseFragment {

    private StateLayout stateLayout;
    private RecyclerView recyclerView;

    private OrderListAdapter adapter;

    /**
     * Newest subscription from loadTodayOrders; dispose() skips it so the request still in flight
     * survives cleanup triggered by an older result.
     */
    private Disposable queryDisposable;

    /**
     * Every query subscription is added here, and an entry leaves only when dispose() or
     * disposeAll() disposes it.
     */
    private ArrayList<Disposable> disposables = new ArrayList<Disposable>();

    /**
     * Interval subscription from startPolling, captured in onSubscribe and disposed when the
     * fragment turns invisible.
     */
    private Disposable pollDisposable;

    /**
     * Set at the end of view setup; setMarket reads it so that it touches the adapter only after
     * the adapter exists.
     */
    private boolean viewCreated = false;
    /**
     * Market code that is upper-cased for the query and carried in TodayOrderRecordEvent; sh and
     * sz passed to setMarket become "hs".
     */
    private String market = MARKET_HK;
    public static final String KEY_MARKET = "key_market";
    public static final String MARKET_SH = "sh";
    public static final String MARKET_SZ = "sz";
    public static final String MARKET_HK = "hk";

    /**
     * Disposes finished subscriptions, keeping the current query.
     */
    private void dispose() {
        // The iterator's remove is used so the list can be pruned while it is walked; calling
        // list.remove inside a for-each loop would throw ConcurrentModificationException.
        for (Iterator<Disposable> iterator = disposables.iterator(); iterator.hasNext(); ) {
            Disposable d = iterator.next();
            if (d != null && d != queryDisposable && !d.isDisposed()) {
                d.dispose();
                iterator.remove();
            }
        }
    }

    /**
     * Unlike dispose(), this also cancels the current query; it runs on destroy and after error
     * code 107005.
     */
    private void disposeAll() {
        for (Iterator<Disposable> iterator = disposables.iterator(); iterator.hasNext(); ) {
            Disposable d = iterator.next();
            if (d != null && !d.isDisposed()) {
                d.dispose();
                iterator.remove();
            }
        }
    }

    private void setReloadListener() {
        stateLayout.setOnReloadListener(this::reload);
    }

    /**
     * Posting defers the visibility check until the RecyclerView has handled the new selection;
     * the method returns null because the Kotlin callback discards the value.
     */
    private Unit postScrollToPosition(LinearLayoutManager layoutManager, Integer index) {
        recyclerView.post(() -> scrollToPositionIfNeeded(layoutManager, index));
        return null;
    }

    public Unit scrollToPosition(LinearLayoutManager manager, Integer index) {
        return postScrollToPosition(manager, index);
    }

    /**
     * Runs after a cancel completes: the selection is dropped first so that no row stays selected
     * when the list is rebuilt.
     */
    private Unit clearAndReload() {
        adapter.clearSelection();
        loadTodayOrders();
        return null;
    }

    public Unit onCancelCompleted() {
        return clearAndReload();
    }

    /**
     * After a modify completes, the host is asked to refresh only if it implements
     * TradeActivityCallback; the list reloads in either case.
     */
    private Unit onTradeActionFinished() {
        Activity host = mActivity;
        if (host instanceof TradeActivityCallback) {
            ((TradeActivityCallback) host).refreshPage();
        }
        loadTodayOrders();
        return null;
    }

    public Unit onModifyCompleted() {
        return onTradeActionFinished();
    }

    /**
     * Target of NullResultAction; it does nothing and returns null.
     */
    static Unit noOpAction() {
        return null;
    }

    /**
     * Null or empty data clears the adapter and reports 0 total and 0 active, so
     * TodayOrderRecordEvent listeners also see an empty day.
     */
    private void updateOrderList(List<TodayOrderListBean> items) {
        if (items == null || items.isEmpty()) {
            adapter.setItems(null);
            postOrderCount(0, 0);
            return;
        }
        List orderItems = new ArrayList<>();
        // items1 collects the rows of active orders and items2 the rows of all other orders; both
        // are presized to the number of orders.
        List<OrderItem> items1 = new ArrayList<>(items.size());
        List<OrderItem> items2 = new ArrayList<>(items.size());
        int activeCount = 0;

        for(int i = 0; i < items.size(); ++i) {
            TodayOrderListBean listBean = items.get(i);
            List<OrderItem> orderItems1 = listBean.buildOrderItem(mActivity);
            // buildOrderItem must return at least one row, because get(0) throws on an empty list;
            // only this first row receives the cancel and modify actions.
            OrderItem orderItem = orderItems1.get(0);
            if (orderItem.isActive()) {
                ++activeCount;
            }

            orderItem.setCancelAction(
                    listBean.buildCancelMarketAction(
                            mActivity,
                            items,
                            new TodayOrderCancelAction(this),
                            NullResultAction.INSTANCE
                    )
            );
            orderItem.setModifyAction(
                    listBean.buildModifyAction(
                            mActivity,
                            listBean.isSupportModify(),
                            new TodayOrderModifyAction(this)
                    )
            );

            // Grouping uses the bean's isActive, while activeCount above uses the first row's
            // isActive.
            if (listBean.isActive()) {
                items1.addAll(orderItems1);
            } else {
                items2.addAll(orderItems1);
            }
        }

        // Example: two active orders A and B and one finished order C, one row each, give [A, B,
        // spacer, C] with count 3 and active 2; with only C the list is [placeholder, spacer, C].
        if (items1.isEmpty()) {
            orderItems.add(new OrderItemPlaceholder());
        }

        orderItems.addAll(items1);
        if (!items2.isEmpty()) {
            orderItems.add(new OrderItemSpacer());
        }

        orderItems.addAll(items2);
        adapter.setItems(orderItems);
        // The total counts rows rather than orders and leaves out the placeholder and the spacer.
        int count = items1.size() + items2.size();
        postOrderCount(count, activeCount);
    }

    private void postOrderCount(int total, int active) {
        // The event is skipped when the fragment is not attached, for example when a response
        // arrives after the fragment was removed.
        if (isAdded()) {
            SingleManager.getRxBus().post(new TodayOrderRecordEvent(total, active, this.market));
        }
    }

    private void scrollToPositionIfNeeded(LinearLayoutManager layoutManager, Integer index) {
        // findLastCompletelyVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when no row
        // is fully visible, so any index then scrolls; with rows 0-5 fully shown, index 8
        // smooth-scrolls and index 3 does nothing.
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        if (index <= last) {
            return;
        }
        recyclerView.smoothScrollToPosition(index);
    }

    /**
     * On success the list is rebuilt and the state is chosen by the adapter's row count. On
     * failure the error page appears only when no rows are on screen, so an earlier list stays
     * visible after a failed poll. dispose() runs on both paths.
     */
    private void onOrderResponse(BaseResponse response) throws Throwable {
        if (response.isSuccess()) {
            updateOrderList((List) response.getData());
            if (adapter.getItemCount() == 0) {
                stateLayout.showEmpty();
            } else {
                stateLayout.showContent();
            }
        } else {
            // This code sets mIsMRerror, which turns every later loadTodayOrders into a no-op, and
            // cancels all subscriptions including the current query.
            if (response.getCode() == 107005) {
                mIsMRerror = true;
                disposeAll();
            }
            if (adapter.getItemCount() == 0) {
                stateLayout.showError();
            }
        }
        dispose();
    }

    private void reload() {
        stateLayout.showLoading();
        loadTodayOrders();
    }

    /**
     * The market goes under KEY_MARKET, along with "offset" and "init_load"; getBundleData reads
     * back market and offset, defaulting to hk and 0.
     */
    public static TodayOrderFragment newInstance(int offset, String market, boolean switchTab) {
        TodayOrderFragment fragment = new TodayOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MARKET, market);
        bundle.putInt("offset", offset);
        bundle.putBoolean("init_load", switchTab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_today_order;
    }
    public int offset = 0;
    @Override
    protected void getBundleData() {
        super.getBundleData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            market = arguments.getString(KEY_MARKET, MARKET_HK);
            offset = arguments.getInt("offset", 0);
        }
    }

    @Override
    protected void initBaseView(View rootView) {
        super.initBaseView(rootView);
        stateLayout = rootView.findViewById(R.id.layout_state);
        TextView emptyView = (TextView) stateLayout.getEmptyView().findViewById(R.id.tv_empty);
        emptyView.setText(R.string.today_not_order);
        ResUtils.setTopDrawable(mActivity, emptyView, R.drawable.ic_empty_deposit, WindowUtils.dpToPx(60.0F), WindowUtils.dpToPx(60.0F));

        recyclerView = rootView.findViewById(R.id.recycler_view);
        RecyclerViewHelper.setup(recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new OrderListAdapter();
        // The adapter reports selection changes as row indexes, and ScrollPositionCallback scrolls
        // that row into view.
        adapter.setSelectionListener(new ScrollPositionCallback(this, linearLayoutManager));
        recyclerView.setAdapter(adapter);
        setReloadListener();
        // Set before the first load, so from then on setMarket clears the adapter.
        viewCreated = true;
        loadTodayOrders();

        // toAutoLifecycleObservable binds the subscription to this fragment; an asset change
        // reloads only while the fragment is visible, since a hidden fragment loads again when it
        // becomes visible.
        SingleManager.getRxBus()
                .toAutoLifecycleObservable(this, AssetChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<AssetChangeEvent>() {
                    @Override
                    public void onNext(AssetChangeEvent assetChangeEvent) {
                        super.onNext(assetChangeEvent);
                        if (isVisible()){
                            loadTodayOrders();
                        }
                    }
                });

    }

    public void setMarket(String market) {
        // sh and sz both become "hs", and anything else, including null, is kept as given. Writing
        // the value back into the arguments lets getBundleData restore the mapped value.
        if (TextUtils.equals(market, MARKET_SZ) || TextUtils.equals(market, MARKET_SH)) {
            this.market = "hs";
        } else {
            this.market = market;
        }
        // The old market's rows are cleared, but no query starts here; the new market is fetched
        // on the next loadTodayOrders.
        if (viewCreated) {
            adapter.setItems(null);
        }
        if (getArguments() != null) {
            getArguments().putString(KEY_MARKET, this.market);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions outlive onDestroyView and are cancelled only here.
        disposeAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.setItems(null);
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);
        // Becoming visible loads at once and starts polling; becoming hidden stops only the poll
        // and leaves a query already in flight running.
        if (isVisible) {
            loadTodayOrders();
            startPolling();
        } else {
            Disposable poll = pollDisposable;
            if (poll != null) {
                poll.dispose();
            }
        }
    }

    /**
     * Reloads the order list every 15 seconds while visible.
     */
    private void startPolling() {
        // The initial delay equals the period, so the first tick comes 15 seconds after the
        // fragment becomes visible, and the immediate load comes from onVisibleChange. Each call
        // creates a new interval and overwrites pollDisposable.
        Observable.interval(15L, 15L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        pollDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        loadTodayOrders();
                    }
                });
    }

    private void onLoadError(Throwable e) throws Throwable {
        if (adapter.getItemCount() == 0) {
            // SocketTimeoutException and SocketException get the network-error page and any other
            // throwable gets the generic error page; neither replaces rows already shown.
            if (!(e instanceof SocketTimeoutException) && !(e instanceof SocketException)) {
                stateLayout.showError();
            } else {
                stateLayout.showNetworkError();
            }
        }
        dispose();
    }

    public void loadTodayOrders() {
        // Once mIsMRerror is set, for example by code 107005 in onOrderResponse, no further
        // queries are sent.
        if (mIsMRerror) {
            return;
        }
        // The market is upper-cased for the request, so "hk" becomes "HK" and "hs" becomes "HS".
        Disposable disposable = TradeLoader.get().queryTodayOrderRecord(market.toUpperCase())
                .subscribe(response -> onOrderResponse(response), TodayOrderFragment.this::onLoadError);
        queryDisposable = disposable;
        disposables.add(disposable);
    }
}
