/*
 * Shows the US market page: an index carousel and entrance buttons at the top, followed by ranked
 * sections for industries, STAR_ALL, all stocks with a selectable sort field, concepts and hot
 * ETFs, plus a rise/fall breadth chart built from the all-stock ranking. When the fragment becomes
 * visible, initEntrances must run before refreshAll, because it creates marketIndex and the
 * per-section lists that every later step reads. refreshAll clears the old subscriptions and
 * starts the hot-ETF load, the multi-rank stream and the index quote and intraday streams. Rank
 * results refill sectionMap in onRankLoaded, and rebuildDisplayItems flattens those lists into
 * displayItems, which both the adapter and the decoration read. Redraws wait while isIdle is
 * false, that is, during a scroll or while the sort popup is open.
 */
package com.fentalor.stock.module.quote.market;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.market.EnabledMarketTab;
import com.fentalor.stock.bean.market.HotEtfItem;
import com.fentalor.stock.bean.market.LongQuoteItem;
import com.fentalor.stock.bean.market.MarketBreadth;
import com.fentalor.stock.bean.market.MarketIndexList;
import com.fentalor.stock.bean.market.MarketTabItem;
import com.fentalor.stock.bean.market.ModuleEntranceItem;
import com.fentalor.stock.bean.market.ModuleEntrancePage;
import com.fentalor.stock.bean.market.QuoteDetailItem;
import com.fentalor.stock.bean.market.QuoteHolderItem;
import com.fentalor.stock.bean.market.ShortQuoteItem;
import com.fentalor.stock.bean.market.TaggedItem;
import com.fentalor.stock.feature.router.GotoNativeHelper;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.api.MarketLoader;
import com.fentalor.stock.module.quote.api.response.HotETFResponse;
import com.fentalor.stock.module.quote.market.adapter.FilterAdapter;
import com.fentalor.stock.module.quote.market.adapter.MarketTopAdapter;
import com.fentalor.stock.module.quote.market.listener.IndexItemClickListener;
import com.fentalor.stock.module.quote.market.util.MarketTopPageSnapHelper;
import com.fentalor.stock.module.quote.market.util.StockFieldHelper;
import com.fentalor.stock.module.quote.market.view.MarketDecoration;
import com.fentalor.stock.module.quote.market.view.MarketOverviewView;
import com.fentalor.stock.module.quote.market.view.RankIndexPopup;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.module.user.UsQuoteStatementActivity;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.ClickGuard;
import com.fentalor.stock.utils.GlideUtil;
import com.fentalor.stock.utils.ListUtilsKt;
import com.fentalor.stock.utils.MarketTypeUtils;
import com.fentalor.stock.utils.RecyclerViewHelper;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.views.NotificationBar;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.fentalor.stock.views.trend.TrendView;
import com.jakewharton.rxbinding4.view.RxView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.api.user.response.UserUIConfigResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.model.http.engine.base.ThreadTransformer;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.base.SubscribableStream;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.constant.ConstCode;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.TimeSharingData;
import com.yx.quote.domainmodel.model.quote.data.TrendData;
import com.yx.quote.domainmodel.stream.MultipleRankStream;
import com.yx.quote.domainmodel.stream.MultipleTimeSharingStream;
import com.yx.quote.domainmodel.stream.RealtimeStream;
import com.yx.quote.domainmodel.stream.bean.RankInfo;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Unit;

public class USMarketFragment extends BaseFragment implements OnRefreshListener, TrendView.Listener {
    /**
     * Flat list of rows drawn by slimAdapter and read by MarketDecoration and the span lookup; it
     * is refilled in place, never replaced, so all three keep seeing the current rows.
     */
    private List<TaggedItem> displayItems = new ArrayList<>();
    /**
     * Fixed top rows, filled once by initEntrances: marketIndex first, then entrancePage;
     * rebuildDisplayItems copies them to the head of displayItems.
     */
    private List<TaggedItem> headerItems = new ArrayList<>();
    /**
     * Synchronized map; onRankLoaded writes the section lists on the main thread, where binders
     * also read them.
     */
    private Map<String, List<TaggedItem>> sectionMap = Collections.synchronizedMap(new LinkedHashMap<>());

    /**
     * Header row of the US_ALL section; onRankLoaded puts this same instance back at the head of
     * that section after every reload, so the filter grid row keeps one model object.
     */
    private EnabledMarketTab allStockItem = new EnabledMarketTab("US_ALL", "us");
    private ModuleEntrancePage entrancePage;//市场三个入口按钮(期权，盘前盘后，振幅涨跌幅)
    private NotificationBar noticeBar;

    private FilterAdapter filterAdapter;
    private SlimAdapter slimAdapter;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    /**
     * Intraday trends for STAR_ALL and CONCEPT_ALL rows, keyed by industryName + stockFullName;
     * each value is a soft reference, so the GC may drop the data, and isTrendStale then treats
     * the entry as missing.
     */
    private Map<String, TrendCache<TrendData>> trendCache = new HashMap<>();
    /**
     * Created on first use by showRankPopup and reused afterwards.
     */
    private RankIndexPopup rankIndexPopup;

    /**
     * The current ranking subscription, kept so requestRankStream can stop it before starting
     * another.
     */
    private Disposable rankDisposable;
    private MarketIndexList marketIndex;
    /**
     * Sort direction of the US_ALL ranking: 1 when true, 0 when false in its RankInfo. It is reset
     * to true whenever the sort field changes.
     */
    private boolean sortDescending = true;
    /**
     * False while the list is scrolling or the sort popup is shown; list redraws from stream
     * updates are skipped until it is true again.
     */
    private boolean isIdle = true;
    /**
     * Makes initEntrances build the header and the section lists only once per fragment instance.
     */
    private boolean initialized = false;
    /**
     * Breadth overview row, created from the first US_ALL rank result; it stays null and out of
     * the list until then.
     */
    private MarketBreadth usOverview;
    /**
     * Holds every stream subscription; dispose() clears it on stop, when hidden and before each
     * refreshAll.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private View rootView;

    /**
     * Handles a tap on a sort field in the filter grid.
     */
    private void onFilterItemSelected(SlimViewHolder holder, AdapterView parent, View view, int position, long id) {
        // Tapping a different field selects it, resets the order to descending, redraws the filter
        // row and restarts the ranking. Tapping the already selected index 7 opens the field popup
        // instead. Re-tapping any other selected field does nothing.
        if (filterAdapter.getSelectedIndex() != position) {
            filterAdapter.setSelectedIndex(position);
            sortDescending = true;
            slimAdapter.notifyItemChanged(holder.getPosition());
            requestRankStream();
        } else if (position == 7) {
            // Treated as busy until the popup's dismiss() sets isIdle back to true, so rank
            // updates do not redraw the list under the popup.
            isIdle = false;
            showRankPopup(view);
        }
    }

