/*
 * Shows a paged list of news flashes for one market tab and keeps the prices of stocks named in
 * the visible rows updated live. initBaseView wires the state page, the feature-filtered market
 * tabs, the pull-to-refresh handlers and the adapter. The first time the fragment becomes visible,
 * onVisibleChange calls loadInitialData, which shows the cached list and then requests page one.
 * requestNewsList either replaces or extends newsList, the list handed to the adapter, and then
 * recomputes the day headers. Quote subscriptions come from the first page and from each scroll
 * stop. Their updates rewrite the related-stock data in newsList and patch any matching on-screen
 * row views.
 */
package com.fentalor.stock.module.information.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.cache.NewsCache;
import com.fentalor.stock.databinding.FragmentWeekNewsBinding;
import com.fentalor.stock.module.information.adapter.SeventDaysNewsAdapter;
import com.fentalor.stock.module.information.api.InformationLoader;
import com.fentalor.stock.module.information.api.bean.NewsBean;
import com.fentalor.stock.module.information.api.bean.NewsFlash;
import com.fentalor.stock.module.information.api.response.NewsFlashListResponse;
import com.fentalor.stock.module.quote.stockquote.port.fragment.Refreshable;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.DensityUtils;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.yx.basic.base.BaseBindFragment;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.feature.FeatureChecker;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.utils.log.quoteaccess.QuoteAccessLogger;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observable;

public class WeekNewsFragment extends BaseBindFragment<FragmentWeekNewsBinding> implements Refreshable {

    /**
     * Supplies the news-flash observable that requestNewsList subscribes to.
     */
    InformationLoader informationLoader = new InformationLoader();
    /**
     * Holds the merged quote subscription. subscribeStockQuotes disposes it before replacing it,
     * so at most one quote subscription is live at a time.
     */
    private Disposable streamDisposable;
    /**
     * Row window last sent to subscribeStockQuotes by the idle-scroll listener. It starts at
     * 0..NO_POSITION (-1), so any first visible row at 0 or above counts as outside the old
     * window.
     */
    private int firstVisiblePosition = 0;
    private int lastVisiblePosition = RecyclerView.NO_POSITION;

    private SeventDaysNewsAdapter adapter;
    /**
     * Paging position sent with each request; 0 marks a first page. After a non-empty answer it
     * takes the offset returned by the server.
     */
    private int offset = 0;
    private String pageCursor;
    /**
     * Key of the selected tab: "hk", "a" or "us". It is sent as the request's market and used to
     * drop answers for a tab no longer shown.
     */
    private String market = "hk";
    /**
     * Makes loadInitialData run once per view; onDestroyView clears it.
     */
    private boolean loaded = false;
    /**
     * Request time in epoch seconds. It is reset on refresh and retry but kept by load-more, so
     * every page of one listing shares the same time.
     */
    private long requestTime = System.currentTimeMillis() / 1000;
    /**
     * The adapter renders this list. Each change to it is followed by notifyDataSetChanged, and
     * row indexes into it are used as the quote windows.
     */
    private ArrayList<NewsFlash> newsList = new ArrayList<>();

    private final RadioGroup.OnCheckedChangeListener radioCheckListener = (group, checkedId) ->
            onMarketChecked(group, checkedId);

    /**
     * Adds 18dp margins on the left and right of the list. The cast requires the RecyclerView's
     * parent to be a FrameLayout, or it throws ClassCastException.
     */
    private void adjustListMargins() {
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mViewBinding.recyclerView.getLayoutParams();
        layoutParams.setMargins(DensityUtils.dpToPx(18.0F), 0, DensityUtils.dpToPx(18.0F), 0);
        mViewBinding.recyclerView.setLayoutParams(layoutParams);
    }

    private void finishRefresh() {
        mViewBinding.refreshLayout.finishRefresh();
    }

