/*
 * Shows a paged feed of recommended news in a RecyclerView whose first row is a channel selector,
 * with a sticky copy of that selector shown once a news row reaches the top. On first show it
 * displays cached news for the current channel and then requests the top page; load-more requests
 * later pages keyed by the last item's score, and each answer rebuilds the adapter's list from
 * newsList. When scrolling stops, stocks linked to the visible news rows are subscribed to
 * realtime quote streams grouped by market, and each update writes the change rate back into the
 * news beans before the list redraws. The methods share requestBody for paging, newsDisposable and
 * newsPending for cancelling a request on hide and re-issuing it on show, and quoteDisposable for
 * the one live quote subscription.
 */
package com.fentalor.stock.module.information.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.fentalor.stock.R;
import com.fentalor.stock.cache.NewsCache;
import com.fentalor.stock.db.NewsStatusManager;
import com.fentalor.stock.module.information.api.InformationLoader;
import com.fentalor.stock.module.information.api.bean.NewsBean;
import com.fentalor.stock.module.information.api.request.CommendNewsRequestBody;
import com.fentalor.stock.module.information.api.response.RecommendNewsResponse;
import com.fentalor.stock.module.information.views.RecyclerViewLinearLayoutManager;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.quote.stockquote.port.fragment.Refreshable;
import com.fentalor.stock.module.quote.stockquote.views.NewsTypeSelectionView;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.module.web.InfoDetailActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.DedupeLogSet;
import com.fentalor.stock.utils.GlideUtil;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.SlimInjector;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.fentalor.stock.views.state.StateLayout;
import com.jakewharton.rxbinding4.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.feature.FeatureChecker;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.LanguagePrefs;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SpecialColumnFragment extends BaseFragment implements OnLoadMoreListener, Refreshable {

    private SmartRefreshLayout refreshLayout;
    private StateLayout stateLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SlimAdapter adapter;
    /**
     * Backing list handed to adapter.setData, so it is cleared and refilled in place rather than
     * replaced; updateListState puts a LanguageSelectionItem first, then every entry of newsList.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Loaded news in display order: a top page replaces it, and each later page is appended.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    /**
     * Paging state shared by all requests: top true with a null lastScore asks for the first page,
     * onLoadMore sets top to false, and each non-empty page stores its last item's score here.
     */
    private CommendNewsRequestBody requestBody = new CommendNewsRequestBody(true);
    /**
     * Visible range that was last subscribed. prevLastVisible starts at -1, so the first idle
     * scroll at any position counts as a jump to a new range.
     */
    private int prevFirstVisible = 0;
    protected int prevLastVisible = -1;
    /**
     * Set once cached news matching newsType has been read; nothing in this class resets it.
     */
    protected boolean cacheLoaded = false;
    /**
     * Makes firstLoad run once per view; onDestroyView clears it so a recreated view loads again.
     */
    private boolean initialized = false;
    /**
     * Channel id sent to the loader, which can differ from selectedTag when onChannelSelected
     * swaps 1 and 3.
     */
    private int newsType = 0;
    /**
     * Tag as picked in the selector, used to restore the selected state on both selector views.
     */
    private int selectedTag = 0;

    @Override
    protected void initBaseView(View baseView) {
        super.initBaseView(baseView);
        stateLayout = baseView.findViewById(R.id.state_layout);
        stateLayout.setStateGravity(StateLayout.StateGravity.TOP);

        refreshLayout = baseView.findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off; top reloads come from refresh(), onReload, a channel change or
        // the in-list refresh button.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        
        // The sticky selector sits outside the list and shares selectionCallback with the in-list
        // selector, so both route to onChannelSelected.
        typeSelectionView = baseView.findViewById(R.id.sticky_lang_selection_view);
        typeSelectionView.setSelectedCallback(selectionCallback);

        recyclerView = baseView.findViewById(R.id.mNewsRecyclerView);
        layoutManager = new RecyclerViewLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Stops child views inside rows from taking focus.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setupAdapter();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // True only when the new range does not overlap the old one. For example, an
                    // old range of 0–5 that becomes 8–13 subscribes positions 8 to 13.
                    if (firstVisibleItemPosition > prevLastVisible || lastVisibleItemPosition < prevFirstVisible) {
                        prevLastVisible = lastVisibleItemPosition;
                        prevFirstVisible = firstVisibleItemPosition;
                        //不是连续位置 直接订阅
                        subscribeVisibleQuotes(firstVisibleItemPosition, lastVisibleItemPosition + 1);
                        return;
                    }
                    // An unchanged last position counts as no change even if the first one moved,
                    // so 3–8 becoming 2–8 subscribes nothing.
                    if (lastVisibleItemPosition == prevLastVisible) {

                        return;
                    }
                    // The whole visible range is subscribed again, last row included. For example,
                    // a previous range of 0–5 that becomes 3–8 subscribes positions 3 to 8.
                    subscribeVisibleQuotes(firstVisibleItemPosition, lastVisibleItemPosition + 1);

                    prevLastVisible = lastVisibleItemPosition;
                    prevFirstVisible = firstVisibleItemPosition;
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The sticky selector shows when the first fully visible row is news, meaning the
                // in-list selector row has scrolled off, and hides once that row is fully visible
                // again. A result of -1 (no fully visible row) leaves it unchanged.
                int index = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (index >= 0 && index < items.size()) {
                    Object visible = items.get(index);
                    boolean isNews = visible instanceof NewsBean;
                    if (isNews && typeSelectionView.getVisibility() != View.VISIBLE) {
                        typeSelectionView.setSelectedTag(selectedTag);
                        typeSelectionView.setVisibility(View.VISIBLE);
                    } else if (!isNews && typeSelectionView.getVisibility() == View.VISIBLE) {
                        typeSelectionView.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The reload action in the error state shows the loading state and requests the top page
        // again.
        stateLayout.setOnReloadListener(this::onReload);
    }

    protected void showContent() {
        stateLayout.showContent();
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * Used when a successful answer leaves no news: it shows the empty state and turns off
     * load-more.
     */
    protected void showLoadingState() {
        stateLayout.showEmpty();
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_main;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        initialized = false;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        requestBody.setTop(false);
        requestNews(false);
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);
        if (isVisible) {
            if (!initialized) {
                initialized = true;
                firstLoad();
            } else if (newsPending) {
                requestNews(false);
            }
        } else {
            // Hiding the fragment cancels an unfinished request. Showing it again re-issues the
            // cancelled request.
            if (newsDisposable != null && !newsDisposable.isDisposed()) {
                newsDisposable.dispose();
                newsDisposable = null;
                newsPending = true;
            }
        }
    }

    /**
     * True only when a request still in flight was disposed because the fragment was hidden.
     */
    private boolean newsPending = false;

    /**
     * The one live quote subscription, replaced whenever subscribeVisibleQuotes starts new
     * streams.
     */
    private Disposable quoteDisposable;

    /**
     * Set in onSubscribe and cleared once the request answers or fails, so it is non-null only
     * while a request is running.
     */
    private Disposable newsDisposable;

    /**
     * 请求新闻数据
     */
    private void requestNews(boolean loadingWithTip) {
        // Disposing any earlier request means only the newest one updates newsList; otherwise an
        // older page could arrive after a newer one.
        newsPending = false;
        if (newsDisposable != null && !newsDisposable.isDisposed()) {
            newsDisposable.dispose();
            newsDisposable = null;
        }
        FeatureChecker featureStrategy = SingleManager.getFeatureStrategy();
        String marketFilter = featureStrategy.getVersion();
        // user_type is 1 only when OPTIONAL_ZHT is enabled and OPTIONAL_CN is not; otherwise it is
        // 0.
        int user_type = featureStrategy.isEnabled(Feature.OPTIONAL_ZHT) && !featureStrategy.isEnabled(Feature.OPTIONAL_CN) ? 1 : 0;
        Observable<BaseResponse<RecommendNewsResponse>> observable = new InformationLoader().getRecommendNewsList(requestBody, newsType, getSortType(), marketFilter, user_type)
                .compose(bindToLifecycle());
        if (loadingWithTip) {
            // The tip transformer is added only for reloadNews(true), the channel-switch path.
            observable = observable.compose(new TipTransformer<>(mActivity));
        }

        observable.subscribe(new NetworkErrorHandler<BaseResponse<RecommendNewsResponse>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                newsDisposable = null;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Measured before updateListState, which always leaves at least the selector row,
                // so the count afterwards could not be zero.
                boolean nothingShown = adapter.getItemCount() == 0;
                // If newsList is empty this shows the error state first; when the list was empty
                // before the failure, that state is then replaced according to network
                // availability.
                updateListState(true);
                if (nothingShown) {
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        showNetworkError();
                    } else {
                        showServerError();
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                newsDisposable = d;
            }

            @Override
            public void onNext(BaseResponse<RecommendNewsResponse> baseResponse) {
                super.onNext(baseResponse);
                // Answered: nothing is left to re-issue when the fragment is hidden.
                newsDisposable = null;
                if (baseResponse.isSuccess()) {
                    List<NewsBean> newNewsList = baseResponse.getData().getNewsBeanList();
                    if (newNewsList != null && !newNewsList.isEmpty()) {
                        for (NewsBean newsBean : newNewsList) {
                            // Each received news id is logged with its algorithm in the
                            // DedupeLogSet singleton, when one is registered.
                            DedupeLogSet single = SingleManager.getSingle(DedupeLogSet.class);
                            if (single != null) {
                                single.addEntry(newsBean.getNewsId(), newsBean.getAlgorithm());
                            }
                        }
                        // The last item's score becomes the cursor for the next load-more request.
                        requestBody.setLastScore(newNewsList.get(newNewsList.size() - 1).getScore());

                        // A top page replaces the list and is cached for this newsType for the
                        // next firstLoad. A later page flags the last item already held, so its
                        // row shows the refresh button at the join. For example, with 20 items
                        // loaded, item 19 is flagged and earlier flags are cleared, leaving one
                        // marker.
                        if (requestBody.isTop()) {
                            newsList.clear();
                            newsList.addAll(newNewsList);
                            NewsCache.saveRecommendNews(newNewsList, newsType);
                        } else {
                            clearHistoryLines();
                            newsList.get(newsList.size() - 1).setHistoryLine(true);
                            newsList.addAll(newNewsList);
                        }
                    } else if (requestBody.isTop()) {
                        newsList.clear();
                    }

                    // Only a null list ends paging; an empty list keeps load-more available.
                    if (newNewsList == null) {
                        refreshLayout.setNoMoreData(true);
                    }

                    updateListState(false);
                    // After a channel switch the list scrolls to the selector row, which
                    // updateListState puts at index 0.
                    if (loadingWithTip) {
                        int languageIndex = -1;
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i) instanceof LanguageSelectionItem) {
                                languageIndex = i;
                                break;
                            }
                        }

                        if (languageIndex >= 0) {
                            recyclerView.scrollToPosition(languageIndex);
                        }
                    }
                } else {
                    // An unsuccessful answer shows the error state only if newsList is empty;
                    // otherwise the current news stays on screen.
                    updateListState(true);
                }
                // Both spinners are stopped on every answer, successful or not.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Leaves no item flagged, so only the join of the newest page shows the refresh button.
     */
    private void clearHistoryLines() {
        for (NewsBean newsBean : newsList) {
            newsBean.setHistoryLine(false);
        }
    }

    private NewsTypeSelectionView typeSelectionView;
    /**
     * One callback instance is given to the sticky selector and to every bound in-list selector.
     */
    private Function1<Integer, Unit> selectionCallback = this::onChannelSelected;

    /**
     * Only channel 0 sends the sort type "abs"; every other channel sends null.
     */
    private String getSortType() {
        if (newsType == 0) {
            return "abs";
        }
        return null;
    }


    /**
     * Rebuilds items from newsList. An empty list shows the error state when noData is true,
     * otherwise the empty state. The adapter is refreshed only once setupAdapter has run.
     */
    private void updateListState(boolean noData) {
        items.clear();
        items.add(new LanguageSelectionItem());

        if (newsList.isEmpty()) {
            if (noData) {
                showNetworkError();
            } else {
                showLoadingState();
                // The sticky selector is shown only when it is GONE, not when INVISIBLE, and gets
                // the current tag.
                if (typeSelectionView.getVisibility() == View.GONE) {
                    typeSelectionView.setSelectedTag(selectedTag);
                    typeSelectionView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            showContent();
            items.addAll(newsList);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * When the log level equals LANG_TYPE_EN, tags 1 and 3 swap before becoming newsType. For
     * example, picking 1 sets newsType to 3 while selectedTag stays 1. Other tags pass through
     * unchanged. The return is null to satisfy Function1.
     */
    Unit onChannelSelected(Integer newType) {
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            if (newType == 1) {
                newsType = 3;
            } else if (newType == 3) {
                newsType = 1;
            } else {
                newsType = newType;
            }
        } else {
            newsType = newType;
        }

        selectedTag = newType;
        reloadNews(true);
        return null;
    }

    /**
     * Cached news goes on screen first, then the top request replaces it when it answers.
     */
    private void firstLoad() {
        loadCachedNews();
        refreshTopNews();
    }

    private void onReload() {
        stateLayout.showLoading();
        refreshTopNews();
    }

    private void refreshTopNews() {
        reloadNews(false);
    }

    /**
     * Resets paging to the first page and clears the no-more-data flag a null page may have set,
     * so load-more works again on the new list.
     */
    private void reloadNews(boolean loadingWithTip) {
        requestBody.setTop(true);
        requestBody.setLastScore(null);
        requestNews(loadingWithTip);
        refreshLayout.setNoMoreData(false);
    }

    /**
     * The cache is used only when its stored channel equals newsType and its text is non-empty.
     * For example, a cache saved for channel 0 is ignored while newsType is 3, and the loading
     * state is shown instead.
     */
    private void loadCachedNews() {
        int cachedLangType = NewsCache.getRecommendLangType();
        String cachedNews = NewsCache.getRecommendNews();
        if (cachedLangType != newsType || TextUtils.isEmpty(cachedNews)) {
            stateLayout.showLoading();
        } else {
            // Set before parsing, so the content state is shown even when the parsed list is null
            // or empty.
            cacheLoaded = true;
            Type type = new TypeToken<List<NewsBean>>() {
            }.getType();
            List<NewsBean> list = SingleManager.getGson().fromJson(cachedNews, type);

            if (list != null && list.size() > 0) {
                newsList.clear();
                newsList.addAll(list);
                // Cached news goes into items without the leading selector row; the first answer
                // rebuilds items with it.
                items.addAll(newsList);
            }
        }

        if (cacheLoaded) {
            adapter.notifyDataSetChanged();
            stateLayout.showContent();
        }
    }

    /**
     * 订阅可见区域内新闻关联股票的实时行情
     */
    private void subscribeVisibleQuotes(int fromPosition, int toPosition) {

        // Collects stocks for news rows in [fromPosition, toPosition), capped at the adapter
        // count. Rows without related stocks and OTC ETF items are skipped.
        List<Stock> stocks = new ArrayList<>();
        for (int i = fromPosition; i < toPosition && i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof NewsBean) {
                NewsBean newsBean = ((NewsBean) adapter.getItem(i));
                if (newsBean != null && newsBean.getRelationStocks() != null && newsBean.getRelationStocks().size() > 0 && !newsBean.isOtcEtfStock()) {
                    stocks.add(newsBean.getStock());
                }
            }
        }
        if (stocks.size() == 0) {
            return;
        }
        List<Stock> usStocks = new ArrayList<>();
        List<Stock> hkStocks = new ArrayList<>();
        List<Stock> cnStocks = new ArrayList<>();
        // Stocks are grouped by market; null stocks and stocks outside the US, HK and HS markets
        // are dropped.
        for (Stock stock : stocks) {
            if (stock == null) {
                continue;
            }
            if (stock.isUSStock()) {
                usStocks.add(stock);
            } else if (stock.isHKStock()) {
                hkStocks.add(stock);
            } else if (stock.isHSStock()) {
                cnStocks.add(stock);
            }
        }
        List<Observable<RealtimeStream>> rlObservables = new ArrayList<>();
        RealtimeStream realtimeStream;
        // Each non-empty market gets its own stream, built with the user's quote permission for
        // that market.
        if (!hkStocks.isEmpty()) {
            realtimeStream = QuoteManager.buildRealtimeStream(hkStocks, 1, false, SingleManager.getUserInfo().getHKQuotePermission());
            rlObservables.add(StreamManager.getInstance().beginWatchStream(realtimeStream));
        }

        if (!usStocks.isEmpty()) {
            realtimeStream = QuoteManager.buildRealtimeStream(usStocks, 1, false, SingleManager.getUserInfo().getUSQuotePermission());
            rlObservables.add(StreamManager.getInstance().beginWatchStream(realtimeStream));

        }
        if (!cnStocks.isEmpty()) {
            realtimeStream = QuoteManager.buildRealtimeStream(cnStocks, 1, false, SingleManager.getUserInfo().getHSQuotePermission());
            rlObservables.add(StreamManager.getInstance().beginWatchStream(realtimeStream));
        }

        // Returning before the dispose below keeps the earlier subscription alive when the new
        // range has nothing to watch.
        if (rlObservables.size() <= 0) return;

        // Only one range receives updates at a time; the previous range stops updating here.
        if (quoteDisposable != null && !quoteDisposable.isDisposed()) {
            quoteDisposable.dispose();
        }

        // Updates from all markets are merged and bound until the fragment stops. An update must
        // be a data source, be successful and carry at least one info before applyQuoteChanges
        // runs; it and the adapter refresh run on the main-thread scheduler.
        quoteDisposable = Observable.merge(rlObservables)
                .compose(bindUntilEvent(FragmentEvent.STOP))
                .filter(DomainModelStream::isDataSource)
                .filter(DomainModelStream::isSuccessed)
                .filter(rlObservable -> rlObservable.getInfos() != null && rlObservable.getInfos().size() > 0)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(rl -> applyQuoteChanges(fromPosition, toPosition, rl))
                .subscribe(this::onQuoteUpdate, this::onQuoteError);
    }

    /**
     * For each quote info, this scans the positions captured at subscribe time. Only the first
     * related stock of each row is compared by id, and its change is stored as roc times 100 cut
     * to an int; for example, a roc of 0.0123 gives 1.23 and then 1.
     */
    private void applyQuoteChanges(int fromPosition, int toPosition, RealtimeStream rl) throws Throwable {
        if (rl.getInfos() == null || rl.getInfos().size() <= 0) return;

        for (QuoteInfo info : rl.getInfos()) {
            for (int i = fromPosition; i < toPosition && i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i) instanceof NewsBean) {
                    NewsBean newsBean = ((NewsBean) adapter.getItem(i));

                    if (newsBean != null && newsBean.getRelationStocks() != null && newsBean.getRelationStocks().size() > 0) {
                        NewsBean.RelationStock relationStock = newsBean.getRelationStocks().get(0);
                        if (TextUtils.equals(info.getStock().getId(), relationStock.getStockId())) {
                            int roc = (int) (info.getQuote_data().getRoc() * 100);
                            relationStock.setChg(roc);
                        }
                    }
                }
            }
        }
    }

    /**
     * Every accepted update redraws the whole list.
     */
    private void onQuoteUpdate(RealtimeStream dataStream) throws Throwable {
        adapter.notifyDataSetChanged();
    }

    /**
     * Errors are only logged; an error ends the merged subscription until the next idle scroll
     * subscribes again.
     */
    private void onQuoteError(Throwable error) throws Throwable {
        AppLog.logError(TAG, error.getLocalizedMessage());
    }

    @Override
    public void refresh() {
        refreshTopNews();
    }

    protected void showNetworkError() {
        stateLayout.showError();
        refreshLayout.setEnableLoadMore(false);
    }

    protected void showServerError() {
        stateLayout.showNoNetwork();
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Registers two row types: the selector row, bound with the current tag and the shared
     * callback, and the news row.
     */
    private void setupAdapter() {
        adapter = SlimAdapter.create()
                .register(R.layout.item_language_selection, LanguageSelectionItem.class, (data, injector) -> {
                    NewsTypeSelectionView view = injector.findViewById(R.id.news_type_selection_view);
                    view.setSelectedTag(selectedTag);
                    view.setSelectedCallback(selectionCallback);
                })
                .register(R.layout.item_news, NewsBean.class, new SlimInjector<NewsBean>() {

                    // Records the item as read and greys the title at once, without waiting for a
                    // rebind, then opens the detail page with the news id and algorithm.
                    private void openDetail(NewsBean data, TextView titleTv, View v) {
                        NewsStatusManager.getInstance().insertIfAbsent(data);
                        titleTv.setTextColor(ContextCompat.getColor(mActivity, R.color.informationTextColorLight));
                        InfoDetailActivity.startWithSource(mActivity, "", 1, data.getNewsId(), data.getAlgorithm());
                    }

                    private void scrollToTopAndRefresh(View v) {
                        recyclerView.scrollToPosition(0);
                        refreshTopNews();
                    }

                    @Override
                    public void onInject(NewsBean data, SlimViewHolder<? extends SlimViewHolder> injector) {

                        View vLine = injector.findViewById(R.id.news_line_view);
                        View vRefresh = injector.findViewById(R.id.ll_news_refresh);
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) injector.getItemView().getLayoutParams();
                        // The row holding the last news item, compared by identity, gets a 30dp
                        // bottom margin and no divider. Margins are set on both branches because
                        // rows are reused.
                        if (data == newsList.get(newsList.size() - 1)) {
                            layoutParams.setMargins(0, 0, 0, WindowUtils.dpToPx(30));
                            vLine.setVisibility(View.GONE);
                        } else {
                            layoutParams.setMargins(0, 0, 0, 0);
                            vLine.setVisibility(View.VISIBLE);
                        }

                        vRefresh.setOnClickListener(v -> {
                            scrollToTopAndRefresh(v);
                        });
                        // A history-line row shows the refresh button and hides the divider,
                        // whatever the margin step above chose.
                        if (data.isHistoryLine()) {
                            vRefresh.setVisibility(View.VISIBLE);
                            vLine.setVisibility(View.GONE);
                        } else {
                            vRefresh.setVisibility(View.GONE);
                        }

                        TextView newsTitleTv = injector.findViewById(R.id.news_title_tv);
                        ImageView newsSmallIv = injector.findViewById(R.id.news_small_iv);
                        View stockInfoLl = injector.findViewById(R.id.stock_info_ll);
                        TextView stockNameTv = injector.findViewById(R.id.stock_name_tv);
                        TextView stockChgTv = injector.findViewById(R.id.stock_chg_tv);
                        ImageView newsBigIv = injector.findViewById(R.id.news_big_iv);
                        View newsMidLl = injector.findViewById(R.id.news_mid_ll);
                        ImageView newsMid1Iv = injector.findViewById(R.id.news_mid_1_iv);
                        ImageView newsMid2Iv = injector.findViewById(R.id.news_mid_2_iv);
                        ImageView newsMid3Iv = injector.findViewById(R.id.news_mid_3_iv);
                        TextView newsLabelTv = injector.findViewById(R.id.news_label_tv);
                        TextView newsSourceTv = injector.findViewById(R.id.news_source_tv);
                        TextView newsTimesTv = injector.findViewById(R.id.news_times_tv);
                        TextView newsAlgorithmTv = injector.findViewById(R.id.news_algorithm_tv);
                        View mCloseView = injector.findViewById(R.id.news_close_view);
                        TextView mRefreshTv = injector.findViewById(R.id.tv_refresh);
                        mCloseView.setVisibility(View.INVISIBLE);

                        // throttleFirst drops repeat taps within 500 ms. OTC ETF items open a fund
                        // page built from their ISIN; other items open stock detail for their
                        // stock.
                        RxView.clicks(stockInfoLl)
                                .throttleFirst(500, TimeUnit.MILLISECONDS)
                                .subscribe(new NextObserver<Unit>() {
                                    @Override
                                    public void onNext(Unit unit) {
                                        super.onNext(unit);
                                        if (data.isOtcEtfStock()) {
                                            String url = "/wealth/fund/index.html#/fund-details?isin=" + data.getETFSinId();
                                            CommonWebViewActivity.openTitledUrl(mActivity, "", ServerUrls.buildTradeUrl(url));
                                        } else {
                                            StockDetailActivity.startActivity(mActivity, data.getStock());
                                        }
                                    }
                                });

                        // The title colour follows isRead() on the record returned by
                        // NewsStatusManager.markAsRead.
                        if (NewsStatusManager.getInstance().markAsRead(data).isRead()) {
                            newsTitleTv.setTextColor(ContextCompat.getColor(mActivity, R.color.informationTextColorLight));
                        } else {
                            newsTitleTv.setTextColor(ContextCompat.getColor(mActivity, R.color.informationTextColor));
                        }
                        injector.getItemView().setOnClickListener(v -> openDetail(data, newsTitleTv, v));
                        // With three or more images, the first three fill the thumbnail strip and
                        // the title gets two lines. With one or two images, the first shows small,
                        // with three title lines if there is no stock name and two otherwise. With
                        // no images, the title gets two lines.
                        if (data.getImgList() != null && data.getImgList().size() != 0) {
                            if (data.getImgList().size() >= 3) {
                                newsTitleTv.setMaxLines(2);
                                newsSmallIv.setVisibility(View.GONE);
                                newsMidLl.setVisibility(View.VISIBLE);
                                newsMid2Iv.setVisibility(View.GONE);
                                newsMid3Iv.setVisibility(View.GONE);

                                GlideUtil.loadRoundedImage(mActivity, data.getImgList().get(0), 5, newsMid1Iv);

                                newsMid2Iv.setVisibility(View.VISIBLE);
                                GlideUtil.loadRoundedImage(mActivity, data.getImgList().get(1), 5, newsMid2Iv);

                                newsMid3Iv.setVisibility(View.VISIBLE);
                                GlideUtil.loadRoundedImage(mActivity, data.getImgList().get(2), 5, newsMid3Iv);

                            } else {
                                newsSmallIv.setVisibility(View.VISIBLE);
                                GlideUtil.loadRoundedImage(mActivity, data.getImgList().get(0), 5, newsSmallIv);
                                newsMidLl.setVisibility(View.GONE);
                                if (TextUtils.isEmpty(data.getStockName())) {
                                    newsTitleTv.setMaxLines(3);
                                } else {
                                    newsTitleTv.setMaxLines(2);
                                }
                            }
                        } else {
                            newsSmallIv.setVisibility(View.GONE);
                            newsMidLl.setVisibility(View.GONE);
                            newsTitleTv.setMaxLines(2);
                        }
                        // 默认为gone
                        newsBigIv.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(data.getStockName())) {
                            stockInfoLl.setVisibility(View.VISIBLE);
                        } else {
                            stockInfoLl.setVisibility(View.GONE);
                        }

                        // Name and change share one colour, picked from the stock's change value.
                        stockNameTv.setTextColor(StockUtils.getPriceColorForApp(data.getStockChgValue()));
                        stockChgTv.setTextColor(StockUtils.getPriceColorForApp(data.getStockChgValue()));

                        // A news type of 3 shows the top label; otherwise the item's tag shows if
                        // present, and the label is hidden when neither applies.
                        if (data.getNewsType() == 3) {
                            newsLabelTv.setText(getResources().getString(R.string.place_top));
                            newsLabelTv.setVisibility(View.VISIBLE);
                        } else if (!TextUtils.isEmpty(data.getTag())) {
                            newsLabelTv.setVisibility(View.VISIBLE);
                            newsLabelTv.setText(data.getTag());
                        } else {
                            newsLabelTv.setVisibility(View.GONE);
                        }
                        if (TextUtils.isEmpty(data.getSource())) {
                            newsSourceTv.setVisibility(View.GONE);
                        } else {
                            newsSourceTv.setVisibility(View.VISIBLE);
                        }

                        newsTitleTv.setText(data.getTitle());
                        stockNameTv.setText(data.getStockName());
                        stockChgTv.setText(data.getStockChg());
                        newsSourceTv.setText(data.getSource());
                        newsTimesTv.setText(DateUtil.formatRelativeTime(data.getPublishTime()));
                        newsAlgorithmTv.setVisibility(View.GONE);
                    }
                })
                .attachTo(recyclerView);
        // The adapter keeps using this same items list, which is why items is only ever modified
        // in place.
        adapter.setData(items);
    }

    /**
     * Marker type with no state; the adapter maps it to the selector row layout.
     */
    class LanguageSelectionItem {
    }
}
