/*
 * Builds a scrolling market page from fixed header rows (an index carousel when a feature flag
 * allows it, an entrance row and a balance card) followed by ranked sections that quote streams
 * refill. When the fragment becomes visible, initData builds the row models once, then refreshData
 * clears the tracked subscriptions and starts four feeds: the rank poll, the index realtime feed,
 * the index trend feed and the balance poll. Rank results pass through onRankLoaded into plateMap.
 * refreshList then flattens plateMap into items in a fixed section order, and loadTrendData
 * fetches missing mini-charts for the CONNECT_ALL rows. The visible flag and the list's scroll
 * state decide whether an update reaches the adapter, and disposables is cleared whenever the page
 * stops or is hidden.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.market.EnabledMarketTab;
import com.fentalor.stock.bean.market.LongQuoteItem;
import com.fentalor.stock.bean.market.MarketIndexList;
import com.fentalor.stock.bean.market.MarketTabItem;
import com.fentalor.stock.bean.market.QuoteHolderItem;
import com.fentalor.stock.bean.market.RankingItem;
import com.fentalor.stock.bean.market.ScmBalanceItem;
import com.fentalor.stock.bean.market.EtfMarketTab;
import com.fentalor.stock.bean.market.MarketBreadth;
import com.fentalor.stock.bean.market.TaggedItem;
import com.fentalor.stock.bean.market.QuoteDetailItem;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.api.MarketLoader;
import com.fentalor.stock.module.quote.api.bean.SignalNotificationBean;
import com.fentalor.stock.module.quote.api.response.ScmResponse;
import com.fentalor.stock.module.quote.market.adapter.MarketTopAdapter;
import com.fentalor.stock.module.quote.market.adapter.FilterGridAdapter;
import com.fentalor.stock.module.quote.market.listener.IndexItemClickListener;
import com.fentalor.stock.module.quote.market.util.MarketTopPageSnapHelper;
import com.fentalor.stock.module.quote.market.util.StockFieldHelper;
import com.fentalor.stock.module.quote.market.view.MarketDecoration;
import com.fentalor.stock.module.quote.market.view.MarketOverviewView;
import com.fentalor.stock.module.quote.market.view.RankIndexPopup;
import com.fentalor.stock.module.quote.monitor.MonitorElfActivity;
import com.fentalor.stock.module.quote.monitor.api.bean.SignalData;
import com.fentalor.stock.module.quote.monitor.api.bean.SignalNotification;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.quote.warrant.view.MultiPercentBar;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.ListUtilsKt;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.utils.RecyclerViewHelper;
import com.fentalor.stock.utils.DensityUtils;
import com.fentalor.stock.views.AutoSizeTextView;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.fentalor.stock.views.trend.TrendView;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.model.http.engine.base.ThreadTransformer;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.util.DateUtil;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.domainmodel.base.SubscribableStream;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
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
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observable;

import kotlin.Unit;

/**
 * Each row type is a model class registered in initBaseView, and the class of an element in items
 * alone picks its layout and bind method. Pull-to-refresh and the trend view's long-press callback
 * are handled here as well.
 */
public class HSMarketFragment extends BaseFragment implements OnRefreshListener, TrendView.OnLongPressingListener {

