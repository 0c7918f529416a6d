/*
 * Base page for a monitor signal list: it polls the server on a timer for the newest page of
 * signals, merges each page into the shown list, and fetches older items on load-more. Subclasses
 * supply the signal type, the push-setting load and the switch listeners. The signal type also
 * decides whether a request carries the switch key's name or a list of stock ids.
 * startTimedRefresh owns the single polling Disposable, which pause, stop, becoming hidden and an
 * empty error state all dispose.
 */
package com.fentalor.stock.module.quote.monitor.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.monitor.adapter.MonitorSignalAdapter;
import com.fentalor.stock.module.quote.monitor.api.MonitorLoader;
import com.fentalor.stock.module.quote.monitor.api.bean.MonitorStockItem;
import com.fentalor.stock.module.quote.monitor.api.bean.SignalNotification;
import com.fentalor.stock.module.quote.monitor.api.request.MonitorPushSettingRequestBody;
import com.fentalor.stock.module.quote.monitor.api.request.SignalListRequestBody;
import com.fentalor.stock.module.quote.monitor.api.response.SignalListResponse;
import com.fentalor.stock.module.quote.monitor.view.MonitorGroupSwitchView;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.DateUtil;
import com.yx.quote.domainmodel.model.Stock;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observable;

public abstract class MonitorSubBaseFrag extends BaseFragment implements OnRefreshLoadMoreListener, StateLayout.OnReloadListener {
    protected MonitorLoader loader;

    protected String market;
    protected int marketType;
    protected int signalType;

    /**
     * Backs the adapter directly, so every change is followed by notifyDataSetChanged; index 0 is
     * treated as the newest item and the last index as the oldest.
     */
    protected List<SignalNotification> signals;
    /**
     * Buffers fetched items, possibly across several chained requests, until a merge in
     * loadSignals consumes and clears them.
     */
    protected List<SignalNotification> pendingSignals;


    protected RecyclerView recyclerView;
    protected MonitorGroupSwitchView groupSwitchView;
    protected StateLayout stateLayout;
    protected SmartRefreshLayout refreshLayout;
    private RecyclerView.Adapter adapter;
    /**
     * Serves both as the page size requested and as the threshold below which a page is taken to
     * be the last one.
     */
    protected int pageSize = 20;
    protected List<MonitorStockItem> pushSettings;
    private Disposable disposable;
    /**
     * Holds the user id seen at view setup; a later response under a different id clears both
     * lists.
     */
    private long userUid;

    public MonitorSubBaseFrag() {
        loader = new MonitorLoader();
        signals = new ArrayList<SignalNotification>();
        pendingSignals = new ArrayList<SignalNotification>();
        market = "";
    }

    private void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Removes from the given list, in place, every item that signals already contains by equals,
     * and returns that same list; given a subList, it also removes from the backing
     * pendingSignals.
     */
    private List<SignalNotification> removeExisting(@NonNull List<SignalNotification> signals) {
        Iterator<SignalNotification> iterator = signals.iterator();
        while (iterator.hasNext()) {
            SignalNotification signal = iterator.next();
            if (this.signals.contains(signal)) {
                iterator.remove();
            }
        }
        return signals;
    }

    protected RecyclerView.Adapter createAdapter(Context mContext, List<SignalNotification> signals) {
        return new MonitorSignalAdapter(mContext, signals);
    }

    /**
     * Maps the market argument to the request's market code; an empty or unrecognised market,
     * including the constructor's default "", gives 3.
     */
    public int getMarketCode() {
        switch (market) {
            case "hs":
                return 2;
            case "hk":
                return 0;
            case "us":
                return 1;
            default:
                return 3;
        }
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        // Without arguments, market stays "" and marketType and signalType stay 0; loadSignals
        // calls getMarketCode and getSignalType afresh on every request anyway.
        if (getArguments() != null) {
            market = getArguments().getString("market");
            marketType = getMarketCode();
            signalType = getSignalType();
        }
    }


    abstract protected void bindSwitchListeners();

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        groupSwitchView = (MonitorGroupSwitchView) view.findViewById(R.id.switch_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        stateLayout = (StateLayout) view.findViewById(R.id.layout_state);
        stateLayout.setStateStyle(StateLayout.StateStyle.LIGHT);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);


