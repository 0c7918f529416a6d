/*
 * Builds a scrolling Hong Kong market screen as one RecyclerView whose rows are typed items, each
 * mapped to its own layout and bind method by a SlimAdapter. When the fragment becomes visible,
 * the fixed header (the index pager and the entrance grid) is built once. A multi-rank stream is
 * then started; its results rebuild three sections in sectionMap, which are flattened with the
 * breadth overview into the shared displayList. Main-board rows also get intraday trend lines
 * fetched into trendCache, and realtime and time-sharing streams keep the index header live. Every
 * subscription goes into one CompositeDisposable, which is cleared when the fragment hides, stops
 * or refreshes.
 */
package com.fentalor.stock.module.quote.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.fentalor.stock.bean.market.LongQuoteItem;
import com.fentalor.stock.bean.market.MarketBreadth;
import com.fentalor.stock.bean.market.MarketIndexList;
import com.fentalor.stock.bean.market.MarketTabItem;
import com.fentalor.stock.bean.market.ModuleEntranceItem;
import com.fentalor.stock.bean.market.ModuleEntrancePage;
import com.fentalor.stock.bean.market.NewStockTab;
import com.fentalor.stock.bean.market.QuoteDetailItem;
import com.fentalor.stock.bean.market.QuoteHolderItem;
import com.fentalor.stock.bean.market.ShortQuoteItem;
import com.fentalor.stock.bean.market.TaggedItem;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.api.bean.SignalNotificationBean;
import com.fentalor.stock.module.quote.api.bean.StringBean;
import com.fentalor.stock.module.quote.market.adapter.MarketGridAdapter;
import com.fentalor.stock.module.quote.market.adapter.MarketTopAdapter;
import com.fentalor.stock.module.quote.market.listener.IndexItemClickListener;
import com.fentalor.stock.module.quote.market.util.MarketTopPageSnapHelper;
import com.fentalor.stock.module.quote.market.util.StockFieldHelper;
import com.fentalor.stock.module.quote.market.view.MarketDecoration;
import com.fentalor.stock.module.quote.market.view.MarketOverviewView;
import com.fentalor.stock.module.quote.market.view.RankIndexPopup;
import com.fentalor.stock.module.quote.market.view.RecommendTextView;
import com.fentalor.stock.module.quote.monitor.MonitorElfActivity;
import com.fentalor.stock.module.quote.monitor.api.bean.SignalData;
import com.fentalor.stock.module.quote.monitor.api.bean.SignalNotification;
import com.fentalor.stock.module.quote.optional.views.HKMarketAccountGuideView;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.feature.router.GotoNativeHelper;
import com.fentalor.stock.utils.AccountUtils;
import com.fentalor.stock.utils.ClickGuard;
import com.fentalor.stock.utils.GlideUtil;
import com.fentalor.stock.utils.ListUtilsKt;
import com.fentalor.stock.utils.RecyclerViewHelper;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.views.AutoSizeTextView;
import com.fentalor.stock.views.NoticeBarUtils;
import com.fentalor.stock.views.NotificationBar;
import com.fentalor.stock.views.StockMarqueeView;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.fentalor.stock.views.trend.TrendView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.base.callback.NetStateListener;
import com.yx.basic.common.UserManager;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.api.user.response.UserUIConfigResponse;
import com.yx.basic.model.http.engine.base.ThreadTransformer;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.utils.log.quoteaccess.QuoteAccessLogger;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.TimeSharingData;
import com.yx.quote.domainmodel.model.quote.data.TrendData;
import com.yx.quote.domainmodel.model.secu.SecuID;
import com.yx.quote.domainmodel.stream.MultipleRankStream;
import com.yx.quote.domainmodel.stream.MultipleTimeSharingStream;
import com.yx.quote.domainmodel.stream.RealtimeStream;
import com.yx.quote.domainmodel.stream.bean.RankInfo;

import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 港股市场
 */
public class HKMarketFragment extends BaseFragment implements OnRefreshListener, NetStateListener, TrendView.TrendListener {

    /**
     * Outer list that holds every market row. A nested RecyclerView in the index header and one in
     * the entrance row are looked up separately through their view holders.
     */
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * Adapter over displayList. It picks the layout and bind method for each row by the item's
     * class, so each TaggedItem subtype added to the list must be registered in initBaseView.
     */
    private SlimAdapter marketAdapter;

    /**
     * State of the filter grid in the HK_ALL header row. Its selected index and rank type choose
     * the sort field for the HK_ALL rank request and the value column shown in each HK_ALL row.
     */
    private MarketGridAdapter gridAdapter;
    /**
     * Index pager data, created in loadEntrances. It is only placed at position 0 of the list when
     * the MARKET_HK_INDEX feature is on; refreshData and watchRealtime read it without a null
     * check.
     */
    private MarketIndexList indexPageData;
    /**
     * Created lazily on the first tap of an already-selected grid cell 7, then reused for later
     * taps.
     */
    private RankIndexPopup rankIndexPopup;
    /**
     * Only read by bindDailyAnalyse to show or hide the dot view; nothing shown here assigns it,
     * so it stays false.
     */
    private boolean analyseDotShown;
    private ModuleEntrancePage entrancePage;

    private NotificationBar notificationBar;

    /**
     * Stays null until the first HK_ALL rank result arrives. From then on, refreshList inserts it
     * between the INDUSTRY_ALL and HK_ALL sections.
     */
    private MarketBreadth hkOverview;

    private String cacheFilePath = GlobalConfig.cacheDir + File.separator + "CACHE_MODULE_HK_MARKET.json";

    /**
     * Flattened rows the adapter shows. MarketDecoration and the span lookup also hold this same
     * list object, so it is only ever cleared and refilled in place, never replaced.
     */
    private List<TaggedItem> displayList = new ArrayList<>();
    /**
     * Fixed rows placed above the sections: the index pager when its feature is on, then the
     * entrance page.
     */
    private List<TaggedItem> headerList = new ArrayList<>();
    /**
     * Rows per rank code: "INDUSTRY_ALL", "HK_ALL" and "MAIN_ALL", each starting with its title
     * item. The map is synchronized because bindStockClick locks on it while it reads a section,
     * and the rank handler replaces section contents.
     */
    private Map<String, List<TaggedItem>> sectionMap = Collections.synchronizedMap(new LinkedHashMap<>());

    /**
     * Holds every stream subscription. dispose() calls clear(), which ends the current
     * subscriptions but leaves the container usable for the next refresh.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Title item for the HK_ALL section. The same instance is reused each time the section is
     * rebuilt, so the filter row keeps its identity across refreshes.
     */
    private EnabledMarketTab hkAllEntry = new EnabledMarketTab("HK_ALL", "hk");

    /**
     * Intraday trend lines keyed by market plus code, for example "hk" + "123" gives "hk123".
     * bindMarketStock reads from it and requestTrendData decides what to refetch from it.
     */
    private Map<String, TrendCache<TrendData>> trendCache = new HashMap<>();

    /**
     * False while the list is being dragged or flinging, and while the rank popup is open. Data
     * handlers skip row rebinding when it is false, so the list is not changed under the user's
     * finger.
     */
    private boolean scrollIdle = true;
    /**
     * Sort direction for the HK_ALL rank request, where true is sent as 1 and false as 0. It is
     * reset to true whenever a new grid cell or rank index is chosen.
     */
    private boolean sortDescending =  true;
    /**
     * Guards loadEntrances so that the header and the section skeleton are built only once for the
     * life of this fragment.
     */
    private boolean dataLoaded = false;
    /**
     * The current rank subscription, also added to disposables. loadRankData disposes it first, so
     * only one rank stream runs at a time.
     */
    private Disposable rankDisposable;


