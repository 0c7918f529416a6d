/*
 * Shows a paged, filterable warrant list for one underlying stock or for a whole market, either
 * embedded under a StockDetailFragment or standalone with its own toolbar and stock header. The
 * type, issuer, expiry and multi-filter popups all edit one shared FilterBean. The sort header
 * sets the sort code and direction, and the scroll listener moves a page window. Each of these
 * paths ends in loadWarrants, which cancels the running poll and starts a new one. At every tick
 * that poll reads the current offset, filter and sort into a fresh request. Visibility changes
 * start polling or apply a pending event, and hiding the list disposes both the list poll and the
 * header subscriptions.
 */
package com.fentalor.stock.module.quote.warrant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.OutStandingEvent;
import com.fentalor.stock.bean.event.WarrantTypeEvent;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.quote.stockquote.StockDetailFragment;
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel;
import com.fentalor.stock.module.quote.stockquote.port.fragment.BaseStockTabFragment;
import com.fentalor.stock.module.quote.warrant.adapter.WarrantAdapter;
import com.fentalor.stock.module.quote.warrant.api.WarrantLoader;
import com.fentalor.stock.module.quote.warrant.api.bean.IssuesResponse;
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantRequest;
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantResponse;
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantStock;
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantTopResponse;
import com.fentalor.stock.module.quote.warrant.mapping.WarrantTypeMapper;
import com.fentalor.stock.module.quote.warrant.view.MultiFilterPopup;
import com.fentalor.stock.module.quote.warrant.view.SelectionPopup;
import com.fentalor.stock.module.quote.warrant.view.StockItem2;
import com.fentalor.stock.module.quote.warrant.view.WarrantSelectedView;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ClickGuard;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.hvscroll.ItemActionListener;
import com.fentalor.stock.views.hvscroll.ItemInterceptHelper;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.utils.log.quoteaccess.QuoteAccessLogger;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.secu.StockData;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;

/**
 * Implements the popup, sort-header, refresh and app-bar callbacks itself. Every callback that
 * changes what is shown ends by calling loadWarrants, except resetFilters and setStockCode, which
 * only reset state.
 */
public class WarrantFragment extends BaseStockTabFragment implements View.OnClickListener, LandTitleContainer.LandTitleListener, OnRefreshListener, MultiFilterPopup.Listener, AppBarLayout.OnOffsetChangedListener {
    private View rootView;
    private StateLayout stateLayout;
    private RefreshLayout refreshLayout;
    private LandTitleContainer landTitleContainer;
    private HVSRecyclerView recyclerView;
    private StockDetailViewModel stockDetailViewModel;
    private SelectionPopup<String> typePopup;
    private SelectionPopup<String> expiryPopup;
    private SelectionPopup<IssuesResponse.IssuesBean> issuerPopup;
    private MultiFilterPopup multiFilterPopup;
    private TextView multiFilterTv;
    private WarrantAdapter warrantAdapter;
    private AppBarLayout appBarLayout;
    private View popLineView;
    private TextView issuerTv;
    private TextView warrantTypeTv;
    private TextView duoDateTv;
    /**
     * Subscription of the latest list poll; cancelPendingRequest disposes it so that only one poll
     * runs at a time.
     */
    private Disposable disposable;
    /**
     * Total row count reported by the last successful response; the scroll listener pages only
     * when it exceeds pageSize.
     */
    private int total;
    /**
     * True when the shared ViewModel already holds a stock. When false, the toolbar, stock header
     * and top-info views are bound and refreshed.
     */
    private boolean fromStockDetail = true;
    /**
     * Replaced, not appended, by each successful response, so it holds only the current page; the
     * item click handler builds its code list from it.
     */
    private List<WarrantStock> warrants = new ArrayList<>();
    private List<IssuesResponse.IssuesBean> issuers = new ArrayList<>();
    /**
     * Maps a type-popup row index to the type code sent in the filter; filled lazily by
     * initTypeIndex and the inverse of mapTypeIndex.
     */
    private HashMap<Integer, Integer> typeIndexMap = new HashMap<>();
    /**
     * Maps an expiry-popup row index to its condition bounds; filled lazily by
     * initExpiryConditions.
     */
    private HashMap<Integer, WarrantRequest.FilterBean.ConditionBean> expiryConditionMap = new HashMap<>();

