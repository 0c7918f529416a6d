/*
 * Shows a two-tab panel: tab 0 is the inherited tick list, and tab 1 is deal statistics, drawn as
 * a pie-chart header of buy, sell and neutral totals followed by one row per price. The selected
 * tab is stored in SettingsCache under "key_tick_deal" and restored on init and on resume, and
 * only the matching refresh layout is visible. requestTicks sends tab 0 to the parent's tick
 * request and tab 1 to loadDealStatics, which subscribes to a deal-statistics stream. That stream
 * passes results on the main thread to updateDeals, which builds the list for adapter2. The
 * needsReload flag makes the next header bind with non-zero volume animate the chart once.
 */
package com.fentalor.stock.module.quote.stockquote.port;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils;
import com.fentalor.stock.module.quote.stockquote.adapter.TickPortaitAdapter;
import com.fentalor.stock.module.quote.stockquote.adapter.TickTradeAdapter;
import com.fentalor.stock.module.quote.stockquote.tickanddeal.TickDealActivity;
import com.fentalor.stock.module.quote.stockquote.views.AppbarRecyclerView;
import com.fentalor.stock.module.quote.stockquote.views.StockChartBaseView;
import com.fentalor.stock.module.quote.stockquote.views.StockTickView;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.yx.basic.common.SingleManager;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.utils.log.quoteaccess.QuoteAccessLogger;
import com.yx.basic.util.CommonUtils;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.data.DealStaticsData;
import com.yx.quote.domainmodel.stream.DealStaticsStream;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TickDealPortLayout extends StockTickView implements LifecycleObserver {

    /**
     * Pull-to-refresh wrapper for the deal-statistics list; it is shown only on tab 1, while the
     * inherited refreshLayout holds the tick list.
     */
    private SmartRefreshLayout refreshLayout2;
    private AppbarRecyclerView recyclerView4;
    private SlimAdapter adapter2;
    /**
     * Subscription to the current deal-statistics stream; it is disposed before each new
     * subscription and in disposeStream, so one stream at a time feeds updateDeals.
     */
    private Disposable watchDisposable;
    /**
     * Adapter data, with a TradeTotals header first and then PriceData rows.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Layout for price rows, chosen in initView from the user's HK line-colour setting.
     */
    private int itemLayout;
    /**
     * Largest volume among the latest price rows; each row's bar weight is its volume divided by
     * this value.
     */
    private long maxVolume;
    /**
     * Set by pull-to-refresh, by restoring tab 1, and by the first switch to tab 1; bindHeader
     * consumes it to animate once.
     */
    private boolean needsReload;
    private CommonTabLayout tabLayout;

    public TickDealPortLayout(Context context) {
        super(context);
    }

    /**
     * Only HK stocks log a quote access on success. Both success and failure end by stopping the
     * deal list's refresh spinner.
     */
    private void onStreamData(DealStaticsStream stream) throws Throwable {
        if (stream.isSuccessed()) {
            updateDeals(stream.getDealStaticsData());
            if (stock.isHKStock()) {
                QuoteAccessLogger.INSTANCE.logAccess(stock.getPageId(),
                        stock.getAccessFlag(),
                        stock.getId()
                );
            }
        } else {
            updateDeals(null);
        }
        refreshLayout2.finishRefresh();
    }

    /**
     * The first title differs for HS stocks. The stock can be null when initView first builds the
     * tabs, so setStock rebuilds them for HS stocks.
     */
    private ArrayList<CustomTabEntity> getTabEntity() {
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        int titleRes = R.string.transaction_turnover;
        if (stock != null && stock.isHSStock()) {
            titleRes = R.string.transaction_turnover_hs;
        }
        entities.add(new StockChartBaseView.TabEntity(ResUtils.getAppString(titleRes)));
        entities.add(new StockChartBaseView.TabEntity(ResUtils.getAppString(R.string.deal_statics)));
        return entities;
    }

    private void openTickDetail(View view) {
        // A null market status is treated as 0 before the quote session is computed.
        TickDealActivity.start(getContext(), stock, 1, greyType, computeQuoteSession(marketStatus == null ? 0 : marketStatus));
    }

    private void bindHeader(TradeTotals totals, SlimViewHolder<?> holder) {
        holder.setBackgroundRes(R.id.dot_buy, StockUtils.getRiseColorRes())
                .setBackgroundRes(R.id.dot_sell, StockUtils.getFallColorRes());

        PieChart chart = holder.getView(R.id.pie_chart);
        chart.setUsePercentValues(false);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setDrawHoleEnabled(false);
        chart.setDrawCenterText(false);
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(false);

        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        // With zero total volume, the chart is one full slice in the flat colour, and the amount
        // and percentage texts keep their previous values.
        if (totals.getTradeVol() == 0) {
            entries.add(new PieEntry(100));
            colorList.add(ResUtils.getAppColor(R.color.flat));
        } else {
            entries.add(new PieEntry(totals.getBidCount()));
            entries.add(new PieEntry(totals.getAskCount()));
            entries.add(new PieEntry(totals.getBothCount()));

            colorList.add(StockUtils.getRiseColor());
            colorList.add(StockUtils.getFallColor());
            colorList.add(ResUtils.getAppColor(R.color.flat));

            holder.setText(R.id.tv_buy_amount, ResUtils.getAppFormattedString(R.string.unit_amount, QuoteFormatter.formatAmount(totals.getBidCount())));
            holder.setText(R.id.tv_sell_amount, ResUtils.getAppFormattedString(R.string.unit_amount, QuoteFormatter.formatAmount(totals.getAskCount())));
            holder.setText(R.id.tv_neutral_amount, ResUtils.getAppFormattedString(R.string.unit_amount, QuoteFormatter.formatAmount(totals.getBothCount())));

            // Percentages are rounded half-up to two places, and neutral is the remainder rather
            // than being computed from bothCount. For example, bid 300, ask 500 and total 1000
            // give 30.00%, 50.00% and 20.00%.
            double buyRatio = CommonUtils.roundHalfUp(totals.getBidCount() * 100.0D / totals.getTradeVol(), 2);
            double sellRatio = CommonUtils.roundHalfUp(totals.getAskCount() * 100.0D / totals.getTradeVol(), 2);
            holder.setText(R.id.tv_buy_prop, String.format("%s%%", CommonUtils.formatDecimal(2, buyRatio)));
            holder.setText(R.id.tv_sell_prop, String.format("%s%%", CommonUtils.formatDecimal(2, sellRatio)));
            holder.setText(R.id.tv_neutral_prop, String.format("%s%%", CommonUtils.formatDecimal(2, 100 - buyRatio - sellRatio)));

            // Tagging the tab layout records that an animation has run, so later switches to tab 1
            // in onTabSelect no longer set needsReload.
            if (needsReload) {
                tabLayout.setTag(true);
                chart.animateXY(600, 600);
                needsReload = false;
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colorList);
        dataSet.setDrawValues(false);
        chart.setData(new PieData(dataSet));
        chart.invalidate();
    }

    private void loadDealStatics() {
        // Returns early without a stock id, so no stream is opened.
        if (stock == null || TextUtils.isEmpty(stock.getId())) {
            return;
        }

        DealStaticsStream dealStream;
        if (StockMarketUtils.isUsStockQuotable(stock)) {
            // For quotable US stocks, the session maps to a deal type: session 0 gives 3, session
            // 2 gives 1, session 3 gives 2, and any other session keeps 0. Other markets use the
            // overload without a deal type.
            int quoteSession = computeQuoteSession(marketStatus == null ? 0 : marketStatus);
            int dealType = 0;
            if (quoteSession == 0) {
                dealType = 3;
            } else if (quoteSession == 2) {
                dealType = 1;
            } else if (quoteSession == 3) {
                dealType = 2;
            }

            dealStream = QuoteManager.buildDealStaticsStream(stock.getMarket(), stock.getCode(), dealType, greyType);
        } else {
            dealStream = QuoteManager.buildDealStaticsStream(stock.getMarket(), stock.getCode(), greyType);
        }

        if (watchDisposable != null && !watchDisposable.isDisposed()) {
            watchDisposable.dispose();
        }

        // The cache argument to beginWatchStream is 0 until the feature strategy is ready and 30
        // afterwards. Only data-source emissions pass the filter, and results are observed on the
        // main thread because both handlers touch views.
        int caches = !SingleManager.getFeatureStrategy().isReady() ? 0 : 30;
        watchDisposable = StreamManager.getInstance()
                .beginWatchStream(dealStream, caches)
                .filter(DomainModelStream::isDataSource)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stream -> onStreamData(stream), this::onLoadError);
    }

    private void updateDeals(DealStaticsData dealStaticsData) {
        // On failure, the existing rows are kept. A zero header is added only when nothing has
        // been shown yet, and clearing needsReload stops a pending animation.
        if (dealStaticsData == null) {
            if (items.isEmpty()) {
                items.add(new TradeTotals(0, 0, 0, 0));
            }
            needsReload = false;
            return;
        }

        items.clear();
        items.add(new TradeTotals(
                dealStaticsData.totalBidCount, dealStaticsData.totalAskCount, dealStaticsData.totalBothCount, dealStaticsData.totalTradeVol));
        // maxVolume is taken from the highest-volume price row before the rows are appended, so
        // bindPriceItem can scale every bar against it.
        DealStaticsData.PriceData maxData =
                Collections.max(dealStaticsData.priceData, (o1, o2) -> (int) (o1.volume - o2.volume));
        maxVolume = maxData.volume;
        items.addAll(dealStaticsData.priceData);

        adapter2.updateData(items);
    }

    private void onLoadError(Throwable throwable) throws Throwable {
        updateDeals(null);
        refreshLayout2.finishRefresh();
    }

    /**
     * The selected title is set to 10.5 and every other title to 10, which keeps the sizes
     * consistent after each change.
     */
    private void setTabTextSize(int selected) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i != selected) {
                tabLayout.getTitleView(i).setTextSize(10);
            }
        }
        tabLayout.getTitleView(selected).setTextSize(10.5f);
    }

    private void bindPriceItem(DealStaticsData.PriceData priceData, SlimViewHolder<?> holder) {
        holder.setText(R.id.tv_price, CommonUtils.formatOrDash(priceData.priceBase, priceData.tradePrice));
        // The price colour follows the sign of the trade price minus the previous close.
        holder.setTextColor(R.id.tv_price, StockUtils.getPriceColorForApp(priceData.tradePrice - prevClosePrice));
        holder.setText(R.id.tv_volume, QuoteFormatter.formatVolume(priceData.volume));
        holder.setText(R.id.tv_proportion, String.format("%s%%", CommonUtils.formatDecimal(2, priceData.rate)));

        ProgressBar progressBar = holder.getView(R.id.progress_bar);
        // The bar's max is the row volume, the primary progress is the bid size, and the secondary
        // progress is bid plus ask, so any remaining length is the neutral part.
        progressBar.setMax((int) priceData.volume);
        progressBar.setProgress((int) priceData.bidSize);
        progressBar.setSecondaryProgress((int) (priceData.bidSize + priceData.askSize));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
        // The weight scales bar width to the largest row. For example, a volume of 400 against a
        // max of 1000 gives 0.4, and the largest row gets 1.0.
        layoutParams.weight = priceData.volume * 1.0f / maxVolume;
        progressBar.setLayoutParams(layoutParams);
    }

    @Override
    public void requestTicks(int level) {
        // Both streams are stopped first, so the source for the tab not shown does not keep
        // running.
        disposeStream();
        if (tabLayout.getCurrentTab() == 0) {
            super.requestTicks(level);
        } else {
            loadDealStatics();
        }
    }

    @Override
    public void resumeIfDisconnected() {
        super.resumeIfDisconnected();
        // The tab is restored after reconnecting, so the visible layout matches the stored
        // selection.
        restoreTabState();
    }

    public void restoreTabState() {
        // The stored tab defaults to 0. Restoring tab 1 sets needsReload, so the chart animates
        // when its data next binds.
        int currentTab = SettingsCache.getSettings().getInt("key_tick_deal", 0);
        if (currentTab == 0) {
            refreshLayout.setVisibility(VISIBLE);
            refreshLayout2.setVisibility(GONE);
        } else {
            needsReload = true;
            refreshLayout2.setVisibility(VISIBLE);
            refreshLayout.setVisibility(GONE);
        }
        tabLayout.setCurrentTab(currentTab);
        setTabTextSize(currentTab);
    }

    @Override
    public void setRefreshCallback(AppbarRecyclerView.RefreshCallback callback) {
        super.setRefreshCallback(callback);
        // The deal list shares the tick list's refresh callback.
        recyclerView4.setRefreshCallback(callback);
    }

    @Override
    protected TickTradeAdapter createAdapter(Context context) {
        return new TickPortaitAdapter(context);
    }

    @Override
    public void disposeStream() {
        super.disposeStream();
        // This also stops the deal-statistics subscription that the parent does not know about.
        if (watchDisposable != null && !watchDisposable.isDisposed()) {
            watchDisposable.dispose();
        }
    }

    @Override
    public void setStock(Stock stock) {
        super.setStock(stock);
        // The same reset as the parent's view is applied, so tick paging restarts for the new
        // stock.
        marketStatus = null;
        seqId = 0;
        pageFrom = 0;
        adapter.clearData();
        if (stock.isHSStock()) {
            tabLayout.setTabData(getTabEntity());
        }
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // A line-colour value of 2 selects item_deal_g_r, and any other value selects
        // item_deal_r_g.
        itemLayout = SingleManager.getUserInfo().getLineColorHk() == 2 ? R.layout.item_deal_g_r : R.layout.item_deal_r_g;
        adapter.setShowingDirection(true);

        refreshLayout2 = findViewById(R.id.deal_refresh_layout);
        ClassicsHeader header = new ClassicsHeader(context);
        header.setDrawableSize(8f);
        header.setTextSizeTitle(12f);
        header.setDrawableMarginRight(10f);
        refreshLayout2.setRefreshHeader(header);
        refreshLayout2.setHeaderHeight(15f);

        refreshLayout2.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout,
                                       @NonNull RefreshState oldState,
                                       @NonNull RefreshState newState) {
                // A cancelled pull reports true to the tick list's refresh callback, and so does
                // the start of a refresh.
                if (newState == RefreshState.PullDownCanceled) {
                    if (recyclerView.getRefreshCallback() != null) {
                        recyclerView.getRefreshCallback().onRefreshStateChanged(true);
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (recyclerView.getRefreshCallback() != null) {
                    recyclerView.getRefreshCallback().onRefreshStateChanged(true);
                }
                // A manual refresh asks for the animation and opens a fresh stream subscription.
                needsReload = true;
                loadDealStatics();
            }
        });

        recyclerView4 = findViewById(R.id.deal_recycler_view);
        // Clicks on the deal list open the tick detail screen.
        recyclerView4.setOnClickListener(this::openTickDetail);
        recyclerView4.setLayoutManager(new LinearLayoutManager(context));
        // Each type maps to its own layout: price rows bind through bindPriceItem and the totals
        // header through bindHeader.
        adapter2 = SlimAdapter.create()
                .register(itemLayout, DealStaticsData.PriceData.class, (data, holder) -> bindPriceItem(data, holder))
                .register(R.layout.layout_deal_header, TradeTotals.class, (data, holder) -> bindHeader(data, holder))
                .attachTo(recyclerView4);

        // The tabs are set up after refreshLayout2 and adapter2 exist, because restoreTabState
        // changes refreshLayout2's visibility.
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabData(getTabEntity());
        restoreTabState();
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setTabTextSize(position);

                // The selection is persisted so that restoreTabState reopens this tab later.
                SettingsCache.getSettings().putInt("key_tick_deal", position);
                if (position == 0) {
                    refreshLayout.setVisibility(VISIBLE);
                    refreshLayout2.setVisibility(GONE);
                } else {
                    // The tag is set only after the first animated chart, so a tab switch asks for
                    // animation only until then.
                    if (tabLayout.getTag() == null) {
                        needsReload = true;
                    }
                    refreshLayout2.setVisibility(VISIBLE);
                    refreshLayout.setVisibility(GONE);
                }

                getTickData();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tick_deal;
    }

    /**
     * Header totals for the pie chart. tradeVol is the divisor for the buy and sell percentages,
     * and a value of zero selects the placeholder slice.
     */
    private class TradeTotals {

        private long bidCount;
        private long askCount;
        private long bothCount;
        private long tradeVol;

        protected TradeTotals(long bidCount, long askCount, long bothCount, long tradeVol) {
            this.bidCount = bidCount;
            this.askCount = askCount;
            this.bothCount = bothCount;
            this.tradeVol = tradeVol;
        }

        public long getTradeVol() {
            return tradeVol;
        }

        public long getBidCount() {
            return bidCount;
        }

        public long getBothCount() {
            return bothCount;
        }

        public long getAskCount() {
            return askCount;
        }
    }
}
