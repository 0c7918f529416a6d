/*
 * Lets the user look up stocks by keyword and, while the search box is empty, shows a feed of
 * search history, popular searches and recommendation sections. The intent extras read in
 * initBaseData set the search type, the market limits and the watchlist group, and these shape
 * both the history filter and the search request. The text watcher switches between the feed
 * (fundRecyclerView, built by refreshItems through SlimAdapter) and the result list
 * (afterSearchLayout, fed by searchStocks through SearchAdapter). A picked stock is moved to the
 * front of historyStocks, saved through StockDbManager and the feed is rebuilt. Depending on
 * searchType, a pick either posts a StockSelection on the rx bus and finishes, or opens the stock
 * detail screen.
 */
package com.fentalor.stock.module.quote.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.PlaceholderBean;
import com.fentalor.stock.bean.PopularStockList;
import com.fentalor.stock.bean.RecommendTitle;
import com.fentalor.stock.bean.TitleResBean;
import com.fentalor.stock.bean.event.SinglePageEvent;
import com.fentalor.stock.bean.event.StockSelection;
import com.fentalor.stock.db.StockDbManager;
import com.fentalor.stock.module.quote.api.bean.MultiassetBean;
import com.fentalor.stock.module.quote.api.response.FundHomePageResponse;
import com.fentalor.stock.module.quote.api.response.MultiFinanceResponse;
import com.fentalor.stock.module.quote.api.response.SearchRecommendResponse;
import com.fentalor.stock.module.quote.optional.util.StockAddTipView;
import com.fentalor.stock.module.quote.search.adpter.ETFAdapter;
import com.fentalor.stock.module.quote.search.adpter.SearchAdapter;
import com.fentalor.stock.module.quote.search.api.RecommendResponse;
import com.fentalor.stock.module.quote.search.api.SearchLoader;
import com.fentalor.stock.module.quote.search.view.StockFlowLayout;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.ClickGuard;
import com.fentalor.stock.utils.DensityUtils;
import com.fentalor.stock.utils.GlideUtil;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.utils.StringArrayUtilsKtKt;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.SimpleTextWatcher;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.fentalor.stock.views.state.StateLayout;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.feature.FeatureChecker;
import com.yx.basic.common.rx.SingleCallback;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.CheckUtils;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.stream.StocksStream;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

public class SearchActivity extends BaseActivity implements SearchAdapter.StockSelectListener {
    /**
     * Serves two roles: the page size of every search request (results 0 to 50) and the longest
     * history addToHistory keeps.
     */
    private static final int SEARCHRESULTNUM = 50;
    /**
     * Newest first. saveHistory always writes the whole list, so it is both what the history
     * section shows and what is stored.
     */
    private ArrayList<Stock> historyStocks = new ArrayList<>();
    /**
     * The same list instance is handed to SearchAdapter, so it is cleared and refilled in place
     * and the adapter is then notified. Assigning a new list here would leave the adapter showing
     * the old one.
     */
    private List<Stock> searchResultStocks = new ArrayList<>();
    protected StateLayout stateLayout;
    /**
     * When this list is non-empty it wins over marketFilter in searchStocks and also drops history
     * stocks whose market it lacks.
     */
    private List<String> markets;
    /**
     * -1 when the extra is absent. Types 1 and 4 return the pick through the rx bus, type 3 limits
     * everything to US standard stocks, and the rest open the detail screen.
     */
    private int searchType;
    private String marketFilter;
    private EditText searchEditText;
    private ImageView clearIv;
    private RecyclerView recyclerView;
    private SearchAdapter searchAdapter;
    private StockAddTipView optionalTipper;
    /**
     * 0 when the extra is absent. onSelect adds stocks to this group and shows groupName only when
     * the id is above 10.
     */
    private int groupId;
    private String groupName;
    /**
     * Holds the subscription of the newest search. It is set in onSubscribe and disposed by
     * cancelPendingSearch, so only one search response is pending at a time.
     */
    private Disposable searchDisposable;