    /**
     * Sets the day-header flag on every item. The first item always gets one, and any later item
     * gets one when its yyyyMMdd day differs from the item before it. Example: three items from
     * days 5, 5 and 4 get true, false, true.
     */
    private void markTitleBars(List<NewsFlash> list) {
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                list.get(i).setTitleBar(true);
            } else {
                final String dayPro = DateUtil.formatMillisWithPattern(list.get(i - 1).getPublishTime(), "yyyyMMdd");
                final String dayCur = DateUtil.formatMillisWithPattern(list.get(i).getPublishTime(), "yyyyMMdd");
                list.get(i).setTitleBar(!TextUtils.equals(dayPro, dayCur));
            }
        }
    }

    /**
     * Builds the comma-separated market filter from the news features. Example: HK and CN enabled
     * but not US gives "hk,sz,sh"; with none enabled the filter is the empty string.
     */
    private void requestNewsList() {
        final StringBuilder marketBuilder = new StringBuilder();

        FeatureChecker featureChecker = SingleManager.getFeatureStrategy();

        if (featureChecker.hasFeature(Feature.NEWS_FAST_HK)) {
            marketBuilder.append("hk");
        }

        if (featureChecker.hasFeature(Feature.NEWS_FAST_US)) {
            if (marketBuilder.length() > 0)
                marketBuilder.append(",");
            marketBuilder.append("us");
        }

        if (featureChecker.hasFeature(Feature.NEWS_FAST_CN)) {
            if (marketBuilder.length() > 0)
                marketBuilder.append(",");
            marketBuilder.append("sz");
            marketBuilder.append(",");
            marketBuilder.append("sh");
        }
        // langType is 1 only when the ZHT feature is on and the CN feature is off, and 0
        // otherwise.
        boolean isZht = featureChecker.hasFeature(Feature.OPTIONAL_ZHT) && !featureChecker.hasFeature(Feature.OPTIONAL_CN);
        int langType = isZht ? 1 : 0;
        // Asks for 30 items per page. The answer to a first page (offset 0) replaces the list, even
        // when another first page answered before it. An answer for a market tab that is no
        // longer selected is dropped.
        final int asked = offset;
        // Captured along with asked so the callbacks judge the answer by the tab and offset that
        // were in effect when the request was made.
        final String askedMarket = market;
        informationLoader.getNewsFlashList(
                offset,
                requestTime,
                30,
                pageCursor,
                market,
                marketBuilder.toString(),
                langType
        ).compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<NewsFlashListResponse>>() {

                    @Override
                    public void onError(Throwable error) {
                        // Stops both refresh indicators. The error or no-network page is shown
                        // only when the list is empty, so rows already loaded stay visible.
                        super.onError(error);
                        mViewBinding.refreshLayout.finishRefresh();
                        mViewBinding.refreshLayout.finishLoadMore();
                        if (adapter.getItemCount() == 0) {
                            if (NetworkUtils.isNetworkAvailable(mActivity)) {
                                mViewBinding.stateLayout.showError();
                            } else {
                                mViewBinding.stateLayout.showNoNetwork();
                            }

                        }
                    }

                    @Override
                    public void onNext(BaseResponse<NewsFlashListResponse> newsFlashListResponseBaseResponse) {
                        super.onNext(newsFlashListResponseBaseResponse);
                        // An answer for another tab returns here, before the indicator calls at
                        // the end of onNext, so those indicators are left as they were.
                        if (!TextUtils.equals(askedMarket, market)) {
                            return;
                        }
                        if (newsFlashListResponseBaseResponse.isSuccess() && newsFlashListResponseBaseResponse.getData() != null) {
                            List<NewsFlash> list = newsFlashListResponseBaseResponse.getData().getNewsFlashList();
                            if (null != list && !list.isEmpty()) {
                                // A first page replaces the list and is cached as JSON for the
                                // next cold start. It then subscribes quotes for every row it
                                // loaded.
                                if (asked == 0) {
                                    newsList.clear();
                                    newsList.addAll(list);
                                    NewsCache.saveFlashNews(list);

                                    subscribeStockQuotes(0, newsList.size());
                                } else {
                                    newsList.addAll(list);
                                }
                                // Recomputed over the whole list, because the first item of an
                                // appended page may fall on the same day as the previous last item
                                // and so must lose its header.
                                markTitleBars(newsList);
                                offset = newsFlashListResponseBaseResponse.getData().getOffset();
                                mViewBinding.stateLayout.showContent();
                                adapter.notifyDataSetChanged();
                                // Checks only the page just received, not the whole list.
                                logHkNewsExposure(list);
                            } else {
                                // Empty or null page. On a first page the empty state shows and
                                // the empty result overwrites the cache. On a later page the user
                                // is told there is no more and the existing rows stay.
                                if (asked == 0) {
                                    DialogHelper.showMessageRes(R.string.empty_default);
                                    mViewBinding.stateLayout.showEmpty();
                                    NewsCache.saveFlashNews(list);
                                } else {
                                    DialogHelper.showMessageRes(R.string.has_no_more);
                                    mViewBinding.stateLayout.showContent();
                                }

                            }
                        } else {
                            // Failed or data-less response: shows the server message or a default
                            // text. The error page is shown only if nothing is listed yet.
                            DialogHelper.showMessage(StockUtils.getStringOrDefault(newsFlashListResponseBaseResponse.getMsg(), R.string.empty_default));
                            if (adapter.getItemCount() == 0) {
                                mViewBinding.stateLayout.showError();
                            }
                        }

                        mViewBinding.refreshLayout.finishRefresh();
                        mViewBinding.refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Used on a tab switch so the new market's list starts at its top row.
     */
    private void scrollToTopAndRefresh() {
        mViewBinding.recyclerView.scrollToPosition(0);
        refreshNews();
    }

    /**
     * Shows the list saved by the last first-page answer, before any network reply. An empty or
     * missing cache string leaves the list unchanged.
     */
    private void loadCachedNews() {
        final String flashNews = NewsCache.getFlashNews();
        if (!TextUtils.isEmpty(flashNews)) {
            List<NewsFlash> cache = SingleManager.getGson().fromJson(flashNews, new com.google.gson.reflect.TypeToken<List<NewsFlash>>() {
            }.getType());
            newsList.clear();
            newsList.addAll(cache);
            adapter.notifyDataSetChanged();
            mViewBinding.stateLayout.showContent();
        }
    }

    /**
     * Reload from the error page. It resets offset and requestTime like a refresh but shows the
     * loading page first and does not clear pageCursor.
     */
    private void retryLoad() {
        mViewBinding.stateLayout.showLoading();
        offset = 0;
        requestTime = System.currentTimeMillis() / 1000;
        requestNewsList();
    }

    /**
     * Applies one quote stream to rows start up to end (end exclusive), capped at the adapter's
     * item count. Each quote is matched to related stocks with a non-empty code and the same
     * market and code. Every match stores the change and name, and the matching row view is
     * redrawn only if it is on screen.
     */
    private void updateStockQuotes(int start, int end, RealtimeStream stream) throws Throwable {
        List<QuoteInfo> infos = stream.getInfos();
        if (infos != null && infos.size() > 0) {
            for (QuoteInfo quoteInfo : stream.getInfos()) {
                for (int i = start; i < end && i < adapter.getItemCount(); i++) {
                    List<NewsBean.RelationStock> relationStocks = newsList.get(i).getRelationStocks();
                    if (relationStocks != null) {
                        for (NewsBean.RelationStock stock : relationStocks) {
                            String code = stock.getCode();
                            if (!TextUtils.isEmpty(code)
                                    && TextUtils.equals(quoteInfo.getStock().getMarket(), stock.getMarket())
                                    && TextUtils.equals(quoteInfo.getStock().getCode(), code)) {
                                stock.setChg((int) (quoteInfo.getQuote_data().getRoc() * 100.0));
                                stock.setName(quoteInfo.getStock().getName());
                                // The view is found by a tag made of market + code + row index.
                                // Example: market "hk", code "00700" at row 3 gives the tag
                                // "hk007003".
                                View view = mViewBinding.recyclerView.findViewWithTag(stock.getMarket() + stock.getCode() + i);
                                if (view != null) {
                                    TextView stockNameTv = view.findViewById(R.id.stock_name_tv);
                                    TextView stockChgTv = view.findViewById(R.id.stock_chg_tv);
                                    TextView stockCodeTv = view.findViewById(R.id.stock_code_tv);
                                    stockNameTv.setText(stock.getName());
                                    stockChgTv.setText(CommonUtils.formatWithSign(2, stock.getChg() / (double) 100) + "%");

                                    stockNameTv.setTextColor(StockUtils.getPriceColorForApp(stock.getChg()));
                                    stockChgTv.setTextColor(StockUtils.getPriceColorForApp(stock.getChg()));

                                    stockCodeTv.setText(String.format(mActivity.getResources().getString(R.string.conmon_code_string), stock.getCode()));
                                    stockCodeTv.setTextColor(StockUtils.getPriceColorForApp(stock.getChg()));

                                }


                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports one exposure event per page when any related stock in that page is an HK stock. The
     * inner break and the outer break stop the scan at the first HK stock found.
     */
    private void logHkNewsExposure(@Nullable List<NewsFlash> newsFlashList) {
        if (null == newsFlashList || newsFlashList.isEmpty()) {
            return;
        }

        boolean isContainHKStock = false;
        for (NewsFlash newsFlash : newsFlashList) {
            final List<NewsBean.RelationStock> relationStocks = newsFlash.getRelationStocks();
            if (null != relationStocks && !relationStocks.isEmpty()) {
                for (NewsBean.RelationStock stock : relationStocks) {
                    if (stock.isHKStock()) {
                        isContainHKStock = true;
                        break;
                    }
                }
            }
            if (isContainHKStock) {
                break;
            }

        }

        if (isContainHKStock) {
            QuoteAccessLogger.report("HKnews-list-Express-HK");
        }
    }

    /**
     * Order matters: the tab listener is attached before the first remaining tab is checked. If
     * that check changes the selection, it goes through onMarketChecked and starts a request.
     */
    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        // 初始化状态页面
        mViewBinding.stateLayout.setTimeoutText(R.string.fail_got_data);
        mViewBinding.stateLayout.setErrorText(R.string.fail_got_data);
        mViewBinding.stateLayout.setErrorSrc(R.drawable.ic_timeout_light);
        mViewBinding.stateLayout.setEmptySrc(R.drawable.ic_empty_news_light);
        mViewBinding.stateLayout.setEmptyText(R.string.refresh_news_no);

        mViewBinding.stateLayout.setOnReloadListener(this::retryLoad);

        mViewBinding.refreshLayout.setBackgroundColor(ResUtils.getColor(mActivity, R.color.grayBackground));

        // 初始化tab
        mViewBinding.tabGroup.setOnCheckedChangeListener(radioCheckListener);
        // Tabs for markets whose news feature is off are removed, so getChildAt(0) below picks the
        // first tab still present.
        if (!SingleManager.getFeatureStrategy().hasFeature(Feature.NEWS_FAST_HK)) {
            final View childById = mViewBinding.tabGroup.findViewById(R.id.radio_hk);
            mViewBinding.tabGroup.removeView(childById);
        }

        if (!SingleManager.getFeatureStrategy().hasFeature(Feature.NEWS_FAST_US)) {
            final View childById = mViewBinding.tabGroup.findViewById(R.id.radio_us);
            mViewBinding.tabGroup.removeView(childById);
        }

        if (!SingleManager.getFeatureStrategy().hasFeature(Feature.NEWS_FAST_CN)) {
            final View childById = mViewBinding.tabGroup.findViewById(R.id.radio_hs);
            mViewBinding.tabGroup.removeView(childById);
        } else {
            boolean isZhiOnly = SingleManager.getFeatureStrategy().hasFeature(Feature.OPTIONAL_ZHT) &&
                    !SingleManager.getFeatureStrategy().hasFeature(Feature.OPTIONAL_CN);

            // With ZHT but not CN, the A-share tab gets a different label. Its market key stays
            // "a".
            if (isZhiOnly) {
                final RadioButton radioButton = mViewBinding.tabGroup.findViewById(R.id.radio_hs);
                radioButton.setText(ResUtils.getAppString(R.string.cn_shares_all));
            }

        }

        final View childAt = mViewBinding.tabGroup.getChildAt(0);
        mViewBinding.tabGroup.check(childAt.getId());

        // 初始化recyclerView
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mViewBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load-more keeps offset and requestTime, so the next page continues the same listing
            // from the offset the server last returned.
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                pageCursor = null;
                requestNewsList();
            }

            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                refreshNews();
            }
        });

        // The adapter gets the same newsList that the callbacks modify.
        adapter = new SeventDaysNewsAdapter(mActivity, newsList);
        mViewBinding.recyclerView.setAdapter(adapter);
        setupScrollListeners();
        adjustListMargins();
    }

    /**
     * Starts a fresh listing. The pull indicator is closed right away on the UI thread instead of
     * waiting for the reply, and offset 0 makes the answer replace the list.
     */
    private void refreshNews() {
        mActivity.runOnUiThread(this::finishRefresh);
        offset = 0;
        pageCursor = null;
        requestTime = System.currentTimeMillis() / 1000;
        requestNewsList();
    }

    /**
     * Handles tab changes. The calls that return early are a cleared selection (-1), an id not
     * found in the group, and a button that is not checked. An unknown id keeps the current market
     * but still refreshes.
     */
    private void onMarketChecked(RadioGroup group, int checkedId) {

        if (mViewBinding.tabGroup.findViewById(checkedId) == null) {
            return;
        }
        if (checkedId <= 0) {
            return;
        }

        boolean isChecked = ((RadioButton) mViewBinding.tabGroup.findViewById(checkedId)).isChecked();

        if (!isChecked) {
            return;
        }
        switch (checkedId) {
            case R.id.radio_hk:
                market = "hk";
                break;
            case R.id.radio_hs:
                market = "a";
                break;
            case R.id.radio_us:
                market = "us";
                break;
            default:
        }
        scrollToTopAndRefresh();
    }

    /**
     * Errors from the quote stream are only logged; the list and the views stay as they were.
     */
    private void onStreamError(Throwable throwable) throws Throwable {
        AppLog.logError(TAG, throwable.getLocalizedMessage());
    }

    /**
     * Cached rows appear first. The network request here runs only when the HK fast-news feature
     * is present.
     */
    protected void loadInitialData() {
        loadCachedNews();
        if (SingleManager.getFeatureStrategy().containsAny(Feature.NEWS_FAST_HK)) {
            requestNewsList();
        }
    }

    /**
     * Two listeners. The first keeps the floating date title set to the day of the first visible
     * item while scrolling. The second, when scrolling stops, subscribes quotes for the visible
     * rows.
     */
    protected void setupScrollListeners() {
        mViewBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

                if (!(manager instanceof LinearLayoutManager)) {
                    return;
                }

                int firstVisibleItemPosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    return;
                }

                // getPublishTime is divided by 1000 here because formatRelativeDate takes seconds,
                // while markTitleBars passes the value as milliseconds.
                mViewBinding.tvDateTitle.setText(DateUtil.formatRelativeDate(newsList.get(firstVisibleItemPosition).getPublishTime() / 1000));
            }
        });

        mViewBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    final LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    final int tempFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    final int tempLastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // 计算出 temp 和 上次subscribe的交集
                    if (tempFirstVisiblePosition > lastVisiblePosition || tempLastVisiblePosition < firstVisiblePosition) {
                        //两个集合没有交集
                        lastVisiblePosition = tempLastVisiblePosition;
                        // Disjoint case. Example: the old window is 0..5 and the new one is 8..12,
                        // so rows 8 up to 13 (exclusive) are subscribed.
                        firstVisiblePosition = tempFirstVisiblePosition;

                        subscribeStockQuotes(tempFirstVisiblePosition, tempLastVisiblePosition + 1);
                    } else {
                        //有交集 需要对交集的部分 排重处理
                        if (tempLastVisiblePosition == lastVisiblePosition) {
                            // Overlap with the same last row subscribes nothing and keeps the
                            // stored window. Example: 0..5 then 1..5.
                            return;
                        }
                        // The whole new window is subscribed, last row included. Example: window
                        // 0..5 then 3..8 subscribes rows 3 to 8.
                        subscribeStockQuotes(tempFirstVisiblePosition, tempLastVisiblePosition + 1);
                        lastVisiblePosition = tempLastVisiblePosition;
                        firstVisiblePosition = tempFirstVisiblePosition;
                    }
                }
            }
        });
    }

    /**
     * Subscribes live quotes for related stocks in rows start up to end (end exclusive), capped at
     * the adapter's item count. Stocks are grouped as US, HK or HS, and stocks of other markets
     * are dropped. One realtime stream is built per non-empty group using the user's permission
     * for that market. The streams are merged, and the merged subscription replaces the previous
     * one.
     */
    protected void subscribeStockQuotes(int start, int end) {
        List<Stock> stocks = new ArrayList<>();
        for (int i = start; i < end && i < adapter.getItemCount(); i++) {
            List<NewsBean.RelationStock> relationStocks = newsList.get(i).getRelationStocks();
            if (relationStocks != null && !relationStocks.isEmpty()) {
                for (NewsBean.RelationStock stock : relationStocks) {
                    if (!TextUtils.isEmpty(stock.getMarket()) && !TextUtils.isEmpty(stock.getCode())) {
                        Stock streamStock = Stock.newStock(stock.getMarket(), stock.getCode());
                        stocks.add(streamStock);
                    }
                }
            }
        }

        if (stocks.isEmpty()) {
            return;
        }

        List<Stock> hkStocks = new ArrayList<>();
        List<Stock> usStocks = new ArrayList<>();
        List<Stock> hsStocks = new ArrayList<>();
        for (Stock stock : stocks) {
            if (stock != null) {
                if (stock.isUSStock()) {
                    usStocks.add(stock);
                } else if (stock.isHKStock()) {
                    hkStocks.add(stock);
                } else if (stock.isHSStock()) {
                    hsStocks.add(stock);
                }
            }
        }

        List<Observable<? extends DomainModelStream>> observables = new ArrayList<>();
        // HK stocks are streamed only while the feature strategy reports not ready.
        if (!hkStocks.isEmpty() && !SingleManager.getFeatureStrategy().isReady()) {
            RealtimeStream realtimeStream = QuoteManager.buildRealtimeStream(hkStocks, 1, false, SingleManager.getUserInfo().getHKQuotePermission());
            Observable<? extends DomainModelStream> stockQuoteObs = StreamManager.getInstance().beginWatchStream(realtimeStream);
            observables.add(stockQuoteObs);
        }
        if (!usStocks.isEmpty()) {
            RealtimeStream realtimeStream = QuoteManager.buildRealtimeStream(usStocks, 1, false, SingleManager.getUserInfo().getUSQuotePermission());
            Observable<? extends DomainModelStream> stockQuoteObs = StreamManager.getInstance().beginWatchStream(realtimeStream);
            observables.add(stockQuoteObs);
        }
        if (!hsStocks.isEmpty()) {
            RealtimeStream realtimeStream = QuoteManager.buildRealtimeStream(hsStocks, 1, false, SingleManager.getUserInfo().getHSQuotePermission());
            Observable<? extends DomainModelStream> stockQuoteObs = StreamManager.getInstance().beginWatchStream(realtimeStream);
            observables.add(stockQuoteObs);
        }

        if (observables.size() <= 0) {
            return;
        }
        // Disposed only after at least one stream exists. When there is nothing to watch, the
        // earlier subscription keeps running.
        if (streamDisposable != null && !streamDisposable.isDisposed()) {
            streamDisposable.dispose();
        }

        // Observable.mergeArray takes an array, so the list is copied into one.
        Observable<RealtimeStream> mObservables[] = new Observable[observables.size()];
        observables.toArray(mObservables);
        // Runs until the fragment stops. Only successful data-source events that carry quotes
        // reach updateStockQuotes, on the main thread, with the same start and end.
        streamDisposable = Observable.mergeArray(mObservables)
                .compose(bindUntilEvent(FragmentEvent.STOP))
                .filter(DomainModelStream::isDataSource)
                .filter(DomainModelStream::isSuccessed)
                .filter(domainModelStream -> domainModelStream.getInfos() != null
                        && domainModelStream.getInfos().size() > 0
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(domainModelStream -> updateStockQuotes(start, end
                        , domainModelStream
                ), e -> onStreamError(e));
        return;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the next visible event load the cache and first page again for the new view.
        loaded = false;
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);

        // Only the first visible event after view creation triggers loading. Later visibility
        // changes do nothing here.
        if (isVisible && !loaded) {
            loaded = true;
            loadInitialData();
        }
    }

    @Override
    public void refresh() {
        refreshNews();
    }
}