    /**
     * Sent as sort_type in every request. It can be overridden by the key_warrant_type argument
     * and is changed by onStateChanged.
     */
    private int warrantType = 4;
    private Stock stock;
    private String market;
    private boolean isFromAll = false;
    private WarrantSelectedView warrantSelectedView;
    private StockItem2 stockInfoView;
    private View dividerView;
    private boolean showCbAd = false;
    private boolean sortDesc = false;
    /**
     * Index of the first row of the requested page window. The scroll listener moves it in steps
     * of 5, and filter changes or refresh reset it to 0; requestWarrants reads it at each tick.
     */
    private volatile int offset = 0;
    private final int pageSize = 30;
    private WarrantLoader loader = new WarrantLoader();
    private io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    /**
     * Shared, mutable filter passed into each request; popups and onFilterConfirm change its
     * fields, and resetFilters swaps in a new instance.
     */
    private WarrantRequest.FilterBean filter = new WarrantRequest.FilterBean();
    /**
     * Set at the end of initBaseView so that setStockCode only touches views once they exist.
     */
    private boolean viewInited = false;
    /**
     * Event stored by applyPendingInfo and consumed once on the next visible change.
     */
    private OutStandingEvent pendingInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_warrant;
    }

    @Override
    public int getTabType() {
        return 504;
    }

    @Override
    protected void initBaseView(View rootView) {
        // Walks up the parent chain to the first StockDetailFragment so the ViewModel is shared
        // with it. If the top of the chain is reached without one, this fragment becomes the
        // scope.
        super.initBaseView(rootView);
        this.rootView = rootView;
        Fragment parentFragment = this;
        do {
            parentFragment = parentFragment.getParentFragment();
            if (parentFragment instanceof StockDetailFragment) break;
        } while (parentFragment != null);
        if (parentFragment == null) {
            parentFragment = this;
        }
        stockDetailViewModel = new ViewModelProvider(parentFragment).get(StockDetailViewModel.class);
        fromStockDetail = stockDetailViewModel.stock != null;
        // The standalone-only views are looked up only here, so stockInfoView, dividerView and
        // warrantSelectedView stay null when embedded; onVisibleChange only uses them in the
        // standalone case.
        if (!fromStockDetail) {
            rootView.findViewById(R.id.toolbar_layout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.warrant_search_tv).setOnClickListener(v -> onSearchClick(v));
            stockInfoView = rootView.findViewById(R.id.layout_stock_info);
            stockInfoView.setOnClickListener(this::onStockInfoClick);
            dividerView = rootView.findViewById(R.id.v_divider);
            warrantSelectedView = rootView.findViewById(R.id.layout_warrant_info);
        } else {
            rootView.findViewById(R.id.toolbar_layout).setVisibility(View.GONE);
        }
        popLineView = rootView.findViewById(R.id.v_line_pop);
        popLineView.setBackgroundColor(ResUtils.getAppColor(R.color.dividerColor));
        warrantTypeTv = rootView.findViewById(R.id.tv_warrant_type);
        issuerTv = rootView.findViewById(R.id.tv_issuer);
        duoDateTv = rootView.findViewById(R.id.tv_duo_date);
        multiFilterTv = rootView.findViewById(R.id.tv_multi_filter);
        // Popups are built later in initPopups, so only the multi-filter label colour is set here.
        setMultiFilterActive(false);
        warrantTypeTv.setOnClickListener(this);
        issuerTv.setOnClickListener(this);
        duoDateTv.setOnClickListener(this);
        multiFilterTv.setOnClickListener(this);
        stateLayout = rootView.findViewById(R.id.state_view);
        stateLayout.setEmptySrc(R.drawable.empty_warrant);
        stateLayout.setEmptyText(R.string.not_warrant);
        stateLayout.setErrorText(R.string.error_warrant);
        stateLayout.setTimeoutText(R.string.error_warrant);
        stateLayout.setOnReloadListener(this::reloadWarrants);

        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        landTitleContainer = rootView.findViewById(R.id.title_container);
        landTitleContainer.setDoubleStatus(false);
        landTitleContainer.initTitles();
        landTitleContainer.setChangeListener(this);
        // Starts the sort header on the column matching the initial sort code in warrantType, in
        // state 1.
        landTitleContainer.setSortState(WarrantTypeMapper.fromWireCode(warrantType), 1);

        /** list */
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        warrantAdapter = new WarrantAdapter(mActivity, isFromAll);
        warrantAdapter.setItemListener(new ItemActionListener() {

            @Override
            public boolean onItemLongClick(int dataIndex) {
                return ItemInterceptHelper.shouldIntercept(this, dataIndex);
            }

            @Override
            public boolean onItemClick(int dataIndex) {
                ArrayList<String> codeList = new ArrayList<>();
                for (WarrantStock warrantStock : warrants) {
                    String code = "hk" + warrantStock.code;
                    codeList.add(code);
                }
                if (!codeList.isEmpty()) {
                    StockDetailActivity.startActivity(mActivity, codeList, warrantAdapter.toDataIndex(dataIndex));
                } else {
                    WarrantStock warrantStock = warrantAdapter.getItem(dataIndex);
                    if (warrantStock != null) {
                        StockDetailActivity.startActivity(mActivity, "hk", warrantStock.code);
                    }
                }
                return true;
            }
        });
        warrantAdapter.setDataList(warrants);
        recyclerView.setAdapter(warrantAdapter);
        addScrollListener();
        appBarLayout = rootView.findViewById(R.id.warrant_app_bar);
        appBarLayout.addOnOffsetChangedListener(this);
        initPopups();
        // For an HK warrant or CBBC, the list is queried for its underlying stock taken from the
        // quote data, falling back to the viewed stock itself. The market always comes from the
        // viewed stock.
        if (stockDetailViewModel.stock != null) {
            if (stockDetailViewModel.stock.isHKWarrant() || stockDetailViewModel.stock.isHKCbbc()) {
                QuoteInfo quoteInfo = stockDetailViewModel.getQuoteInfoLiveData().getValue();
                if (quoteInfo != null) {
                    StockData warrantStockData = quoteInfo.getQuote_data().getWarrantData();
                    if (warrantStockData != null && warrantStockData.getRelative_stock_data() != null) {
                        stock = warrantStockData.getRelative_stock_data().getStock();
                    }
                }
                if (stock == null) {
                    stock = stockDetailViewModel.stock;
                }
            } else {
                stock = stockDetailViewModel.stock;
            }
            market = stockDetailViewModel.stock.getMarket();
        }
        viewInited = true;
    }

    /**
     * A blank code clears the stock, so requests then carry a null security_code. This does not
     * reload by itself.
     */
    public void setStockCode(String code, String market) {
        this.market = market;
        this.stock = CheckUtils.hasText(code) ? Stock.newStock(this.market, code) : null;
        if (viewInited) {
            resetFilters();
        }
    }

    public void setPendingInfo(OutStandingEvent pendingInfo) {
        this.pendingInfo = pendingInfo;
    }

    /**
     * Replaces the filter and clears every popup that has been created; issuerPopup exists only
     * after issuers were first loaded. This resets the window to the top but does not request
     * data.
     */
    public void resetFilters() {
        filter = new WarrantRequest.FilterBean();
        if (typePopup != null) {
            typePopup.clearSelection();
            warrantTypeTv.setText(R.string.warrant_type);
        }
        if (issuerPopup != null) {
            issuerPopup.clearSelection();
            issuerTv.setText(R.string.warrant_issuer);
        }
        if (expiryPopup != null) {
            expiryPopup.clearSelection();
            duoDateTv.setText(R.string.warrant_expiry_date);
        }
        setMultiFilterActive(false);
        offset = 0;
        recyclerView.scrollToPosition(0);
    }

    private void setMultiFilterActive(boolean active) {
        multiFilterTv.setTextColor(ResUtils.getColor(mActivity, active ? R.color.guide_button_color : R.color.textColorSecond));
    }

    /**
     * Collapses the app bar and keeps the event until the next visible change applies it.
     */
    private void applyPendingInfo(OutStandingEvent outStandingEvent) throws Throwable {
        appBarLayout.setExpanded(false, true);
        setPendingInfo(outStandingEvent);
    }

    /**
     * On a stream error, stops the refresh spinner and shows a toast only when the device is
     * offline. The stream passes only when isSuccessed, regardless of the error branch.
     */
    private boolean isStreamValid(RealtimeStream stream) throws Throwable {
        if (stream.getError() != null) {
            AppLog.logVerbose(TAG, "receive RealtimeStream error:" + stream.getError().toString());
            refreshLayout.finishRefresh();
            if (!NetworkUtils.isConnected(mActivity)) {
                DialogHelper.showErrorToast(getString(R.string.network_error));
            }
        }
        return stream.isSuccessed();
    }

    /**
     * In each popup, onDismiss writes the popup's selection back and updates its button's
     * highlight after a short post delay, 50 ms for the lists and 100 ms for the multi-filter.
     */
    private void initPopups() {
        typePopup = new SelectionPopup<String>(mActivity, Arrays.asList(getResources().getStringArray(R.array.warrant_type_array)), filterListener) {
            @Override
            public void onDismiss() {
                typePopup.setSelected(getSelected());
                warrantTypeTv.postDelayed(this::updateButtonState, 50);
            }

            @Override
            public String getLabel(String s) {
                return s;
            }

            private void updateButtonState() {
                // The button is highlighted whenever at least one row is selected.
                boolean hasSelect = !getSelected().isEmpty();
                warrantTypeTv.setSelected(hasSelect);
                warrantTypeTv.setTextColor(ResUtils.getColor(mActivity, hasSelect ? R.color.guide_button_color : R.color.textColorSecond));
            }
        };
        expiryPopup = new SelectionPopup<String>(mActivity, Arrays.asList(getResources().getStringArray(R.array.warrant_expiry_array)), filterListener) {
            @Override
            public void onDismiss() {
                expiryPopup.setSelected(getSelected());
                duoDateTv.postDelayed(this::updateButtonState, 50);
            }

            @Override
            public String getLabel(String s) {
                return s;
            }

            private void updateButtonState() {
                boolean hasSelect = !getSelected().isEmpty();
                duoDateTv.setSelected(hasSelect);
                duoDateTv.setTextColor(ResUtils.getColor(mActivity, hasSelect ? R.color.guide_button_color : R.color.textColorSecond));
            }
        };
        multiFilterPopup = new MultiFilterPopup(mActivity, this) {
            @Override
            public void onDismiss() {
                multiFilterTv.postDelayed(this::resetMultiFilterButton, 100);
            }

            private void resetMultiFilterButton() {
                multiFilterTv.setSelected(false);
                // After the popup closes, the label colour reflects whether any multi-filter range
                // is active, undoing the primary colour set in showMultiFilter.
                setMultiFilterActive(multiFilterPopup.isFilterActive());
            }
        };
    }

    private void onStockInfoClick(View v) {
        // Only the standalone header has this listener, and it opens the current stock.
        StockDetailActivity.startActivity(mActivity, stock);
    }

    private void onSearchClick(View v) {
        if (ClickGuard.canClick()) {
            WarrantStockSearchActivity.launch(mActivity, 1, true, null, 100);
        }
    }

    /**
     * Translates the selected row indices of whichever popup changed into filter values: issuer
     * ids from the issuers list, type codes from typeIndexMap, or expiry bounds from
     * expiryConditionMap. It then rewinds to the first page and reloads only when notifyServer is
     * true.
     */
    private SelectionPopup.Listener filterListener = new SelectionPopup.Listener() {
        @Override
        public void onSelectionChanged(TreeSet<Integer> choices, SelectionPopup popup, boolean notifyServer) {
            if (popup == issuerPopup) {
                ArrayList<Integer> set = new ArrayList<>();
                for (Integer index : choices) {
                    set.add(issuers.get(index).id);
                }
                filter.issuer = set;
            } else if (popup == typePopup) {
                // The lookup maps are filled on first use, so the first selection works without
                // any earlier setup call.
                if (typeIndexMap.isEmpty()) {
                    initTypeIndex();
                }
                ArrayList<Integer> set = new ArrayList<>();
                for (Integer index : choices) {
                    // Example: selecting row 0 yields type 3 and row 1 yields type 4.
                    Integer type = typeIndexMap.get(index);
                    set.add(type);
                }
                filter.type = set;
            } else if (popup == expiryPopup) {
                if (expiryConditionMap.isEmpty()) {
                    initExpiryConditions();
                }
                ArrayList<WarrantRequest.FilterBean.ConditionBean> set = new ArrayList<>();
                for (Integer index : choices) {
                    WarrantRequest.FilterBean.ConditionBean edit = expiryConditionMap.get(index);
                    set.add(edit);
                }
                filter.to_expire_date = set;
            }
            // Every change rewinds to offset 0 and the top row, so a new filter never resumes
            // mid-list.
            popup.dismiss();
            offset = 0;
            recyclerView.scrollToPosition(0);
            if (notifyServer) {
                loadWarrants();
            }
        }
    };

    /**
     * Each expiry row maps to a pair of bounds; consecutive rows share an endpoint, for example
     * row 1 is 3 to 6 and row 2 is 6 to 12.
     */
    private void initExpiryConditions() {
        expiryConditionMap.put(0, new WarrantRequest.FilterBean.ConditionBean(0L, 3L));
        expiryConditionMap.put(1, new WarrantRequest.FilterBean.ConditionBean(3L, 6L));
        expiryConditionMap.put(2, new WarrantRequest.FilterBean.ConditionBean(6L, 12L));
        expiryConditionMap.put(3, new WarrantRequest.FilterBean.ConditionBean(12L, 0L));
    }

    /**
     * Row order of the type array maps to these codes: row 0 to 3, row 1 to 4, row 2 to 2, row 3
     * to 1.
     */
    private void initTypeIndex() {
        typeIndexMap.put(0, 3);
        typeIndexMap.put(1, 4);
        typeIndexMap.put(2, 2);
        typeIndexMap.put(3, 1);
    }

    /**
     * Only the first non-empty issuer list is kept, and the popup opens as soon as it arrives;
     * later responses are ignored.
     */
    private void onIssuesLoaded(BaseResponse event) throws Throwable {
        if (issuers.isEmpty()) {
            issuers.addAll(((IssuesResponse) event.getData()).list);
            showIssuerPopup();
        }
    }

    /**
     * The popup is created lazily over the shared issuers list and reused afterwards.
     */
    private void showIssuerPopup() {
        if (issuerPopup == null) {
            issuerPopup = new SelectionPopup<IssuesResponse.IssuesBean>(mActivity, issuers, filterListener) {
                @Override
                public String getLabel(IssuesResponse.IssuesBean bean) {
                    return bean.name;
                }

                @Override
                public void onDismiss() {
                    issuerPopup.setSelected(getSelected());
                    issuerTv.postDelayed(this::updateButtonState, 50);
                }

                private void updateButtonState() {
                    boolean hasSelect = !getSelected().isEmpty();
                    issuerTv.setSelected(hasSelect);
                    issuerTv.setTextColor(ResUtils.getColor(mActivity, hasSelect ? R.color.guide_button_color : R.color.textColorSecond));
                }
            };
        }
        issuerPopup.showAsDropDown(popLineView);
    }


    /**
     * Used by the state layout's reload action: shows the loading state, then restarts polling.
     */
    private void reloadWarrants() {
        stateLayout.showLoading();
        loadWarrants();
    }

    private void loadWarrants() {
        // A poll that had to be cancelled delays the new one by 200 ms; otherwise it starts at
        // once.
        int filterDelayMilliseconds = cancelPendingRequest();
        warrantAdapter.setShowDelay(false);
        int permission = SingleManager.getUserInfo().getQuotePermission(market);
        // Users with quote permission 1 or lower get the adapter's delay marker.
        warrantAdapter.setShowDelay(permission <= 1);
        // A period of Integer.MAX_VALUE seconds means the list is requested only once
        long seconds = "hk".equals(market) && SingleManager.getFeatureStrategy().isReady() ? Integer.MAX_VALUE
                : GlobalSettingManager.getInstance().getRankFreq();
        // The first tick fires immediately after the subscription delay. Later ticks follow the
        // chosen period, and the chain stops when the fragment stops. flatMap builds each request
        // at tick time, so the request reflects the offset and filter as they are then.
        Observable.interval(0L, seconds, TimeUnit.SECONDS)
                .delaySubscription(filterDelayMilliseconds, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.STOP))
                .flatMap(this::requestWarrants)
                .subscribe(new NetworkErrorHandler<BaseResponse<WarrantResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeps the handle so the next loadWarrants can cancel this poll.
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<WarrantResponse> event) {
                        super.onNext(event);
                        // The adapter receives the offset read when the response arrives, together
                        // with the total and rows, to place the page.
                        if (event.isSuccess()) {
                            total = event.getData().total;
                            warrants = event.getData().warrants;
                            warrantAdapter.setWarrantData(offset, total, warrants);
                            if (mActivity instanceof WarrantActivity && "hk".equals(market)) {
                                QuoteAccessLogger.track(
                                        "Market-Warrants-Warrants", "Access1", stock != null ? stock.getId() : null);
                            } else if (isShowing()) {
                                QuoteAccessLogger.track("HKindex-detailpage-warrants", "Access1", stock != null ? stock.getId() : null);
                            }
                        }
                        // This check also runs after an unsuccessful response, in which case it
                        // tests the previous page.
                        if (!warrants.isEmpty()) {
                            stateLayout.showContent();
                        } else {
                            stateLayout.showEmpty();
                        }
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Existing rows stay visible on failure. With no rows, it shows the error
                        // state when connected and the no-network state when offline.
                        if (!warrants.isEmpty()) {
                            stateLayout.showContent();
                        } else if (NetworkUtils.isConnected(mActivity)) {
                            stateLayout.showError();
                        } else {
                            stateLayout.showNoNetwork();
                        }
                        AppLog.logError(WarrantFragment.this.TAG, e.getLocalizedMessage());
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Builds the request from the current fields: security_code is null without a stock, and
     * sort_direction is 0 when descending, 1 otherwise.
     */
    private ObservableSource requestWarrants(Long aLong) throws Throwable {
        WarrantRequest warrantRequest = new WarrantRequest();
        warrantRequest.market = market;
        warrantRequest.security_code = stock == null ? null : stock.getCode();
        warrantRequest.from = offset;
        warrantRequest.count = pageSize;
        warrantRequest.sort_direction = sortDesc ? 0 : 1;
        warrantRequest.sort_type = warrantType;
        warrantRequest.filter = filter;
        return loader.getWarrant(warrantRequest);
    }

    // Returns the delay in ms before the next request when a running one was cancelled
    public int cancelPendingRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            return 200;
        }
        return 0;
    }




    /**
     * Each button collapses the app bar without animation and posts the popup display, so the
     * popup anchors to the line after the collapsed layout.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_warrant_type:
                appBarLayout.setExpanded(false, false);
                appBarLayout.post(this::showTypePopup);
                break;
            case R.id.tv_issuer:
                appBarLayout.setExpanded(false, false);
                appBarLayout.post(this::showIssuerMenu);
                break;
            case R.id.tv_duo_date:
                appBarLayout.setExpanded(false, false);
                appBarLayout.post(this::showExpiryPopup);
                break;
            case R.id.tv_multi_filter:
                appBarLayout.setExpanded(false, false);
                appBarLayout.post(this::showMultiFilter);
                break;
        }
    }

    private void showTypePopup() {
        typePopup.showAsDropDown(popLineView);
    }

    private void showExpiryPopup() {
        expiryPopup.showAsDropDown(popLineView);
    }

    /**
     * The first opening fetches issuers, and onIssuesLoaded then shows the popup; later openings
     * show it directly.
     */
    private void showIssuerMenu() {
        if (issuers.isEmpty()) {
            loadIssues();
        } else {
            showIssuerPopup();
        }
    }

    private void showMultiFilter() {
        // While the popup is open, the label uses the primary text colour.
        multiFilterTv.setTextColor(ResUtils.getColor(mActivity, R.color.textColorPrimary));
        // The popup is opened with the shared filter so it can show the current ranges.
        multiFilterPopup.showAt(popLineView, filter);
    }

    /**
     * Prevents a second issuer request while one is in flight.
     */
    private boolean loadingIssues = false;

    private void loadIssues() {
        if (issuers.isEmpty() && !loadingIssues) {
            loadingIssues = true;
            // The filter step drops unsuccessful or empty responses, so onIssuesLoaded only sees a
            // non-empty list. doFinally clears the flag on completion, error or disposal, so a
            // later tap can retry.
            loader.getIssuesList()
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .filter(event -> event.isSuccess() && CheckUtils.isCollectionNotEmpty(event.getData().list))
                    .doFinally(this::resetIssuesLoading)
                    .subscribe(this::onIssuesLoaded, Throwable::printStackTrace);
        }
    }

    private void resetIssuesLoading() throws Throwable {
        loadingIssues = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            warrantType = args.getInt("key_warrant_type", 4);
            isFromAll = args.getBoolean("is_from_all", false);
            showCbAd = args.getBoolean("KEY_SHOW_CB_AD", false);
        }
        SingleManager.getRxBus().toAutoLifecycleObservable(this, WarrantTypeEvent.class, FragmentEvent.DESTROY)
                .subscribe(this::onTypeEvent, Throwable::printStackTrace);
        if (mActivity instanceof WarrantActivity) {
            SingleManager.getRxBus().toAutoLifecycleObservable(this, OutStandingEvent.class, FragmentEvent.DESTROY).subscribe(this::applyPendingInfo);
        }
    }

    /**
     * Adds the event's type row to the popup's choices and runs the shared listener with
     * notifyServer true. That rebuilds filter.type from all choices and reloads, and then the
     * button is highlighted.
     */
    private void onTypeEvent(WarrantTypeEvent event) throws Throwable {
        appBarLayout.setExpanded(false, true);
        if (filter.type == null) {
            filter.type = new ArrayList<>(2);
        }
        filter.type.add(event.getType());
        TreeSet<Integer> choices = typePopup.getSelected();
        choices.add(mapTypeIndex(event.getType()));
        typePopup.setSelected(choices);
        filterListener.onSelectionChanged(choices, typePopup, true);
        warrantTypeTv.setSelected(true);
        warrantTypeTv.setTextColor(ResUtils.getColor(mActivity, R.color.guide_button_color));
    }

    @Override
    public void onFilterConfirm(WarrantRequest.FilterBean filter) {
        this.filter.moneyness = filter.moneyness;
        this.filter.leverage_ratio = filter.leverage_ratio;
        this.filter.premium = filter.premium;
        this.filter.outstanding_ratio = filter.outstanding_ratio;
        this.filter.strike_price = filter.strike_price;
        this.filter.exchange_ratio = filter.exchange_ratio;
        this.filter.call_price = filter.call_price;
        this.filter.implied_volatility = filter.implied_volatility;
        offset = 0;
        recyclerView.scrollToPosition(0);
        loadWarrants();
    }

    /**
     * Standalone header refresh: without a stock nothing happens. Otherwise it starts the realtime
     * stream and one top-info query, whose subscriptions go into compositeDisposable and are
     * cleared on hide.
     */
    private void loadTopInfo() {
        if (stock == null) {
            return;
        }
        subscribeRealtime();
        loader.queryWarrantTopInfo(stock.getMarket(), stock.getCode(), 0)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new NetworkErrorHandler<BaseResponse<WarrantTopResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<WarrantTopResponse> event) {
                        super.onNext(event);
                        warrantSelectedView.bindResponse(event.getData(), stock.getId(), showCbAd);
                    }
                });
    }

    private void subscribeRealtime() {
        // Permission 2 or higher gets the full realtime stream at the resend frequency; lower
        // permission gets the delayed stream at its own frequency.
        int permission = SingleManager.getUserInfo().getQuotePermission(stock.getMarket());
        RealtimeStream stream;
        int period;
        if (permission >= 2) {
            period = GlobalSettingManager.getInstance().getQuotesResendFreq();
            stream = QuoteManager.buildRealtimeStream(stock, 1, permission);
        } else {
            period = GlobalSettingManager.getInstance().getDelayQuoteRealtimeFreq();
            stream = QuoteManager.buildRealtimeStream(stock, 1, false, 0);
        }
        StreamManager.getInstance().beginWatchStream(stream, period)
                .filter(RealtimeStream::isDataSource)
                .compose(bindUntilEvent(FragmentEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::isStreamValid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<RealtimeStream>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(RealtimeStream stream) {
                        super.onNext(stream);
                        stockInfoView.bindRealtime(stream);
                    }
                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the view built earlier so that state survives view recreation; the base class
        // inflates only the first time.
        if (rootView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    protected void onVisibleChange(boolean visible) {
        super.onVisibleChange(visible);
        if (visible) {
            if (!fromStockDetail) {
                // With no stock, the header and top-info views are hidden; top info is not made
                // visible here when a stock exists.
                if (stock == null) {
                    stockInfoView.setVisibility(View.GONE);
                    warrantSelectedView.setVisibility(View.GONE);
                    dividerView.setVisibility(View.INVISIBLE);
                } else {
                    stockInfoView.setVisibility(View.VISIBLE);
                    dividerView.setVisibility(View.VISIBLE);
                }
                stockInfoView.setStockInfo(stock);
                loadTopInfo();
            }
            if (pendingInfo != null) {
                // Selects the event's type row with notifyServer false, sets its call range on the
                // multi-filter and applies it. Clearing pendingInfo afterwards ensures it is used
                // once; this branch does not call loadWarrants itself.
                TreeSet<Integer> choices = typePopup.getSelected();
                int index = mapTypeIndex(pendingInfo.getWarrantType());
                choices.add(index);
                typePopup.setSelected(choices);
                filterListener.onSelectionChanged(choices, typePopup, false);
                multiFilterPopup.applyRange(pendingInfo.getCallLower(), pendingInfo.getCallUpper());
                multiFilterPopup.apply();
                setMultiFilterActive(multiFilterPopup.isFilterActive());
                pendingInfo = null;
            } else {
                loadWarrants();
            }
        } else {
            cancelPendingRequest();
            clearSubscriptions();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is enabled only while the app bar is fully expanded, that is at offset
        // 0.
        refreshLayout.setEnableRefresh(verticalOffset >= 0);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Returns to the first page without scrolling the list.
        offset = 0;
        loadWarrants();
    }

    @Override
    public void onStateChanged(int sort, int dir) {
        AppLog.logError(TAG, sort + "  " + dir);
        if (dir == 0) {
            warrantType = 3;
            sortDesc = false;
        } else {
            sortDesc = dir == 2;
            warrantType = WarrantTypeMapper.toWireCode(sort);
        }
        loadWarrants();
    }

    /**
     * Clears the header subscriptions but keeps the container usable for later ones.
     */
    public void clearSubscriptions() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(scrollListener);
    }


    // Shifts the requested page window by 5 rows when the visible rows come near its edges
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // A result that fits in one page needs no window shifting.
            if (total <= pageSize) return;
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Example with pageSize 30 and total 100: at offset 0, scrolling down until the last
            // visible row is 25 gives 30 − 25 = 5, so offset becomes 5. At offset 10, scrolling up
            // until the first visible row is 14 gives 4, so offset becomes 5. Because offset moves
            // in steps of 5 from 0 and only decreases when above 0, it never goes below 0.
            int first = offset;
            int last = offset + pageSize;
            int dispFirst = layoutManager.findFirstVisibleItemPosition();
            int dispLast = layoutManager.findLastVisibleItemPosition();
            if (first > 0 && dispFirst - first <= 5 && dy < 0) {
                first -= 5;
            } else if (last - dispLast <= 5 && dy > 0) {
                first += 5;
            }
            if (offset != first) {
                offset = first;
                AppLog.logDebug(TAG, "first = " + offset + " 、dispFirst = " + dispFirst + " 、dispLast = " + dispLast);
                // Each shift restarts polling, with a 200 ms delay when a poll was running.
                loadWarrants();
            }
        }
    };

    /**
     * Inverse of typeIndexMap: it turns a type code into its popup row, giving −1 for codes
     * outside 1 to 4.
     */
    private int mapTypeIndex(int type) {
        switch (type) {
            case 1:
                return 3;
            case 2:
                return 2;
            case 3:
                return 0;
            case 4:
                return 1;
            default:
                return -1;
        }
    }
}
