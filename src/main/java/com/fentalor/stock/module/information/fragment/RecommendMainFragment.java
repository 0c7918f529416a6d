/*
 * Shows a scrolling recommended-news feed whose rows are, in order, an optional image banner, an
 * optional flash-news strip, a news-type selector and the news items. On view setup it draws
 * cached banner and news JSON, then asks the server for the first page. Later pages are appended
 * by passing the last item's score back as a cursor in the shared requestBody. Each response
 * rebuilds listItems, the one list the adapter reads. When scrolling stops, live quotes are
 * watched for stocks tied to the visible news, written into those beans, and the list is redrawn.
 * A handler-posted runnable steps the flash strip upward on a timer while the fragment is visible.
 */
package com.fentalor.stock.module.information.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.cache.NewsCache;
import com.fentalor.stock.db.NewsStatusManager;
import com.fentalor.stock.module.information.FragmentVisibilityListener;
import com.fentalor.stock.module.information.api.InformationLoader;
import com.fentalor.stock.module.information.api.bean.NewsBean;
import com.fentalor.stock.module.information.api.bean.NewsFlash;
import com.fentalor.stock.module.information.api.request.CommendNewsRequestBody;
import com.fentalor.stock.module.information.api.response.RecommendNewsResponse;
import com.fentalor.stock.module.information.bean.FlashNewsBean;
import com.fentalor.stock.module.information.views.RecyclerViewLinearLayoutManager;
import com.fentalor.stock.module.quote.api.bean.BannerData;
import com.fentalor.stock.module.quote.api.bean.BannerListBean;
import com.fentalor.stock.module.quote.optional.util.StringWidthUtil;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.quote.stockquote.views.NewsTypeSelectionView;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.module.web.InfoDetailActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.DedupeLogSet;
import com.fentalor.stock.utils.GlideUtil;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.views.banner.CustomBanner;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.SlimInjector;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.feature.FeatureChecker;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.LanguagePrefs;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.utils.log.quoteaccess.QuoteAccessLogger;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives pull-to-refresh and load-more callbacks from the refresh layout and shown/hidden calls
 * from its parent, and keeps all feed state in the fields below.
 */
public class RecommendMainFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, FragmentVisibilityListener {

    private StateLayout stateLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView newsRecyclerView;
    private SlimAdapter newsAdapter;
    /**
     * Holds the banner data that bindBanner copies in. The same list object is passed to the
     * banner's page factory in setupBanner.
     */
    private List<BannerData> bannerDataList = new ArrayList<>();
    /**
     * Flat row list the news adapter is bound to in initNewsAdapter. updateListItems and
     * loadCachedData mutate it in place, so the adapter must be notified after each change.
     */
    private List<Object> listItems = new ArrayList<>();
    private BannerListBean bannerListBean;
    /**
     * Loaded news pages in display order. A top response replaces it and a load-more response
     * appends to it; its last element is used both as the paging cursor source and to detect the
     * last row when binding.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    private FlashNewsBean flashNews = new FlashNewsBean();
    /**
     * Shared paging state: the top flag means "ask for the first page" and lastScore is the cursor
     * for the next page. requestNews reads both, and reloadNews and onLoadMore set them before
     * calling it.
     */
    private CommendNewsRequestBody requestBody = new CommendNewsRequestBody(true);

    /**
     * Last and first visible adapter positions from the previous idle scroll. They let the scroll
     * listener skip re-watching when the visible window did not change.
     */
    protected int lastVisiblePosition = -1;
    /**
     * Set by loadCachedData when either cache string is non-empty. In that case the content view
     * is shown at once instead of waiting for the network.
     */
    protected boolean hasCachedData = false;
    /**
     * Feed type sent to the server. It differs from selectedTag only under the English setting,
     * where onNewsTypeSelected swaps tags 1 and 3.
     */
    private int  newsType = 1;
    private SlimAdapter flashNewsAdapter;

    /**
     * Distance in pixels the flash strip is shifted by one auto-scroll step. It is also the
     * animator's end value that onBannerScrollUpdate compares against.
     */
    protected int bannerScrollOffset = WindowUtils.dpToPx(68);
    /**
     * Delay in milliseconds between flash-strip steps, used by every postDelayed of
     * bannerScrollRunnable.
     */
    protected long bannerInterval = 5000;
    /**
     * Length in milliseconds of one flash-strip step animation.
     */
    protected long scrollDuration = 1000;

    /**
     * Layout manager for the flash strip, with vertical scrolling turned off so the strip moves
     * only when autoScrollFlashNews sets positions in code.
     */
    private LinearLayoutManager fixedLayoutManager = null;
    private LinearLayoutManager newsLayoutManager;
    /**
     * Paired with lastVisiblePosition. It starts at 0 so that the first idle check (first 0, last
     * -1) takes the no-overlap branch and watches quotes.
     */
    private int firstVisiblePosition = 0;

    /**
     * Selector pinned outside the list. The scroll listener shows it while a news row is the first
     * fully visible row.
     */
    private NewsTypeSelectionView typeSelectionView;
    /**
     * Raw tag last chosen in a selector. Both selector views are set from it so they show the same
     * choice.
     */
    private int selectedTag = 1;
    /**
     * Current live-quote subscription. It is replaced each time watchVisibleStocks starts a new
     * watch.
     */
    private Disposable quoteWatchDisposable;
    /**
     * In-flight news request, stored in onSubscribe so a newer request can cancel it.
     */
    private Disposable newsRequestDisposable;