    /**
     * The content view is kept after the first creation, so onCreateView can hand back the same
     * view and its bound state.
     */
    private View rootView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_base;
    }

    @Override
    protected boolean keepContentView() {
        // Returning true asks the base fragment to keep the content view. This works together with
        // the rootView reuse in onCreateView.
        return true;
    }


    /**
     * Wires up the refresh layout, the outer list, its adapter and the notice bar. It also
     * subscribes to user events so that the permission tip follows login changes. No data is
     * loaded here; that starts in onVisibleChange.
     */
    @Override
    protected void initBaseView(View contentView) {
        rootView = contentView;
        contentView.findViewById(R.id.powered_divider).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.powered_tv).setVisibility(View.VISIBLE);

        // Created before the adapter registration because loadRankData and the HK_ALL binders read
        // its selection.
        gridAdapter = new MarketGridAdapter(mActivity);

        refreshLayout = (RefreshLayout) contentView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; the list has no paging.
        refreshLayout.setEnableLoadMore(false);

        recyclerView = contentView.findViewById(R.id.recycler_view);

        RecyclerViewHelper.initRecyclerView(recyclerView);
        // The decoration gets the live displayList, so it sees each refill without being
        // recreated.
        recyclerView.addItemDecoration(new MarketDecoration(displayList));
        // A three-column grid. Only QuoteHolderItem rows take one column, so industry cells sit
        // three to a row and every other row spans the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The bounds check returns a full-width span for any position past the current
                // list size, which can be asked for while the list is being refilled.
                return position<displayList.size()&&displayList.get(position) instanceof QuoteHolderItem ? 1 : 3;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        marketAdapter = SlimAdapter.create()
                .register(R.layout.layout_market_index, MarketIndexList.class, (item, holder) -> bindIndexLayout(item, holder))
                .register(R.layout.item_us_market_overview, MarketBreadth.class, (data, holder) -> bindOverview(data, holder))
                .register(R.layout.layout_market_entrance2, ModuleEntrancePage.class, (data, holder) -> bindEntranceList(data, holder))
                .register(R.layout.market_title_view, MarketTabItem.class, (item, holder) -> bindMarketTitle(item, holder))
                .register(R.layout.market_month_stock_item, ShortQuoteItem.class, (item, holder) -> bindMonthStock(item, holder))
                .register(R.layout.market_all_stock_filter, EnabledMarketTab.class, (item, holder) -> bindStockFilter(item, holder))
                .register(R.layout.ipo_center, NewStockTab.class, (item, holder) -> bindIpoCenter(item, holder))
                .register(R.layout.monitor_center, SignalNotificationBean.class, (item, holder) -> bindMonitorCenter(item, holder))
                .register(R.layout.analyse_daily, StringBean.class, (item, holder) -> bindDailyAnalyse(item, holder))
                .register(R.layout.hot_panel_item, QuoteHolderItem.class, (item, holder) -> bindHotPanel(item, holder))
                .register(R.layout.market_stock_item, QuoteDetailItem.class, (item, holder) -> bindMarketStock(item, holder))
                .register(R.layout.market_all_stock_item, LongQuoteItem.class, (item, holder) -> bindAllStockItem(item, holder))
                .attachTo(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Rebinding is allowed again only once scrolling has fully stopped. Both dragging
                // and settling set the flag to false.
                scrollIdle = newState == RecyclerView.SCROLL_STATE_IDLE;
            }
        });

        notificationBar = contentView.findViewById(R.id.option_notice_bar);
        notificationBar.setMarqueeMaxLine(1);
        notificationBar.setOnMarqueeListener(new NotificationBar.MarqueeListener() {
            @Override
            public void onClick(Object o, int position) {
                NotificationBar.MarqueeItem marqueeItem = (NotificationBar.MarqueeItem) o;
                // Only marquee items of type 3 react to a tap; it re-requests the aggregated user
                // info and ends in an automatic pull-to-refresh through finishRefresh.
                if (marqueeItem.getType() == 3) {
                    requestNotice(true);
                }
            }

            @Override
            public void onClose(@Nullable Object data, int position) {
                NoticeBarUtils.handleClose(this, data, position);
            }
        });

        // The subscription is tied to this fragment's lifecycle by the bus helper, so it is not
        // added to disposables and keeps running while the fragment is hidden.
        SingleManager.getRxBus().toAutoLifecycleObservable(this, UserManager.UserEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<UserManager.UserEvent>() {
                    @Override
                    public void onNext(UserManager.UserEvent s) {
                        refreshPermission();
                    }
                });

    }

    /**
     * Shows or hides the permission tip in the notice bar, based on whether the user's "hk" quote
     * permission is flagged as kicked out.
     */
    private void refreshPermission() {

        boolean show = SingleManager.getUserInfo().isPermissionKickOut("hk");
        com.fentalor.stock.utils.UserUtil.showPermissionTip(notificationBar, show);
    }

    /**
     * The field is copied to a local before the null check and clear.
     */
    private void dispose() {
        CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            disposables.clear();
        }
    }


    /**
     * Restarts all streams for this screen. Clearing first stops the old rank, realtime and trend
     * subscriptions, so a refresh never stacks duplicates. loadEntrances must already have run,
     * because the index branch reads indexPageData.getStocks().
     */
    public void refreshData() {
        dispose();
        loadRankData();
        if (SingleManager.getFeatureStrategy().hasFeature(Feature.MARKET_HK_INDEX)) {
            // The realtime watch uses the periodic mode (immediately is false) and the user's
            // current HK permission.
            watchRealtime(SingleManager.getUserInfo().getHKQuotePermission(), indexPageData.getStocks(), false);
        }

    }

    /**
     * 加载行情排行
     */
    public void loadRankData() {
        // Stops the previous rank stream so that a filter change does not leave two streams
        // writing into sectionMap.
        if (rankDisposable!=null&&!rankDisposable.isDisposed()) {
            rankDisposable.dispose();
        }
        int permission = SingleManager.getUserInfo().getHKQuotePermission();
        // A permission of 1 is sent as 0 in the rank request; other values pass through unchanged.
        if (permission == 1) {
            permission = 0;
        }
        // Three ranks are asked for in one stream. MAIN_ALL and INDUSTRY_ALL use fixed settings,
        // while HK_ALL takes its sort field from the grid's rank type and its direction from
        // sortDescending.
        List<RankInfo> rankConfigList = new ArrayList<>();
        rankConfigList.add(new RankInfo("hk", "MAIN_ALL", 1, 1, 0, 5, 0, permission));
        rankConfigList.add(new RankInfo("hk", "INDUSTRY_ALL", 1, 1, 0, 6, 0, permission));
        rankConfigList.add(new RankInfo("hk", "HK_ALL", StockFieldHelper.getFieldType(gridAdapter.getRankType()), sortDescending ? 1 : 0, 0, 5, 0, permission));
        // When the feature strategy reports ready, the frequency passed is 0; otherwise the market
        // rank frequency comes from global settings.
        int freq = SingleManager.getFeatureStrategy().isReady() ? 0 : GlobalSettingManager.getInstance().getMarketRankFreq();
        // Each emission is filtered by checkRankStream, moved to the main thread, written into
        // sectionMap by onRankStream, and then flattened into the list by refreshList.
        StreamManager.getInstance().beginWatchStream(QuoteManager.buildMultipleRankStream("hkmarketfragment", rankConfigList), freq)
                .filter(this::checkRankStream)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onRankStream)
                .subscribe(new NextObserver<MultipleRankStream>() {
                    @Override
                    public void onError(Throwable e) {
                        AppLog.logError(TAG, e.toString());
                    }

                    @Override
                    public void onNext(MultipleRankStream multipleRankStream) {
                        refreshList();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is kept both in the field, so the next loadRankData can
                        // stop it, and in the composite, so dispose() stops it too.
                        disposables.add(rankDisposable = d);
                    }
                });
    }

    /**
     * A trend entry needs refetching when there is no cache entry, the entry holds null, or
     * isExpired(60000) reports it expired.
     */
    private boolean isTrendStale(String key) {
        TrendCache<TrendData> trendData = trendCache.get(key);
        return trendData==null||trendData.get()==null||trendData.isExpired(60000);
    }

    /**
     * Collects the MAIN_ALL stocks whose trend is missing or stale and fetches them once in a
     * single time-sharing request. The results land in trendCache through onTrendCacheStream.
     * sectionMap must already hold "MAIN_ALL", which loadEntrances creates.
     */
    public void requestTrendData() {
        Set<Stock> stocks = new HashSet<>();
        // Only QuoteDetailItem rows are collected; the section's MarketTabItem title row is
        // skipped.
        for (TaggedItem item : sectionMap.get("MAIN_ALL")) {
            if (item instanceof QuoteDetailItem) {
                QuoteDetailItem detailItem = (QuoteDetailItem) item;
                // The lookup key is market plus code, the same key bindMarketStock reads. Using a
                // Set means a stock listed twice is requested only once.
                if (isTrendStale(detailItem.industryName + detailItem.stockFullName)) {
                    stocks.add(Stock.newStock(detailItem.industryName, detailItem.stockFullName));
                }
            }
        }
        if (!stocks.isEmpty()) {
            // A permission of 1 or lower is sent as 0.
            int permission = SingleManager.getUserInfo().getQuotePermission("hk");
            if (permission <= 1) {
                permission = 0;
            }
            // This is a one-shot request on the io scheduler. Failed responses are dropped and the
            // rows keep whatever trend they had.
            disposables.add(StreamManager.getInstance()
                    .requestStream(QuoteManager.buildMultipleTimeSharingStream(stocks, 1, permission))
                    .filter(MultipleTimeSharingStream::isSuccessed)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onTrendCacheStream)
            );
        }
    }

    /**
     * 指数、入口等首部数据
     */
    private void loadEntrances() {

        // The body runs only the first time the fragment becomes visible; later visibility changes
        // reuse the same header objects and sections.
        if (!dataLoaded) {
            dataLoaded = true;
            indexPageData = new MarketIndexList("hk");
            /*
             * 入口等
             */
            List<ModuleEntranceItem> entrances = new ArrayList<>(Arrays.asList(
                    new ModuleEntranceItem(ResUtils.getAppString(R.string.hk_etf), "", UserUIConfigResponse.JUMP_APP, "fentaLor-goto://hk_etf", this::onHkEtfClick, R.drawable.icon_hk_etf),
                    new ModuleEntranceItem(ResUtils.getAppString(R.string.range_roc), "", UserUIConfigResponse.JUMP_APP, "fentaLor-goto://range_rank?market=hk", this::onRangeRankClick, R.drawable.ic_range_roc),
                    new ModuleEntranceItem(ResUtils.getAppString(R.string.gem_all), "", UserUIConfigResponse.JUMP_APP, "fentaLor-goto://market_rank?rankType=commonRank&rankCode=GEM_ALL", this::onGemClick, R.drawable.icon_gem)
            ));

            // The ADR entrance is added only when the OPTIONAL_US feature is on, so the grid has
            // either three or four entrances.
            if (SingleManager.getFeatureStrategy().hasFeature(Feature.OPTIONAL_US)) {
                entrances.add(new ModuleEntranceItem(ResUtils.getAppString(R.string.hk_adrs), "", UserUIConfigResponse.JUMP_APP, "fentaLor-goto://adr?market=hk", this::onHkAdrClick, R.drawable.icon_adr));
            }
            entrancePage = new ModuleEntrancePage(entrances);

            // When the index feature is off, the index pager is created but never shown. In that
            // case position 0 is the entrance page, and refreshData does not start the index
            // streams.
            if (SingleManager.getFeatureStrategy().hasFeature(Feature.MARKET_HK_INDEX)) {
                headerList.add(indexPageData);
            }
            headerList.add(entrancePage);

            // Each section starts with just its title row, so the titles appear before any rank
            // data arrives.
            sectionMap.put("INDUSTRY_ALL", new ArrayList<>());
            sectionMap.get("INDUSTRY_ALL").add(new MarketTabItem("INDUSTRY_ALL", "hk"));
            sectionMap.put("HK_ALL", new ArrayList<>());
            sectionMap.get("HK_ALL").add(hkAllEntry);
            sectionMap.put("MAIN_ALL", new ArrayList<>());
            sectionMap.get("MAIN_ALL").add(new MarketTabItem("MAIN_ALL", "hk"));

            // This first flatten uses the INDUSTRY_ALL, HK_ALL, MAIN_ALL order; refreshList keeps
            // the same order and adds the overview before HK_ALL.
            displayList.addAll(headerList);
            displayList.addAll(sectionMap.get("INDUSTRY_ALL"));
            displayList.addAll(sectionMap.get("HK_ALL"));
            displayList.addAll(sectionMap.get("MAIN_ALL"));

            marketAdapter.setData(displayList);
        }
    }

    /**
     * Each entrance click handler repeats its entrance's jump URI. bindEntranceItem calls these
     * listeners, not the URI stored on the item.
     */
    private void onHkEtfClick(View view) {
        StockUtils.jumpToTarget(mActivity, UserUIConfigResponse.JUMP_APP, "fentaLor-goto://hk_etf", false);
    }

    private void onGemClick(View view) {
        StockUtils.jumpToTarget(mActivity, UserUIConfigResponse.JUMP_APP, "fentaLor-goto://market_rank?rankType=commonRank&rankCode=GEM_ALL", false);
    }

    private void onRangeRankClick(View view) {
        StockUtils.jumpToTarget(mActivity, UserUIConfigResponse.JUMP_APP, "fentaLor-goto://range_rank?market=hk", false);
    }

    private void onHkAdrClick(View view) {
        StockUtils.jumpToTarget(mActivity, UserUIConfigResponse.JUMP_APP, "fentaLor-goto://adr?market=hk", false);
    }

    /**
     * Rebuilds displayList from headerList and the sections, so any change to sectionMap shows
     * only after this runs. The order is header rows, INDUSTRY_ALL, overview (once it exists),
     * HK_ALL, then MAIN_ALL.
     */
    public void refreshList() {
        displayList.clear();
        displayList.addAll(headerList);
        displayList.addAll(sectionMap.get("INDUSTRY_ALL"));
        if (hkOverview!=null) {
            displayList.add(hkOverview);
        }
        displayList.addAll(sectionMap.get("HK_ALL"));
        displayList.addAll(sectionMap.get("MAIN_ALL"));
        // The whole list is marked changed first.
        marketAdapter.notifyDataSetChanged();
        // The extra range notice covers only the rows from the first INDUSTRY_ALL item to the end,
        // and is sent only when both the flag and the actual scroll state are idle.
        if (scrollIdle) {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                // The INDUSTRY_ALL title item always stays first in its section because
                // onRankStream re-adds a title first. For example, with two header rows it is
                // found at index 2, and the range covers the remaining size minus 2 rows.
                int sectionStart = displayList.indexOf(sectionMap.get("INDUSTRY_ALL").get(0));
                marketAdapter.notifyItemRangeChanged(sectionStart, displayList.size() - sectionStart);
            }
        }
    }

    /**
     * Logs a failed response and records a successful access under "Market-HK". Only successful
     * responses with a non-null rank list pass the filter.
     */
    private boolean checkRankStream(MultipleRankStream multipleRankStream) throws Throwable {
        if (!multipleRankStream.isSuccessed()) {
            AppLog.logError(TAG, multipleRankStream.getError().toString());
        } else {
            QuoteAccessLogger.record("Market-HK");
        }
        return multipleRankStream.isSuccessed() && multipleRankStream.getRankInfoList() != null;
    }

    /**
     * Replaces the rows of each returned section with a fresh title item followed by one item per
     * quote. It then asks for trend lines for the new main-board rows.
     */
    private void onRankStream(MultipleRankStream multipleRankStream) throws Throwable {

        for (RankInfo rankInfo : multipleRankStream.getRankInfoList()) {
            // A rank with no data is skipped, so that section keeps the rows it already had rather
            // than being emptied.
            if (CheckUtils.isCollectionEmpty(rankInfo.getDatas())) {
                continue;
            }
            // sectionMap.get assumes the returned code is one of the three requested; any other
            // code would have no list here.
            sectionMap.get(rankInfo.getCode()).clear();
            // HK_ALL reuses hkAllEntry as its title (the filter row), while the other sections get
            // a new MarketTabItem.
            sectionMap.get(rankInfo.getCode()).add(TextUtils.equals(rankInfo.getCode(), "HK_ALL") ? hkAllEntry : new MarketTabItem(rankInfo.getCode(), "hk"));
            for (QuoteInfo quoteInfo : rankInfo.getDatas()) {
                sectionMap.get(rankInfo.getCode()).add(createStockItem(rankInfo.getCode(), quoteInfo));

            }
            // The HK_ALL rank also feeds the rise and fall overview that refreshList inserts
            // before the HK_ALL section.
            if ("HK_ALL".equals(rankInfo.getCode())) {
                updateHkOverview(rankInfo);
            }
        }
        requestTrendData();
    }

    /**
     * Picks the row type, and so the layout, for a quote by its section code. HK_ALL gives the
     * long row with a selectable value column, INDUSTRY_ALL gives the one-column hot panel cell,
     * MONTHPLAN_ALL gives the short monthly row, and any other code, MAIN_ALL included, gives the
     * detail row with a trend line.
     */
    private TaggedItem createStockItem(String tag, QuoteInfo quoteInfo) {
        TaggedItem item;
        switch (tag) {
            case "HK_ALL":
                item = new LongQuoteItem(tag, quoteInfo);
                break;
            case "INDUSTRY_ALL":
                item = new QuoteHolderItem(tag, quoteInfo);
                break;
            case "MONTHPLAN_ALL":
                item = new ShortQuoteItem(tag, quoteInfo);
                break;
            default:
                item = new QuoteDetailItem(tag, quoteInfo);
                break;
        }
        return item;
    }

    /**
     * Sets a throttled click on a stock row that opens the detail screen. When the row's section
     * holds other stocks, the screen gets every stock ID in that section plus this row's index, so
     * the user can page through them. It locks the synchronized map so that the section is not
     * replaced while it is read. LongQuoteItem and ShortQuoteItem rows are passed here too, so
     * both are QuoteDetailItem types.
     */
    public static void bindStockClick(View view, QuoteDetailItem item, Map<String, List<TaggedItem>> sectionMap) {
        synchronized (sectionMap) {
            List<TaggedItem> items = sectionMap.get(item.getTag());
            // A size above 1 means the section has at least one stock besides its title row.
            if (items != null && items.size() > 1) {
                // Only QuoteDetailItem entries give IDs, so the title row is left out. For
                // example, a title plus three stocks gives three IDs, and the second stock opens
                // at index 1.
                ArrayList<String> ids = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof QuoteDetailItem) {
                        ids.add(((QuoteDetailItem) items.get(i)).quoteInfo.getStockId());
                    }
                }
                if (!ids.isEmpty()) {
                    RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
                        @Override
                        public void onNext(Unit unit) {
                            StockDetailActivity.startActivity(view.getContext(), ids, ids.indexOf(item.quoteInfo.getStockId()));
                        }
                    });
                    return;
                }
            }
            // This is the fallback when the section is missing, holds only a title, or gives no
            // IDs. It opens just this stock by its market and code.
            RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
                @Override
                public void onNext(Unit unit) {
                    StockDetailActivity.startActivity(view.getContext(), item.industryName, item.stockFullName);
                }
            });
        }
    }

    /**
     * A logged-in user goes straight to the monitor screen. Otherwise login is started for a
     * result, and onLoginResult opens the monitor only if the login finished with RESULT_OK.
     */
    private void onMonitorTitleClick(View view) {
        if (SingleManager.getUserInfo().isLogin()) {
            MonitorElfActivity.start(mActivity, 0);
        } else {
            ((BaseActivity) mActivity).startActivityForResult(new Intent(mActivity, LoginActivity.class), (activity, requestCode, resultCode, data) -> onLoginResult(activity, requestCode, resultCode, data));
        }
    }

    /**
     * Opens the new-stock center with no index. The grey, listed and subscribe handlers below pass
     * 2, 3 and 1, and each is guarded against rapid repeat taps.
     */
    private void onLayoutTitleClick(View view) {
        if (ClickGuard.isAllowed()) {
            NewStockCenterActivity.start(mActivity);
        }
    }

    private void onGreyTitleClick(View view) {
        if (ClickGuard.isAllowed()) {
            NewStockCenterActivity.start(mActivity, 2);
        }
    }

    private void onListedClick(View view) {
        if (ClickGuard.isAllowed()) {
            NewStockCenterActivity.start(mActivity, 3);
        }
    }

    private void onSubscribeCenterClick(View view) {
        if (ClickGuard.isAllowed()) {
            NewStockCenterActivity.start(mActivity, 1);
        }
    }

    /**
     * The signal's stock code holds a two-letter market prefix and then the code; for example
     * "ab123" splits into "ab" and "123". Codes of two characters or fewer, or null, are ignored.
     */
    private void onMonitorItemClick(SignalNotificationBean item, View view) {
        String code = item.getSignalNotification().getStockCode();
        if (code != null && code.length() > 2) {
            StockDetailActivity.startActivity(mActivity, new SecuID(code.substring(0, 2), code.substring(2)));
        }
    }

    /**
     * The user is routed by state: not logged in goes to login, logged in without an opened
     * account goes to the trade entry, and otherwise the monthly plan edit page opens for this
     * stock.
     */
    private void onMonthPlanClick(ShortQuoteItem item, View view) {
        if (ClickGuard.isAllowed()) {
            if (!SingleManager.getUserInfo().isLogin()) {
                LoginActivity.startLogin(mActivity);
            } else if (!SingleManager.getUserInfo().isOpenedAccount()) {
                GotoNativeHelper.openNative(mActivity, "fentaLor-goto://main_trade");
            } else {
                // The path takes the code and the index that AccountUtils gives for the market
                // string, filling the %s and %d slots in that order.
                CommonWebViewActivity.openTitledUrl(mActivity, "", ServerUrls.buildTradeUrl(String.format("/webapp/market/monthly.html#/edit/%s/%d", item.stockFullName, AccountUtils.marketToIndex(item.industryName))));
            }
        }
    }

    /**
     * Binds a section title. Tapping it opens the full list for its code. MONTHPLAN_ALL,
     * MKTETF_ALL and DAILYFUNDING_ALL are handled even though only MAIN_ALL and INDUSTRY_ALL
     * titles are created here. Any other code does nothing on tap.
     */
    private void bindMarketTitle(MarketTabItem marketTabItem, SlimViewHolder holder) {
        TextView tv_title = (TextView) holder.findView(R.id.tv_title);
        tv_title.setText(marketTabItem.getTitle());
        // Only the MONTHPLAN_ALL title gets a 30dp by 30dp left icon; every other title has its
        // left drawable cleared.
        ResUtils.setLeftDrawableWithBounds(mActivity, tv_title, TextUtils.equals(marketTabItem.getTag(), "MONTHPLAN_ALL") ? ResUtils.getAppDrawable(R.drawable.monthly_payment) : null, WindowUtils.dpToPx(30), WindowUtils.dpToPx(30));
        // The map lookup runs only for MONTHPLAN_ALL, because the tag check comes first and &&
        // stops there. The extra label shows when that section holds any stocks.
        holder.findView(R.id.month_title).setVisibility(TextUtils.equals(marketTabItem.getTag(), "MONTHPLAN_ALL") && sectionMap.get("MONTHPLAN_ALL").size() > 1 ? View.VISIBLE : View.GONE);
        // A new throttled click subscription is made on every bind of this row view.
        RxView.clicks(holder.getItemView()).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
            @Override
            public void onNext(Unit unit) {
                super.onNext(unit);
                switch (marketTabItem.getTag()) {
                    case "MAIN_ALL":
                        openStockRankList(marketTabItem, 1, false);
                        break;
                    case "INDUSTRY_ALL":
                        Intent intent = new Intent(mActivity, HotPlateRankActivity.class);
                        intent.putExtra("market", "hk");
                        intent.putExtra("platecode", marketTabItem.getTag());
                        intent.putExtra("title", marketTabItem.getTitle());
                        mActivity.startActivity(intent);
                        break;
                    case "MONTHPLAN_ALL":
                        CommonWebViewActivity.openTitledUrl(mActivity, "", ServerUrls.buildTradeUrl("/webapp/market/monthly.html#/list"));
                        break;
                    case "MKTETF_ALL":
                        HkEtfRankActivity.launch(mActivity);
                        break;
                    case "DAILYFUNDING_ALL":
                        DailyMarginStockActivity.start(mActivity, "hk");
                        break;
                }
            }
        });
    }

    /**
     * Opens the full rank list for a section. The boolean parameter is put into the "SORT_ASC"
     * extra as is, so callers pass the ascending flag, as bindStockFilter does with
     * !sortDescending.
     */
    private void openStockRankList(MarketTabItem marketTabItem, int rankType, boolean desc) {
        Intent intent = new Intent(mActivity, StockRankListActivity.class);
        intent.putExtra("market", "hk").putExtra("SORT_TYPE", rankType).putExtra("SORT_ASC", desc).putExtra("platecode", marketTabItem.getTag()).putExtra("title", marketTabItem.getTitle());
        mActivity.startActivity(intent);
    }

    /**
     * Saves the snapped page on the item so that a rebind can scroll back to it, then redraws the
     * page dots.
     */
    private void onPageSnapped(MarketIndexList item, SlimViewHolder holder, Integer pos) {
        item.setPageIndex(pos);
        bindPageIndicator(holder, item);
    }

    /**
     * Opens the detail screen with every index's ID and starts at the tapped one.
     */
    private void onIndexItemClick(MarketIndexList item, Integer pos) {
        StockDetailActivity.startActivity(mActivity, ListUtilsKt.map(item.getStocks(), it -> it.getId()), pos);
    }

    /**
     * Tapping a new cell selects it, resets the sort to descending, rebinds the filter row, and
     * reloads the ranks. Tapping the already-selected cell 7 opens the rank-index popup instead.
     * Tapping any other already-selected cell does nothing.
     */
    private void onFilterItemClick(SlimViewHolder holder, AdapterView<?> parent, View view, int pos, long id) {
        if (gridAdapter.getSelectedIndex() != pos) {
            gridAdapter.setSelectedIndex(pos);
            sortDescending = true;
            marketAdapter.notifyItemChanged(holder.getAdapterPosition());
            loadRankData();
        } else if (pos == 7) {
            // List rebinding is paused while the popup is open; the popup's dismiss override sets
            // the flag back to true.
            scrollIdle = false;
            showRankPopup(view);
        }
    }

    /**
     * A choice in the popup always selects grid cell 7, stores the chosen rank type, and restarts
     * the rank stream sorted descending.
     */
    private void onRankIndexSelected(int pos, Integer value) {
        gridAdapter.setSelectedIndex(7);
        gridAdapter.setRankType(value);
        sortDescending = true;
        loadRankData();
    }

    /**
     * Writes each realtime quote into the index list. Position 0 is rebound only when not
     * scrolling; the index streams run only when the index feature is on, and then indexPageData
     * is the first row.
     */
    private void onRealtimeQuote(RealtimeStream realtimeStream) throws Throwable {
        if (realtimeStream.getInfos() != null) {
            for (QuoteInfo info : realtimeStream.getInfos()) {
                indexPageData.putQuoteInfo(info);
            }
            if (scrollIdle) {
                marketAdapter.notifyItemChanged(0);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After the first creation the kept view is returned, so the list and its bound state
        // survive view recreation.
        return rootView == null ? super.onCreateView(inflater, container, savedInstanceState) : rootView;
    }

    @Override
    public void onNetStateChanged(boolean connected) {
        // It refreshes on reconnect only when the HK permission is 1 and the fragment is showing.
        if (connected && SingleManager.getUserInfo().getHKQuotePermission() == 1) {
            if (isShowing()){
                refreshData();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator is closed at once instead of waiting for data, because the streams
        // keep updating the list on their own.
        getActivity().runOnUiThread(() -> refreshLayout.finishRefresh());
        refreshData();
    }

    public void onPostVisible() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * The streams are stopped when the fragment is not in the foreground; onVisibleChange starts
     * them again.
     */
    @Override
    public void onStop() {
        super.onStop();
        dispose();
    }

    /**
     * Order matters here: loadEntrances must come before refreshData, because refreshData reads
     * indexPageData and the rank handler writes into the sections it creates. Hiding the fragment
     * clears every stream.
     */
    @Override
    protected void onVisibleChange(boolean isVisible) {
        if (isVisible) {
            loadEntrances();
            refreshData();
            refreshPermission();
            onPostVisible();
        } else {
            dispose();
        }
    }

    /**
     * Attaches each index's intraday data to the index list by stock key, then rebinds position 0
     * when the list is idle.
     */
    private void onTrendStream(MultipleTimeSharingStream stream) throws Throwable {
        for (Map.Entry<String, List<TimeSharingData>> entry : stream.getDataInfos().entrySet()) {
            indexPageData.putTrendData(TrendData.buildInstance(Stock.newStock(entry.getKey()), entry.getValue()), entry.getKey());
        }
        if (scrollIdle) {
            marketAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Stores each trend line under its response key and resets the adapter data so the MAIN_ALL
     * rows rebind with it. While scrolling, the data waits in the cache until a later rebind.
     */
    private void onTrendCacheStream(MultipleTimeSharingStream stream) throws Throwable {
        for (Map.Entry<String, List<TimeSharingData>> entry : stream.getDataInfos().entrySet()) {
            trendCache.put(entry.getKey(), new TrendCache<>(TrendData.buildInstance(Stock.newStock(entry.getKey()), entry.getValue())));
        }
        if (scrollIdle) {
            marketAdapter.setData(displayList);
        }
    }

    /**
     * Starts two streams for the index header: realtime quotes for the given stocks and
     * time-sharing lines for indexPageData's stocks. Passing immediately as true sends push flag 0
     * and frequency 0; false sends push flag 1.
     */
    public void watchRealtime(int permission, List<Stock> stocks, boolean immediately) {
        int realtimePush = immediately ? 0 : 1;
        int realtimeFreq = 0;
        // The trend frequency is worked out from the permission before it is rewritten below. A
        // permission of 1 gives frequency 0, while 0 or above 1 uses the global trend frequency.
        int trendFreq = permission == 1 ? 0 : GlobalSettingManager.getInstance().getTrendFreq();

        RealtimeStream realtimeStream;
        // A permission of 1 or lower uses the delayed-quote frequency and the four-argument
        // realtime stream, and then sends permission 0 to the trend stream. Higher permissions use
        // the resend frequency and pass the permission through.
        if (permission <= 1) {
            realtimeFreq = GlobalSettingManager.getInstance().getDelayQuoteRealtimeFreq();
            permission = 0;
            realtimeStream = QuoteManager.buildRealtimeStream(stocks, realtimePush, false, 0);
        } else {
            realtimeFreq = GlobalSettingManager.getInstance().getQuotesResendFreq();
            realtimeStream = QuoteManager.buildRealtimeStream(stocks, realtimePush, permission);
        }
        if (immediately) {
            realtimeFreq = 0;
        }
        // Only successful responses flagged as data-source updates reach the index list; errors
        // are printed.
        disposables.add(StreamManager.getInstance().beginWatchStream(realtimeStream, realtimeFreq)
                .filter(it -> it.isSuccessed() && it.isDataSource())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRealtimeQuote, Throwable::printStackTrace));
        // The time-sharing stream uses indexPageData's stocks, not the stocks parameter.
        // ThreadTransformer supplies its schedulers.
        disposables.add(StreamManager.getInstance().beginWatchStream(QuoteManager.buildMultipleTimeSharingStream(indexPageData.getStocks(), 1, permission),
                trendFreq)
                .filter(it -> it.isSuccessed())
                .compose(ThreadTransformer.applySchedulers())
                .subscribe(this::onTrendStream));
    }

    /*
     * region 指数
     */
    private void bindMarketTop(MarketIndexList item, SlimViewHolder<? extends SlimViewHolder> holder) {
        // Lays out the index pager so that three cards fill the row. The nested RecyclerView, snap
        // helper and click listener are set up only on the first bind; later binds just refresh
        // the nested adapter.
        bindPageIndicator(holder, item);
        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.recycler_view);
        // Each card is one third of the screen width less 8dp, and integer division drops any
        // remainder. For example, 1080px with 8dp = 24px gives 352px cards and a 1056px row.
        int itemWidth = (WindowUtils.getScreenWidth(mActivity) - WindowUtils.dpToPx(8)) / 3;
        recyclerView.getLayoutParams().width = itemWidth * 3;
        // A missing adapter marks the first bind for this view. The saved page index times three
        // gives the first card to scroll to, so page 2 starts at card 6.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
            MarketTopPageSnapHelper pagerSnapHelper = new MarketTopPageSnapHelper();
            pagerSnapHelper.attachPageListener(recyclerView, pos -> onPageSnapped(item, holder, pos));
            IndexItemClickListener listener = new IndexItemClickListener(mActivity, pos -> onIndexItemClick(item, pos));
            listener.attachToRecyclerView(recyclerView);
            recyclerView.setAdapter(new MarketTopAdapter(mActivity, item));
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(item.getPageIndex() * 3, 0);
        } else {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void bindIndexLayout(MarketIndexList item, SlimViewHolder holder) {
        bindMarketTop(item, holder);
    }

    /**
     * Redraws one dot per page of three indices. The current page's dot is 12dp wide and the
     * others are 6dp, all 3dp tall with 2.5dp side margins. The current page is read from
     * indexPageData, the only MarketIndexList placed in the list.
     */
    private void bindPageIndicator(SlimViewHolder<? extends SlimViewHolder> holder, MarketIndexList item) {
        LinearLayout container = (LinearLayout) holder.findView(R.id.container_indicator);
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        // For example, seven indices with three per page give the number of dots that
        // getPageCount(3) returns for seven items.
        int pageCount = item.getPageCount(3);
        for (int i = 0; i < pageCount; i++) {
            View view = new View(mActivity);
            view.setBackgroundResource(R.drawable.indicator_topic_bg);
            view.setSelected(i == indexPageData.getPageIndex());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, WindowUtils.dpToPx(3));
            lp.setMargins(WindowUtils.dpToPx(2.5f), 0, WindowUtils.dpToPx(2.5f), 0);
            lp.width = i == indexPageData.getPageIndex() ? WindowUtils.dpToPx(12) : WindowUtils.dpToPx(6);
            view.setLayoutParams(lp);
            container.addView(view);
        }
    }
    /*
     * endregion
     */

    private void bindMonthStock(ShortQuoteItem item, SlimViewHolder holder) {
        // The tv_delay view is shown when the HK permission is 1 or lower. The code line shows the
        // code, a dot, and the upper-cased market, so "123" and "hk" give "123.HK".
        holder.setVisibility(R.id.tv_delay, SingleManager.getUserInfo().getHKQuotePermission() > 1 ? View.GONE : View.VISIBLE)
                .setText(R.id.tv_name, item.stockName)
                .setText(R.id.tv_code, String.format("%s.%s", item.stockFullName, item.industryName.toUpperCase()))
                .setText(R.id.tv_now, item.sectorName)
                .setText(R.id.tv_dividend_yield, item.dividendYield)
                .setText(R.id.tv_range_low, item.rangeLow)
                .setText(R.id.tv_range_high, item.rangeHigh);
        // The marker image and the price label share the same horizontal bias, so both sit at
        // weekRangePosition along the range bar; 0 is the left edge and 1 the right.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.findView(R.id.iv_index).getLayoutParams();
        lp.horizontalBias = item.weekRangePosition;
        holder.findView(R.id.iv_index).setLayoutParams(lp);
        lp = (ConstraintLayout.LayoutParams) holder.findView(R.id.tv_now).getLayoutParams();
        lp.horizontalBias = item.weekRangePosition;
        holder.findView(R.id.tv_now).setLayoutParams(lp);
        // The inner stock block opens the detail screen, while a tap elsewhere on the row starts
        // the monthly plan flow.
        bindStockClick(holder.findView(R.id.layout_stock), item, sectionMap);
        holder.getItemView().setOnClickListener(view -> onMonthPlanClick(item, view));
    }

    /**
     * Binds an HK_ALL row. Its right-hand value and color come from the grid's current rank type
     * through StockFieldHelper, so the column matches the sort field used for the request.
     */
    private void bindAllStockItem(LongQuoteItem item, SlimViewHolder holder) {
        // The second column is hidden, and its text emptied, when the grid selection is 0 or
        // lower.
        holder.setVisibility(R.id.tv_delay, SingleManager.getUserInfo().getHKQuotePermission() > 1 ? View.GONE : View.VISIBLE)
                .setText(R.id.tv_name, item.stockName)
                .setText(R.id.tv_code, String.format("%s.%s", item.stockFullName, item.industryName.toUpperCase()))
                .setText(R.id.tv_now, item.sectorName)
                .setVisibility(R.id.tv_second, gridAdapter.getSelectedIndex() <= 0 ? View.GONE : View.VISIBLE)
                .setText(R.id.tv_second, gridAdapter.getSelectedIndex() <= 0 ? "" : item.currencyCode)
                .setText(R.id.tv_index, StockFieldHelper.getFieldValue(item, gridAdapter.getRankType()))
                .setTextColorFor(R.id.tv_now, item.securityType)
                .setTextColorFor(R.id.tv_second, item.securityType)
                .setTextColorFor(R.id.tv_index, StockFieldHelper.getFieldColor(item, gridAdapter.getRankType()));
        bindStockClick(holder.getItemView(), item, sectionMap);
    }

    /**
     * Binds the HK_ALL header with its filter grid. The shared gridAdapter is set on every bind,
     * and a tap on the title opens the full list with the current sort field and direction.
     */
    private void bindStockFilter(EnabledMarketTab marketTabItem, SlimViewHolder holder) {
        TextView tv_title = (TextView) holder.findView(R.id.tv_title);
        tv_title.setText(marketTabItem.getTitle());
        RxView.clicks(tv_title).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
            @Override
            public void onNext(Unit unit) {
                super.onNext(unit);
                // The ascending flag is the opposite of sortDescending, matching the "SORT_ASC"
                // extra in openStockRankList.
                openStockRankList(marketTabItem, StockFieldHelper.getFieldType(gridAdapter.getRankType()), !sortDescending);
            }
        });
        GridView gridView = (GridView) holder.findView(R.id.grid);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener((parent, view, pos, id) -> onFilterItemClick(holder, parent, view, pos, id));
    }


    private void showRankPopup(View view) {
        if (rankIndexPopup == null) {
            rankIndexPopup = new RankIndexPopup(mActivity, (pos, value) -> onRankIndexSelected(pos, value)) {
                @Override
                public void dismiss() {
                    super.dismiss();
                    // Dismissing the popup by any path lets list updates rebind again.
                    scrollIdle = true;
                }
            };
        }
        rankIndexPopup.showAsDropDown(view);
    }

    /**
     * Binds a one-column industry cell with its name, change, and the leading stock's percent and
     * name. A tap opens the detail screen only when the quote carries sector data.
     */
    private void bindHotPanel(QuoteHolderItem item, SlimViewHolder holder) {
        final Stock stock = item.getQuoteInfo().getStock();
        holder.setText(R.id.tv_panel_name, stock.getName());
        holder.setText(R.id.tv_roc, QuoteFormatter.getRocText(item.getQuoteInfo()));
        holder.setTextColorFor(R.id.tv_roc, QuoteFormatter.getRocColor(item.getQuoteInfo()));
        holder.setText(R.id.tv_stock_percent, QuoteFormatter.formatPercent(QuoteFormatter.getQuoteDetail(item.getQuoteInfo())));
        holder.setTextColorFor(R.id.tv_stock_percent, QuoteFormatter.getPercentColor(QuoteFormatter.getQuoteDetail(item.getQuoteInfo())));
        holder.setText(R.id.tv_stock_name, QuoteFormatter.getStockNameText(QuoteFormatter.getQuoteDetail(item.getQuoteInfo())));
        RxView.clicks(holder.findView(R.id.ll_hot_panel_item)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
            @Override
            public void onNext(Unit unit) {
                super.onNext(unit);
                if (item.getQuoteInfo().getQuote_data() != null && item.getQuoteInfo().getQuote_data().getSectorData() != null) {
                    StockDetailActivity.startActivity(mActivity, stock);
                }
            }
        });
    }

    /**
     * Binds a main-board row with its cached trend line. When there is no cache entry yet the
     * TrendView gets null, and the line appears after onTrendCacheStream resets the data.
     */
    private void bindMarketStock(QuoteDetailItem item, SlimViewHolder holder) {
        TrendCache<TrendData> cache = trendCache.get(item.industryName + item.stockFullName);
        TrendData trendData = cache != null ? cache.get() : null;
        TrendView trendView = (TrendView) holder.findView(R.id.v_trend);
        trendView.setData(trendData);
        holder.setVisibility(R.id.tv_delay, SingleManager.getUserInfo().getHKQuotePermission() > 1 ? View.GONE : View.VISIBLE)
                .setText(R.id.tv_name, item.stockName)
                .setText(R.id.tv_code, String.format("%s.%s", item.stockFullName, item.industryName.toUpperCase()))
                .setText(R.id.tv_now, item.sectorName)
                .setText(R.id.tv_roc, item.currencyCode)
                .setTextColorFor(R.id.tv_now, item.securityType)
                .setTextColorFor(R.id.tv_roc, item.securityType);
        bindStockClick(holder.getItemView(), item, sectionMap);
    }

    /**
     * While the trend chart reports state 1, pull-to-refresh is turned off and list layout is
     * suppressed, so a long press on the chart does not fight the list. Any other state turns both
     * back on.
     */
    @Override
    public void onLongPressing(int state, TimeSharingData data) {
        refreshLayout.setEnableRefresh(state != 1);
        // An IllegalStateException from suppressing layout is logged rather than allowed to crash
        // the long press.
        try {
            recyclerView.suppressLayout(state == 1);
        } catch (IllegalStateException e) {
            AppLog.logError(TAG, "onLongPressing;IllegalStateException:" + e.toString());
        }
    }

    /**
     * Binds the new-stock block: three counts, a marquee of IPO entries, and up to two recommended
     * stocks. A "more" link is added when the total is above 2, and a placeholder text when there
     * are none.
     */
    private void bindIpoCenter(NewStockTab newStockTab, SlimViewHolder holder) {
        holder.setText(R.id.tv_title, ResUtils.getAppString(R.string.ipo_centers));
        holder.setText(R.id.grey_sum, String.valueOf(newStockTab.getIpoCount()));
        holder.setText(R.id.listed_sum, String.valueOf(newStockTab.getRecommendCount()));
        holder.setText(R.id.subscribe_sum, String.valueOf(newStockTab.getTotalCount()));
        StockMarqueeView reserveMarqueeView = (StockMarqueeView) holder.findView(R.id.marquee_reserve);
        reserveMarqueeView.setData(newStockTab.getIpoList());

        LinearLayout layout = (LinearLayout) holder.findView(R.id.layout_new_stock);
        layout.removeAllViews();
        // Each added row uses zero height with weight 1, so the rows share the layout's height
        // equally.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        if (CheckUtils.isCollectionNotEmpty(newStockTab.getRecommendStocks())) {
            RecommendTextView recommendTextView = new RecommendTextView(mActivity);
            recommendTextView.setData(newStockTab.getRecommendStocks().get(0));
            layout.addView(recommendTextView, lp);

            if (newStockTab.getRecommendStocks().size() > 1) {
                recommendTextView = new RecommendTextView(mActivity);
                recommendTextView.setData(newStockTab.getRecommendStocks().get(1));
                layout.addView(recommendTextView, lp);

                // The "more" link depends on the total count, not on the size of the recommended
                // list, and it just triggers the subscribe title's click.
                if (newStockTab.getTotalCount() > 2) {
                    TextView recommend_more = new TextView(mActivity);
                    recommend_more.setText(R.string.more);
                    recommend_more.setTextSize(12);
                    recommend_more.setGravity(Gravity.CENTER_VERTICAL);
                    recommend_more.setCompoundDrawablePadding(WindowUtils.dpToPx(6));
                    recommend_more.setPadding(WindowUtils.dpToPx(13), 0, 0, 0);
                    recommend_more.setTextColor(ResUtils.getAppColor(R.color.chip_title));
                    ResUtils.setRightDrawable(mActivity, recommend_more, R.drawable.icon_recommend_more, WindowUtils.dpToPx(15), WindowUtils.dpToPx(15));
                    recommend_more.setOnClickListener(view -> holder.findView(R.id.subscribe_title).performClick());
                    layout.addView(recommend_more, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1));
                }
            }
        } else {
            TextView recommendTextView = new TextView(mActivity);
            recommendTextView.setText(R.string.havent);
            recommendTextView.setTextSize(12);
            recommendTextView.setGravity(Gravity.CENTER);
            recommendTextView.setTextColor(ResUtils.getAppColor(R.color.dark_fourth_text_color));
            layout.addView(recommendTextView, lp);
        }

        holder.setOnClickListener(R.id.grey_title, this::onGreyTitleClick);
        // Taps on the marquee are forwarded to the reserve title, so both open the booking list
        // page.
        holder.setOnClickListener(R.id.marquee_reserve, view -> holder.findView(R.id.reserve_title).performClick());
        holder.setOnClickListener(R.id.reserve_title, view -> {
            if (ClickGuard.isAllowed()) {
                CommonWebViewActivity.openTitledUrl(view.getContext(), "", ServerUrls.buildTradeUrl("/webapp/ecm/index.html#/booking-list"));
            }
        });
        holder.setOnClickListener(R.id.layout_title, this::onLayoutTitleClick);
        holder.setOnClickListener(R.id.listed_title, this::onListedClick);
        holder.setOnClickListener(R.id.subscribe_title, this::onSubscribeCenterClick);

    }

    /**
     * Fills the rise and fall counts, the update time, and the breadth chart from the overview
     * built by updateHkOverview.
     */
    private void bindOverview(MarketBreadth data, SlimViewHolder<?> holder) {
        holder.setText(R.id.fall_count_tv, data.getFallText());
        holder.setText(R.id.rise_count_tv, data.getRiseText());
        holder.setText(R.id.time_tv, data.getUpdateText());
        MarketOverviewView chartView = (MarketOverviewView) holder.findView(R.id.market_overview);
        chartView.setChartData(data.getChartData());
    }

    /**
     * The overview object is created once and then refilled from each HK_ALL rank result.
     */
    private void updateHkOverview(RankInfo rankInfo) {
        if (hkOverview == null) {
            hkOverview = new MarketBreadth("hk");
        }
        hkOverview.bindRankInfo(rankInfo);
    }

    /**
     * The summary line is hidden when the string is empty, and a tap opens the daily analysis page
     * for the "hk" market.
     */
    private void bindDailyAnalyse(StringBean stringBean, SlimViewHolder holder) {
        holder.setVisibility(R.id.tv_summarize, TextUtils.isEmpty(stringBean.getValue()) ? View.GONE : View.VISIBLE);
        holder.setVisibility(R.id.daily_analyse_dot_view, analyseDotShown ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_summarize, stringBean.getValue());
        RxView.clicks(holder.getItemView()).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
            @Override
            public void onNext(Unit unit) {
                String url = String.format("/hqzx/smart/today-analyse.html#/%s", "hk");
                CommonWebViewActivity.openTitledUrl(mActivity, "", ServerUrls.buildTradeUrl(url));
            }
        });
    }

    private void bindMonitorCenter(SignalNotificationBean item, SlimViewHolder holder) {
        bindMonitorItem(item, holder);
    }

    /**
     * Binds the monitor block. With an HK permission of 1 or lower, the guide view and the content
     * view are shown; otherwise both are hidden. A null notification then hides the content and
     * stops. Otherwise the time, stock and signal name are filled, and the two data fields are
     * chosen by signal ID.
     */
    private void bindMonitorItem(SignalNotificationBean item, SlimViewHolder<?> holder) {
        holder.setOnClickListener(R.id.tv_title, this::onMonitorTitleClick);
        final HKMarketAccountGuideView permissionTip = (HKMarketAccountGuideView) holder.findView(R.id.container_level_update);
        if (SingleManager.getUserInfo().getHKQuotePermission() <= 1) {
            permissionTip.refreshGuides();
            permissionTip.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.monitor_content_view);
        } else {
            permissionTip.setVisibility(View.GONE);
            holder.setGone(R.id.monitor_content_view);
        }
        // The click is set before the null check, so the listener is in place even when the
        // content view is hidden.
        holder.setOnClickListener(R.id.monitor_content_view, view -> onMonitorItemClick(item, view));

        SignalNotification notification = item.getSignalNotification();
        if (notification == null) {
            holder.setVisibility(R.id.monitor_content_view, View.GONE);
            return;
        }
        TextView tv_time = (TextView) holder.findView(R.id.tv_time);
        AutoSizeTextView tv_stock_name = (AutoSizeTextView) holder.findView(R.id.tv_stock_name);
        TextView tv_type = (TextView) holder.findView(R.id.tv_type);
        AutoSizeTextView tv_data_1 = (AutoSizeTextView) holder.findView(R.id.tv_data_1);
        AutoSizeTextView tv_data_2 = (AutoSizeTextView) holder.findView(R.id.tv_data_2);
        // The one notification color sets the signal name and both data fields through the app's
        // price color mapping.
        int color = notification.getColor();
        tv_time.setText(DateUtil.formatMillisWithPattern(notification.getUnixTime(), "HH:mm:ss"));
        tv_stock_name.setText(notification.getStockName());
        tv_type.setText(notification.getSignalName());
        tv_type.setTextColor(StockUtils.getPriceColorForApp(color));
        tv_data_1.setTextColor(StockUtils.getPriceColorForApp(color));
        tv_data_2.setTextColor(StockUtils.getPriceColorForApp(color));
        // The describe field holds JSON for SignalData. An empty string leaves signalData null,
        // and then both data fields are hidden.
        SignalData signalData = null;
        String describe = notification.getDescribe();
        if (!TextUtils.isEmpty(describe)) {
            signalData = SingleManager.getGson().fromJson(describe, SignalData.class);
        }
        if (signalData == null) {
            tv_data_1.setVisibility(View.GONE);
            tv_data_2.setVisibility(View.GONE);
        } else {
            String rangeValue = signalData.getAmplitude();
            String triggerValue = signalData.getPrice();
            String count = signalData.getLots();
            String price = signalData.getTradePrice();
            String ratio = signalData.getMultiple();
            int signalId = notification.getSignalId();
            switch (signalId) {
                // Signal IDs 1 and 2 show the amplitude and then the price.
                case 1:
                case 2:
                    tv_data_1.setVisibility(TextUtils.isEmpty(rangeValue) ? View.GONE : View.VISIBLE);
                    tv_data_1.setText(rangeValue);
                    tv_data_2.setVisibility(TextUtils.isEmpty(triggerValue) ? View.GONE : View.VISIBLE);
                    tv_data_2.setText(triggerValue);
                    break;
                // Signal IDs 3 and 4 show only the amplitude.
                case 3:
                case 4:
                    tv_data_1.setVisibility(TextUtils.isEmpty(rangeValue) ? View.GONE : View.VISIBLE);
                    tv_data_1.setText(rangeValue);
                    tv_data_2.setVisibility(View.GONE);
                    break;
                // Signal IDs 5 and 6 show the lots and then the trade price.
                case 5:
                case 6:
                    tv_data_1.setVisibility(TextUtils.isEmpty(count) ? View.GONE : View.VISIBLE);
                    tv_data_1.setText(count);
                    tv_data_2.setVisibility(TextUtils.isEmpty(price) ? View.GONE : View.VISIBLE);
                    tv_data_2.setText(price);
                    break;
                // Signal IDs 7, 8 and 9 show the multiple and then the amplitude.
                case 7:
                case 8:
                case 9:
                    tv_data_1.setVisibility(TextUtils.isEmpty(ratio) ? View.GONE : View.VISIBLE);
                    tv_data_1.setText(ratio);
                    tv_data_2.setVisibility(TextUtils.isEmpty(rangeValue) ? View.GONE : View.VISIBLE);
                    tv_data_2.setText(rangeValue);
                    break;
                // Any other ID shows the price and then the amplitude. In every case, a field
                // whose value is empty is hidden.
                default:
                    tv_data_1.setVisibility(TextUtils.isEmpty(triggerValue) ? View.GONE : View.VISIBLE);
                    tv_data_1.setText(triggerValue);
                    tv_data_2.setVisibility(TextUtils.isEmpty(rangeValue) ? View.GONE : View.VISIBLE);
                    tv_data_2.setText(rangeValue);
                    break;
            }
        }
    }

    /**
     * Sizes the entrance grid to whole rows of five and binds the entrance items into a nested
     * five-column grid. The nested adapter is created on the first bind, and the data is set again
     * on every bind.
     */
    private void bindEntranceList(ModuleEntrancePage item, SlimViewHolder<? extends SlimViewHolder> holder) {
        // Adding 4 before dividing by 5 rounds up to whole rows. For example, 4 entrances give 1
        // row, which is 68dp + 8dp = 76dp, and 6 would give 2 rows, or 144dp.
        int height = (item.getEntranceItemList().size() + 4) / 5 * WindowUtils.dpToPx(68) + WindowUtils.dpToPx(8);
        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.market_entrance_rv);
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        // The layout params are set only when the height changes, which avoids a layout request on
        // every bind.
        if (lp.height != height) {
            lp.height = height;
            recyclerView.setLayoutParams(lp);
        }
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5));
            SlimAdapter.create()
                    .register(R.layout.item_entrance_hk, ModuleEntranceItem.class, (entranceItem, viewHolder) -> bindEntranceItem(entranceItem, viewHolder))
                    .attachTo(recyclerView)
                    .setData(item.getEntranceItemList());
        }
        ((SlimAdapter) recyclerView.getAdapter()).setData(item.getEntranceItemList());
    }

    /**
     * Loads the entrance icon from its resource, sets its name, and sends taps to the entrance's
     * own click listener.
     */
    private void bindEntranceItem(ModuleEntranceItem item, SlimViewHolder viewHolder) {
        GlideUtil.loadResourceImage(mActivity, item.getIconResId(), (ImageView) viewHolder.findView(R.id.iv_entrance));
        viewHolder.setText(R.id.tv_entrance, item.getModuleName());
        viewHolder.setOnClickListener(R.id.container, view -> item.getClickListener().onClick(view));
    }

    /**
     * Refreshes the aggregated user info, bound to this fragment's lifecycle. On completion,
     * finishRefresh starts a pull-to-refresh.
     */
    private void requestNotice(boolean manual) {
        UserUtil.refreshUserInfoAggregation(mActivity, manual, bindToLifecycle(), this::finishRefresh);
    }

    /**
     * autoRefresh ends in onRefresh, which restarts all streams through refreshData.
     */
    private void finishRefresh(Object object) {
        refreshLayout.autoRefresh();
    }

    private void onLoginResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        // The monitor screen opens only if login returned RESULT_OK and the user is now logged in.
        if (resultCode == Activity.RESULT_OK && SingleManager.getUserInfo().isLogin()) {
            MonitorElfActivity.start(mActivity, 0);
        }
    }
}