    @Override
    protected void initBaseView(View view) {
        // Kept so that onCreateView can hand back the same view when the fragment view is created
        // again.
        rootView = view;
        view.findViewById(R.id.powered_divider).setVisibility(View.VISIBLE);
        view.findViewById(R.id.powered_tv).setVisibility(View.VISIBLE);
        filterAdapter = new FilterAdapter(mActivity);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        RecyclerViewHelper.setup(recyclerView);
        recyclerView.addItemDecoration(new MarketDecoration(displayItems));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // Six-column-free grid of three: QuoteHolderItem rows (INDUSTRY_ALL entries) take one
        // column each, so three sit side by side; every other row, and any position outside
        // displayItems, spans all three columns.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < displayItems.size() && displayItems.get(position) instanceof QuoteHolderItem) {
                    return 1;
                }
                return 3;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        slimAdapter = SlimAdapter.create()
                .register(R.layout.layout_market_index, MarketIndexList.class, this::bindIndexItem)
                .register(R.layout.layout_market_entrance2, ModuleEntrancePage.class, this::bindEntrancePage)
                .register(R.layout.item_us_market_overview, MarketBreadth.class, this::bindOverview)
                .register(R.layout.market_title_view, MarketTabItem.class, this::bindTitleItem)
                .register(R.layout.market_month_stock_item, ShortQuoteItem.class, this::bindMonthStockItem)
                .register(R.layout.market_all_stock_filter, EnabledMarketTab.class, this::bindAllStockFilter)
                .register(R.layout.hot_panel_item,QuoteHolderItem.class,this::bindHotPanelItem)
                .register(R.layout.hot_etf_item, HotEtfItem.class, this::bindHotEtfItem)
                .register(R.layout.market_stock_item, QuoteDetailItem.class, this::bindStockItem)
                .register(R.layout.market_all_stock_item, LongQuoteItem.class, this::bindAllStockItem)
                .attachTo(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state other than SCROLL_STATE_IDLE, such as dragging or settling, blocks the
                // redraws gated on isIdle.
                isIdle = newState == RecyclerView.SCROLL_STATE_IDLE;
            }
        });
        noticeBar = (NotificationBar) view.findViewById(R.id.option_notice_bar);
        noticeBar.setMarqueeMaxLine(1);
        noticeBar.setOnMarqueeListener(new NotificationBar.MarqueeListener<NotificationBar.MarqueeItem>() {
            @Override
            public void onClick(NotificationBar.MarqueeItem item, int position) {
                // Only marquee items of type 3 react; they force a reload of the user's info,
                // whose callback starts a pull-to-refresh.
                if (item.getType() == 3) {
                    checkTradePermission(true);
                }
            }
        });
        // User events are delivered on the main thread and re-evaluate the permission tip; the
        // subscription follows this fragment's lifecycle.
        SingleManager.getRxBus().toAutoLifecycleObservable(this, UserManager.UserEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NextObserver<UserManager.UserEvent>() {
                    @Override
                    public void onNext(UserManager.UserEvent userEvent) {
                        updatePermissionNotice();
                    }
                });
    }

    /**
     * Preloads trend data for populated lists and caches results.
     */
    public void loadTrendData() {
        // A set, so a stock that appears in both sections is requested only once; only entries
        // that are missing, cleared or older than 60 s are added.
        HashSet<Stock> requestList = new HashSet<>();
        for (TaggedItem item : sectionMap.get("STAR_ALL")) {
            if (item instanceof QuoteDetailItem) {
                QuoteDetailItem detailItem = (QuoteDetailItem) item;
                String cacheKey = detailItem.industryName + detailItem.stockFullName;
                if (isTrendStale(cacheKey)) {
                    requestList.add(Stock.newStock(detailItem.industryName, detailItem.stockFullName));
                }
            }
        }

        for (TaggedItem item : sectionMap.get("CONCEPT_ALL")) {
            if (item instanceof QuoteDetailItem) {
                QuoteDetailItem detailItem = (QuoteDetailItem) item;
                String cacheKey = detailItem.industryName + detailItem.stockFullName;
                if (isTrendStale(cacheKey)) {
                    requestList.add(Stock.newStock(detailItem.industryName, detailItem.stockFullName));
                }
            }
        }

        // With nothing stale, no request is made. Otherwise this is a single request, not a
        // watched stream, at the user's "us" quote permission, and each success lands in
        // onTrendDataLoaded on the main thread.
        if (!requestList.isEmpty()) {
            MultipleTimeSharingStream stream = QuoteManager.buildMultipleTimeSharingStream(
                    requestList, 1, SingleManager.getUserInfo().getQuotePermission("us")
            );
            disposables.add(StreamManager.getInstance().requestStream(stream).filter(DomainModelStream::isSuccessed)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onTrendDataLoaded));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates through the base class; later calls return the view kept by
        // initBaseView, so the list and its adapters survive view recreation.
        if (rootView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_base;
    }

    @Override
    protected boolean keepContentView() {
        return true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The pull indicator is closed right away; the data then comes back through the streams
        // that refreshAll restarts.
        getActivity().runOnUiThread(() -> refreshLayout.finishRefresh());
        refreshAll();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops every stream while the fragment is not started; they are started again by
        // refreshAll.
        dispose();
    }

    /**
     * Loads ETF data for the market tab.
     */
    private void loadHotEtfs() {
        // Responses without success, without data or with an empty list are dropped and leave the
        // ETF section as it was. Errors are only printed.
        disposables.add(new MarketLoader().getHotETF()
                .filter(baseResponse -> baseResponse.isSuccess() && baseResponse.getData() != null
                        && CheckUtils.isCollectionNotEmpty(baseResponse.getData().list))
                .subscribe(this::onHotEtfLoaded, Throwable::printStackTrace));
    }

    /**
     * Opens the filter dropdown popup.
     */
    private void showRankPopup(View anchor) {
        if (rankIndexPopup == null) {
            // The popup's sort-field choice goes to onRankSortChanged, and closing it makes the
            // list idle again.
            rankIndexPopup = new RankIndexPopup(mActivity, this::onRankSortChanged) {
                @Override
                public void dismiss() {
                    super.dismiss();
                    isIdle = true;
                }
            };
        }
        rankIndexPopup.showAsDropDown(anchor);
    }

    /**
     * Opens the pre/after market rankings page.
     */
    private void openPreAfterRank(View view) {
        StockUtils.jumpToTarget(mActivity, UserUIConfigResponse.JUMP_APP, "fentaLor-goto://pre_after_rank", false);
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {
        // Showing the page builds the rows once, restarts all streams and updates the tip. Hiding
        // it stops every stream.
        if (isVisible) {
            initEntrances();
            refreshAll();
            updatePermissionNotice();
            onVisibleRefresh();
        } else {
            dispose();
        }
    }

    /**
     * Rebuilds and rebinds the display list when rank data changes.
     */
    public void rebuildDisplayItems() {
        // Order: header rows, INDUSTRY_ALL, STAR_ALL, the breadth overview once it exists, US_ALL
        // and CONCEPT_ALL. The ETF section is then inserted at index 1, between marketIndex and
        // the entrance page. For example, with three ETFs the list begins with index carousel, ETF
        // title, three ETF rows, entrances.
        displayItems.clear();
        displayItems.addAll(headerItems);
        displayItems.addAll(sectionMap.get("INDUSTRY_ALL"));
        displayItems.addAll(sectionMap.get("STAR_ALL"));
        if (usOverview != null) {
            displayItems.add(usOverview);
        }
        displayItems.addAll(sectionMap.get("US_ALL"));
        displayItems.addAll(sectionMap.get("CONCEPT_ALL"));
        displayItems.addAll(1, sectionMap.get("HOTETFSECOND_EBK001"));
        // Both the local flag, which also covers the open popup, and the live scroll state must
        // show idle.
        if (isIdle && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            // Rows may be added or removed, so the whole list is refreshed.
            slimAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLongPressing(int state, TimeSharingData data) {
        // While state is 1 the list neither refreshes nor lays out.
        refreshLayout.setEnableRefresh(state != 1);
        try {
            // An IllegalStateException raised here is logged and does not reach the caller.
            recyclerView.suppressLayout(state == 1);
        } catch (IllegalStateException e) {
            AppLog.logError(TAG, "onLongPressing;IllegalStateException:" + e.toString());
        }
    }

    /**
     * Refreshes all section streams.
     */
    public void refreshAll() {
        // Clearing first keeps the subscriptions from doubling on repeated refreshes. marketIndex
        // must already exist, so initEntrances has to have run.
        dispose();
        int permission = SingleManager.getUserInfo().getUSQuotePermission();
        loadHotEtfs();
        requestRankStream();
        subscribeQuotes(permission, marketIndex.getStocks(), false);
    }

    /**
     * Updates the US market breadth overview from the all-stock ranking.
     */
    private void addUsRankInfo(RankInfo rankInfo) {
        // Called for every row of the US_ALL result with the same RankInfo, so the overview always
        // reflects the latest ranking.
        if (usOverview == null) {
            usOverview = new MarketBreadth("us");
        }
        usOverview.bindRankInfo(rankInfo);
    }

    private void finishRefresh(Object object) {
        // Runs after the user info reload from checkTradePermission; autoRefresh starts the pull
        // animation, which calls onRefresh and so refreshAll.
        refreshLayout.autoRefresh();
    }

    /**
     * Builds the strongly typed data model for rank items.
     */
    private TaggedItem createRankItem(String code, QuoteInfo quoteInfo) {
        // Chooses the row type, and so the layout and binder, for each ranked quote. INDUSTRY_ALL
        // becomes QuoteHolderItem (one third wide), US_ALL becomes LongQuoteItem, MONTHPLAN_ALL
        // becomes ShortQuoteItem, and any other code, including STAR_ALL and CONCEPT_ALL, becomes
        // QuoteDetailItem.
        switch (code) {
            case "US_ALL":
                return new LongQuoteItem(code, quoteInfo);
            case "MONTHPLAN_ALL":
                return new ShortQuoteItem(code, quoteInfo);
            case "INDUSTRY_ALL":
                return new QuoteHolderItem(code, quoteInfo);
            default:
                return new QuoteDetailItem(code, quoteInfo);
        }
    }

    private HotEtfItem findEtfItem(String code) {
        // Matches a rank code against each ETF's constituent code, built the same way
        // requestRankStream builds it. Returns null when the code belongs to no loaded ETF.
        for (TaggedItem item : sectionMap.get("HOTETFSECOND_EBK001")) {
            if (item instanceof HotEtfItem) {
                HotEtfItem etfItem = (HotEtfItem) item;
                if (TextUtils.equals(code, ConstCode.getEtfSecondConsCode(etfItem.hotEtf.id_level_two_push))) {
                    return etfItem;
                }
            }
        }

        return null;
    }

    private void openQuoteStatement(SlimViewHolder<?> holder, View view) {
        // Whatever the result, the callback hides the statement prompt in this row and forces a
        // user info reload.
        UsQuoteStatementActivity.start(requireContext(), (activity, requestCode, resultCode, data) -> {
            onQuoteStatementResult(holder, activity, requestCode, resultCode, data);
        });
    }

    private void dispose() {
        // clear() rather than dispose() leaves the composite usable, so later add() calls from
        // refreshAll still take effect instead of disposing their subscriptions at once.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    private void bindEtfItem(HotEtfItem item, SlimViewHolder<? extends SlimViewHolder> holder) {
        // The ETF's name comes from the hot-ETF response; price and change come from the first
        // quote of its rank, set in onRankLoaded.
        holder.setText(R.id.tv_etf_name, item.hotEtf.level_two_name_push);
        holder.setText(R.id.tv_stock_name, QuoteFormatter.getStockName(item.getQuoteInfo()));
        holder.setText(R.id.tv_stock_price, QuoteFormatter.getPriceText(item.getQuoteInfo()));
        holder.setText(R.id.tv_stock_roc, QuoteFormatter.getRocText(item.getQuoteInfo()));
        holder.setTextColor(R.id.tv_stock_price, QuoteFormatter.getPriceColor(item.getQuoteInfo()));
        holder.setTextColor(R.id.tv_stock_roc, QuoteFormatter.getRocColor(item.getQuoteInfo()));
        // Taps within 500 ms of the previous one are ignored; a tap opens the ETF ranking for this
        // ETF's level-one and level-two ids.
        RxView.clicks(holder.getItemView()).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new NextObserver<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        ETFRankActivity.start(mActivity, "us", item.hotEtf.level_one_name,
                                item.hotEtf.id_level_one, item.hotEtf.id_level_two_push);
                    }
                });
    }

    /**
     * Loads page indicator data.
     */
    private void bindPageIndicator(SlimViewHolder<? extends SlimViewHolder> holder, MarketIndexList item) {
        LinearLayout container = ((LinearLayout) holder.findView(R.id.container_indicator));
        container.removeAllViews();
        // Dots are shown only at the highest US index permission (2) with the quote statement
        // confirmed. In every other case they are hidden and the carousel page is reset to 0.
        if (SingleManager.getUserInfo().getHighestUSIndexQuotePermission() != 2
                || !SingleManager.getUserInfo().isConfirmQuoteStatement()) {
            container.setVisibility(View.GONE);
            marketIndex.setPageIndex(0);
        } else {
            container.setVisibility(View.VISIBLE);
            // One dot per page of three cards. The current page's dot is 12 dp wide and the others
            // 6 dp, all 3 dp tall with 2.5 dp on each side.
            int pageSize = item.getPageCount(3);
            for (int i = 0; i < pageSize; i++) {
                View view = new View(mActivity);
                view.setBackgroundResource(R.drawable.indicator_topic_bg);
                view.setSelected(i == marketIndex.getPageIndex());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, WindowUtils.dpToPx(3.0F));
                layoutParams.setMargins(WindowUtils.dpToPx(2.5F), 0, WindowUtils.dpToPx(2.5F), 0);
                layoutParams.width = WindowUtils.dpToPx(i == marketIndex.getPageIndex() ? 12.0F : 6.0F);
                view.setLayoutParams(layoutParams);
                container.addView(view);
            }
        }
    }

    /**
     * Subscribes to realtime quotes and intraday trends of the market indexes.
     */
    private void subscribeQuotes(int quoteLevel, List<Stock> indexList, boolean isFastMode) {
        // The index list is copied into a new ArrayList before it goes to the stream. Fast mode
        // passes 0 to the builder, otherwise 1.
        RealtimeStream realtimeStream = QuoteManager.buildRealtimeStream(
                new ArrayList<>(indexList), isFastMode ? 0 : 1, quoteLevel);
        int freq;
        // Level 0 polls at the delayed-quote frequency without push. Level 1 uses frequency 0
        // without push. Any other level uses the resend frequency with push enabled. Fast mode
        // forces frequency 0 in every case.
        if (quoteLevel == 0) {
            freq = GlobalSettingManager.getInstance().getDelayQuoteRealtimeFreq();
            realtimeStream.setSubscribeEnable(false);
        } else if (quoteLevel == 1) {
            freq = 0;
            realtimeStream.setSubscribeEnable(false);
        } else {
            freq = GlobalSettingManager.getInstance().getQuotesResendFreq();
            realtimeStream.setSubscribeEnable(true);
        }
        if (isFastMode) {
            freq = 0;
        }
        // Only successful data-source emissions update the index cards, on the main thread.
        disposables.add(StreamManager.getInstance().beginWatchStream(realtimeStream, freq)
                .filter(stream -> stream.isSuccessed() && stream.isDataSource())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRealtimeUpdate, Throwable::printStackTrace));
        // Intraday lines come from getIndexStocks(), while the quotes above come from the list
        // passed in. Level 1 watches with frequency 0, other levels with the trend frequency.
        ArrayList stockList = new ArrayList(marketIndex.getIndexStocks());
        MultipleTimeSharingStream stream = QuoteManager.buildMultipleTimeSharingStream(stockList, 1, quoteLevel);
        disposables.add(StreamManager.getInstance().beginWatchStream(stream, quoteLevel == 1 ? 0 :  GlobalSettingManager.getInstance().getTrendFreq())
                .filter(DomainModelStream::isSuccessed)
                .compose(ThreadTransformer.applySchedulers()).subscribe(this::onTimeSharingLoaded));
    }

    /**
     * Checks whether the cached data has expired (60 seconds).
     */
    private boolean isTrendStale(String key) {
        TrendCache<TrendData> data = trendCache.get(key);
        // Stale when there is no entry, when the soft reference has been cleared, or when
        // isExpired reports more than 60000 ms.
        return data == null || data.get() == null || data.isExpired(60000L);
    }

    /**
     * Builds the header items and the section lists once.
     */
    private void initEntrances() {
        if (initialized) {
            return;
        }
        initialized = true;
        marketIndex = new MarketIndexList("us");
        headerItems.add(marketIndex);
        // Either two or three entries, because the option entrance is added only when its feature
        // is enabled; each one pairs a goto link with the click handler that opens it.
        List<ModuleEntranceItem> entrances = new ArrayList<>(4);
        if (SingleManager.getFeatureStrategy().isEnabled(Feature.OPTION_OPTIONAL)) {
            entrances.add(new ModuleEntranceItem(ResUtils.getAppString(R.string.product_option), "",
                    UserUIConfigResponse.JUMP_APP, "fentaLor-goto://option_search",
                    this::openOptionSearch, R.drawable.icon_option));
        }
        entrances.add(new ModuleEntranceItem(ResUtils.getAppString(R.string.pre_after_rank), "",
                UserUIConfigResponse.JUMP_APP, "fentaLor-goto://pre_after_rank",
                this::openPreAfterRank, R.drawable.ic_pre_after));
        entrances.add(new ModuleEntranceItem(ResUtils.getAppString(R.string.range_roc), "",
                UserUIConfigResponse.JUMP_APP, "fentaLor-goto://range_rank?market=us",
                this::openRangeRank, R.drawable.ic_range_roc));
        entrancePage = new ModuleEntrancePage(entrances);
        headerItems.add(entrancePage);
        // Every section starts with its header row: a MarketTabItem title, or allStockItem for
        // US_ALL. The ETF section starts empty until onHotEtfLoaded adds its title and rows. Later
        // code calls get() on these keys without a null check, so they must exist first.
        sectionMap.put("INDUSTRY_ALL", new ArrayList<>());
        sectionMap.get("INDUSTRY_ALL").add(new MarketTabItem("INDUSTRY_ALL", "us"));
        sectionMap.put("STAR_ALL", new ArrayList<>());
        sectionMap.get("STAR_ALL").add(new MarketTabItem("STAR_ALL", "us"));
        sectionMap.put("HOTETFSECOND_EBK001", new ArrayList<>());
        sectionMap.put("US_ALL", new ArrayList<>());
        sectionMap.get("US_ALL").add(allStockItem);
        sectionMap.put("CONCEPT_ALL", new ArrayList<>());
        sectionMap.get("CONCEPT_ALL").add(new MarketTabItem("CONCEPT_ALL", "us"));
        // Initial rows before any ranking arrives; rebuildDisplayItems later replaces them in its
        // own order. The adapter receives this same list object.
        displayItems.addAll(headerItems);
        displayItems.addAll(sectionMap.get("INDUSTRY_ALL"));
        displayItems.addAll(sectionMap.get("CONCEPT_ALL"));
        displayItems.addAll(sectionMap.get("US_ALL"));
        slimAdapter.setData(displayItems);
    }

    private void bindIndexItem(MarketIndexList item, SlimViewHolder h) {
        bindMarketIndex(item, h);
    }

    /**
     * Reloads the user's account info.
     */
    private void checkTradePermission(boolean force) {
        // With force true, the account info is reloaded and finishRefresh then triggers a
        // pull-to-refresh.
        UserUtil.refreshUserInfoAggregation(mActivity, force, bindToLifecycle(), this::finishRefresh);
    }

    /**
     * Keeps the first three hot ETFs and requests the rankings again.
     */
    private void onHotEtfLoaded(BaseResponse baseResponse) throws Throwable {
        // The section is rebuilt as its title plus at most the first three ETFs. For example, a
        // list of 5 gives subList(0, 3), and a list of 2 gives both.
        sectionMap.get("HOTETFSECOND_EBK001").clear();
        sectionMap.get("HOTETFSECOND_EBK001").add(new MarketTabItem("HOTETFSECOND_EBK001","us"));
        for (HotETFResponse.ListDTO dto :
                ((HotETFResponse) baseResponse.getData()).list.subList(0, Math.min(3,((HotETFResponse) baseResponse.getData()).list.size()))) {
            sectionMap.get("HOTETFSECOND_EBK001").add(new HotEtfItem(dto));
        }
        // Restarted so that the ranking includes one RankInfo per newly loaded ETF.
        requestRankStream();
    }

    /**
     * Checks whether multiple rank results are valid.
     */
    private boolean checkRankStream(MultipleRankStream stream) throws Throwable {
        // A failed stream is logged and dropped by the filter that calls this.
        if (!stream.isSuccessed()) {
            AppLog.logError(TAG, stream.getError().toString());
        }
        return stream.isSuccessed();
    }

    private void bindAllStockFilter(EnabledMarketTab item, SlimViewHolder holder) {
        // Tapping the title opens the full US ranking with the current field, ascending being the
        // opposite of sortDescending.
        TextView titleView = (TextView) holder.findView(R.id.tv_title);
        titleView.setText(item.getTitle());
        RxView.clicks(titleView).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
            @Override
            public void onNext(Unit unit) {
                super.onNext(unit);
                openRankList(item, StockFieldHelper.getFieldType(filterAdapter.getFieldIndex()), !sortDescending);
            }
        });
        GridView gridView = (GridView) holder.findView(R.id.grid);
        // The grid shares the fragment's single filterAdapter; the holder is passed along so the
        // selection handler can redraw this row.
        gridView.setAdapter(filterAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) ->
                onFilterItemSelected(holder, parent, view, position, id));
    }

    /**
     * Restarts the watched ranking stream for all sections.
     */
    private void requestRankStream() {
        // Only one ranking watch runs at a time; the old one is stopped before a new stream is
        // built.
        if (rankDisposable != null && !rankDisposable.isDisposed()) {
            rankDisposable.dispose();
        }
        MultipleRankStream stream;
        int filterValue = SingleManager.getUserInfo().getUSQuotePermission();
        List<RankInfo> rankInfoList = new ArrayList<>();
        // INDUSTRY_ALL, STAR_ALL and CONCEPT_ALL always use the same fixed parameters. US_ALL uses
        // the field selected in the grid and the current direction. All of them use the user's US
        // quote permission.
        rankInfoList.add(new RankInfo("us", "INDUSTRY_ALL", 1, 1, 0, 6, 0, filterValue));
        rankInfoList.add(new RankInfo("us", "STAR_ALL", 1, 1, 0, 5, 0, filterValue));
        rankInfoList.add(new RankInfo("us", "US_ALL", StockFieldHelper.getFieldType(filterAdapter.getFieldIndex()), sortDescending ? 1 : 0, 0, 5, 0, filterValue));
        rankInfoList.add(new RankInfo("us", "CONCEPT_ALL", 1, 1, 0, 5, 0, filterValue));
        // Adds one rank request per loaded hot ETF, coded by its constituent code, so that
        // onRankLoaded can match results back through findEtfItem.
        for (TaggedItem t : sectionMap.get("HOTETFSECOND_EBK001")) {
            if (t instanceof HotEtfItem) {
                rankInfoList.add(new RankInfo("us",
                        ConstCode.getEtfSecondConsCode(((HotEtfItem) t).hotEtf.id_level_two_push), 1, 1, 0, 1, 0, filterValue));
            }
        }
        stream = QuoteManager.buildMultipleRankStream("usmarketfragment", rankInfoList);
        // Emissions that fail, or that carry no rank list, are dropped. onRankLoaded fills the
        // sections, then onNext rebuilds the flat list, both on the main thread.
        StreamManager.getInstance().beginWatchStream(stream, GlobalSettingManager.getInstance().getMarketRankFreq())
                .filter((stream1) -> checkRankStream(stream1))
                .filter((stream1) -> stream1.getRankInfoList() != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((stream1) -> onRankLoaded(stream1))
                .subscribe(new NextObserver<MultipleRankStream>() {
                    @Override
                    public void onError(Throwable e) {
                        AppLog.logError(USMarketFragment.this.TAG, e.toString());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs before any emission; storing the handle here lets
                        // requestRankStream stop this stream later, and adding it to the composite
                        // lets dispose() stop it too.
                        rankDisposable = d;
                        disposables.add(rankDisposable);
                    }

                    @Override
                    public void onNext(MultipleRankStream stream) {
                        rebuildDisplayItems();
                    }
                });
    }

    private void openOptionSearch(View v) {
        StockUtils.jumpToTarget(mActivity, UserUIConfigResponse.JUMP_APP,
                "fentaLor-goto://option_search", true);
    }

    /**
     * Binds the market breadth overview.
     */
    private void bindOverview(MarketBreadth bean, SlimViewHolder<? extends SlimViewHolder> holder) {
        // Rise and fall counts, update time and chart data all come from the MarketBreadth built
        // out of the US_ALL ranking.
        holder.setText(R.id.fall_count_tv, bean.getFallText());
        holder.setText(R.id.rise_count_tv, bean.getRiseText());
        holder.setText(R.id.time_tv, bean.getUpdateText());
        ((MarketOverviewView) holder.findView(R.id.market_overview)).setChartData(bean.getChartData());
    }

    /**
     * Opens the full ranking list of a section.
     */
    private void openRankList(MarketTabItem item, int sortType, boolean asc) {
        Intent intent = new Intent(mActivity, StockRankListActivity.class);
        // The target screen receives the market, sort type, ascending flag, the section's tag as
        // the plate code, and the title.
        intent.putExtra("market", "us")
                .putExtra("SORT_TYPE", sortType)
                .putExtra("SORT_ASC", asc)
                .putExtra("platecode", item.getTag())
                .putExtra("title", item.getTitle());
        mActivity.startActivity(intent);
    }

    /**
     * Fills the sections from the ranking results.
     */
    private void onRankLoaded(MultipleRankStream stream) throws Throwable {
        // Only results with data change a section, so an empty result keeps the previous rows. A
        // known section is reset to its header row before the new rows are added.
        for (RankInfo rankInfo : stream.getRankInfoList()) {
            if (rankInfo.getDatas() != null && rankInfo.getDatas().size() != 0) {

                if (sectionMap.get(rankInfo.getCode()) != null) {
                    sectionMap.get(rankInfo.getCode()).clear();
                    sectionMap.get(rankInfo.getCode()).add(TextUtils.equals(rankInfo.getCode(), "US_ALL") ? allStockItem : new MarketTabItem(rankInfo.getCode(), "us"));
                }
                HotEtfItem item = findEtfItem(rankInfo.getCode());
                // An ETF result only updates that ETF's price with its first quote. ETF codes are
                // not section keys, so nothing was cleared for them above.
                if (item != null) {
                    item.setQuoteInfo(rankInfo.getDatas().get(0));
                    continue;
                }
                for (QuoteInfo quoteInfo : rankInfo.getDatas()) {
                    // Each quote takes the rank's quote level, which the binders use to show the
                    // delay label at level 0.
                    quoteInfo.setQuote_level(rankInfo.getQuoteLevel());
                    if ("US_ALL".equals(rankInfo.getCode())) {
                        addUsRankInfo(rankInfo);
                    }
                    sectionMap.get(rankInfo.getCode()).add(createRankItem(rankInfo.getCode(), quoteInfo));
                }
            }
        }

        // Called after each rank update so that new or expired STAR_ALL and CONCEPT_ALL rows get
        // fresh trends.
        loadTrendData();
    }

    /**
     * Caches the loaded intraday trends.
     */
    private void onTrendDataLoaded(MultipleTimeSharingStream stream) throws Throwable {
        for (Map.Entry<String, List<TimeSharingData>> entry : stream.getDataInfos().entrySet()) {
            // Entries are replaced, so each key keeps only the latest trend, with a fresh expiry
            // time.
            trendCache.put(entry.getKey(), new TrendCache<>(TrendData.buildInstance(Stock.newStock(entry.getKey()), entry.getValue())));
        }
        if (isIdle) {
            // Handing the same list back to the adapter rebinds the rows, so that bindStockItem
            // reads the new trend data.
            slimAdapter.setData(displayItems);
        }
    }

    private void bindMonthStockItem(ShortQuoteItem item, SlimViewHolder holder) {
        // The delay label is shown only for quote level 0.
        holder.setVisibility(R.id.tv_delay, item.getQuoteLevel() == 0 ? View.VISIBLE : View.GONE)
                .setText(R.id.tv_name, item.stockName)
                .setText(R.id.tv_code, item.stockFullName + "." + item.industryName.toUpperCase())
                .setText(R.id.tv_now, item.sectorName)
                .setText(R.id.tv_dividend_yield, item.dividendYield)
                .setText(R.id.tv_range_low, item.rangeLow)
                .setText(R.id.tv_range_high, item.rangeHigh);
        // Place the marker and the current price along the low/high range.
        ConstraintLayout.LayoutParams indexParams = (ConstraintLayout.LayoutParams) holder.findView(R.id.iv_index)
                .getLayoutParams();
        indexParams.horizontalBias = item.weekRangePosition;
        holder.findView(R.id.iv_index).setLayoutParams(indexParams);
        ConstraintLayout.LayoutParams nowParams = (ConstraintLayout.LayoutParams) holder.findView(R.id.tv_now)
                .getLayoutParams();
        // The bias moves both views together from the left end (0) to the right end (1) of their
        // constraint.
        nowParams.horizontalBias = item.weekRangePosition;
        holder.findView(R.id.tv_now).setLayoutParams(nowParams);
        HKMarketFragment.bindStockClick(holder.findView(R.id.layout_stock), item, sectionMap);
        // The inner stock block opens the quote through the shared click binder; a tap elsewhere
        // on the row goes to the monthly-plan flow.
        holder.getItemView().setOnClickListener(view -> onMonthStockClick(item, view));
    }

    private void updatePermissionNotice() {
        // The tip is shown only when US or US-index permission was kicked out and the user has
        // also confirmed the quote statement.
        boolean kickedOut = SingleManager.getUserInfo().isPermissionKickOut("us")
                || SingleManager.getUserInfo().isUsIndexPermissionKickOut();
        boolean hasExtendStatus = SingleManager.getUserInfo().isConfirmQuoteStatement();
        UserUtil.showPermissionTip(noticeBar, kickedOut && hasExtendStatus);
    }

    private void bindHotPanelItem(QuoteHolderItem item, SlimViewHolder holder) {
        // A panel shows the sector's name and change plus its lead stock's name and change; all
        // three lead-stock fields come from QuoteFormatter.getLeadStock.
        Stock stock = item.getQuoteInfo().getStock();
        holder.setText(R.id.tv_panel_name, stock.getName());
        holder.setText(R.id.tv_roc, QuoteFormatter.getRocText(item.getQuoteInfo()));
        holder.setTextColor(R.id.tv_roc, QuoteFormatter.getRocColor(item.getQuoteInfo()));
        holder.setText(R.id.tv_stock_percent,
                QuoteFormatter.getLeadStockRocText(QuoteFormatter.getLeadStock(item.getQuoteInfo())));
        holder.setTextColor(R.id.tv_stock_percent,
                QuoteFormatter.getLeadStockRocColor(QuoteFormatter.getLeadStock(item.getQuoteInfo())));
        holder.setText(R.id.tv_stock_name,
                QuoteFormatter.getLeadStockName(QuoteFormatter.getLeadStock(item.getQuoteInfo())));
        RxView.clicks(holder.findView(R.id.ll_hot_panel_item)).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new NextObserver<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        // The detail page opens only once the quote carries sector data.
                        if (item.getQuoteInfo().getQuote_data() != null
                                && item.getQuoteInfo().getQuote_data().getSectorData() != null) {
                            StockDetailActivity.startActivity(mActivity, stock);
                        }
                    }
                });
    }

    private void onTimeSharingLoaded(MultipleTimeSharingStream stream) throws Throwable {
        for (Map.Entry<String, List<TimeSharingData>> entry : stream.getDataInfos().entrySet()) {
            // Stores the line for each index under its stock key; the carousel reads it from
            // marketIndex.
            marketIndex.putTrendData(TrendData.buildInstance(Stock.newStock(entry.getKey()), entry.getValue()),
                    entry.getKey());
        }
        if (isIdle) {
            // Position 0 is always marketIndex, the first header row, so only the carousel is
            // redrawn.
            slimAdapter.notifyItemChanged(0);
        }
    }

    private void onRealtimeUpdate(RealtimeStream stream) throws Throwable {
        // A stream with no infos changes nothing and triggers no redraw.
        if (stream.getInfos() != null) {
            for (QuoteInfo info : stream.getInfos()) {
                marketIndex.putQuoteInfo(info);
            }
            if (isIdle) {
                slimAdapter.notifyItemChanged(0);
            }
        }
    }

    private void bindEntranceItem(ModuleEntranceItem item, SlimViewHolder holder) {
        GlideUtil.loadResourceImage(mActivity, item.getIconResId(), (ImageView) holder.findView(R.id.iv_entrance));
        holder.setText(R.id.tv_entrance, item.getModuleName());
        // The click runs whatever handler the entrance was built with, such as openOptionSearch.
        holder.setOnClickListener(R.id.container, view -> item.getClickListener().onClick(view));
    }

    private void openIndexDetail(MarketIndexList item, Integer position) {
        // All index ids are passed with the tapped position, so the detail page starts at that
        // index.
        StockDetailActivity.startActivity(mActivity, ListUtilsKt.map(item.getIndexStocks(), stock -> stock.getId()),
                position.intValue());
    }

    private void onMonthStockClick(ShortQuoteItem item, View view) {
        // Not logged in leads to login, no opened account leads to the trade page, and otherwise
        // the monthly plan edit page opens. The stock code is filled into %s and the numeric
        // market type into %d.
        if (ClickGuard.canClick()) {
            if (!SingleManager.getUserInfo().isLogin()) {
                LoginActivity.startLogin(mActivity);
            } else if (!SingleManager.getUserInfo().isOpenedAccount()) {
                GotoNativeHelper.navigate(mActivity, "fentaLor-goto://main_trade");
            } else {
                CommonWebViewActivity.start(mActivity, "",
                        ServerUrls.buildTradeUrl(String.format("/webapp/market/monthly.html#/edit/%s/%d", item.stockFullName,
                                Integer.valueOf(MarketTypeUtils.toMarketType(item.industryName)))));
            }
        }
    }

    private void bindAllStockItem(LongQuoteItem item, SlimViewHolder holder) {
        // The second column appears only when a field above index 0 is selected. The value and its
        // colour are taken from the row for the selected field.
        holder.setVisibility(R.id.tv_delay, item.getQuoteLevel() == 0 ? View.VISIBLE : View.GONE)
                .setText(R.id.tv_name, item.stockName)
                .setText(R.id.tv_code, item.stockFullName + "." + item.industryName.toUpperCase())
                .setText(R.id.tv_now, item.sectorName)
                .setVisibility(R.id.tv_second, filterAdapter.getSelectedIndex() <= 0 ? View.GONE : View.VISIBLE)
                .setText(R.id.tv_second, filterAdapter.getSelectedIndex() > 0 ? item.currencyCode : "")
                .setText(R.id.tv_index, StockFieldHelper.getFieldValue(item, filterAdapter.getFieldIndex()))
                .setTextColor(R.id.tv_now, item.securityType)
                .setTextColor(R.id.tv_second, item.securityType)
                .setTextColor(R.id.tv_index, StockFieldHelper.getFieldColor(item, filterAdapter.getFieldIndex()));
        HKMarketFragment.bindStockClick(holder.getItemView(), item, sectionMap);
    }

    private void bindMarketIndex(MarketIndexList item, SlimViewHolder<? extends SlimViewHolder> holder) {
        boolean hasExtendStatus = SingleManager.getUserInfo().isConfirmQuoteStatement();
        // A logged-in user who has not confirmed the quote statement sees a prompt over the
        // carousel, whose button opens the statement page.
        if (SingleManager.getUserInfo().isLogin() && !hasExtendStatus) {
            holder.setText(R.id.btn_tv, ResUtils.getAppString(R.string.quote_declare));
            holder.setText(R.id.tip_tv, ResUtils.getAppString(R.string.quote_declare_tips));
            holder.setVisible(R.id.no_permission_layout);
            holder.setOnClickListener(R.id.btn_tv, view -> openQuoteStatement(holder, view));
        } else {
            holder.setGone(R.id.no_permission_layout);
        }
        bindPageIndicator(holder, item);
        RecyclerView indexRecyclerView = (RecyclerView) holder.findView(R.id.recycler_view);
        // Three index cards fill the screen width.
        int itemWidth = (WindowUtils.getScreenWidth(mActivity) - WindowUtils.dpToPx(8.0F)) / 3;
        // For example, on a 1080 px screen at density 3 (8 dp = 24 px), each card is (1080 - 24) /
        // 3 = 352 px and the list is 1056 px wide.
        indexRecyclerView.getLayoutParams().width = itemWidth * 3;
        // The first bind wires the layout manager, page and click listeners, and the adapter, then
        // scrolls to the saved page, pageIndex * 3. Later binds only refresh the adapter, so the
        // listeners are not attached twice.
        if (indexRecyclerView.getAdapter() == null) {
            indexRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            new MarketTopPageSnapHelper().attachPageListener(indexRecyclerView, page -> onIndexPageChanged(item, holder, page));
            new IndexItemClickListener(mActivity, position -> openIndexDetail(item, position)).attachToRecyclerView(indexRecyclerView);
            indexRecyclerView.setAdapter(new MarketTopAdapter(mActivity, item));
            ((LinearLayoutManager) indexRecyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(item.getPageIndex() * 3, 0);
        } else {
            indexRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void openRangeRank(View view) {
        StockUtils.jumpToTarget(mActivity, UserUIConfigResponse.JUMP_APP, "fentaLor-goto://range_rank?market=us",
                false);
    }

    private void onIndexPageChanged(MarketIndexList item, SlimViewHolder holder, Integer page) {
        // Saves the page in the model, so a later rebind scrolls back to it, and redraws the dots.
        item.setPageIndex(page);
        bindPageIndicator(holder, item);
    }

    private void bindStockItem(QuoteDetailItem item, SlimViewHolder holder) {
        // A missing or cleared cache entry gives the TrendView null data.
        SoftReference reference = trendCache.get(item.industryName + item.stockFullName);
        TrendData data = reference != null ? (TrendData) reference.get() : null;
        ((TrendView) holder.findView(R.id.v_trend)).setData(data);
        // Unlike bindAllStockItem, this row always shows the second value and uses no selected
        // sort field.
        holder.setVisibility(R.id.tv_delay, item.getQuoteLevel() == 0 ? View.VISIBLE : View.GONE)
                .setText(R.id.tv_name, item.stockName)
                .setText(R.id.tv_code, item.stockFullName + "." + item.industryName.toUpperCase())
                .setText(R.id.tv_now, item.sectorName)
                .setText(R.id.tv_roc, item.currencyCode)
                .setTextColor(R.id.tv_now, item.securityType)
                .setTextColor(R.id.tv_roc, item.securityType);
        HKMarketFragment.bindStockClick(holder.getItemView(), item, sectionMap);
    }

    private void onRankSortChanged(int position, Integer field) {
        // A field chosen in the popup always lives at grid index 7; the ranking restarts in
        // descending order with that field.
        filterAdapter.setSelectedIndex(7);
        filterAdapter.setRankField(field);
        sortDescending = true;
        requestRankStream();
    }

    private void bindHotEtfItem(HotEtfItem item, SlimViewHolder holder) {
        bindEtfItem(item, holder);
    }

    private void bindEntrancePage(ModuleEntrancePage page, SlimViewHolder<? extends SlimViewHolder> holder) {
        // One 68dp row for every five entries.
        int height = (page.getEntranceItemList().size() + 4) / 5 * WindowUtils.dpToPx(68.0F) + WindowUtils.dpToPx(8.0F);
        RecyclerView entranceView = (RecyclerView) holder.findView(R.id.market_entrance_rv);
        ViewGroup.LayoutParams layoutParams = entranceView.getLayoutParams();
        // Layout params are set only when the height really changes.
        if (layoutParams.height != height) {
            layoutParams.height = height;
            entranceView.setLayoutParams(layoutParams);
        }
        // The inner five-column grid and its adapter are created on the first bind; every bind
        // then refreshes its data.
        if (entranceView.getAdapter() == null) {
            entranceView.setLayoutManager(new GridLayoutManager(mActivity, 5));
            SlimAdapter.create()
                    .register(R.layout.item_entrance_hk, ModuleEntranceItem.class, this::bindEntranceItem)
                    .attachTo(entranceView).setData(page.getEntranceItemList());
        }
        ((SlimAdapter) entranceView.getAdapter()).setData(page.getEntranceItemList());
    }

    private void onQuoteStatementResult(SlimViewHolder holder, BaseActivity activity, int requestCode, int resultCode,
            Intent data) {
        // The request and result codes are not looked at; any return hides the prompt and reloads
        // the account info.
        holder.setGone(R.id.no_permission_layout);
        checkTradePermission(true);
    }

    private void bindTitleItem(MarketTabItem item, SlimViewHolder holder) {
        TextView titleView = (TextView) holder.findView(R.id.tv_title);
        titleView.setText(item.getTitle());
        // Only MONTHPLAN_ALL titles get the 30 dp monthly icon.
        ResUtils.setLeftDrawableWithBounds(mActivity, titleView,
                TextUtils.equals(item.getTag(), "MONTHPLAN_ALL") ? ResUtils.getAppDrawable(R.drawable.monthly_payment) : null,
                WindowUtils.dpToPx(30.0F), WindowUtils.dpToPx(30.0F));
        // The month_title view needs the tag to be MONTHPLAN_ALL and that section to have rows
        // beyond its title. The && means the map is read only for that tag.
        holder.findView(R.id.month_title)
                .setVisibility(TextUtils.equals(item.getTag(), "MONTHPLAN_ALL")
                        && sectionMap.get("MONTHPLAN_ALL").size() > 1 ? View.VISIBLE : View.GONE);
        RxView.clicks(holder.getItemView()).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
            @Override
            public void onNext(Unit unit) {
                String tag = item.getTag();
                // Both STAR_ALL and CONCEPT_ALL open the stock ranking with sort type 1,
                // descending. INDUSTRY_ALL opens the plate ranking, and the ETF title opens the
                // ETF home. Unlisted tags, US_ALL included, do nothing here, since that row's own
                // binder handles its title.
                switch (tag) {
                    case "CONCEPT_ALL":
                        openRankList(item, 1, false);
                        break;
                    case "HOTETFSECOND_EBK001":
                        EtfMainActivity.start(mActivity);
                        break;
                    case "DAILYFUNDING_ALL":
                        DailyMarginStockActivity.start(mActivity, "us");
                        break;
                    case "MONTHPLAN_ALL":
                        CommonWebViewActivity.start(mActivity, "",
                                ServerUrls.buildTradeUrl("/webapp/market/monthly.html#/list"));
                        break;
                    case "INDUSTRY_ALL": {
                        Intent intent = new Intent(mActivity, HotPlateRankActivity.class);
                        intent.putExtra("market", "us");
                        intent.putExtra("platecode", item.getTag());
                        intent.putExtra("title", item.getTitle());
                        mActivity.startActivity(intent);
                        break;
                    }
                    case "STAR_ALL":
                        openRankList(item, 1, false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Empty; onVisibleChange calls it last when the page becomes visible.
     */
    public void onVisibleRefresh() {}

}