        // Listeners are bound only after groupSwitchView has been looked up, because the shown
        // subclass's listeners use it.
        bindSwitchListeners();

        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);
        stateLayout.setOnReloadListener(this);


        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = createAdapter(mActivity, signals);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(ResUtils.getDrawable(mActivity, R.drawable.line_divider), true));

        if (SingleManager.getUserInfo() != null) {
            userUid = SingleManager.getUserInfo().getXUid();
        }
    }

    /**
     * Posts a single setting whose identifier is the item's name and whose status is 1 or 0. The
     * item's num changes only on success, and an error or failed response resets the switch from
     * num, so num always holds the last confirmed state.
     */
    protected void updatePushSetting(boolean isOpen, MonitorStockItem stockItem, int type) {
        List<MonitorPushSettingRequestBody.PushSettingListBean> list = new ArrayList<>();
        MonitorPushSettingRequestBody.PushSettingListBean bean = new MonitorPushSettingRequestBody.PushSettingListBean();
        bean.setIdentifier(stockItem.getName());
        bean.setStatus(isOpen ? 1 : 0);
        list.add(bean);
        loader.postPushSetting(new MonitorPushSettingRequestBody(type, list)).compose(bindToLifecycle()).subscribe(new NetworkErrorHandler<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                groupSwitchView.setOpen(stockItem.getNum() == 1);
                DialogHelper.showErrorToast(getResources().getString(R.string.operation_fail));
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (response.isSuccess()) {
                    stockItem.setNum(isOpen ? 1 : 0);
                    if (isOpen) {
                        DialogHelper.showErrorToast(getResources().getString(R.string.monitor_push_open_success));
                    } else {
                        DialogHelper.showErrorToast(getResources().getString(R.string.monitor_push_close_success));
                    }
                } else {
                    groupSwitchView.setOpen(stockItem.getNum() == 1);
                    // One specific error code gets its own limit message, and any other code is
                    // shown inside the generic failure text.
                    if (response.getCode() == 808018) {
                        DialogHelper.showErrorToast(getResources().getString(R.string.monitor_push_industry_limit));
                    } else {
                        DialogHelper.showErrorToast(String.format(getResources().getString(R.string.operation_fail_whith_error_code), response.getCode()));
                    }
                }
            }
        });
    }

    protected void updateEmptyState(String tips) {
        if (this.signals.size() > 0) {
            stateLayout.showContent();
        } else {
            stateLayout.setEmptyText(tips);
            stateLayout.showEmpty();
        }
    }

    @NonNull
    protected ArrayList<String> getStockIds() {
        List<Stock> list = SingleManager.getOptStockManager().getStocks(0);
        ArrayList<String> temp = new ArrayList<>();
        for (Stock item : list) {
            temp.add(item.getId());
        }
        return temp;
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Older pages are requested using the oldest shown item's sequence number and time as the
        // cursor; with nothing shown, load-more sends no request.
        if (this.signals.size() > 0) {
            loadSignals(this.signals.get(this.signals.size() - 1).getSeqNum(), this.signals.get(this.signals.size() - 1).getUnixTime());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispose();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        dispose();
    }

    public abstract void loadPushSettings();

    @Override
    protected void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);
        // Becoming visible reloads push settings, which in the shown subclass also restarts
        // polling; becoming hidden only stops the timer.
        if (isVisible) {
            loadPushSettings();
        } else {
            dispose();
        }
    }

    protected void showErrorState() {
        if (this.signals.size() > 0) {
            stateLayout.showContent();
        } else {
            // With nothing to show, polling also stops, so an empty error screen stays until
            // onReload or a pull-to-refresh restarts the timer.
            stateLayout.showError();
            dispose();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monitor_sub_base;
    }

    public void refreshData() {
        // Clears the state that a short page sets (setNoMoreData(true)) before polling resumes from the
        // newest page.
        refreshLayout.setNoMoreData(false);
        startTimedRefresh();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    protected void loadSignals(long seqNum, long unixTime) {
        // Types 1 and 3 take their code from a MonitorStockItem tag on the switch key, and no
        // request is sent until that tag is set. Type 5 sends the stock ids instead, and other
        // types send neither.
        if ((getSignalType() == 1 || getSignalType() == 3)  && !(groupSwitchView.getKeyTv().getTag() instanceof MonitorStockItem)) {
            return;
        }
        String code = (getSignalType() == 1 || getSignalType() == 3) ? ((MonitorStockItem) groupSwitchView.getKeyTv().getTag()).getName() : "";
        ArrayList<String> stockIds = getSignalType()==5?getStockIds():null;
        loader.getSignalList(new SignalListRequestBody(getMarketCode(), getSignalType(), pageSize, seqNum, unixTime, code, stockIds)).compose(bindToLifecycle()).subscribe(new NetworkErrorHandler<BaseResponse<SignalListResponse>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showErrorState();
            }

            @Override
            public void onNext(BaseResponse<SignalListResponse> response) {
                super.onNext(response);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (response != null && response.isSuccess()) {
                    // A response that arrives after the signed-in user changed clears both lists
                    // before merging, so the new user's data starts from empty.
                    if (SingleManager.getUserInfo() != null && userUid != SingleManager.getUserInfo().getXUid()) {
                        userUid = SingleManager.getUserInfo().getXUid();
                        signals.clear();
                        pendingSignals.clear();
                        adapter.notifyDataSetChanged();
                    }
                    SignalListResponse listResponse = response.getData();
                    if (listResponse == null) {
                        // A success without a data body ends paging when something is already
                        // shown and leaves the empty state untouched.
                        if (signals.size() > 0) {
                            refreshLayout.setNoMoreData(true);
                        }
                        return;
                    }

                    List<SignalNotification> temp = listResponse.getList();
                    if (temp != null && temp.size() > 0) {
                        // New items join whatever earlier chained requests have already buffered.
                        pendingSignals.addAll(temp);
                        if (signals.size() > 0) {
                            // If the fetched items reach past the newest shown one and the oldest
                            // fetched item falls on a different yyyy-MM-dd day from it, the whole
                            // list is replaced.
                            if (pendingSignals.get(0).getUnixTime() > signals.get(0).getUnixTime() &&
                                    !TextUtils.equals(DateUtil.formatDate(new Date(pendingSignals.get(pendingSignals.size() - 1).getUnixTime()), "yyyy-MM-dd"),
                                    DateUtil.formatDate(new Date(signals.get(0).getUnixTime()), "yyyy-MM-dd"))) {
                                signals.clear();
                                signals.addAll(pendingSignals);
                                pendingSignals.clear();
                                adapter.notifyDataSetChanged();
                                updateEmptyState(getResources().getString(R.string.no_relevant_data));
                                return;
                            } else if (pendingSignals.contains(signals.get(0))) {
                                // Example: shown items run from seq 100 down to 81 and a poll
                                // returns 105 down to 86; item 100 sits at index 5, so 105 to 101
                                // are prepended, minus any that are already shown.
                                int index = pendingSignals.indexOf(signals.get(0));
                                // 新数据包含原列表第一条，只插入其之前的部分
                                signals.addAll(0, removeExisting(pendingSignals.subList(0, index)));
                                pendingSignals.clear();
                                adapter.notifyDataSetChanged();
                                updateEmptyState(getResources().getString(R.string.no_relevant_data));
                            } else {
                                // With no overlap, there are two cases. If the oldest fetched item
                                // differs from the newest shown one and is no older than it, the
                                // page after that item is fetched and pending keeps growing until
                                // an overlap appears. Otherwise, if the newest fetched item
                                // differs from the oldest shown one and is no newer, the page is
                                // older data from load-more and gets appended.
                                if (signals.get(0).getSeqNum() != pendingSignals.get(pendingSignals.size() - 1).getSeqNum() &&
                                        signals.get(0).getUnixTime() <= pendingSignals.get(pendingSignals.size() - 1).getUnixTime()) {
                                    // 间隔的太远，断了好几页的
                                    loadSignals(pendingSignals.get(pendingSignals.size() - 1).getSeqNum(), pendingSignals.get(pendingSignals.size() - 1).getUnixTime());
                                } else if (signals.get(signals.size() - 1).getSeqNum() != pendingSignals.get(0).getSeqNum() &&
                                        signals.get(signals.size() - 1).getUnixTime() >= pendingSignals.get(0).getUnixTime()) {
                                    signals.addAll(removeExisting(pendingSignals));
                                    pendingSignals.clear();
                                    adapter.notifyDataSetChanged();
                                    updateEmptyState(getResources().getString(R.string.no_relevant_data));
                                }
                            }

                        } else {
                            // The first page fills an empty list as it is.
                            signals.addAll(pendingSignals);
                            pendingSignals.clear();
                            adapter.notifyDataSetChanged();
                            updateEmptyState(getResources().getString(R.string.no_relevant_data));
                        }
                    } else {
                        updateEmptyState(getResources().getString(R.string.no_relevant_data));
                    }
                    // A short or missing page marks that there is no more data; this also runs
                    // right after a gap request has been chained.
                    if (temp == null || temp.size() < pageSize) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    showErrorState();
                }
            }
        });
    }

    protected void startTimedRefresh() {
        // Any earlier timer is disposed first, so only one polling loop runs. The first tick fires
        // immediately, then one every getQuotesResendFreq seconds.
        dispose();
        Observable.interval(0L, GlobalSettingManager.getInstance().getQuotesResendFreq(), TimeUnit.SECONDS).subscribe(new NextObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The Disposable is captured here because subscribe's return value is not kept;
                // this is what lets dispose() stop the loop.
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                // Each tick requests the newest page with seq 0 and time 0, which the merge in
                // loadSignals then prepends or uses to replace the list.
                loadSignals(0, 0);
            }
        });
    }

    @Override
    public void onReload() {
        startTimedRefresh();
    }

    abstract public int getSignalType();

    public void refreshOnTabSelect() {
        switch (market) {
            case "hs":
                break;
            default:
        }
        getSignalType();
    }
}