    private SlimAdapter adapter;
    private RecyclerView fundRecyclerView;
    /**
     * The next four fields feed refreshItems. A null field or an empty list simply leaves its
     * section out of the feed.
     */
    private PopularStockList hotSearchSection;
    private FundHomePageResponse.NormalFundBean normalFundBean;
    private SearchRecommendResponse searchRecommendResponse;
    private MultiFinanceResponse multiFinanceResponse;
    /**
     * Tag put on the fund section title. onTitleMoreClick compares against it to decide whether a
     * title click navigates.
     */
    private final String fundType = "fund";
    /**
     * Reused across refreshes. It is cleared and rebuilt in full on each refreshItems call before
     * being handed to the adapter.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Counts refreshItems calls. The empty placeholder is only allowed from the fifth call on.
     */
    private int refreshCount = 0;
    private ViewGroup afterSearchLayout;

    @Override
    protected void initBaseData() {
        // searchType and the market fields read here are used by initBaseView, loadHistoryStocks
        // and searchStocks, so the extras must be read before the views are set up.
        super.initBaseData();
        searchType = getIntent().getIntExtra("key_search_type", -1);
        marketFilter = getIntent().getStringExtra("key_search_market");
        markets = getIntent().getStringArrayListExtra("key_search_markets");
        groupId = getIntent().getIntExtra("group_id", 0);
        groupName = getIntent().getStringExtra("group_name");
    }