    /**
     * Restarts paging from the first page. Clearing lastScore also makes a load-more before the
     * reply arrives ask for the first page again, and no-more-data is reset so load-more works
     * again.
     */
    private void reloadNews(boolean fromUserAction) {
        requestBody.setTop(true);
        requestBody.setLastScore(null);
        requestNews(fromUserAction);
        refreshLayout.setNoMoreData(false);
    }

    /**
     * Rebuilds listItems from the current fields. For example, with a banner, flash news and 10
     * news beans the rows are banner, flash, selector, then 10 news, and the selector sits at
     * index 2. The selector row is always added, so the adapter never ends with zero rows.
     */
    private void updateListItems(boolean isError) {
        listItems.clear();
        if (bannerListBean != null) {
            listItems.add(bannerListBean);
        }
        if (flashNews.getList() != null) {
            listItems.add(flashNews);
        }
        listItems.add(new LanguageSelectionItem());
        // When there is no news, isError picks the empty state and otherwise the no-data state.
        // Both states turn off load-more.
        if (newsList.isEmpty()) {
            if (isError) {
                showEmptyState();
            } else {
                showNoDataState();
                // With no news rows the scroll listener never shows the pinned selector, so it is
                // made visible here to keep the type choice reachable.
                if (typeSelectionView.getVisibility() == View.GONE) {
                    typeSelectionView.setSelectedTag(selectedTag);
                    typeSelectionView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            showContentState();
            listItems.addAll(newsList);
        }
        // Guards calls made before initNewsAdapter has created the adapter.
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows or hides the banner for the given data. With one page, auto-scroll and the indicator
     * are turned off; with more pages they are on at a 5000 ms interval. start is called in both
     * cases.
     */
    private void bindBanner(CustomBanner<BannerData> banner, List<BannerData> bannerData) {
        if (bannerData == null || bannerData.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        bannerDataList.clear();
        bannerDataList.addAll(bannerData);
        if (bannerData.size() == 1) {
            banner.stop();
            banner.setScroll(false);
            banner.setIndicatorStyle(CustomBanner.IndicatorStyle.NONE);
        } else {
            banner.setInterval(5000);
            banner.setScroll(true);
            banner.setIndicatorStyle(CustomBanner.IndicatorStyle.ORDINARY);
        }
        banner.start();
    }

    /**
     * Fills the rows from the last saved responses before the network reply arrives. Cached news
     * is used only when it was saved for the same newsType, so switching language does not show
     * the other feed.
     */
    private void loadCachedData() {
        String bannerNewsJson = NewsCache.getBannerNews();
        if (!TextUtils.isEmpty(bannerNewsJson)) {
            hasCachedData = true;
            List<BannerData> cachedBannerList = SingleManager.getGson().fromJson(bannerNewsJson, new com.google.gson.reflect.TypeToken<List<BannerData>>(){}.getType());
            if (cachedBannerList != null && !cachedBannerList.isEmpty()) {
                if (bannerListBean == null) {
                    bannerListBean = new BannerListBean();
                    // The banner row is inserted at the front so it stays above any news appended
                    // below.
                    listItems.add(0, bannerListBean);
                }
                bannerListBean.setBannerDataList(cachedBannerList);
            }
        }
        int cachedLangType = NewsCache.getRecommendLangType();
        String recommendNewsJson = NewsCache.getRecommendNews();
        if (cachedLangType == newsType && !TextUtils.isEmpty(recommendNewsJson)) {
            hasCachedData = true;
            List<NewsBean> cachedNewsList = SingleManager.getGson().fromJson(recommendNewsJson, new com.google.gson.reflect.TypeToken<List<NewsBean>>(){}.getType());
            if (cachedNewsList != null && cachedNewsList.size() > 0) {
                newsList.clear();
                newsList.addAll(cachedNewsList);
                listItems.addAll(newsList);
            }
        }
        // newsAdapter must already exist, which initBaseView ensures by calling initNewsAdapter
        // first.
        if (hasCachedData) {
            newsAdapter.notifyDataSetChanged();
            stateLayout.showContent();
        }
    }

    /**
     * Handler for the state layout's reload action: shows the loading view, then fetches the first
     * page.
     */
    private void retryLoad() {
        stateLayout.showLoading();
        reload();
    }

    private void reload() {
        reloadNews(false);
    }

    /**
     * Sends one recommend-news request built from requestBody and newsType. It updates newsList
     * and the rows from the reply, and always ends the refresh and load-more spinners.
     * fromUserAction adds the tip transformer and, on success, scrolls so the selector row is at
     * the top.
     */
    private void requestNews(boolean fromUserAction) {
        // Only the latest request may deliver: any earlier unfinished one is disposed, so a stale
        // page cannot overwrite a newer type or refresh.
        if (newsRequestDisposable != null && !newsRequestDisposable.isDisposed()) {
            newsRequestDisposable.dispose();
            newsRequestDisposable = null;
        }
        FeatureChecker strategy = SingleManager.getFeatureStrategy();
        String clientCode = strategy.getVersion();
        // The flag sent to the server is 1 only when OPTIONAL_ZHT is on and OPTIONAL_CN is off;
        // every other combination sends 0.
        boolean hkZht = strategy.isEnabled(Feature.OPTIONAL_ZHT) && !strategy.isEnabled(Feature.OPTIONAL_CN);
        Observable<BaseResponse<RecommendNewsResponse>> observable = 
            new InformationLoader().getRecommendNewsList(requestBody, newsType, getSourceTag(), clientCode, hkZht ? 1 : 0)
                .compose(bindToLifecycle());
        if (fromUserAction) {
            observable = observable.compose(new TipTransformer<>(mActivity));
        }
        observable.subscribe(new NetworkErrorHandler<BaseResponse<RecommendNewsResponse>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Checked before updateListItems, which always adds the selector row. This tells
                // whether the user had anything on screen before the failure.
                boolean nothingShown = newsAdapter.getItemCount() == 0;
                updateListItems(true);
                // When nothing was shown, the state set by updateListItems is overridden: empty if
                // the device is online, the error view if offline.
                if (nothingShown) {
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        showEmptyState();
                    } else {
                        showErrorState();
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                newsRequestDisposable = d;
            }

            @Override
            public void onNext(BaseResponse<RecommendNewsResponse> response) {
                super.onNext(response);
                if (response.isSuccess()) {
                    List<NewsBean> newsBeanList = response.getData().getNewsBeanList();
                    if (newsBeanList != null && !newsBeanList.isEmpty()) {
                        for (NewsBean newsBean : newsBeanList) {
                            // Each received item's id and algorithm are added to the shared
                            // DedupeLogSet when one is registered.
                            DedupeLogSet logSet = SingleManager.getSingle(DedupeLogSet.class);
                            if (logSet != null) {
                                logSet.addEntry(newsBean.getNewsId(), newsBean.getAlgorithm());
                            }
                        }
                        // Stores the last item's score as the cursor, so the next load-more asks
                        // for items after it.
                        requestBody.setLastScore(newsBeanList.get(newsBeanList.size() - 1).getScore());
                        if (requestBody.isTop()) {
                            newsList.clear();
                            newsList.addAll(newsBeanList);
                            // Only first pages are cached, together with their newsType, which
                            // loadCachedData checks.
                            NewsCache.saveRecommendNews(newsBeanList, newsType);
                            logHkNewsExposure(newsBeanList);
                        } else {
                            // Marks where the new page begins. The old last item gets the history
                            // flag, which makes its row show the refresh link, and any earlier
                            // mark is cleared so only one boundary shows. This path needs newsList
                            // to already hold the earlier pages.
                            clearHistoryLines();
                            newsList.get(newsList.size() - 1).setHistoryLine(true);
                            newsList.addAll(newsBeanList);
                            logHkNewsExposure(newsBeanList);
                        }
                    } else if (requestBody.isTop()) {
                        newsList.clear();
                    }
                    // Only a missing list, not an empty one, marks the end of paging.
                    if (newsBeanList == null) {
                        refreshLayout.setNoMoreData(true);
                    }
                    updateListItems(false);
                    // After a user picks a type, the view jumps to the selector. With banner and
                    // flash rows present, that is index 2; with neither, index 0.
                    if (fromUserAction) {
                        int languageSelectionIndex = -1;
                        for (int i = 0; i < listItems.size(); i++) {
                            if (listItems.get(i) instanceof LanguageSelectionItem) {
                                languageSelectionIndex = i;
                                break;
                            }
                        }
                        if (languageSelectionIndex >= 0) {
                            newsRecyclerView.scrollToPosition(languageSelectionIndex);
                        }
                    }
                } else {
                    updateListItems(true);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Sets up the horizontal flash strip inside its row once, then refreshes its data and restarts
     * the step timer. The adapter-null check stops a rebound row from getting a second snap helper
     * and adapter.
     */
    private void bindFlashNews(FlashNewsBean flashNewsBean, SlimViewHolder holder) {
        if (flashNewsBean == null) return;
        if (flashNewsBean.getList() == null) return;

        RecyclerView flashRecyclerView = (RecyclerView) holder.findView(R.id.express_recycle);
        if (flashRecyclerView.getAdapter() == null) {
            flashRecyclerView.setLayoutManager(fixedLayoutManager);
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(flashRecyclerView);
            flashNewsAdapter = SlimAdapter.create()
                    .addType(R.layout.item_express_flash, NewsFlash.class, (item, viewHolder) -> {
                        bindFlashItem(item, viewHolder);
                    })
                    .attachTo(flashRecyclerView);
        }
        // With items [A, B, C] the strip holds [A, B, C, A]. Scrolling onto the trailing A and
        // then jumping to position 0 looks like one continuous loop.
        if (flashNews.getList() != null && flashNews.getList().size() >= 2) {
            // Repeat the first item at the end so the auto-scroll can wrap around
            List<NewsFlash> mergedList = new ArrayList<>(flashNews.getList());
            mergedList.add(flashNews.getList().get(0));
            flashNewsAdapter.setData(mergedList);
        } else {
            flashNewsAdapter.setData(flashNews.getList());
        }
        // Any pending step is removed before a new one is posted, so rebinding never runs two
        // timers at once. With fewer than two items no timer runs.
        SingleManager.getHandlerTools().removeCallbacks(bannerScrollRunnable);
        if (flashNews.getList() == null || flashNews.getList().size() <= 1) {
            return;
        }
        SingleManager.getHandlerTools().postDelayed(bannerScrollRunnable, bannerInterval);
    }

    /**
     * Builds the feed adapter with one binder per row class (banner, flash strip, selector, news)
     * and binds it to listItems.
     */
    private void initNewsAdapter() {
        (newsAdapter = SlimAdapter.create()
                .addType(R.layout.item_information_banner, BannerListBean.class, new SlimInjector<BannerListBean>() {
                    @Override
                    public void onInject(BannerListBean bannerListBean, SlimViewHolder holder) {
                        bindBannerItem(holder, bannerListBean.getBannerDataList());
                    }
                })
                .addType(R.layout.item_flash_news_tab, FlashNewsBean.class, (item, holder) -> {
                    bindFlashNews(item, holder);
                })
                .addType(R.layout.item_language_selection, LanguageSelectionItem.class, (item, holder) -> {
                    bindLanguageSelection(item, holder);
                })
                .addType(R.layout.item_news, NewsBean.class, new SlimInjector<NewsBean>() {
                    @Override
                    public void onInject(NewsBean newsBean, SlimViewHolder holder) {
                        View newsLine = holder.findView(R.id.news_line_view);
                        View llNewsRefresh = holder.findView(R.id.ll_news_refresh);
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getItemView().getLayoutParams();
                        // Reference comparison with the last loaded bean: only that row gets a 30
                        // dp bottom gap and no divider.
                        if (newsBean == newsList.get(newsList.size() - 1)) {
                            layoutParams.setMargins(0, 0, 0, WindowUtils.dpToPx(30));
                            newsLine.setVisibility(View.GONE);
                        } else {
                            layoutParams.setMargins(0, 0, 0, 0);
                            newsLine.setVisibility(View.VISIBLE);
                        }
                        // The refresh link on a history-marked row scrolls to the top and starts a
                        // pull refresh, which calls onRefresh and loads the first page again.
                        llNewsRefresh.setOnClickListener(v -> {
                            newsRecyclerView.scrollToPosition(0);
                            refreshLayout.autoRefresh();
                        });
                        if (newsBean.isHistoryLine()) {
                            llNewsRefresh.setVisibility(View.VISIBLE);
                            newsLine.setVisibility(View.GONE);
                        } else {
                            llNewsRefresh.setVisibility(View.GONE);
                        }
                        TextView newsTitleTv = (TextView) holder.findView(R.id.news_title_tv);
                        ImageView newsSmallIv = (ImageView) holder.findView(R.id.news_small_iv);
                        View stockInfoLl = holder.findView(R.id.stock_info_ll);
                        TextView stockNameTv = (TextView) holder.findView(R.id.stock_name_tv);
                        TextView stockChgTv = (TextView) holder.findView(R.id.stock_chg_tv);
                        ImageView newsBigIv = (ImageView) holder.findView(R.id.news_big_iv);
                        View newsMidLl = holder.findView(R.id.news_mid_ll);
                        ImageView newsMid1Iv = (ImageView) holder.findView(R.id.news_mid_1_iv);
                        ImageView newsMid2Iv = (ImageView) holder.findView(R.id.news_mid_2_iv);
                        ImageView newsMid3Iv = (ImageView) holder.findView(R.id.news_mid_3_iv);
                        TextView newsLabelTv = (TextView) holder.findView(R.id.news_label_tv);
                        TextView newsSourceTv = (TextView) holder.findView(R.id.news_source_tv);
                        TextView newsTimesTv = (TextView) holder.findView(R.id.news_times_tv);
                        TextView newsAlgorithmTv = (TextView) holder.findView(R.id.news_algorithm_tv);
                        newsAlgorithmTv.setVisibility(View.GONE);
                        View newsCloseIv = holder.findView(R.id.news_close_view);
                        newsCloseIv.setVisibility(View.INVISIBLE);
                        // Clicks on the stock area are throttled to one per 500 ms. A new click
                        // subscription is attached each time the row is bound.
                        com.jakewharton.rxbinding4.view.RxView.clicks(stockInfoLl).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
                            @Override
                            public void onNext(Unit unit) {
                                super.onNext(unit);
                                // OTC ETF items open the fund page by ISIN in a web view; every
                                // other item opens the stock detail screen.
                                if (newsBean.isOtcEtfStock()) {
                                    CommonWebViewActivity.openTitledUrl(mActivity, "", ServerUrls.buildTradeUrl("/wealth/fund/index.html#/fund-details?isin=" + newsBean.getETFSinId()));
                                } else {
                                    StockDetailActivity.startActivity(mActivity, newsBean.getStock());
                                }
                            }
                        });
                        // Titles of items the status manager reports as read are drawn in the
                        // tertiary grey; the rest use the default text color.
                        if (NewsStatusManager.getInstance().markAsRead(newsBean).isRead()) {
                            newsTitleTv.setTextColor(ResUtils.getColor(mActivity, R.color.dark_third_text_color));
                        } else {
                            newsTitleTv.setTextColor(ResUtils.getColor(mActivity, R.color.dark_default_text_color));
                        }
                        holder.getItemView().setOnClickListener(v -> {
                            // Records the item as read and greys its title at once, before opening
                            // the detail page with the item's id and algorithm.
                            NewsStatusManager.getInstance().insertIfAbsent(newsBean);
                            newsTitleTv.setTextColor(ResUtils.getColor(mActivity, R.color.dark_third_text_color));
                            InfoDetailActivity.startWithSource(mActivity, "", 1, newsBean.getNewsId(), newsBean.getAlgorithm());
                        });
                        // Image layout by count: none gives text only with 2 title lines; 3 or
                        // more show the first three in the mid strip; 1 or 2 show the first as a
                        // small thumbnail, with 3 title lines unless a stock line takes space.
                        if (newsBean.getImgList() == null || newsBean.getImgList().isEmpty()) {
                            newsSmallIv.setVisibility(View.GONE);
                            newsMidLl.setVisibility(View.GONE);
                            newsTitleTv.setMaxLines(2);
                        } else if (newsBean.getImgList().size() >= 3) {
                            newsTitleTv.setMaxLines(2);
                            newsSmallIv.setVisibility(View.GONE);
                            newsMidLl.setVisibility(View.VISIBLE);
                            newsMid2Iv.setVisibility(View.GONE);
                            newsMid3Iv.setVisibility(View.GONE);
                            GlideUtil.loadRoundedImage(mActivity, newsBean.getImgList().get(0), 5, newsMid1Iv);
                            newsMid2Iv.setVisibility(View.VISIBLE);
                            GlideUtil.loadRoundedImage(mActivity, newsBean.getImgList().get(1), 5, newsMid2Iv);
                            newsMid3Iv.setVisibility(View.VISIBLE);
                            GlideUtil.loadRoundedImage(mActivity, newsBean.getImgList().get(2), 5, newsMid3Iv);
                        } else {
                            newsSmallIv.setVisibility(View.VISIBLE);
                            GlideUtil.loadRoundedImage(mActivity, newsBean.getImgList().get(0), 5, newsSmallIv);
                            newsMidLl.setVisibility(View.GONE);
                            if (TextUtils.isEmpty(newsBean.getStockName())) {
                                newsTitleTv.setMaxLines(3);
                            } else {
                                newsTitleTv.setMaxLines(2);
                            }
                        }
                        newsBigIv.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(newsBean.getStockName())) {
                            stockInfoLl.setVisibility(View.VISIBLE);
                        } else {
                            stockInfoLl.setVisibility(View.GONE);
                        }
                        // Name and change text share one color derived from the change value
                        // through StockUtils.
                        stockNameTv.setTextColor(StockUtils.getPriceColorForApp(newsBean.getStockChgValue()));
                        stockChgTv.setTextColor(StockUtils.getPriceColorForApp(newsBean.getStockChgValue()));
                        // Type 3 items show the place-top label, which takes priority over the
                        // item's own tag.
                        if (newsBean.getNewsType() == 3) {
                            newsLabelTv.setText(getResources().getString(R.string.place_top));
                            newsLabelTv.setVisibility(View.VISIBLE);
                        } else if (!TextUtils.isEmpty(newsBean.getTag())) {
                            newsLabelTv.setVisibility(View.VISIBLE);
                            newsLabelTv.setText(newsBean.getTag());
                        } else {
                            newsLabelTv.setVisibility(View.GONE);
                        }
                        if (TextUtils.isEmpty(newsBean.getSource())) {
                            newsSourceTv.setVisibility(View.GONE);
                        } else {
                            newsSourceTv.setVisibility(View.VISIBLE);
                        }
                        newsTitleTv.setText(newsBean.getTitle());
                        stockNameTv.setText(newsBean.getStockName());
                        stockChgTv.setText(newsBean.getStockChg());
                        newsSourceTv.setText(newsBean.getSource());
                        newsTimesTv.setText(DateUtil.formatRelativeTime(newsBean.getPublishTime()));
                    }
                })
                .attachTo(newsRecyclerView))
                .setData(listItems);
    }

    /**
     * Watches live quotes for news rows in the half-open range [startPos, endPos). Only items with
     * relation stocks that are not OTC ETFs count, and they are grouped into HK, US and HS
     * streams. For example, rows 3 to 8 holding two HK items and one US item start two streams.
     * Any previous watch is disposed only when a new one is about to start.
     */
    private void watchVisibleStocks(int startPos, int endPos) {
        List<Stock> stockList = new ArrayList<>();
        for (int i = startPos; i < endPos && i < newsAdapter.getItemCount(); i++) {
            if (newsAdapter.getItem(i) instanceof NewsBean) {
                NewsBean newsBean = (NewsBean) newsAdapter.getItem(i);
                if (newsBean != null && newsBean.getRelationStocks() != null && !newsBean.getRelationStocks().isEmpty() && !newsBean.isOtcEtfStock()) {
                    stockList.add(newsBean.getStock());
                }
            }
        }
        if (stockList.isEmpty()) return;
        List<Stock> hkStocks = new ArrayList<>();
        List<Stock> usStocks = new ArrayList<>();
        List<Stock> hsStocks = new ArrayList<>();
        // Null stocks are skipped, and stocks from any other market fall into none of the three
        // lists and are not watched.
        for (Stock stock : stockList) {
            if (stock == null) continue;
            if (stock.isUSStock()) {
                usStocks.add(stock);
            } else if (stock.isHKStock()) {
                hkStocks.add(stock);
            } else if (stock.isHSStock()) {
                hsStocks.add(stock);
            }
        }
        List<Observable> watchList = new ArrayList<>();
        if (!hkStocks.isEmpty()) {
            // Each market's stream is built with the user's quote permission for that market.
            RealtimeStream stream = QuoteManager.buildRealtimeStream(hkStocks, 1, false, SingleManager.getUserInfo().getHKQuotePermission());
            watchList.add(StreamManager.getInstance().beginWatchStream(stream));
        }
        if (!usStocks.isEmpty()) {
            RealtimeStream stream = QuoteManager.buildRealtimeStream(usStocks, 1, false, SingleManager.getUserInfo().getUSQuotePermission());
            watchList.add(StreamManager.getInstance().beginWatchStream(stream));
        }
        if (!hsStocks.isEmpty()) {
            RealtimeStream stream = QuoteManager.buildRealtimeStream(hsStocks, 1, false, SingleManager.getUserInfo().getHSQuotePermission());
            watchList.add(StreamManager.getInstance().beginWatchStream(stream));
        }
        if (watchList.isEmpty()) return;
        if (quoteWatchDisposable != null && !quoteWatchDisposable.isDisposed()) {
            quoteWatchDisposable.dispose();
        }
        // The merged watch ends when the fragment stops. Only successful data-source updates that
        // carry quote infos pass through, and they are handled on the main thread so the bean
        // writes and the adapter refresh do not race with binding.
        quoteWatchDisposable = Observable.mergeArray((Observable<RealtimeStream>[]) watchList.toArray(new Observable[0]))
                .compose(bindUntilEvent(com.trello.rxlifecycle4.android.FragmentEvent.STOP))
                .filter(DomainModelStream::isDataSource)
                .filter(quoteInfo -> quoteInfo.isSuccessed())
                .filter(quoteInfo -> quoteInfo.getInfos() != null && !quoteInfo.getInfos().isEmpty())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(quoteInfo -> {
                    // The quote values are written into the beans here, after the switch to the
                    // main thread and just before the adapter refresh.
                    updateRelationQuotes(startPos, endPos, quoteInfo);
                })
                .subscribe(this::onQuoteStreamUpdated, this::onQuoteStreamError);
    }

    /**
     * Writes the latest change into the first relation stock of each visible news item whose stock
     * id matches a received quote. The value is roc times 100 cut to an int, so roc 1.239 gives
     * 123.
     */
    private void updateRelationQuotes(int startPos, int endPos, RealtimeStream quoteInfo) throws Throwable {
        if (quoteInfo.getInfos() == null || quoteInfo.getInfos().isEmpty()) return;
        for (QuoteInfo info : quoteInfo.getInfos()) {
            for (int i = startPos; i < endPos && i < newsAdapter.getItemCount(); i++) {
                if (newsAdapter.getItem(i) instanceof NewsBean) {
                    NewsBean newsBean = (NewsBean) newsAdapter.getItem(i);
                    if (newsBean != null && newsBean.getRelationStocks() != null && !newsBean.getRelationStocks().isEmpty()) {
                        NewsBean.RelationStock relationStock = newsBean.getRelationStocks().get(0);
                        if (TextUtils.equals(info.getStock().getId(), relationStock.getStockId())) {
                            relationStock.setChg((int)(info.getQuote_data().getRoc() * 100));
                        }
                    }
                }
            }
        }
    }

    /**
     * Redraws every row after each quote update, since updateRelationQuotes does not track which
     * rows changed.
     */
    private void onQuoteStreamUpdated(RealtimeStream quoteInfo) throws Throwable {
        newsAdapter.notifyDataSetChanged();
    }

    /**
     * Stream errors are only logged; the subscription ends and no new watch starts until the next
     * idle scroll.
     */
    private void onQuoteStreamError(Throwable throwable) throws Throwable {
        AppLog.logError(TAG, throwable.getLocalizedMessage());
    }

    /**
     * Binds the in-list selector with the same tag and callback as the pinned one, so a choice in
     * either reloads the feed.
     */
    private void bindLanguageSelection(LanguageSelectionItem item, SlimViewHolder holder) {
        NewsTypeSelectionView typeSelectionView = (NewsTypeSelectionView) holder.findView(R.id.news_type_selection_view);
        typeSelectionView.setSelectedTag(selectedTag);
        typeSelectionView.setSelectedCallback(typeSelectedCallback);
    }

    /**
     * Called on each animator frame. It shifts the strip up by the animated offset from the
     * starting row, then at the final value snaps to the next row at offset 0. If that step
     * started on the duplicated row, it jumps back to position 0.
     */
    private void onBannerScrollUpdate(int firstVisiblePos, boolean isLast, ValueAnimator animation) {
        int offset = (Integer) animation.getAnimatedValue();
        fixedLayoutManager.scrollToPositionWithOffset(firstVisiblePos, -offset);
        if (offset == bannerScrollOffset) {
            fixedLayoutManager.scrollToPositionWithOffset(firstVisiblePos + 1, 0);
        }
        if (offset == bannerScrollOffset && isLast) {
            fixedLayoutManager.scrollToPosition(0);
        }
    }

    /**
     * The source tag "abs" is sent only for newsType 0; any other type sends null.
     */
    private String getSourceTag() {
        if (newsType == 0) {
            return "abs";
        }
        return null;
    }

    /**
     * Sizes the banner to full screen width at a 5:2 ratio, so a 1080 px wide screen gives a 432
     * px high banner.
     */
    private void setBannerSize(CustomBanner banner) {
        int screenWidth = WindowUtils.getScreenWidth(mActivity);
        int height = screenWidth * 2 / 5;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(screenWidth, height);
        banner.setLayoutParams(params);
    }

    /**
     * One callback shared by both selector views; it forwards the chosen tag to
     * onNewsTypeSelected.
     */
    private Function1<Integer, Unit> typeSelectedCallback = tag -> onNewsTypeSelected(tag);

    /**
     * Order matters here: the adapter must exist before loadCachedData notifies it, and cached
     * rows are drawn before reload starts the network request.
     */
    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        stateLayout = view.findViewById(R.id.state_layout);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        typeSelectionView = view.findViewById(R.id.sticky_lang_selection_view);
        typeSelectionView.setSelectedCallback(typeSelectedCallback);
        newsRecyclerView = view.findViewById(R.id.mNewsRecyclerView);
        newsLayoutManager = new RecyclerViewLinearLayoutManager(getContext());
        // Vertical scrolling is disabled so users cannot drag the flash strip; it moves only
        // through the position calls in onBannerScrollUpdate.
        fixedLayoutManager = new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        newsRecyclerView.setLayoutManager(newsLayoutManager);
        newsRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        initNewsAdapter();
        newsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Quotes are rewatched only when scrolling settles, not on every frame.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                int newLastPos = newsLayoutManager.findLastVisibleItemPosition();
                int newFirstPos = newsLayoutManager.findFirstVisibleItemPosition();
                // The whole new visible window is watched, last row included. For example, with
                // old 0 to 5 and new 3 to 8, the range watched is 3 up to but not including 9.
                if (newFirstPos <= lastVisiblePosition && newLastPos >= firstVisiblePosition) {
                    if (newLastPos != lastVisiblePosition) {
                        watchVisibleStocks(newFirstPos, newLastPos + 1);
                        lastVisiblePosition = newLastPos;
                        firstVisiblePosition = newFirstPos;
                    }
                } else {
                    lastVisiblePosition = newLastPos;
                    firstVisiblePosition = newFirstPos;
                    watchVisibleStocks(newFirstPos, newLastPos + 1);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The pinned selector is shown while a news row is the first fully visible row,
                // that is, once the in-list selector has scrolled away, and hidden otherwise. A
                // position of -1 or one past the rows leaves it unchanged.
                int firstCompletelyVisible = newsLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstCompletelyVisible < 0 || firstCompletelyVisible >= listItems.size()) return;
                boolean isNewsBean = listItems.get(firstCompletelyVisible) instanceof NewsBean;
                if (isNewsBean && typeSelectionView.getVisibility() != View.VISIBLE) {
                    typeSelectionView.setSelectedTag(selectedTag);
                    typeSelectionView.setVisibility(View.VISIBLE);
                } else if (!isNewsBean && typeSelectionView.getVisibility() == View.VISIBLE) {
                    typeSelectionView.setVisibility(View.GONE);
                }
            }
        });
        // The state layout's reload action shows loading and then fetches the first page.
        stateLayout.setOnReloadListener(this::retryLoad);
        loadCachedData();
        reload();
    }

    /**
     * Error, empty and no-data states all turn off load-more, since there is no page to follow.
     */
    protected void showErrorState() {
        stateLayout.showError();
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * When the parent hides this page, it returns to the top and quietly reloads the first page
     * without the tip and without a pull-refresh animation.
     */
    @Override
    public void onFragmentHidden() {
        if (newsRecyclerView == null) return;
        newsRecyclerView.scrollToPosition(0);
        requestBody.setTop(true);
        requestBody.setLastScore(null);
        requestNews(false);
        refreshLayout.setNoMoreData(false);
    }

    protected void showContentState() {
        stateLayout.showContent();
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When GlobalConfig.getLogLevel() equals LANG_TYPE_EN, the starting type is 3. This
        // matches how onNewsTypeSelected maps the default tag 1 under the same check.
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            this.newsType = 3;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_main;
    }

    /**
     * Appends the next page after the stored lastScore cursor. With no cursor yet (the first page
     * has not arrived), the first page is asked for again.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        requestBody.setTop(requestBody.getLastScore() == null);
        requestNews(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reload();
    }

    /**
     * The flash-strip timer runs only while the fragment is visible. It restarts on show (when
     * there are at least two flash items) and is removed on hide.
     */
    @Override
    protected void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);
        if (isVisible) {
            if (flashNews.getList() == null || flashNews.getList().size() <= 1) return;
            SingleManager.getHandlerTools().removeCallbacks(bannerScrollRunnable);
            SingleManager.getHandlerTools().postDelayed(bannerScrollRunnable, bannerInterval);
        } else {
            SingleManager.getHandlerTools().removeCallbacks(bannerScrollRunnable);
        }
    }