    /**
     * Holds the inflated view so that onCreateView hands back the same view on later calls instead
     * of inflating again.
     */
    private View rootView;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Holds the first quote of the hot-ETF rank once onHotEtfLoaded has stored it, so later taps
     * on the entrance open the rank page without a new request.
     */
    private volatile QuoteInfo analyseDotShown;
    /**
     * The flattened row list. The adapter and MarketDecoration both get this same list object, and
     * it is refilled in place by initData and refreshList.
     */
    private List<TaggedItem> items = new ArrayList<>();
    /**
     * Header rows in display order, filled once in initData and copied to the top of items on
     * every rebuild.
     */
    private List<TaggedItem> baseItems = new ArrayList<>();
    /**
     * Its keys are created only in initData, and onRankLoaded and refreshList call get without a
     * null check, so a rank code must be one of those four keys. Display order comes from the
     * explicit order in refreshList, not from the map's insertion order.
     */
    private Map<String, List<TaggedItem>> plateMap =
        Collections.synchronizedMap(new LinkedHashMap<String, List<TaggedItem>>());
    /**
     * The pending hot-ETF request, kept so that a second tap can cancel the first before issuing
     * another.
     */
    private Disposable hotEtfDisposable;
    private SlimAdapter adapter;
    /**
     * The current rank watch, kept so that refreshRankStream can stop it before starting one with
     * a new sort field.
     */
    private Disposable rankDisposable;
    private RankIndexPopup sortPopup;
    private FilterGridAdapter entranceAdapter;
    /**
     * Mini-chart data for CONNECT_ALL rows, keyed by the stream's stock key. The values are used
     * as SoftReference objects, so an entry can come back empty after collection.
     */
    private Map<String, TrendCache<TrendData>> trendCache = new HashMap<>();
    private MarketIndexList indexItem;
    private EtfMarketTab entranceItem;
    private ScmBalanceItem scmInfo;
    /**
     * The same instance serves as the HS_ALL header in initData and in onRankLoaded, so the filter
     * row keeps one model across rebuilds.
     */
    private EnabledMarketTab hsAllItem = new EnabledMarketTab("HS_ALL", "hs");
    /**
     * Created on the first HS_ALL result; until then refreshList leaves the breadth row out.
     */
    private MarketBreadth usOverview;
    /**
     * Sent as a flag in the HS_ALL rank request and, inverted, as the ascending flag when the
     * filter title opens the full list. It is set on every sort or filter change.
     */
    private boolean needRefresh = true;
    /**
     * When false, stream callbacks still update the models but do not notify the adapter. It is
     * set false while the sort popup is shown and back to true when the popup is dismissed.
     */
    private boolean visible = true;
    /**
     * Collects the rank, realtime, trend and balance subscriptions so that dispose() can stop them
     * all at once.
     */
    private io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    /**
     * Uses clear() rather than dispose(), which cancels every member but leaves the container
     * usable, so refreshData can add new subscriptions to it afterwards.
     */
    private void dispose() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_base;
    }

    @Override
    protected boolean keepContentView() {
        return true;
    }

    // A trend is reloaded when it is missing, was collected or is older than one minute
    private boolean isTrendStale(String code) {
        // A hit needs the key built as industryName followed by stockFullName to equal a key that
        // onTrendLoaded copied from the stream's data map.
        TrendCache<TrendData> cached = trendCache.get(code);
        return cached == null || cached.get() == null || cached.isExpired(60000L);
    }

    /**
     * Passes the ids of every stock in the carousel together with the tapped position, so the
     * detail screen gets the whole list and not just one stock.
     */
    private void openStockDetail(MarketIndexList item, Integer position) {
        StockDetailActivity.startActivity(mActivity,
            ListUtilsKt.map(item.getStocks(), stock -> stock.getId()), position);
    }

    private void bindUsOverview(MarketBreadth item, SlimViewHolder holder) {
        holder.setText(R.id.fall_count_tv, item.getFallText());
        holder.setText(R.id.rise_count_tv, item.getRiseText());
        holder.setText(R.id.time_tv, item.getUpdateText());
        MarketOverviewView overview = (MarketOverviewView) holder.getView(R.id.market_overview);
        overview.setData(item.getChartData());
    }

    /**
     * Called by the sort popup. It moves the grid selection to position 7, the cell that opens the
     * popup, stores the chosen order as the index type, and re-requests the ranks so HS_ALL is
     * sorted by the new field.
     */
    private void onRankSortChanged(int sortId, Integer sortOrder) {
        entranceAdapter.setSelectedPosition(7);
        entranceAdapter.setIndexType(sortOrder);
        needRefresh = true;
        refreshRankStream();
    }

    /**
     * Handles the one-shot trend request from loadTrendData. Every returned series replaces any
     * cached entry under the same key, and the whole list is then pushed to the adapter so that
     * bindStockItem can pick up the charts.
     */
    private void onTrendLoaded(MultipleTimeSharingStream stream) throws Throwable {
        Set<Map.Entry<String, List<TimeSharingData>>> datas = stream.getDataInfos().entrySet();
        for (Map.Entry<String, List<TimeSharingData>> data : datas) {
            trendCache.put(data.getKey(),
                new TrendCache<>(TrendData.buildInstance(Stock.newStock(data.getKey()),
                    data.getValue())));
        }
        // Skipped while the sort popup is open; the cache still holds the data, so the next
        // rebuild shows it.
        if (visible) {
            adapter.updateData(items);
        }
    }

    /**
     * Binds the signal card. The title always leads to the monitor screen, or to login first, and
     * the content shows the latest notification coloured by its signal colour.
     */
    private void bindMonitorItem(SignalNotificationBean item, SlimViewHolder holder) {
        holder.setOnClickListener(R.id.tv_title, this::onMonitorTitleClick);
        holder.setOnClickListener(R.id.monitor_content_view, v -> openMonitorStock(item, v));
        SignalNotification notification = item.getSignalNotification();
        // With no notification the content view is hidden, so its click listener, which reads the
        // notification, cannot be reached through that view.
        if (notification == null) {
            holder.setVisibility(R.id.monitor_content_view, View.GONE);
        } else {
            holder.setVisibility(R.id.monitor_content_view, View.VISIBLE);
            TextView tvTime = (TextView) holder.getView(R.id.tv_time);
            AutoSizeTextView tvStockName = (AutoSizeTextView) holder.getView(R.id.tv_stock_name);
            TextView tvType = (TextView) holder.getView(R.id.tv_type);
            AutoSizeTextView tvData1 = (AutoSizeTextView) holder.getView(R.id.tv_data_1);
            AutoSizeTextView tvData2 = (AutoSizeTextView) holder.getView(R.id.tv_data_2);
            int signalColor = notification.getColor();
            tvTime.setText(DateUtil.formatMillisWithPattern(notification.getUnixTime(),
                "HH:mm:ss"));
            tvStockName.setText(notification.getStockName());
            tvType.setText(notification.getSignalName());
            tvType.setTextColor(StockUtils.getPriceColorForApp(signalColor));
            tvData1.setTextColor(StockUtils.getPriceColorForApp(signalColor));
            tvData2.setTextColor(StockUtils.getPriceColorForApp(signalColor));

            // describe holds JSON that Gson parses into SignalData. An empty describe, or JSON
            // that parses to null, hides both data fields.
            String describe = notification.getDescribe();
            SignalData data;

            if (!TextUtils.isEmpty(describe)) {
                data = SingleManager.getGson().fromJson(describe, SignalData.class);
            } else {
                data = null;
            }
            if (data == null) {
                tvData1.setVisibility(View.GONE);
                tvData2.setVisibility(View.GONE);
            } else {
                String amplitude = data.getAmplitude();
                String price = data.getPrice();
                String lots = data.getLots();
                String tradePrice = data.getTradePrice();
                String multiple = data.getMultiple();
                // The signal id selects which two SignalData fields fill the two slots, and any
                // blank field hides its own view. For example, id 5 shows lots then tradePrice,
                // ids 3 and 4 show only amplitude, and an id outside 1 to 9 falls to price then
                // amplitude.
                switch (notification.getSignalId()) {
                    case 1:
                    case 2: {
                        tvData1.setVisibility(TextUtils.isEmpty(amplitude) ? View.GONE : View.VISIBLE);
                        tvData1.setText(amplitude);
                        tvData2.setVisibility(TextUtils.isEmpty(price) ? View.GONE : View.VISIBLE);
                        tvData2.setText(price);
                    }
                    break;
                    case 3:
                    case 4: {
                        tvData1.setVisibility(TextUtils.isEmpty(amplitude) ? View.GONE : View.VISIBLE);
                        tvData1.setText(amplitude);
                        tvData2.setVisibility(View.GONE);
                    }
                    break;
                    case 5:
                    case 6: {
                        tvData1.setVisibility(TextUtils.isEmpty(lots) ? View.GONE : View.VISIBLE);
                        tvData1.setText(lots);
                        tvData2.setVisibility(TextUtils.isEmpty(tradePrice) ? View.GONE : View.VISIBLE);
                        tvData2.setText(tradePrice);
                    }
                    break;
                    case 7:
                    case 8:
                    case 9: {
                        tvData1.setVisibility(TextUtils.isEmpty(multiple) ? View.GONE : View.VISIBLE);
                        tvData1.setText(multiple);
                        tvData2.setVisibility(TextUtils.isEmpty(amplitude) ? View.GONE : View.VISIBLE);
                        tvData2.setText(amplitude);
                    }
                    break;
                    default: {
                        tvData1.setVisibility(TextUtils.isEmpty(price) ? View.GONE : View.VISIBLE);
                        tvData1.setText(price);
                        tvData2.setVisibility(TextUtils.isEmpty(amplitude) ? View.GONE : View.VISIBLE);
                        tvData2.setText(amplitude);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Binds a CONNECT_ALL row: a mini-chart from trendCache plus name, code and two values
     * coloured by securityType. A cache miss passes null to the TrendView until onTrendLoaded
     * fills the cache and the list is rebound.
     */
    private void bindStockItem(QuoteDetailItem item, SlimViewHolder holder) {
        // With industryName "sz" and stockFullName "000001" the lookup key is "sz000001", which is
        // the same concatenation loadTrendData uses when it checks staleness.
        SoftReference<TrendData> softReference = trendCache.get(item.industryName + item.stockFullName);
        TrendData trendData;
        if (softReference != null) {
            trendData = softReference.get();
        } else {
            trendData = null;
        }
        ((TrendView) holder.getView(R.id.v_trend))
            .setData(trendData);
        // The code label puts the exchange last in upper case, so the same fields read
        // "000001.SZ".
        holder.setGone(R.id.tv_delay)
            .setText(R.id.tv_name, item.stockName)
            .setText(R.id.tv_code, item.stockFullName + "." + item.industryName.toUpperCase())
            .setText(R.id.tv_now, item.sectorName)
            .setText(R.id.tv_roc, item.currencyCode)
            .setTextColor(R.id.tv_now, item.securityType)
            .setTextColor(R.id.tv_roc, item.securityType);
        // The click handling is shared with HKMarketFragment and also receives plateMap.
        HKMarketFragment.bindStockClick(holder.getItemView(), item, plateMap);
    }

    private void logThrowable(Throwable error) throws Throwable {
        AppLog.logException(TAG, error);
    }

    /**
     * Binds the two entrance buttons. throttleFirst lets only the first click in any 500 ms window
     * through, so a double tap opens one screen.
     */
    private void bindEntrance(EtfMarketTab item, SlimViewHolder holder) {
        com.jakewharton.rxbinding4.view.RxView.clicks(holder.getView(R.id.layout_range_roc))
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(new NextObserver<Unit>() {
                @Override
                public void onNext(Unit unit) {
                    super.onNext(unit);
                    RangeRankActivity.start(mActivity, "hs");
                }
            });
        com.jakewharton.rxbinding4.view.RxView.clicks(holder.getView(R.id.layout_hot_etf))
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(new NextObserver<Unit>() {
                @Override
                public void onNext(Unit unit) {
                    super.onNext(unit);
                    openHotEtfRank();
                }
            });
    }

    /**
     * Guards initData so that row models and plateMap keys are created only once, even though the
     * fragment can become visible many times.
     */
    private boolean initialized = false;

    /**
     * Must run after initBaseView because it pushes the first list to adapter. It fills items in
     * the same section order that refreshList uses, minus the breadth row.
     */
    private void initData() {
        if (!initialized) {
            initialized = true;
            entranceAdapter = new FilterGridAdapter(mActivity);
            indexItem = new MarketIndexList("hs");
            scmInfo = new ScmBalanceItem();
            entranceItem = new EtfMarketTab();
            // The index carousel is the first row only when this flag is on. That matches
            // subscribeRealtime's callbacks, which refresh adapter position 0 and are started only
            // under the same flag.
            if (SingleManager.getFeatureStrategy().isEnabled(Feature.MARKET_CN_INDEX)) {
                baseItems.add(indexItem);
            }
            baseItems.add(entranceItem);
            baseItems.add(scmInfo);
            // CONCEPT_ALL and INDUSTRY_ALL start with just their title row, so the headers appear
            // before any data arrives. CONNECT_ALL starts empty because its section has no title
            // row.
            plateMap.put("CONCEPT_ALL", new ArrayList<>());
            plateMap.get("CONCEPT_ALL").add(new MarketTabItem("CONCEPT_ALL", "hs"));
            plateMap.put("INDUSTRY_ALL", new ArrayList<>());
            plateMap.get("INDUSTRY_ALL").add(new MarketTabItem("INDUSTRY_ALL", "hs"));
            plateMap.put("CONNECT_ALL", new ArrayList<>());
            plateMap.put("HS_ALL", new ArrayList<>());
            plateMap.get("HS_ALL").add(hsAllItem);
            items.addAll(baseItems);
            items.addAll(plateMap.get("CONNECT_ALL"));
            items.addAll(plateMap.get("CONCEPT_ALL"));
            items.addAll(plateMap.get("INDUSTRY_ALL"));
            items.addAll(plateMap.get("HS_ALL"));
            adapter.updateData(items);
        }
    }

    /**
     * Rebuilds each section that came back with data. CONNECT_ALL becomes plain stock rows, HS_ALL
     * its filter header plus long rows, and every other code a title row plus three-per-row panel
     * tiles. It then asks for any missing trends.
     */
    private void onRankLoaded(MultipleRankStream s) throws Throwable {
        for (RankInfo rankData : s.getRankInfoList()) {
            // A section whose result is null or empty is skipped and keeps its previous rows, so a
            // short gap in data does not blank the page.
            if (rankData.getDatas() == null || rankData.getDatas().size() == 0) {
                continue;
            }
            // The list is cleared before refilling, which is why the title or filter row has to be
            // added back in each branch below.
            plateMap.get(rankData.getCode()).clear();
            switch (rankData.getCode()) {
                case "CONNECT_ALL":
                    for (QuoteInfo info : rankData.getDatas()) {
                        plateMap.get(rankData.getCode()).add(new QuoteDetailItem(rankData.getCode(), info));
                    }
                    break;
                case "HS_ALL":
                    plateMap.get(rankData.getCode()).add(hsAllItem);
                    for (QuoteInfo info : rankData.getDatas()) {
                        plateMap.get(rankData.getCode()).add(new LongQuoteItem(rankData.getCode(), info));
                    }
                    // The same HS_ALL result also feeds the breadth overview that refreshList
                    // places just above this section.
                    updateUsRankInfo(rankData);
                    break;
                default:
                    plateMap.get(rankData.getCode()).add(new MarketTabItem(rankData.getCode(), "hs"));
                    for (QuoteInfo info : rankData.getDatas()) {
                        plateMap.get(rankData.getCode()).add(new QuoteHolderItem(rankData.getCode(), info));
                    }
                    break;
            }
        }
        // Runs after plateMap is rebuilt, so the staleness check sees the new CONNECT_ALL rows.
        loadTrendData();
    }

    /**
     * With a cached first quote the ETF rank opens at once; otherwise it requests the rank first
     * and onHotEtfLoaded opens the page when the result arrives.
     */
    private void openHotEtfRank() {
        if (analyseDotShown != null) {
            ETFRankActivity.start(mActivity, "hs", analyseDotShown.getStock().getName(),
                analyseDotShown.getStock().getCode(), "");
        } else {
            // Cancels an earlier request still in flight, so that two quick taps do not open the
            // page twice.
            if (hotEtfDisposable != null) {
                hotEtfDisposable.dispose();
            }
            int permission = SingleManager.getUserInfo().getQuotePermission("hs");
            List<RankInfo> rankList = new ArrayList<>();
            rankList.add(new RankInfo("hs", "HOTETFFIRST_ALL", 1, 1, 0, 1, 0, permission));
            // Bound until PAUSE, so leaving the fragment before the reply drops it. Empty rank
            // lists are filtered out, which is what lets onHotEtfLoaded read element 0 directly.
            hotEtfDisposable = StreamManager.getInstance()
                .requestStream(QuoteManager.buildMultipleRankStream("hot_etf_all", rankList))
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.PAUSE))
                .filter(stream -> CheckUtils.isCollectionNotEmpty(stream.getRankInfoList()))
                .subscribe(this::onHotEtfLoaded, this::logThrowable);

        }
    }

    /**
     * The popup is built on first use and reused afterwards. Its selection callback is
     * onRankSortChanged.
     */
    private void showSortPopup(View view) {
        if (sortPopup == null) {
            // Dismissal, by choice or by tapping outside, is where list updates are switched back
            // on after onFilterItemClick turned them off.
            sortPopup = new RankIndexPopup(mActivity, this::onRankSortChanged) {
                @Override
                public void dismiss() {
                    super.dismiss();
                    visible = true;
                }
            };
        }
        sortPopup.showAsDropDown(view);
    }

    /**
     * Stores the page the carousel snapped to in the item, then redraws the indicator.
     */
    private void onPageSelected(MarketIndexList item, SlimViewHolder holder, Integer position) {
        item.setPageIndex(position);
        resetIndicator(holder, item);
    }

    /**
     * Fills the percent bar and six counts from one RankingItem. tv_rise and tv_rise_limit take
     * the colour QuoteFormatter gives a change of +1.0, tv_fall and tv_fall_limit the colour for
     * -1.0, and tv_flat and tv_suspend keep their layout colour.
     */
    private void bindMarketOverview(RankingItem data, SlimViewHolder holder) {
        MultiPercentBar percentBar = (MultiPercentBar) holder.getView(R.id.percent_bar);
        percentBar.setData(data);
        holder.setText(R.id.tv_rise, mActivity.getString(R.string.unit_for_homes, data.getRankCount()));
        holder.setTextColor(R.id.tv_rise, QuoteFormatter.getChangeColor(1.0));
        holder.setText(R.id.tv_fall, mActivity.getString(R.string.unit_for_homes, data.getRankTop()));
        holder.setTextColor(R.id.tv_fall, QuoteFormatter.getChangeColor(-1.0));
        holder.setText(R.id.tv_rise_limit, mActivity.getString(R.string.unit_for_homes, data.getRankHigh()));
        holder.setTextColor(R.id.tv_rise_limit, QuoteFormatter.getChangeColor(1.0));
        holder.setText(R.id.tv_fall_limit, mActivity.getString(R.string.unit_for_homes, data.getRankMid()));
        holder.setTextColor(R.id.tv_fall_limit, QuoteFormatter.getChangeColor(-1.0));
        holder.setText(R.id.tv_flat, mActivity.getString(R.string.unit_for_homes, data.getRankBottom()));
        holder.setText(R.id.tv_suspend, mActivity.getString(R.string.unit_for_homes, data.getRankLow()));
    }

    /**
     * Binds the balance card: the tip text with the app name, a row click that opens the full
     * CONNECT_ALL list, a 12 dp info icon whose tap shows a dialog, and the figures drawn by the
     * item itself.
     */
    private void bindScmInfo(ScmBalanceItem item, SlimViewHolder holder) {
        holder.setText(R.id.tv_second,
            getString(R.string.hs_stock_all_tip_pattern, ResUtils.getAppName()));
        View ll_item = holder.getView(R.id.ll_item);
        ll_item.setOnClickListener(this::openConnectAll);
        View layout_sz = holder.getView(R.id.layout_sz);
        TextView tv_title = (TextView) layout_sz.findViewById(R.id.tv_title);
        ResUtils.setRightDrawable(mActivity, tv_title, R.drawable.ic_about, DensityUtils.dp2px(12.0F),
            DensityUtils.dp2px(12.0F));
        layout_sz.findViewById(R.id.tv_title).setOnClickListener(this::showSzTips);
        item.bindViews(holder.getView(R.id.layout_content));
    }

    /**
     * Creates the breadth model on first use and updates it in place afterwards, so refreshList
     * always adds the same object.
     */
    private void updateUsRankInfo(RankInfo data) {
        if (usOverview == null) {
            usOverview = new MarketBreadth("hs");
        }
        usOverview.bindRankInfo(data);
    }

    /**
     * Empties and hides the page indicator on each bind and each page change.
     */
    private void resetIndicator(SlimViewHolder helper, MarketIndexList item) {
        LinearLayout container = (LinearLayout) helper.getView(R.id.container_indicator);
        container.removeAllViews();
        container.setVisibility(View.GONE);
        item.getPageCount(3);
    }

    /**
     * Permission picks the refresh setup. 0 uses the delayed-quote frequency with push
     * subscription off, 1 uses frequency 0 with push off, and any other value uses the resend
     * frequency with push on. The same permission also sets the trend stream's frequency.
     */
    private void subscribeRealtime(int permission) {
        RealtimeStream rts = QuoteManager.buildRealtimeStream(indexItem.getStocks(), 1, permission);
        int realtimeFreq;
        if (permission == 0) {
            realtimeFreq = GlobalSettingManager.getInstance().getDelayQuoteRealtimeFreq();
            rts.setSubscribeEnable(false);
        } else if (permission == 1) {
            realtimeFreq = 0;
            rts.setSubscribeEnable(false);
        } else {
            realtimeFreq = GlobalSettingManager.getInstance().getQuotesResendFreq();
            rts.setSubscribeEnable(true);
        }
        // Only successful responses flagged as data source reach onRealtimeUpdate. Errors are
        // printed and end this subscription.
        disposables.add(StreamManager.getInstance()
            .beginWatchStream(rts, realtimeFreq)
            .filter(
                response -> response.isSuccessed()
                    && response.isDataSource())
            .compose(ThreadTransformer.applySchedulers())
            .compose(this.bindToLifecycle())
            .subscribe(this::onRealtimeUpdate, throwable -> {
                throwable.printStackTrace();
            }));
        // Watches intraday series for the same carousel stocks and feeds onTrendUpdate, which
        // stores them on indexItem rather than in trendCache.
        disposables.add(StreamManager.getInstance()
            .beginWatchStream(
                QuoteManager.buildMultipleTimeSharingStream(indexItem.getStocks(), 1, permission),
                permission != 1 ? GlobalSettingManager.getInstance().getTrendFreq() : 0)
            .filter(
                response -> response.isSuccessed())
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::onTrendUpdate));
    }

    /**
     * Binds an HS_ALL row. The extra value column shows only when a grid cell other than position
     * 0 is selected, and the index column shows whichever field the selected type names, with its
     * matching colour.
     */
    private void bindAllStockItem(LongQuoteItem item, SlimViewHolder holder) {
        holder.setGone(R.id.tv_delay)
            .setText(R.id.tv_name, item.stockName)
            .setText(R.id.tv_code, item.stockFullName + "." + item.industryName.toUpperCase())
            .setText(R.id.tv_now, item.sectorName)
            .setVisibility(R.id.tv_second, entranceAdapter.getSelectedPosition() > 0 ? View.VISIBLE : View.GONE)
            .setText(R.id.tv_second, entranceAdapter.getSelectedPosition() > 0 ? item.currencyCode : "")
            .setText(R.id.tv_index, StockFieldHelper.getFieldValue(item, entranceAdapter.getSelectedType()))
            .setTextColor(R.id.tv_now, item.securityType)
            .setTextColor(R.id.tv_second, item.securityType)
            .setTextColor(R.id.tv_index, StockFieldHelper.getFieldColor(item, entranceAdapter.getSelectedType()));
        HKMarketFragment.bindStockClick(holder.getItemView(), item, plateMap);
    }

    /**
     * Merges every received quote into the carousel model and refreshes row 0, which is the
     * carousel while the index flag is on.
     */
    private void onRealtimeUpdate(RealtimeStream stream) throws Throwable {
        if (stream.getInfos() != null) {
            for (QuoteInfo info : stream.getInfos()) {
                indexItem.putQuoteInfo(info);
            }
            if (visible) {
                adapter.notifyItemChanged(0);
            }
        }
    }

    /**
     * Opens the full rank list for a section, passing the market, sort field, sort direction,
     * section code and title as extras.
     */
    private void openRankList(MarketTabItem data, int sortField, boolean isAscending) {
        Intent intent = new Intent(mActivity, StockRankListActivity.class);
        intent.putExtra("market", "hs")
            .putExtra("SORT_TYPE", sortField)
            .putExtra("SORT_ASC", isAscending)
            .putExtra("platecode", data.getTag())
            .putExtra("title", data.getTitle());
        mActivity.startActivity(intent);
    }

    /**
     * Opens the signal's stock only for a non-null code longer than two characters.
     */
    private void openMonitorStock(SignalNotificationBean item, View view) {
        String stockCode = item.getSignalNotification().getStockCode();
        if (stockCode != null && stockCode.length() > 2) {
            StockDetailActivity.startActivity(mActivity, Stock.newStock(stockCode));
        }
    }

    /**
     * The monitor screen opens after login only when login returned RESULT_OK and the user really
     * is logged in.
     */
    private void onLoginResult(BaseActivity activity, int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK && SingleManager.getUserInfo().isLogin()) {
            MonitorElfActivity.start(mActivity, 2);
        }
    }

    /**
     * Caches the first quote of the first rank list and opens the ETF rank page for that stock.
     * Later taps go through the cached branch of openHotEtfRank.
     */
    private void onHotEtfLoaded(MultipleRankStream rankBean) throws Throwable {
        analyseDotShown = rankBean.getRankInfoList().get(0).getQuoteInfo(0);
        ETFRankActivity.start(mActivity, "hs", analyseDotShown.getStock().getName(),
            analyseDotShown.getStock().getCode(), "");
    }

    /**
     * Shows a confirm dialog with a left-aligned tip and a single acknowledge button.
     */
    private void showSzTips(View view) {
        DialogHelper.showConfirmDialogBase(mActivity, null, ResUtils.getAppString(R.string.sz_tips),
            ResUtils.getAppString(R.string.i_know), null, "", null,
            0, false, Gravity.LEFT);
    }

    /**
     * Binds a panel tile: the panel's own change plus the leading stock's name and change.
     */
    private void bindHotPanelItem(QuoteHolderItem item, SlimViewHolder holder) {
        Stock stock = item.getQuoteInfo().getStock();
        holder.setText(R.id.tv_panel_name, stock.getName());
        holder.setText(R.id.tv_roc, QuoteFormatter.formatRoc(item.getQuoteInfo()));
        holder.setTextColor(R.id.tv_roc, QuoteFormatter.getRocColor(item.getQuoteInfo()));
        holder.setText(R.id.tv_stock_percent,
            QuoteFormatter.formatLeadingRoc(QuoteFormatter.getLeadingStock(item.getQuoteInfo())));
        holder.setTextColor(R.id.tv_stock_percent,
            QuoteFormatter.getLeadingRocColor(QuoteFormatter.getLeadingStock(item.getQuoteInfo())));
        holder.setText(R.id.tv_stock_name,
            QuoteFormatter.getLeadingName(QuoteFormatter.getLeadingStock(item.getQuoteInfo())));
        com.jakewharton.rxbinding4.view.RxView.clicks(holder.getView(R.id.ll_hot_panel_item))
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(new NextObserver<Unit>() {
                @Override
                public void onNext(Unit unit) {
                    // A tap opens the detail page only when quote data and its sector data are
                    // present, so tiles without them ignore taps.
                    if (item.getQuoteInfo().getQuote_data() != null && item.getQuoteInfo().getQuote_data()
                        .getSectorData() != null) {
                        StockDetailActivity.startActivity(mActivity, stock);
                    }
                }
            });
    }

    /**
     * Unlike onTrendLoaded, this stores the series on the carousel model and refreshes only row 0,
     * leaving the CONNECT_ALL cache alone.
     */
    private void onTrendUpdate(MultipleTimeSharingStream stream) throws Throwable {
        Set<Map.Entry<String, List<TimeSharingData>>> datas = stream.getDataInfos().entrySet();
        for (Map.Entry<String, List<TimeSharingData>> data : datas) {
            indexItem.putTrendData(
                TrendData.buildInstance(Stock.newStock(data.getKey()), data.getValue()), data.getKey());
        }
        if (visible) {
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * Sizes the carousel and sets it up once per view holder. Page changes and taps are routed
     * back through the current item.
     */
    private void bindIndexItem(MarketIndexList item, SlimViewHolder holder) {
        resetIndicator(holder, item);
        RecyclerView innerView = (RecyclerView) holder.getView(R.id.recycler_view);
        int width = WindowUtils.getScreenWidth(mActivity);
        int margin = WindowUtils.dpToPx(8.0F);
        // Three columns share the screen width minus 8 dp, using integer division. For example, on
        // a 1080 px screen at density 3 the margin is 24 px, each column is 352 px and the list is
        // 1056 px wide.
        int innerW = (width - margin) / 3;
        ViewGroup.LayoutParams params = innerView.getLayoutParams();
        params.width = innerW * 3;

        // The adapter check keeps a recycled holder from stacking a second snap helper and click
        // listener onto the same inner RecyclerView.
        if (innerView.getAdapter() == null) {
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
            innerView.setLayoutManager(layoutManager2);

            MarketTopPageSnapHelper helper = new MarketTopPageSnapHelper();
            helper.attachPageListener(innerView, page -> onPageSelected(item, holder, page));

            IndexItemClickListener clickListener =
                new IndexItemClickListener(mActivity, position -> openStockDetail(item, position));
            clickListener.attachToRecyclerView(innerView);

            innerView.setAdapter(new MarketTopAdapter(mActivity, item));
        }
        // Runs on every bind, so fresh quotes and trends on indexItem are redrawn even when the
        // adapter already exists.
        innerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Binds the HS_ALL header. Its title opens the full list sorted by the selected field, and the
     * grid of fields shares entranceAdapter so the selection survives rebinds.
     */
    private void bindFilterItem(EnabledMarketTab item, SlimViewHolder holder) {
        TextView title = (TextView) holder.getView(R.id.tv_title);
        title.setText(item.getTitle());
        com.jakewharton.rxbinding4.view.RxView.clicks(title)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(new NextObserver<Unit>() {
                @Override
                public void onNext(Unit unit) {
                    super.onNext(unit);
                    // Ascending is the inverse of needRefresh, so the full list opens in the
                    // direction opposite to that flag.
                    openRankList(item, StockFieldHelper.getFieldType(entranceAdapter.getSelectedType()),
                        !needRefresh);
                }
            });
        GridView grid = (GridView) holder.getView(R.id.grid);
        grid.setAdapter(entranceAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onFilterItemClick(holder, parent, view, position, id);
            }
        });
    }

    /**
     * Opens the full CONNECT_ALL list without sort extras.
     */
    private void openConnectAll(View view) {
        Intent intent = new Intent(mActivity, StockRankListActivity.class);
        intent.putExtra("market", "hs");
        intent.putExtra("platecode", "CONNECT_ALL");
        intent.putExtra("title", ResUtils.getAppString(R.string.hs_shares_all));
        mActivity.startActivity(intent);
    }

    private void bindMarketIndex(MarketIndexList item, SlimViewHolder holder) {
        bindIndexItem(item, holder);
    }

    /**
     * Logs a failed result, then lets through only results that succeeded and carry a rank list.
     */
    private boolean checkRankStream(MultipleRankStream s) throws Throwable {
        if (!s.isSuccessed()) {
            AppLog.logError(TAG, s.getError().toString());
        }
        return s.isSuccessed() && s.getRankInfoList() != null;
    }

    /**
     * Polls the balance data at once and then every rank-refresh interval in seconds. The poll
     * ends on DESTROY or when dispose() clears disposables.
     */
    private void loadScmFinance() {
        Observable.interval(
                0L,
                GlobalSettingManager.getInstance().getMarketRankFreq(),
                TimeUnit.SECONDS
            )
            .flatMap(aLong -> new MarketLoader().queryScmFinanceInfo("2"))
            .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
            .filter(response -> response.isSuccess())
            .subscribe(new NextObserver<BaseResponse<ScmResponse>>() {
                @Override
                public void onError(Throwable e) {
                    AppLog.logError(TAG, e.toString());
                }

                // Registering here is what lets dispose() stop the interval on stop, on hide and
                // before each refreshData.
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    disposables.add(d);
                }

                @Override
                public void onNext(BaseResponse<ScmResponse> result) {
                    super.onNext(result);
                    scmInfo.updateFromResponse(result.getData());
                    // The model is updated even when it is not shown; only its row, if present, is
                    // redrawn.
                    if (items.contains(scmInfo)) {
                        int index = items.indexOf(scmInfo);
                        if (visible) {
                            adapter.notifyItemChanged(index);
                        }
                    }
                }
            });
    }

    /**
     * Replaces any running rank watch with one covering all four sections. Only HS_ALL depends on
     * the grid selection and needRefresh.
     */
    private void refreshRankStream() {
        if (rankDisposable != null && !rankDisposable.isDisposed()) {
            rankDisposable.dispose();
        }
        int permission = SingleManager.getUserInfo().getHSQuotePermission();
        List<RankInfo> rankList = new ArrayList<>();
        rankList.add(new RankInfo("hs", "CONCEPT_ALL",
            1, 1, 0, 6,
            0, permission));
        rankList.add(new RankInfo("hs", "INDUSTRY_ALL",
            1, 1, 0, 6,
            0, permission));
        rankList.add(new RankInfo("hs", "HS_ALL",
            StockFieldHelper.getFieldType(entranceAdapter.getSelectedType()),
            needRefresh ? 1 : 0, 0, 5,
            0, permission));
        rankList.add(new RankInfo("hs", "CONNECT_ALL",
            1, 1, 0, 5,
            0, permission));
        // Permission 1 sends frequency 0; other permissions use the rank-refresh frequency.
        StreamManager.getInstance()
            .beginWatchStream(QuoteManager.buildMultipleRankStream("hsmarketfragment", rankList),
                permission != 1 ?
                    GlobalSettingManager.getInstance().getMarketRankFreq() : 0)
            .filter(this::checkRankStream)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext(this::onRankLoaded)
            .subscribe(new NextObserver<MultipleRankStream>() {
                @Override
                public void onError(Throwable e) {
                    AppLog.logError(TAG, e.toString());
                }

                // Stores the subscription for the next call to cancel and also adds it to
                // disposables for bulk clearing.
                @Override
                public void onSubscribe(Disposable d) {
                    rankDisposable = d;
                    disposables.add(d);
                }

                @Override
                public void onNext(MultipleRankStream rankInfos) {
                    refreshList();
                }
            });
    }

    /**
     * Choosing a new field re-requests the ranks and redraws the filter row. Tapping position 7
     * again, while it is already selected, pauses list updates and opens the sort popup. Tapping
     * any other already-selected cell does nothing.
     */
    private void onFilterItemClick(SlimViewHolder holder, AdapterView<?> parent, View view, int position,
                                   long id) {
        if (entranceAdapter.getSelectedPosition() != position) {
            entranceAdapter.setSelectedPosition(position);
            needRefresh = true;
            adapter.notifyItemChanged(holder.getItemPosition());
            refreshRankStream();
        } else if (position == 7) {
            visible = false;
            showSortPopup(view);
        }
    }

    /**
     * Logged-in users go straight to the monitor screen. Others are sent to login, with
     * onLoginResult continuing afterwards.
     */
    private void onMonitorTitleClick(View v) {
        if (SingleManager.getUserInfo().isLogin()) {
            MonitorElfActivity.start(mActivity, 2);
        } else {
            ((BaseActivity) mActivity).startActivityForResult(new Intent(mActivity, LoginActivity.class),
                this::onLoginResult);
        }
    }

    /**
     * Binds a section title. CONCEPT_ALL and INDUSTRY_ALL open the plate rank page, US_ALL opens
     * the rank list with field 1 descending, and any other tag ignores taps.
     */
    private void bindTitleItem(MarketTabItem item, SlimViewHolder holder) {
        TextView textView = (TextView) holder.getView(R.id.tv_title);
        textView.setText(item.getTitle());
        com.jakewharton.rxbinding4.view.RxView.clicks(holder.getItemView())
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(new NextObserver<Unit>() {
                @Override
                public void onNext(Unit unit) {
                    switch (item.getTag()) {
                        case "CONCEPT_ALL": {
                            Intent intent = new Intent(mActivity, HotPlateRankActivity.class);
                            intent.putExtra("market", "hs");
                            intent.putExtra("platecode", item.getTag());
                            intent.putExtra("title",
                                item.getTitle());
                            mActivity.startActivity(intent);
                        }
                        break;
                        case "US_ALL":
                            openRankList(item, 1, false);
                            break;
                        case "INDUSTRY_ALL": {
                            Intent intent = new Intent(mActivity, HotPlateRankActivity.class);
                            intent.putExtra("market", "hs");
                            intent.putExtra("platecode", item.getTag());
                            intent.putExtra("title",
                                item.getTitle());
                            mActivity.startActivity(intent);
                        }
                        break;
                        default:
                            break;
                    }
                }
            });
    }


    /**
     * Wires the refresh layout with load-more off, the grid layout and the adapter. It runs before
     * initData, which depends on adapter.
     */
    @Override
    protected void initBaseView(View view) {
        rootView = view;
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        RecyclerViewHelper.setup(recyclerView);
        recyclerView.addItemDecoration(new MarketDecoration(items));
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        // Panel tiles take one of three spans, so they fill three to a row, and every other row
        // spans the full width. The bounds check covers positions that are out of range while
        // items is being rebuilt.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position < items.size() && items.get(position) instanceof QuoteHolderItem ? 1 : 3;
            }
        });
        recyclerView.setLayoutManager(manager);
        adapter = SlimAdapter.create()
            .register(R.layout.layout_market_index, MarketIndexList.class, this::bindMarketIndex)
            .register(R.layout.layout_market_entrance, EtfMarketTab.class, this::bindEntrance)
            .register(R.layout.item_us_market_overview, MarketBreadth.class, this::bindUsOverview)
            .register(R.layout.market_mutil_overview, RankingItem.class, this::bindMarketOverview)
            .register(R.layout.monitor_center, SignalNotificationBean.class, this::bindMonitorItem)
            .register(R.layout.market_all_stock_filter, EnabledMarketTab.class, this::bindFilterItem)
            .register(R.layout.layout_scm_info, ScmBalanceItem.class, this::bindScmInfo)
            .register(R.layout.market_title_view, MarketTabItem.class, this::bindTitleItem)
            .register(R.layout.hot_panel_item, QuoteHolderItem.class, this::bindHotPanelItem)
            .register(R.layout.market_stock_item, QuoteDetailItem.class, this::bindStockItem)
            .register(R.layout.market_all_stock_item, LongQuoteItem.class, this::bindAllStockItem)
            .attachTo(recyclerView);
    }

    /**
     * Clears every tracked subscription first, so repeated calls do not stack feeds, then restarts
     * the ranks, the carousel feeds when the index flag is on, and the balance poll.
     */
    public void refreshData() {
        dispose();
        refreshRankStream();
        if (SingleManager.getFeatureStrategy().isEnabled(Feature.MARKET_CN_INDEX)) {
            subscribeRealtime(SingleManager.getUserInfo().getHSQuotePermission());
        }
        loadScmFinance();
    }

    /**
     * Collects CONNECT_ALL stocks whose trend is missing, collected or expired, then makes one
     * batch request. Nothing is requested when all are fresh.
     */
    public void loadTrendData() {
        Set<Stock> set = new HashSet<>();
        for (TaggedItem item : plateMap.get("CONNECT_ALL")) {
            if (item instanceof QuoteDetailItem) {
                QuoteDetailItem quote = (QuoteDetailItem) item;
                if (isTrendStale(quote.industryName + quote.stockFullName)) {
                    set.add(Stock.newStock(quote.industryName, quote.stockFullName));
                }
            }
        }
        if (!set.isEmpty()) {
            disposables.add(StreamManager.getInstance()
                .requestStream(
                    QuoteManager.buildMultipleTimeSharingStream(set, 1,
                        SingleManager.getUserInfo().getQuotePermission("hs")))
                .filter(stream -> stream.isSuccessed())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onTrendLoaded));
        }
    }

    /**
     * Rebuilds the same order as initData, adding the breadth overview before HS_ALL, and hands
     * the whole list to the adapter.
     */
    public void refreshList() {
        items.clear();
        items.addAll(baseItems);
        items.addAll(plateMap.get("CONNECT_ALL"));
        items.addAll(plateMap.get("CONCEPT_ALL"));
        items.addAll(plateMap.get("INDUSTRY_ALL"));
        if (usOverview != null) {
            items.add(usOverview);
        }
        items.addAll(plateMap.get("HS_ALL"));
        // Updates are skipped while the sort popup is open or the list is scrolling. The next rank
        // result rebuilds and retries, so a skipped rebuild waits at most one rank interval.
        if (visible && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            adapter.updateData(items);
        }
    }

    /**
     * Returns the kept view when one exists, so state bound to it is reused rather than rebuilt.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    /**
     * The refresh indicator is closed at once rather than after data arrives; reloading then goes
     * through refreshData.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getActivity().runOnUiThread(() -> {
            refreshLayout.finishRefresh();
        });
        refreshData();
    }

    /**
     * Stops all tracked feeds when the fragment is no longer started; onVisibleChange restarts
     * them.
     */
    @Override
    public void onStop() {
        super.onStop();
        dispose();
    }

    /**
     * The parameter shadows the field of the same name, so this method does not change the visible
     * field. Becoming visible builds models once and restarts feeds, and becoming hidden clears
     * them.
     */
    @Override
    protected void onVisibleChange(boolean visible) {
        if (visible) {
            initData();
            refreshData();
        } else {
            dispose();
        }
    }

    /**
     * While index is 1, pull-to-refresh is turned off and list layout is suppressed, so a chart
     * long press does not start a refresh or relayout. Any other index restores both. An
     * IllegalStateException from suppressLayout is logged.
     */
    @Override
    public void onLongPressing(int index, TimeSharingData data) {
        refreshLayout.setEnableRefresh(index != 1);
        try {
            recyclerView.suppressLayout(index == 1);
        } catch (IllegalStateException e) {
            AppLog.logError(TAG, "onLongPressing;IllegalStateException:" + e.toString());
        }
    }

}