    @Override
    protected void initBaseView() {
        // Shown or dismissed in onSelect when a stock is added to or removed from the watchlist.
        optionalTipper = new StockAddTipView(this, null);
        clearIv = findViewById(R.id.search_clear_iv);
        // These two checks only cover the first state. Once text is typed, the watcher makes the
        // icon visible again whatever the feature flag is.
        if (!SingleManager.getFeatureStrategy().isEnabled(Feature.OPTIONAL_IMPORT)) {
            clearIv.setVisibility(View.GONE);
        }
        if (searchType == 3) {
            clearIv.setVisibility(View.GONE);
        }
        // The icon has two modes chosen by its selected state (see onClearClick): selected clears
        // the text, unselected opens the picture import.
        clearIv.setOnClickListener(this::onClearClick);
        View cancelTv = findViewById(R.id.search_cancel_tv);
        if (cancelTv != null) {
            cancelTv.setOnClickListener(this::onCancelClick);
        }

        searchEditText = findViewById(R.id.search_key_et);
        searchEditText.requestFocus();
        searchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // fundRecyclerView and afterSearchLayout are assigned further down in this method.
                // This is fine because the watcher only fires on later edits, after both fields
                // are set.
                if (!TextUtils.isEmpty(s)) {
                    clearIv.setVisibility(View.VISIBLE);
                    clearIv.setSelected(true);
                    searchStocks(s.toString());
                    fundRecyclerView.setVisibility(View.GONE);
                    afterSearchLayout.setVisibility(View.VISIBLE);
                } else {
                    // Disposing the pending search first keeps a late response from refilling the
                    // list after the box has been emptied.
                    cancelPendingSearch();
                    searchResultStocks.clear();
                    searchAdapter.notifyDataSetChanged();
                    if (searchType == 3) {
                        clearIv.setVisibility(View.GONE);
                    } else {
                        clearIv.setVisibility(View.VISIBLE);
                    }
                    clearIv.setSelected(false);
                    fundRecyclerView.setVisibility(View.VISIBLE);
                    afterSearchLayout.setVisibility(View.GONE);
                }
            }
        });
        // IME_ACTION_SEARCH is the action onEditorAction handles.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setOnEditorActionListener(this::onEditorAction);
        fundRecyclerView = findViewById(R.id.layout_fund);
        fundRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each bean class is mapped to a layout and a binder. PlaceholderBean (history) and
        // PopularStockList (popular) share the flow layout but get different binders.
        adapter = SlimAdapter.create()
                .register(R.layout.layout_search_flow, PlaceholderBean.class, (data, injector) -> bindHistorySection(data, injector))
                .register(R.layout.layout_search_flow, PopularStockList.class, (data, injector) -> bindHotSearchSection(data, injector))
                .register(R.layout.layout_item_title, RecommendTitle.class, (data, injector) -> bindTitleItem(data, injector))
                .register(R.layout.layout_search_fund, FundHomePageResponse.NormalFundBean.DataBean.class, (data, injector) -> bindFundItem(data, injector))
                .register(R.layout.layout_search_investment, SearchRecommendResponse.ListBean.ItemsBean.class, (data, injector) -> bindInvestmentItem(data, injector))

                .register(R.layout.layout_search_multi_finance, MultiassetBean.class, (data, injector) -> bindMultiFinance(data, injector))
                .register(R.layout.layout_search_empty, TitleResBean.class, (data, injector) -> bindEmptyItem(data, injector))


                .attachTo(fundRecyclerView);
        afterSearchLayout = findViewById(R.id.layout_after_search);
        stateLayout = findViewById(R.id.layout_state);
        // Starts on content so the empty state appears only after showSearchResults finds no rows.
        stateLayout.showContent();

        TextView emptyView = stateLayout.getEmptyTextView();
        emptyView.setText(R.string.search_empty);
        ResUtils.setTopDrawable(this, emptyView, R.drawable.ic_search_empty, DensityUtils.dp2px(120f), DensityUtils.dp2px(130f));
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passing this as the listener routes the adapter's add/remove toggle to onSelect.
        searchAdapter = new SearchAdapter(this, searchResultStocks, this);
        searchAdapter.setType(searchType);
        recyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this::onSearchResultClick);
        // This must come after the adapter is created, because loadHistoryStocks ends in
        // refreshItems, which calls adapter.updateData.
        loadHistoryStocks();
        // Builds the popular-search section from the response's stockList. A failed response or a
        // missing list leaves hotSearchSection null, so that section stays out of the feed.
        // bindToLifecycle ties the call to this activity's lifecycle.
        new SearchLoader().recommend().compose(bindToLifecycle()).subscribe(new NextObserver<BaseResponse<RecommendResponse>>() {
            @Override
            public void onNext(BaseResponse<RecommendResponse> response) {
                if (response.isSuccess() && response.getData() != null && response.getData().stockList != null) {
                    ArrayList<Stock> stocks = new ArrayList<>();
                    for (RecommendResponse.StockBean bean : response.getData().stockList) {
                        stocks.add(Stock.newStock(bean.market, bean.symbol, bean.name));
                    }
                    hotSearchSection = new PopularStockList(stocks);
                    refreshItems();
                }
            }
        });
        // Finishes this screen whenever a SinglePageEvent names SearchActivity. The subscription
        // ends on DESTROY.
        SingleManager.getRxBus().toAutoLifecycleObservable(this, SinglePageEvent.class, ActivityEvent.DESTROY)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(event -> Objects.equals(event.getClassName(), SearchActivity.class.getName()))
                .subscribe(new NextObserver<SinglePageEvent>() {
                    @Override
                    public void onNext(SinglePageEvent singlePageEvent) {
                        finish();
                    }
                });
    }

    private void bindEmptyItem(TitleResBean data, SlimViewHolder injector) {
        // The text comes from the bean's resource id: search_option_empty for type 3,
        // search_history_empty otherwise (see refreshItems).
        injector.textRes(R.id.tv_empty, data.getTitleResId());
        TextView emptyView = (TextView) injector.findViewById(R.id.tv_empty);
        ResUtils.setTopDrawable(this, emptyView, R.drawable.ic_search_empty, DensityUtils.dp2px(120f), DensityUtils.dp2px(130f));
    }

    private void bindMultiFinance(MultiassetBean data, SlimViewHolder injector) {
        // The layout manager is set on every bind, including rebinds of a recycled row, and it is
        // always horizontal.
        RecyclerView recyclerView = (RecyclerView) injector.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each MultiassetBean row keeps its own adapter, so a bind only replaces that row's blocks.
        ETFAdapter columnAdapter;
        if (recyclerView.getAdapter() instanceof ETFAdapter) {
            columnAdapter = (ETFAdapter) recyclerView.getAdapter();
        } else {
            columnAdapter = new ETFAdapter(null, this);
            recyclerView.setAdapter(columnAdapter);
        }
        columnAdapter.setColumnId(data.getClomunId());
        columnAdapter.setBlocks(data.getBlocks());
    }

    private void bindTitleItem(RecommendTitle data, SlimViewHolder injector) {
        // Subtitle and "more" are hidden when their text is empty. Only fund titles are built with
        // a "more" label in refreshItems.
        injector.text(R.id.tv_title, data.getTitle());
        injector.text(R.id.tv_sub_title, data.getSubTitle());
        injector.visibility(R.id.tv_sub_title, CheckUtils.isTextEmpty(data.getSubTitle()) ? View.GONE : View.VISIBLE);
        injector.text(R.id.tv_more, data.getMore());
        injector.visibility(R.id.tv_more, CheckUtils.isTextEmpty(data.getMore()) ? View.GONE : View.VISIBLE);
        // The whole row is clickable, but only fund titles act on it.
        injector.getItemView().setOnClickListener(view -> onTitleMoreClick(data, view));
    }

    private void onTitleMoreClick(RecommendTitle data, View view) {
        // Only a title whose type equals fundType opens the fund home, and ClickGuard drops
        // repeated taps. Titles from the recommendation and multi-asset sections pass a null type
        // and do nothing.
        if (TextUtils.equals(fundType, data.getMType()) && ClickGuard.isValidClick()) {
            SingleManager.getGotoNativeTools().open(this, "fentaLor-goto://main_fund");
        }
    }

    private void bindFundItem(FundHomePageResponse.NormalFundBean.DataBean data, SlimViewHolder injector) {
        // position is set from the list index in refreshItems. The first fund (index 0) gets the
        // gold logo, and every later one gets the silver logo.
        injector.image(R.id.iv_logo, data.position == 0 ? R.drawable.ic_fund_gold : R.drawable.ic_fund_silver);
        injector.text(R.id.tv_title, data.title);
        injector.text(R.id.tv_profit, data.getProfit());
        injector.textColor(R.id.tv_profit, data.getProfitColor());
        injector.text(R.id.tv_desc, data.getTypeDesc());
        injector.text(R.id.tv_profit_type, data.apyTypeName);
        injector.getItemView().setOnClickListener(view -> openFundDetail(data, view));
    }

    private void openFundDetail(FundHomePageResponse.NormalFundBean.DataBean data, View view) {
        // ClickGuard.isValidClick screens out repeated taps here and in the other click handlers.
        if (!ClickGuard.isValidClick()) {
            return;
        }
        // Opens the fund detail page in the web view, built from the trade base URL with fundId as
        // the query value and an empty title.
        CommonWebViewActivity.openTitledUrl(this, "", ServerUrls.buildTradeUrl("/wealth/fund/index.html#/fund-details?id=" + data.fundId));
    }

    private void bindInvestmentItem(SearchRecommendResponse.ListBean.ItemsBean data, SlimViewHolder injector) {
        // Shows icon_multi_default when the item's icon cannot be loaded.
        GlideUtil.loadImageWithFallback(this, data.icon, R.drawable.icon_multi_default, (ImageView) injector.findViewById(R.id.iv_logo));
        injector.text(R.id.tv_name, data.title);
        injector.text(R.id.tv_desc, data.subTitle);
        injector.getItemView().setOnClickListener(view -> {
            if (ClickGuard.isValidClick()) {
                // The jump is made from BaseApplication's current activity with the item's
                // jumpType and jumpUrl.
                StockUtils.showDefaultBanner(BaseApplication.getCurrentActivity(), data.jumpType, data.jumpUrl);
            }
        });
    }

    private void bindHotSearchSection(PopularStockList data, SlimViewHolder injector) {
        StockFlowLayout stockFlowLayout = (StockFlowLayout) injector.findViewById(R.id.layout_stock_flow);
        // Unlike history, the popular list has nothing to clear, so the clear button is hidden.
        // The "more" view toggles between folded and unfolded.
        stockFlowLayout.setClearVisible(false);
        stockFlowLayout.setTitle(ResUtils.getAppString(R.string.popular_searches));
        stockFlowLayout.getMoreV().setOnClickListener(view -> stockFlowLayout.applyFold(!stockFlowLayout.isFolded()));
        stockFlowLayout.setCallBack(this::onStockClicked);
        stockFlowLayout.setStocks(data.getStockList());
    }

    private void bindHistorySection(PlaceholderBean data, SlimViewHolder injector) {
        // PlaceholderBean holds no data. The binder reads historyStocks directly, so any rebind
        // after refreshItems shows the current history.
        StockFlowLayout stockFlowLayout = (StockFlowLayout) injector.findViewById(R.id.layout_stock_flow);
        stockFlowLayout.setTitle(ResUtils.getAppString(R.string.search_history));
        stockFlowLayout.setCallBack(this::onHistoryStockClick);
        stockFlowLayout.getMoreV().setOnClickListener(view -> stockFlowLayout.applyFold(!stockFlowLayout.isFolded()));
        stockFlowLayout.getClearV().setOnClickListener(this::onClearHistoryClick);
        stockFlowLayout.setStocks(historyStocks);
    }

    private void loadHistoryStocks() {
        // Stocks pass through the same limits searchStocks uses. For type 1 a stock is kept only
        // if getType1 is between 1 and 5 inclusive (a stock of type 6 is skipped), it matches
        // marketFilter when one is set, and it is in markets when that list is given. For type 3
        // only US standard stocks are kept. Because saveHistory writes historyStocks as a whole,
        // stocks skipped here are not part of what the next save stores.
        List<Stock> stocks = StockDbManager.getInstance().loadStocks();
        for (Stock stock : stocks) {
            if (searchType == 1) {
                if (stock.getType1() < 1 || stock.getType1() > 5) {
                    continue;
                }
                if (marketFilter != null && !matchesMarket(stock)) continue;
                if (isMarketFiltered(stock)) continue;
            }
            if (searchType == 3 && (!stock.isUSStock() || !stock.isStandStock())) {
                continue;
            }
            historyStocks.add(stock);
        }
        refreshItems();
    }

    private void refreshItems() {
        // Rebuild order: history, popular, fund title then funds, then one title plus items per
        // recommendation list, then one title plus one row per multi-asset column. Lists with no
        // items add no title.
        refreshCount += 1;
        items.clear();
        if (!historyStocks.isEmpty()) {
            items.add(new PlaceholderBean());
        }
        if (hotSearchSection != null && CheckUtils.isCollectionNotEmpty(hotSearchSection.getStockList())) {
            items.add(hotSearchSection);
        }
        if (normalFundBean != null && CheckUtils.isCollectionNotEmpty(normalFundBean.data)) {
            // The fund title alone gets a "more" label and the fund type, which makes it the only
            // title onTitleMoreClick acts on.
            items.add(new RecommendTitle(normalFundBean.masterTitle, null, ResUtils.getAppString(R.string.more), fundType));
            for (int i = 0; i < normalFundBean.data.size(); i++) {
                // Writes each fund's index into the bean. bindFundItem reads it to pick the logo.
                normalFundBean.data.get(i).position = i;
                items.add(normalFundBean.data.get(i));
            }
        }
        if (searchRecommendResponse != null && CheckUtils.isCollectionNotEmpty(searchRecommendResponse.list)) {
            for (SearchRecommendResponse.ListBean bean : searchRecommendResponse.list) {
                if (CheckUtils.isCollectionNotEmpty(bean.items)) {
                    items.add(new RecommendTitle(bean.title, bean.subTitle, null, null));
                    items.addAll(bean.items);
                }
            }
        }
        if (multiFinanceResponse != null && CheckUtils.isCollectionNotEmpty(multiFinanceResponse.multiasset)) {
            for (MultiassetBean bean : multiFinanceResponse.multiasset) {
                if (CheckUtils.isCollectionNotEmpty(bean.getBlocks())) {
                    items.add(new RecommendTitle(bean.getColumnHeading(), bean.getColumnSubhead(), null, null));
                    items.add(bean);
                }
            }
        }
        // With no data at all, the first call (from loadHistoryStocks) and the popular-search
        // reply give only counts 1 and 2, so the placeholder does not flash at start. It shows
        // once a later call, such as a third addToHistory or a history clear, reaches count 5 with
        // nothing to list.
        if (refreshCount >= 5 && items.isEmpty()) {
            if (searchType == 3) {
                items.add(new TitleResBean(R.string.search_option_empty));
            } else {
                items.add(new TitleResBean(R.string.search_history_empty));
            }
        }
        adapter.updateData(items);
    }

    private boolean matchesMarket(Stock stock) {

        if ("sz".equals(marketFilter)
                || "sh".equals(marketFilter)
                || "hk".equals(marketFilter)) {
            return stock.isHSStock() || stock.isHKStock();
        }
        return stock.getMarket().equals(marketFilter);

    }

    private boolean isMarketFiltered(Stock stock) {

        // A null or empty list means no limit, so nothing is filtered.
        if (markets == null || markets.isEmpty()) return false;
        return !markets.contains(stock.getMarket());
    }

    private void saveHistory() {
        // Stores the whole current history list, replacing what was saved before.
        StockDbManager.getInstance().saveStocks(historyStocks);
    }

    private void searchStocks(String keyword) {

        // Proceeds only while the keyword still equals the box text. The text watcher passes the
        // text it was just given, so the two normally match.
        if (TextUtils.equals(keyword, searchEditText.getText().toString())) {
            // The adapter keeps this keyword. onSuccess compares a response's keyword against it
            // to drop stale replies.
            searchAdapter.setKeyword(keyword);
            cancelPendingSearch();
            String[] markets = null;
            // Example of the market list: marketFilter "hk" gives {"sz","sh","hk"}, "us" gives
            // {"us"}, and no filter gives null. A non-empty markets extra then replaces the
            // result.
            if (!TextUtils.isEmpty(marketFilter)) {
                if ("sz".equals(marketFilter)
                        || "sh".equals(marketFilter)
                        || "hk".equals(marketFilter)) {
                    markets = new String[]{"sz", "sh", "hk"};
                } else {
                    markets = new String[]{marketFilter};
                }
            }
            if (this.markets != null && !this.markets.isEmpty()) {
                markets = this.markets.toArray(new String[0]);
            }
            // "us" is only removed from an existing list. A null list is passed through unchanged.
            if (markets != null && !SingleManager.getFeatureStrategy().isEnabled(Feature.OPTIONAL_US))
                markets = StringArrayUtilsKtKt.remove(markets, "us");
            StocksStream stocksStream;
            // Type 1 asks for types {1,2,6} when a market filter is set and {1,2,3,4,5} when it is
            // not, the same 1 to 5 range loadHistoryStocks keeps.
            if (searchType == 1) {
                stocksStream = QuoteManager.buildStocksStream(keyword, 0, SEARCHRESULTNUM, markets, null,
                        !TextUtils.isEmpty(marketFilter) ? new int[]{1, 2, 6} : new int[]{1, 2, 3, 4, 5});
            } else if (searchType == 3) {
                // Type 3 ignores every market setting and searches the us market for type 1 only.
                stocksStream = QuoteManager.buildStocksStream(keyword, 0, SEARCHRESULTNUM, new String[]{"us"}, null, new int[]{1});
            } else {
                // Other types take their markets and codes from the feature strategy. The
                // List<Integer> is copied into an int[] because the builder takes a primitive
                // array.
                FeatureChecker featureStrategy = SingleManager.getFeatureStrategy();
                List<Integer> codes = featureStrategy.getCodes();
                int[] codeArrays = new int[codes.size()];
                for (int i = 0; i < codes.size(); i++) {
                    codeArrays[i] = codes.get(i);
                }
                List<String> featureKeys = featureStrategy.getFeatureKeys();
                stocksStream = QuoteManager.buildStocksStream(keyword, 0, SEARCHRESULTNUM, featureKeys.toArray(new String[featureKeys.size()]), null,
                        null, null, null, 0, null, new int[]{202}, codeArrays);
            }
            // Applied to whichever stream was built, but only when OPTIONAL_ZHT is on and
            // OPTIONAL_CN is off.
            if (SingleManager.getFeatureStrategy().isEnabled(Feature.OPTIONAL_ZHT) && !SingleManager.getFeatureStrategy().isEnabled(Feature.OPTIONAL_CN)) {
                stocksStream.setExcludeNotSHSC(1);
            }
            // The reply is held for 500 ms before reaching the main thread. A keystroke in that
            // window disposes this subscription through cancelPendingSearch, so the reply is never
            // shown.
            StreamManager.getInstance().requestStream(stocksStream)
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleCallback<StocksStream>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            DialogHelper.showToastRes(R.string.network_error_try_again);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // Stored so the next searchStocks call or an emptied box can dispose
                            // this request.
                            searchDisposable = d;
                        }

                        @Override
                        public void onSuccess(StocksStream stocksStream) {
                            super.onSuccess(stocksStream);
                            if (stocksStream.isSuccessed()) {
                                // A reply whose keyword no longer matches the adapter's keyword is
                                // shown as an empty list rather than as another keyword's results.
                                if (stocksStream.getKeyword().equals(searchAdapter.getKeyword()) && stocksStream.getStocks() != null) {
                                    showSearchResults(stocksStream.getStocks());
                                } else {
                                    showSearchResults(null);
                                }
                            } else {
                                showSearchResults(null);
                                // 806000: no matching stocks, not worth a toast
                                if (stocksStream.getError() != null && stocksStream.getError().getErrorCode() != 806000) {
                                    DialogHelper.showToastRes(R.string.network_error_try_again);
                                }
                            }
                        }
                    });
        }
    }

    private void cancelPendingSearch() {
        // Safe to call before any search, since the field starts null.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    private void showSearchResults(List<Stock> result) {
        // A null result clears the list. The empty view is chosen from the adapter's item count
        // after the refresh.
        searchResultStocks.clear();
        if (result != null) {
            searchResultStocks.addAll(result);
        }
        searchAdapter.notifyDataSetChanged();


        if (searchAdapter.getItemCount() == 0) {
            stateLayout.showEmpty();
        } else {
            stateLayout.showContent();
        }
    }

    @Override
    protected boolean isShouldHideInput(View v, MotionEvent event) {
        // For type 4 the keyboard is never hidden by outside taps. For the others the result is
        // true when the touch falls outside the view's window bounds, and edges count as outside
        // because the checks are strict. Example: a view at left 0 with width 100 gives true for x
        // = 100. A null view returns false.
        if (4 == searchType) return false;
        if (v != null) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // The keyboard is hidden only when the tap misses both the focused view and the clear
            // icon, so tapping the icon keeps it open.
            if (isShouldHideInput(v, ev) && isShouldHideInput(clearIv, ev)) {
                hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key acts on a result only when exactly one result is listed. With more or
        // none it just hides the keyboard. It returns true either way, so the action is consumed.
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            if (searchResultStocks.size() == 1) {
                Stock stock = searchResultStocks.get(0);
                addToHistory(stock);
                if (searchType == 1 || searchType == 4) {
                    StockSelection stockSelection = new StockSelection(stock);
                    // setSelected is true only when a market filter was passed in. The same rule
                    // is used in every pick handler.
                    stockSelection.setSelected(!TextUtils.isEmpty(marketFilter));
                    SingleManager.getRxBus().post(stockSelection);
                    finish();
                } else {
                    openStockDetail(stock);
                }
            }
            hideKeyboard(searchEditText);
            return true;
        }
        return false;
    }

    private void onSearchResultClick(int position, Stock stock) {
        // The row is read from searchResultStocks by position. The empty check keeps a tap that
        // arrives after the list was cleared from indexing into it.
        if (ClickGuard.isValidClick()) {
            if (searchResultStocks.isEmpty()) {
                return;
            }
            Stock clicked = searchResultStocks.get(position);
            // Unlike history and popular taps, a result is added to history before the branches,
            // so even OTC funds and type 3 picks are recorded.
            addToHistory(clicked);
            if (clicked.isOtcFundStock()) {
                // OTC funds open the web fund page keyed by the upper-cased code as ISIN instead
                // of the native flow.
                CommonWebViewActivity.openTitledUrl(SearchActivity.this,
                        "",
                        ServerUrls.buildTradeUrl("/wealth/fund/index.html#/fund-details?isin=" + clicked.getCode().toUpperCase()));
                return;
            }
            if (searchType == 1 || searchType == 4) {
                StockSelection stockSelection = new StockSelection(clicked);
                stockSelection.setSelected(!TextUtils.isEmpty(marketFilter));
                SingleManager.getRxBus().post(stockSelection);
                finish();
            } else if (searchType != 3) {
                openStockDetail(clicked);
            }
        }
    }

    private void onClearHistoryClick(View v) {
        // Clears memory, stores the empty list and rebuilds the feed, which drops the history
        // section and adds to refreshCount.
        historyStocks.clear();
        saveHistory();
        refreshItems();
    }

    private void onClearClick(View v) {
        // The selected state is set by the text watcher only while the box has text, so this
        // clears the text. Otherwise it opens the picture import screen.
        if (v.isSelected()) {
            searchEditText.setText(null);
        } else {
            PictureToLoadStockActivity.start(this);
        }
    }

    private void onCancelClick(View v) {
        // The cancel button behaves exactly like the back key.
        onBackPressed();
    }

    private void onHistoryStockClick(Stock stock) {
        // A history tap does not call addToHistory, so the order of the history list is left
        // unchanged.
        if (ClickGuard.isValidClick()) {
            if (stock.isOtcFundStock()) {
                CommonWebViewActivity.openTitledUrl(SearchActivity.this,
                        "",
                        ServerUrls.buildTradeUrl("/wealth/fund/index.html#/fund-details?isin=" + stock.getCode().toUpperCase()));
                return;
            }
            if (searchType == 1 || searchType == 4) {
                StockSelection stockSelection = new StockSelection(stock);
                stockSelection.setSelected(!TextUtils.isEmpty(marketFilter));
                SingleManager.getRxBus().post(stockSelection);
                finish();
            } else {
                openStockDetail(stock);
            }
        }
    }

    private void onStockClicked(Stock stock) {
        // A popular-search tap is not added to history either.
        if (ClickGuard.isValidClick()) {
            if (stock.isOtcFundStock()) {
                CommonWebViewActivity.openTitledUrl(SearchActivity.this,
                        "",
                        ServerUrls.buildTradeUrl("/wealth/fund/index.html#/fund-details?isin=" + stock.getCode().toUpperCase()));
                return;
            }
            if (searchType == 1 || searchType == 4) {
                StockSelection stockSelection = new StockSelection(stock);
                stockSelection.setSelected(!TextUtils.isEmpty(marketFilter));
                SingleManager.getRxBus().post(stockSelection);
                finish();
            } else {
                openStockDetail(stock);
            }
        }
    }

    private void openStockDetail(Stock stock) {
        // A SinglePageEvent naming StockDetailActivity is posted before the new detail screen is
        // started.
        SingleManager.getRxBus().post(new SinglePageEvent(StockDetailActivity.class.getName()));
        StockDetailActivity.startActivity(this, stock.getMarket(), stock.getCode());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the visible results when the screen returns, and skips this when there are none.
        if (searchResultStocks != null && !searchResultStocks.isEmpty()) {
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSelect(Stock stock) {
        // Toggles the stock. A new stock is added to groupId and recorded in history. An existing
        // one is removed through group 0 and the tip is dismissed. The tip label is groupName only
        // when groupId is above 10, so groupId 3 shows the "all" string.
        if (!SingleManager.getOptStockManager().containsStock(stock)) {
            SingleManager.getOptStockManager().addStock(groupId, stock);
            addToHistory(stock);
            optionalTipper.show(groupId > 10 ? groupName : ResUtils.getAppString(R.string.all), stock);
        } else {
            SingleManager.getOptStockManager().removeStock(0, stock);
            optionalTipper.dismiss();
            DialogHelper.showErrorToast(getString(R.string.stock_remove));
        }
    }

    private void addToHistory(Stock stock) {
        // A null stock is ignored. Matching is by stock id, so a repeat pick moves the entry to
        // the front instead of duplicating it.
        if (stock == null) {
            return;
        }
        int location = -1;
        for (int i = 0; i < historyStocks.size(); i++) {
            if (TextUtils.equals(stock.getId(), historyStocks.get(i).getId())) {
                location = i;
                break;
            }
        }

        if (location != -1) {
            historyStocks.remove(location);
        }

        // Example: with 50 entries and a new stock, the last one is dropped and the new one
        // inserted, leaving 50. If the stock was already listed, its removal leaves 49, nothing
        // else is dropped, and the list is back to 50.
        if (historyStocks.size() >= SEARCHRESULTNUM) {
            historyStocks.remove(historyStocks.size() - 1);
        }

        historyStocks.add(0, stock);
        // Each change is saved at once and the feed is rebuilt so the history section shows the
        // new order.
        saveHistory();
        refreshItems();
    }


    @Override
    protected int getLayoutId() {
        // The layout must contain every view id looked up in initBaseView.
        return R.layout.activity_search_new;
    }
}