    /**
     * Showing the page scrolls to the top and starts a pull refresh, which reaches onRefresh and
     * loads the first page.
     */
    @Override
    public void onFragmentShown() {
        if (newsRecyclerView == null || refreshLayout == null) return;
        newsRecyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    protected void showEmptyState() {
        stateLayout.showEmpty();
        refreshLayout.setEnableLoadMore(false);
    }

    protected void showNoDataState() {
        stateLayout.showNoData();
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Maps a selector tag to newsType and reloads as a user action. Under the English setting tags
     * 1 and 3 swap, so tag 1 gives type 3 and tag 3 gives type 1; other tags pass through.
     * selectedTag keeps the raw tag for the selector views.
     */
    Unit onNewsTypeSelected(Integer tag) {
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            if (tag == 1) {
                this.newsType = 3;
            } else if (tag == 3) {
                this.newsType = 1;
            } else {
                this.newsType = tag;
            }
        } else {
            this.newsType = tag;
        }
        selectedTag = tag;
        reloadNews(true);
        return null;
    }

    /**
     * Tapping a flash item asks the parent NewsInformationFragment, when it is the parent, to
     * scroll to its fast-news section.
     */
    private void onMoreClicked(View v) {
        if (getParentFragment() instanceof NewsInformationFragment) {
            ((NewsInformationFragment) getParentFragment()).scrollToFastNews();
        }
    }

    private void bindFlashItem(NewsFlash item, SlimViewHolder holder) {
        holder.setText(R.id.info_express_title, item.getContent());
        holder.getItemView().setOnClickListener(v -> {
            onMoreClicked(v);
        });
    }

    /**
     * Order of banner setup: a 5000 ms interval, the size, then setupBanner, which sets 10000 ms
     * and starts. bindBanner then fills the data and sets the final interval and indicator.
     */
    private void bindBannerItem(SlimViewHolder holder, List<BannerData> bannerDataList) {
        CustomBanner banner = (CustomBanner) holder.findView(R.id.banner);
        banner.setInterval(5000);
        setBannerSize(banner);
        setupBanner(banner);
        bindBanner(banner, bannerDataList);
    }

    /**
     * Sets the banner's page factory over bannerDataList and its click handler. Taps open the
     * banner target through StockUtils.showBanner with the item's jump type, URL and news id.
     */
    private void setupBanner(CustomBanner<BannerData> banner) {
        banner.setPages(new CustomBanner.BannerViewFactory<BannerData>() {
            @Override
            public void bindView(Context context, View view, int position, BannerData data) {
                ImageView imageView = view.findViewById(R.id.banner_image_iv);
                TextView tagTv = view.findViewById(R.id.banner_tag_tv);
                TextView nameTv = view.findViewById(R.id.banner_name_tv);
                if (data == null) return;
                if (TextUtils.isEmpty(data.getTag())) {
                    tagTv.setVisibility(View.GONE);
                } else {
                    tagTv.setVisibility(View.VISIBLE);
                    // Tags are cut to a width of 12 by StringWidthUtil, with no ellipsis added.
                    tagTv.setText(StringWidthUtil.truncateByWidthNoEllipsis(data.getTag(), 12));
                }
                nameTv.setText(data.getBannerTitle());
                GlideUtil.loadRoundedImageWithFallback(mActivity, data.getPictureUrl(),
                        WindowUtils.dpToPx(4), R.drawable.banner_placeholder_4_1, imageView);
            }

            @Override
            public View createView(Context context, int position) {
                return LayoutInflater.from(context).inflate(R.layout.item_info_news_banner, null);
            }
        }, bannerDataList);
        banner.setOnItemClickListener(new CustomBanner.ItemClickListener<BannerData>() {
            @Override
            public void onItemClick(int position, BannerData data) {
                StockUtils.showBanner(mActivity, data.getNewsJumpType(), data.getStepUrl(), data.getNewsId());
            }

            @Override
            public void onItemLongClick(int position, BannerData data) {
            }
        });
        banner.setInterval(10000);
        banner.start();
    }

    /**
     * Starts one animated step of the flash strip from the first visible row. isLast is true when
     * that row is second to last. With [A, B, C, A] (4 rows) that is row 2, so the step ends on
     * the copied A and then resets to 0.
     */
    private void autoScrollFlashNews() {
        if (fixedLayoutManager == null) return;
        int firstPos = fixedLayoutManager.findFirstVisibleItemPosition();
        boolean isLast = firstPos == fixedLayoutManager.getItemCount() - 2;
        ValueAnimator animator = ValueAnimator.ofInt(0, bannerScrollOffset);
        animator.addUpdateListener(animation -> {
            onBannerScrollUpdate(firstPos, isLast, animation);
        });
        animator.setDuration(scrollDuration);
        animator.start();
    }

    /**
     * Clears every history mark so that only the boundary set after it stays visible.
     */
    private void clearHistoryLines() {
        for (NewsBean newsBean : newsList) {
            newsBean.setHistoryLine(false);
        }
    }

    /**
     * Runs one flash-strip step and posts itself again after bannerInterval. The loop stops once
     * flash news has fewer than two items or the callback is removed.
     */
    private Runnable bannerScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (flashNews.getList() == null) return;
            if (flashNews.getList().size() <= 1) return;
            autoScrollFlashNews();
            SingleManager.getHandlerTools().postDelayed(this, bannerInterval);
        }
    };

    /**
     * Logs one HK-news exposure event per batch if any item in it has an HK relation stock. Both
     * loops stop at the first match.
     */
    private void logHkNewsExposure(@Nullable List<NewsBean> newsList) {
        if (newsList == null || newsList.isEmpty()) return;
        boolean hasHkStock = false;
        for (NewsBean newsBean : newsList) {
            List<NewsBean.RelationStock> relationStocks = newsBean.getRelationStocks();
            if (relationStocks != null && !relationStocks.isEmpty()) {
                for (NewsBean.RelationStock stock : relationStocks) {
                    if (stock.isHKStock()) {
                        hasHkStock = true;
                        break;
                    }
                }
            }
            if (hasHkStock) break;
        }
        if (hasHkStock) {
            QuoteAccessLogger.log("HKnews-list-News");
        }
    }

    /**
     * Marker type for the selector row. Finding its instance by instanceof gives the selector's
     * index in listItems.
     */
    static class LanguageSelectionItem {}
}
