/*
 * Shows a paged, periodically refreshed list of inline warrants for one market, optionally
 * narrowed to a single underlying stock whose live price fills a header. setStock supplies the
 * market and stock, and onVisibleChange uses them to start a quote stream and the warrant polling
 * chain, then disposes both when the fragment is hidden. Scrolling, pull-to-refresh and column
 * sorting change the shared offset, sortType and sortDescending fields and call loadWarrantList
 * again. Each polling tick reads those fields in fetchWarrants, so the latest values go into the
 * next request.
 */
package com.fentalor.stock.module.quote.warrant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.quote.warrant.adapter.InlineWarrantAdapter;
import com.fentalor.stock.module.quote.warrant.api.WarrantLoader;
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantRequest;
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantResponse;
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantStock;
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
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.utils.log.quoteaccess.QuoteAccessLogger;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.NetworkUtils;
import com.yx.quote.domainmodel.base.SubscribableStream;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.secu.SecuID;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;

public class InlineWarrantFragment extends BaseFragment implements LandTitleContainer.LandTitleListener, OnRefreshListener,
        AppBarLayout.OnOffsetChangedListener {

    /**
     * Size of the row window the scroll listener works with; fetchWarrants asks for the same 30
     * rows per request.
     */
    private final int pageSize = 30;
    private View rootView;
    private ViewGroup stockLayout;
    private TextView stockNameText;
    private TextView stockCodeText;
    private TextView priceText;
    private TextView rocText;
    private TextView adrChangeText;
    private TextView delayText;
    private StateLayout stateLayout;
    private RefreshLayout refreshLayout;
    private LandTitleContainer titleContainer;
    private HVSRecyclerView recyclerView;
    private InlineWarrantAdapter adapter;
    private WarrantLoader loader = new WarrantLoader();

    /**
     * Holds the rows of the last successful response, replacing the list object each time; starts
     * empty, and its emptiness decides the empty, error and content states.
     */
    private List<WarrantStock> warrants = new ArrayList<>();
    private String market;
    /**
     * Default sort type, also restored by onStateChanged when a column's sort is cleared.
     */
    private int sortType = 3;
    /**
     * False is sent as sort_direction 1 and true as 0 by fetchWarrants.
     */
    private boolean sortDescending = false;
    /**
     * Total row count from the last successful response; stays 0 until data arrives, which keeps
     * the scroll listener from paging early.
     */
    private int total;
    /**
     * Start index of the loaded window. Only the scroll listener (in steps of 5) and onRefresh
     * (back to 0) change it, and it is read on every polling tick.
     */
    private volatile int offset = 0;
    private WarrantRequest.FilterBean filter = new WarrantRequest.FilterBean();
    private Stock stock;
    /**
     * Subscription of the running polling chain; replaced on each loadWarrantList and disposed
     * when the fragment is hidden.
     */
    private Disposable loadDisposable;
    private Disposable streamDisposable;
    private AppBarLayout appBarLayout;
    /**
     * Slides the 30-row window by 5 when the visible rows near its edge. Example: offset 0, total
     * 100, last visible row 26, scrolling down: 30 - 26 = 4 <= 5, so offset becomes 5. With offset
     * 10, first visible row 13, scrolling up: 13 - 10 = 3, so offset becomes 5. Decrements need
     * offset > 0 and steps are always 5, so offset never goes negative.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // When every row fits in one window there is nothing to page.
            if (total <= pageSize) {
                return;
            }
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int fst = offset;
            int lst = offset + pageSize;
            int dispFirst = manager.findFirstVisibleItemPosition();
            int dispLast = manager.findLastVisibleItemPosition();
            if (fst > 0 && dispFirst - fst <= 5 && dy < 0) {
                fst -= 5;
            } else if (lst - dispLast <= 5 && dy > 0) {
                fst += 5;
            }

            // Reloads only when the window really moved; each reload restarts the polling chain at
            // the new offset.
            if (offset != fst) {
                offset = fst;
                AppLog.logDebug(TAG, "first = " + offset + " 、dispFirst = " + dispFirst + " 、dispLast = " + dispLast);
                loadWarrantList();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inline_warrant;
    }

    @Override
    protected void initBaseView(View rootView) {
        super.initBaseView(rootView);
        this.rootView = rootView;
        rootView.findViewById(R.id.warrant_search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InlineWarrantFragment.this.onSearchClick(view);
            }
        });
        this.stockLayout = (ViewGroup) rootView.findViewById(R.id.layout_stock);
        this.stockNameText = (TextView) rootView.findViewById(R.id.tv_stock_name);
        this.stockCodeText = (TextView) rootView.findViewById(R.id.tv_stock_code);
        this.delayText = (TextView) rootView.findViewById(R.id.tv_delay);
        this.priceText = (TextView) rootView.findViewById(R.id.tv_price);
        this.rocText = (TextView) rootView.findViewById(R.id.tv_roc);
        this.adrChangeText = (TextView) rootView.findViewById(R.id.tv_adr_change);
        StateLayout stateLayout = (StateLayout) rootView.findViewById(R.id.state_view);
        this.stateLayout = stateLayout;
        stateLayout.setEmptySrc(R.drawable.empty_warrant);
        this.stateLayout.setEmptyText(R.string.not_inline_warrant);
        this.stateLayout.setErrorText(R.string.error_warrant);
        this.stateLayout.setTimeoutText(R.string.error_warrant);
        // Retrying from the error or empty view shows the loading state and restarts polling.
        this.stateLayout.setOnReloadListener(() -> reload());
        RefreshLayout refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        this.refreshLayout = refreshLayout;
        refreshLayout.setOnRefreshListener(this);
        LandTitleContainer landTitleContainer = (LandTitleContainer) rootView.findViewById(R.id.title_container);
        this.titleContainer = landTitleContainer;
        landTitleContainer.setDoubleStatus(false);
        this.titleContainer.initTitles();
        this.titleContainer.setChangeListener(this);
        HVSRecyclerView hVSRecyclerView = (HVSRecyclerView) rootView.findViewById(R.id.recycler_view);
        this.recyclerView = hVSRecyclerView;
        // Vertical, not reversed, which is why the scroll listener can cast to
        // LinearLayoutManager.
        hVSRecyclerView.setLayoutManager(new LinearLayoutManager(this.mActivity, 1, false));
        this.recyclerView.addItemDecoration(new SimpleListDividerDecorator(ResUtils.getDrawable(this.mActivity, R.drawable.line_divider), true));
        InlineWarrantAdapter inlineWarrantAdapter = new InlineWarrantAdapter(this.mActivity);
        this.adapter = inlineWarrantAdapter;
        inlineWarrantAdapter.setItemListener(new ItemActionListener() {
            @Override
            public boolean onItemClick(int position) {
                ArrayList<String> stockIds = new ArrayList<>();
                for (WarrantStock warrantStock : InlineWarrantFragment.this.warrants) {
                    stockIds.add("hk" + warrantStock.code);
                }
                if (!stockIds.isEmpty()) {
                    StockDetailActivity.startActivity(InlineWarrantFragment.this.mActivity, stockIds, InlineWarrantFragment.this.adapter.toDataIndex(position));
                } else {
                    WarrantStock stock = InlineWarrantFragment.this.adapter.getItem(position);
                    if (stock != null) {
                        StockDetailActivity.startActivity(InlineWarrantFragment.this.mActivity, "hk", stock.code);
                    }
                }
                return true;
            }

            @Override
            public boolean onItemLongClick(int position) {
                return ItemInterceptHelper.shouldIntercept(this, position);
            }
        });
        // The adapter starts with the empty list; later rows reach it through setWarrantData
        // together with offset and total.
        this.adapter.setDataList(this.warrants);
        this.recyclerView.setAdapter(this.adapter);
        registerScrollListener();
        // The filter's type list carries the single value 6 and is sent with every request.
        ArrayList<Integer> list1 = new ArrayList<>();
        list1.add(6);
        this.filter.type = list1;
        AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.inline_app_bar);
        this.appBarLayout = appBarLayout;
        // Listens to the app bar so pull-to-refresh can be switched with its collapse state.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    private void onSearchClick(View v) {
        if (ClickGuard.canClick()) {
            WarrantStockSearchActivity.launch(this.mActivity, 2, true, null, 100);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Once initBaseView has stored the root view, that same view tree is returned instead of
        // being built again.
        View view = this.rootView;
        if (view == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when the app bar is fully expanded and negative while it collapses, so a
        // pull only refreshes from the top.
        this.refreshLayout.setEnableRefresh(verticalOffset >= 0);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull refresh always returns to the first window.
        this.offset = 0;
        loadWarrantList();
    }

    // Maps the title column and its sort state to the request's sort type and direction.
    @Override
    public void onStateChanged(int column, int state) {
        // State 0 clears sorting; state 2 means descending, and any other non-zero state means
        // ascending. Example: column 3 in state 2 gives sortType 17 and sends sort_direction 0.
        // Column 5 and unknown columns fall back to 3. The offset is kept, so the current window
        // reloads under the new order.
        if (state == 0) {
            this.sortType = 3;
            this.sortDescending = false;
        } else {
            this.sortDescending = state == 2;
            switch (column) {
                case 0:
                    this.sortType = 0;
                    break;
                case 1:
                    this.sortType = 1;
                    break;
                case 2:
                    this.sortType = 2;
                    break;
                case 3:
                    this.sortType = 17;
                    break;
                case 4:
                    this.sortType = 16;
                    break;
                case 6:
                    this.sortType = 4;
                    break;
                case 7:
                    this.sortType = 19;
                    break;
                case 8:
                    this.sortType = 18;
                    break;
                case 9:
                    this.sortType = 5;
                    break;
                default:
                    this.sortType = 3;
                    break;
            }
        }
        loadWarrantList();
    }

    private void registerScrollListener() {
        this.recyclerView.addOnScrollListener(this.scrollListener);
    }

    private void reload() {
        this.stateLayout.showLoading();
        loadWarrantList();
    }

    private void loadWarrantList() {
        // If a previous chain is still live, it is disposed and the new subscription is delayed by
        // 200 ms.
        long delay = 0;
        if (this.loadDisposable != null && !this.loadDisposable.isDisposed()) {
            this.loadDisposable.dispose();
            delay = 200;
        }
        this.adapter.setShowDelay(false);
        int level = SingleManager.getUserInfo().getQuotePermission(this.market);
        // The adapter's delay marker ends up shown when the quote permission level for this market
        // is 1 or lower.
        this.adapter.setShowDelay(level <= 1);
        // The interval fires at once and then every rank-frequency seconds. For the hk market with
        // the feature strategy ready, the period is Integer.MAX_VALUE seconds, so in practice only
        // the first request is made. Each tick is flat-mapped into a fresh request and bound to
        // the fragment lifecycle.
        Observable.interval(0L, ("hk".equals(this.market) && SingleManager.getFeatureStrategy().isReady()) ? Integer.MAX_VALUE : GlobalSettingManager.getInstance().getRankFreq(), TimeUnit.SECONDS).delaySubscription(delay, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).flatMap(tick -> fetchWarrants(tick)).subscribe(new NetworkErrorHandler<BaseResponse<WarrantResponse>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Kept so the next loadWarrantList call and hiding the fragment can stop this
                // chain.
                InlineWarrantFragment.this.loadDisposable = disposable;
            }

            @Override
            public void onNext(BaseResponse<WarrantResponse> response) {
                super.onNext(response);
                // On an unsuccessful response, the previous rows, total and adapter data stay
                // untouched.
                if (response.isSuccess()) {
                    InlineWarrantFragment.this.total = response.getData().total;
                    InlineWarrantFragment.this.warrants = response.getData().warrants;
                    InlineWarrantFragment.this.adapter.setWarrantData(InlineWarrantFragment.this.offset, InlineWarrantFragment.this.total, InlineWarrantFragment.this.warrants);
                    // The page-show log is written only for the market-wide hk list, and only when
                    // it has rows.
                    if (InlineWarrantFragment.this.stock == null && "hk".equals(InlineWarrantFragment.this.market) && !InlineWarrantFragment.this.warrants.isEmpty()) {
                        QuoteAccessLogger.INSTANCE.logPageShow("Market-Warrants-Warrants-Inline Warrants");
                    }
                }
                // Chooses content or empty from whatever list is now held, whether it is new or
                // kept from before.
                if (!InlineWarrantFragment.this.warrants.isEmpty()) {
                    InlineWarrantFragment.this.stateLayout.showContent();
                } else {
                    InlineWarrantFragment.this.stateLayout.showEmpty();
                }
                // Ends the pull indicator on every response, successful or not.
                InlineWarrantFragment.this.refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Already loaded rows stay visible after a failure; with no rows, a connected
                // device shows the error view and an offline one the no-network view.
                if (!InlineWarrantFragment.this.warrants.isEmpty()) {
                    InlineWarrantFragment.this.stateLayout.showContent();
                } else if (NetworkUtils.isConnected(InlineWarrantFragment.this.mActivity)) {
                    InlineWarrantFragment.this.stateLayout.showError();
                } else {
                    InlineWarrantFragment.this.stateLayout.showNoNetwork();
                }
                AppLog.logError(InlineWarrantFragment.this.TAG, e.getLocalizedMessage());
                InlineWarrantFragment.this.refreshLayout.finishRefresh();
            }
        });
    }

    private ObservableSource fetchWarrants(Long tick) throws Throwable {
        // Builds the request from the fields as they are at tick time. A null security code asks
        // for warrants across the market.
        WarrantRequest request = new WarrantRequest();
        request.market = this.market;
        SecuID secuId = this.stock;
        request.security_code = secuId == null ? null : secuId.getCode();
        request.from = this.offset;
        request.count = 30;
        request.sort_direction = !this.sortDescending ? 1 : 0;
        request.sort_type = this.sortType;
        request.filter = this.filter;
        return this.loader.getWarrant(request);
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);
        // On showing, the header is filled and the quote stream started only when a stock is set,
        // and the warrant list is loaded in every case. On hiding, both subscriptions are
        // disposed.
        if (isVisible) {
            ViewGroup viewGroup = this.stockLayout;
            Stock stock = this.stock;
            // The header only appears when an underlying stock is set.
            viewGroup.setVisibility(stock == null ? View.GONE : View.VISIBLE);
            if (this.stock != null) {
                this.stockNameText.setText(this.stock.getName());
                this.stockCodeText.setText(this.stock.getCode() + "." + this.stock.getMarket().toUpperCase());
                // The delay label appears when the permission for the stock's market is 1 or
                // lower.
                this.delayText.setVisibility(SingleManager.getUserInfo().getQuotePermission(this.stock.getMarket()) <= 1 ? View.VISIBLE : View.GONE);
                subscribeQuote();
            }
            loadWarrantList();
            return;
        }
        if (this.loadDisposable != null) {
            this.loadDisposable.dispose();
        }
        if (this.streamDisposable != null) {
            this.streamDisposable.dispose();
        }
    }

    /**
     * Level 2 or higher builds a real-time stream resent at the quote frequency, but an HK stock
     * with the feature strategy ready gets subscription turned off and no resend. Lower levels use
     * a delayed stream at the delay frequency. Only data-source emissions that pass checkStream
     * reach onNext, on the main thread.
     */
    private void subscribeQuote() {
        if (this.stock == null) {
            return;
        }
        // Disposing the earlier stream keeps repeated visibility changes from stacking
        // subscriptions.
        if (this.streamDisposable != null && !this.streamDisposable.isDisposed()) {
            this.streamDisposable.dispose();
        }
        int level = SingleManager.getUserInfo().getQuotePermission(this.stock.getMarket());
        int resendFreq = 0;
        RealtimeStream stream = null;
        if (level >= 2) {
            resendFreq = GlobalSettingManager.getInstance().getQuotesResendFreq();
            stream = QuoteManager.buildRealtimeStream(this.stock, 1, level);
            if (this.stock.isHKStock() && SingleManager.getFeatureStrategy().isReady()) {
                stream.setSubscribeEnable(false);
                resendFreq = 0;
            }
        } else {
            stream = QuoteManager.buildRealtimeStream(this.stock, 1, false, 0);
            resendFreq = GlobalSettingManager.getInstance().getDelayQuoteRealtimeFreq();
        }
        StreamManager.getInstance().beginWatchStream(stream, resendFreq).filter(watched -> watched.isDataSource()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).filter(watched -> checkStream(watched)).observeOn(AndroidSchedulers.mainThread()).subscribe(new NextObserver<RealtimeStream>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                InlineWarrantFragment.this.refreshLayout.finishRefresh();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                InlineWarrantFragment.this.streamDisposable = disposable;
            }

            @Override
            public void onNext(RealtimeStream stream2) {
                super.onNext(stream2);
                // Price, change rate and change amount share the single color QuoteFormatter
                // derives from the same quote.
                InlineWarrantFragment.this.priceText.setText(QuoteFormatter.formatPrice(stream2.getSingleInfo()));
                InlineWarrantFragment.this.priceText.setTextColor(QuoteFormatter.getChangeColor(stream2.getSingleInfo()));
                InlineWarrantFragment.this.rocText.setText(QuoteFormatter.formatRoc(stream2.getSingleInfo()));
                InlineWarrantFragment.this.rocText.setTextColor(QuoteFormatter.getChangeColor(stream2.getSingleInfo()));
                InlineWarrantFragment.this.adrChangeText.setText(QuoteFormatter.formatChange(stream2.getSingleInfo()));
                InlineWarrantFragment.this.adrChangeText.setTextColor(QuoteFormatter.getChangeColor(stream2.getSingleInfo()));
                // Access is logged only for request-sourced updates of HK stocks.
                if (stream2.isRequestSource() && InlineWarrantFragment.this.stock.isHKStock()) {
                    QuoteAccessLogger.INSTANCE.logAccess("Market-Warrants-Warrants-Inline Warrants", "Access1", InlineWarrantFragment.this.stock.getId());
                }
            }
        });
    }

    /**
     * Side effects for a failed emission: the refresh indicator stops, and a toast appears only
     * when offline. The return value lets only successful emissions update the header.
     */
    private boolean checkStream(RealtimeStream stream) throws Throwable {
        if (stream.getError() != null) {
            AppLog.logVerbose(this.TAG, "receive RealtimeStream error:" + stream.getError().toString());
            this.refreshLayout.finishRefresh();
            if (!NetworkUtils.isConnected(this.mActivity)) {
                DialogHelper.showErrorToast(getString(R.string.network_error));
            }
        }
        return stream.isSuccessed();
    }

    /**
     * Call this before the fragment becomes visible. A blank code leaves stock null, which hides
     * the header and loads market-wide warrants, while the market is stored either way for
     * requests and permission checks.
     */
    public void setStock(String code, String market) {
        this.market = market;
        this.stock = CheckUtils.hasText(code) ? Stock.newStock(this.market, code) : null;
    }
}
