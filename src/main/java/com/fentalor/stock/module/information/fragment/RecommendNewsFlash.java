/*
 * Shows a paged, pull-to-refresh feed of recommended news flashes for one tab, headed by a banner
 * row when banner data is cached and, for tab 1004, by an IPO guide row. The first time the
 * fragment becomes visible, it fills the list from NewsCache and then requests the first page.
 * Later pages are requested with the last loaded item's id and publish time as a cursor.
 * refreshItems rebuilds the items list that the SlimAdapter shows and picks the content, empty or
 * error state. When scrolling stops, the stocks tied to visible news rows are watched on real-time
 * quote streams, and each update rewrites those rows' change values and redraws the list.
 */
package com.fentalor.stock.module.information.fragment;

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
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.cache.NewsCache;
import com.fentalor.stock.db.NewsStatusManager;
import com.fentalor.stock.module.information.FragmentVisibilityListener;
import com.fentalor.stock.module.information.api.InformationLoader;
import com.fentalor.stock.module.information.api.bean.NewsBean;
import com.fentalor.stock.module.information.api.response.RecommendNewsFlashResponse;
import com.fentalor.stock.module.information.views.RecyclerViewLinearLayoutManager;
import com.fentalor.stock.module.quote.api.bean.BannerData;
import com.fentalor.stock.module.quote.api.bean.BannerListBean;
import com.fentalor.stock.module.quote.market.NewStockCenterActivity;
import com.fentalor.stock.module.quote.optional.util.StringWidthUtil;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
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
import com.jakewharton.rxbinding4.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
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

/**
 * Each refresh-layout and parent visibility callback below either returns early when views are
 * missing or ends in loadNews or autoRefresh.
 */
public class RecommendNewsFlash extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, FragmentVisibilityListener{

    private StateLayout stateLayout;
    private SmartRefreshLayout refreshLayout;

    private RecyclerView newsRecyclerView;
    /**
     * Banner row model, assigned only in restoreCache from the cached banner JSON; refreshItems
     * puts it first in items whenever it is non-null.
     */
    private BannerListBean bannerListBean;
    /**
     * Backing list handed to the banner's adapter in initBanner; updateBanner clears and refills
     * this same list object rather than replacing the field.
     */
    private final List<BannerData> bannerDataList = new ArrayList<>();
    /**
     * The page request in flight; loadNews disposes it before starting another, and hiding the
     * fragment disposes it, so at most one page request runs at a time.
     */
    private Disposable requestDisposable;
    /**
     * Subscription to the merged quote streams; a new watch disposes the old one, and the chain
     * also ends at the fragment's STOP event.
     */
    private Disposable streamDisposable;

    private LinearLayoutManager layoutManager;
    /**
     * Rows handed to adapter.setData in initAdapter, in the order banner, IPO guide, then news;
     * changes show after notifyDataSetChanged.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * All loaded news across pages in display order; refreshItems rebuilds items from it.
     */
    private final List<NewsBean> newsList = new ArrayList<>();
    private SlimAdapter adapter;
    /**
     * Read from the "key_tab_id" argument in restoreCache, so it stays 0 until restoreCache runs;
     * it selects the cache slot, the request and whether the IPO guide row is added.
     */
    private int tabId;
    /**
     * Last range handed to watchVisibleStocks. Starting at 0 and -1 makes the first idle scroll
     * fail the overlap test (first <= -1 is false for any real position), so it always starts a
     * watch.
     */
    private int firstVisiblePos = 0;
    protected int lastVisiblePos = -1;
    protected boolean hasCache = false;

    /**
     * Paging cursor, with null and 0 meaning first page; loadNews treats an empty lastNewsId as a
     * first page that replaces the list and is cached, and onLoadMore fills both from the last
     * loaded item.
     */
    private String lastNewsId = null;
    private long lastPublishTime = 0L;

    /**
     * Guards the one-time cache restore and first load in onVisibleChange; onDestroyView resets it
     * so a recreated view loads again.
     */
    private boolean dataLoaded = false;

    /**
     * Stores the tab id under "key_tab_id", which restoreCache reads back into tabId.
     */
    public static RecommendNewsFlash newInstance(int tabId) {
        RecommendNewsFlash fragment = new RecommendNewsFlash();
        Bundle args = new Bundle();
        args.putInt("key_tab_id", tabId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化 Banner
     * 设置 Banner 的布局、适配器、数据和事件监听器
     */
    private void initBanner(CustomBanner<BannerData> banner) {
        // bindView fills one banner page; a null entry leaves the inflated views untouched.
        banner.setBannerAdapter(new CustomBanner.BannerViewFactory<BannerData>() {
            @Override
            public void bindView(Context context, View view, int position, BannerData data) {
                ImageView bannerIv = view.findViewById(R.id.banner_image_iv);
                TextView bannerTagTv = view.findViewById(R.id.banner_tag_tv);
                TextView bannerNameTv = view.findViewById(R.id.banner_name_tv);

                if(data != null) {
                    if(TextUtils.isEmpty(data.getTag())) {
                        bannerTagTv.setVisibility(View.GONE);
                    } else {
                        bannerTagTv.setVisibility(View.VISIBLE);
                        // The tag is cut to fit a width of 12 with no ellipsis; an empty tag hides
                        // the tag view entirely.
                        bannerTagTv.setText(StringWidthUtil.truncateByWidthNoEllipsis(data.getTag(), 12));
                    }
                    bannerNameTv.setText(data.getBannerTitle());
                    // The picture is loaded with 4dp rounded corners and falls back to the
                    // placeholder drawable.
                    GlideUtil.loadRoundedImageWithFallback(mActivity, data.getPictureUrl(),
                            WindowUtils.dpToPx(4.0F), R.drawable.banner_placeholder_4_1, bannerIv);
                }
            }

            @Override
            public View createView(Context context, int position) {
                // Inflated with a null parent, so the layout root's own layout params are not
                // applied at inflation.
                return LayoutInflater.from(context).inflate(R.layout.item_info_news_banner, null);
            }
        }, bannerDataList);

        // 设置 Banner 的点击事件监听器
        banner.setItemClickListener(new CustomBanner.ItemClickListener<BannerData>() {
            @Override
            public void onItemSelected(int position, BannerData bannerData) {

            }

            @Override
            public void onItemClick(int position, BannerData bannerData) {
                // Navigation is left to StockUtils.showBanner, driven by the item's jump type,
                // step URL and news id.
                StockUtils.showBanner(mActivity, bannerData.getNewsJumpType(), bannerData.getStepUrl(),
                        bannerData.getNewsId());
            }
        });

        // 设置 Banner 的轮播时间
        banner.setInterval(10000L);
        // 开始轮播
        banner.start();
    }



    /**
     * The 5000 ms interval set first is replaced by the 10000 ms one in initBanner; updateBanner
     * sets 5000 ms again only when there are two or more banners. The height comes from
     * setBannerSize before the data is applied.
     */
    private void bindBannerItem(SlimViewHolder<? extends SlimViewHolder> holder, List<BannerData> news) {
        CustomBanner<BannerData> banner = holder.getView(R.id.banner);
        banner.setInterval(5000L);
        setBannerSize(banner);
        initBanner(banner);
        updateBanner(banner, news);
    }


    /**
     * The IPO guide row carries no data; tapping anywhere on it opens the new-stock center.
     */
    private void bindIpoGuide(IpoGuide item, SlimViewHolder<? extends SlimViewHolder> holder) {
        holder.getItemView().setOnClickListener(this::onStockCenterClick);
    }


    /**
     * Rebuilds items from scratch in a fixed order: banner, IPO guide row for tab 1004, then every
     * loaded news item. Example: tab 1004 with a cached banner and 20 news items gives 22 rows.
     * With no rows, networkError picks the error state over the empty state; with any row the
     * content state is shown. The adapter is notified only once it exists.
     */
    private void refreshItems(boolean networkError) {
        items.clear();
        if (bannerListBean != null) {
            items.add(0, bannerListBean);
        }
        if (tabId == 1004) {
            items.add(new IpoGuide());
        }
        if (!newsList.isEmpty()) {
            items.addAll(newsList);
        }
        if (items.isEmpty()) {
            if(networkError) {
                showLoadError();
            } else {
                showEmpty();
            }

        } else {
            showContent();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unpacks the banner list from the row model for bindBannerItem.
     */
    private void bindBannerHolder(BannerListBean item, SlimViewHolder<? extends SlimViewHolder> holder) {
        bindBannerItem(holder, item.getBannerDataList());
    }





    /**
     * Clears the history marker on every loaded item, so that after a later page is appended only
     * one item carries it.
     */
    private void clearHistoryLines() {
        for(NewsBean newsBean : newsList) {
            newsBean.setHistoryLine(false);
        }
    }



    /**
     * Loads the first page with no jump to a language selection row.
     */
    private void reloadFirstPage() {
        reload(false);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Null or empty input hides the banner and leaves bannerDataList as it was. Otherwise the list
     * is replaced with the new entries. One entry stops scrolling and hides the indicator; two or
     * more scroll every 5000 ms with the ordinary indicator. start() is called in both cases.
     */
    private void updateBanner(CustomBanner<BannerData> banner, List<BannerData> banners) {
        if(banners == null || banners.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        bannerDataList.clear();
        bannerDataList.addAll(banners);
        if(banners.size() == 1) {
            banner.stop();
            banner.setScroll(false);
            banner.setIndicatorMode(CustomBanner.IndicatorMode.NONE);
        } else {
            // 设置 Banner 的轮播时间、滚动模式、指示器模式
            banner.setInterval(5000L);
            banner.setScroll(true);
            banner.setIndicatorMode(CustomBanner.IndicatorMode.ORDINARY);
        }
        banner.start();
    }

    /**
     * The content state re-enables load more, which the empty, no-network and error states turn
     * off.
     */
    protected void showContent() {
        stateLayout.showContent();
        refreshLayout.setEnableLoadMore(true);
    }


    /**
     * Requests one page using the cursor in lastNewsId and lastPublishTime, which callers set or
     * clear first. Any earlier request is disposed before this one starts. Both onNext and onError
     * finish the refresh and load-more animations.
     */
    private void loadNews(boolean jumpToPosition) {
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
            requestDisposable = null;
        }

        // Language is 1 only when traditional Chinese is enabled and simplified Chinese is not;
        // every other combination sends 0.
        boolean isTrChinese = SingleManager.getFeatureStrategy().isEnabled(Feature.OPTIONAL_ZHT) &&
                !SingleManager.getFeatureStrategy().isEnabled(Feature.OPTIONAL_CN);
        int language = isTrChinese ? 1 : 0;
        // compose(bindToLifecycle()) ties the request to the fragment's lifecycle.
        new InformationLoader().getRecommendFlashNews(tabId, lastNewsId, lastPublishTime, language)
                .compose(bindToLifecycle()).subscribe(new NetworkErrorHandler<BaseResponse<RecommendNewsFlashResponse>>()  {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Only an empty adapter switches to the error or no-network view here;
                        // with rows already shown, a failed page leaves them in place before
                        // refreshItems runs with networkError true.
                        if (adapter.getItemCount() == 0) {
                            if (NetworkUtils.isNetworkAvailable(getContext())) {
                                showLoadError();
                            } else {
                                showNoNetwork();
                            }
                        }
                        refreshItems(true);
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeping the disposable lets the next loadNews call, or hiding the
                        // fragment, cancel this request.
                        requestDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<RecommendNewsFlashResponse> response) {
                        super.onNext(response);

                        if(response.isSuccess()) {
                            List<NewsBean> newsBeanList = response.getData().getNewsBeanList();
                            if(newsBeanList != null && !newsBeanList.isEmpty()) {
                                // Every returned item is recorded in the DedupeLogSet singleton by
                                // news id and algorithm, when that singleton exists.
                                for(NewsBean item : newsBeanList) {
                                    DedupeLogSet dedupeLogSet = SingleManager.getSingle(DedupeLogSet.class);
                                    if (dedupeLogSet != null) {
                                        dedupeLogSet.addEntry(item.getNewsId(), item.getAlgorithm());
                                    }
                                }
                                // First page (empty cursor): replace the list and save it as this
                                // tab's cache. Later page: flag the last item already shown as the
                                // history line, then append. Example: 20 items shown and 15
                                // returned gives 35 items, with index 19 flagged.
                                if(TextUtils.isEmpty(lastNewsId)) {
                                    newsList.clear();
                                    newsList.addAll(newsBeanList);
                                    NewsCache.saveRecommendFlash(newsBeanList, tabId);
                                } else {
                                    clearHistoryLines();
                                    newsList.get(newsList.size() - 1).setHistoryLine(true);
                                    newsList.addAll(newsBeanList);
                                }
                            } else if(TextUtils.isEmpty(lastNewsId)) {
                                // A null or empty first page clears the list; an empty later page
                                // keeps what is shown.
                                newsList.clear();
                            }

                            // 如果当次查询返回的新闻列表为 null，则停止分页加载
                            if(newsBeanList == null) {
                                // Only a null list ends paging; an empty list leaves load more
                                // available.
                                refreshLayout.setNoMoreData(true);
                            }
                            refreshItems(false);
                            // Scrolls to the first LanguageSelectionItem in items; when none is
                            // found, pos stays -1 and nothing scrolls.
                            if(jumpToPosition) {
                                int pos = -1;
                                for(int i = 0; i < items.size(); i++) {
                                    if(items.get(i) instanceof RecommendMainFragment.LanguageSelectionItem) {
                                        pos = i;
                                        break;
                                    }
                                }
                                if(pos >= 0) {
                                    newsRecyclerView.scrollToPosition(pos);
                                }
                            }
                        } else {
                            // A response that is not successful rebuilds the rows with
                            // networkError true, so an empty list shows the error state.
                            refreshItems(true);
                        }

                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }



    /**
     * Fills the list from cache before the first request. The tab id is read here, which is why
     * onVisibleChange calls this before reloadFirstPage. It uses adapter and stateLayout, so
     * initBaseView must have run.
     */
    private void restoreCache() {
        if(getArguments() != null) {
            tabId = getArguments().getInt("key_tab_id");
        }
        //bannerCache
        String bannerCache = NewsCache.getBannerNews();

        if (!TextUtils.isEmpty(bannerCache)) {
            // hasCache becomes true for any non-empty stored string, even one that parses to an
            // empty list, so the content state is still shown.
            hasCache = true;
            // This local list shadows the field of the same name; the field feeding the banner is
            // filled later, by updateBanner.
            List<BannerData> bannerDataList = SingleManager.getGson()
                    .fromJson(bannerCache, new com.google.gson.reflect.TypeToken<List<BannerData>>(){}.getType());
            if(bannerDataList != null && !bannerDataList.isEmpty()) {
                // A banner row is inserted at index 0 only when none exists yet; later calls just
                // replace its data.
                if(bannerListBean == null) {
                    bannerListBean = new BannerListBean();
                    // 添加到第一位
                    items.add(0, bannerListBean);
                }
                bannerListBean.setBannerDataList(bannerDataList);
            }
        }

        String cache = NewsCache.getRecommendFlash(tabId);
        if (!TextUtils.isEmpty(cache)) {
            hasCache = true;
            List<NewsBean> newsData = SingleManager.getGson()
                    .fromJson(cache, new com.google.gson.reflect.TypeToken<List<NewsBean>>() {}.getType());
            // Cached news replace newsList and are appended to items after any banner row.
            if(newsData != null && newsData.size() > 0) {
                newsList.clear();
                newsList.addAll(newsData);
                items.addAll(newsList);
            }
        }
        if(hasCache) {
            adapter.notifyDataSetChanged();
            stateLayout.showContent();
        }
    }


    /**
     * Watches quotes for stocks tied to news rows in [first, last), skipping rows with no relation
     * stocks or flagged as OTC ETF. Stocks are split by market, checking US, then HK, then HS; a
     * stock in none of them is dropped. If nothing is left to watch, the method returns before
     * disposing, so the previous watch keeps running.
     */
    private void watchVisibleStocks(int firstVisibleItemPosition, int lastVisibleItemPosition) {
        List<Stock> stocks = new ArrayList<>();
        // The end index is exclusive, so the scroll listener passes the last visible row plus one.
        // Example: (3, 7) scans rows 3 to 6. The loop also stops at the adapter size.
        for (int i = firstVisibleItemPosition; i < lastVisibleItemPosition && i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof NewsBean) {
                NewsBean article = (NewsBean) adapter.getItem(i);
                if (article != null && article.getRelationStocks() != null && !article.getRelationStocks().isEmpty() && !article.isOtcEtfStock()) {
                    stocks.add(article.getStock());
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

        List<Observable<RealtimeStream>> observables = new ArrayList<>();
        if(!hkStocks.isEmpty()) {
            // One stream per market, each built with the user's quote permission for that market
            // and the same 1 and false arguments.
            RealtimeStream hkStream = QuoteManager.buildRealtimeStream(hkStocks, 1,
                    false, SingleManager.getUserInfo().getHKQuotePermission()
            );

            Observable<RealtimeStream> hkQuote = StreamManager.getInstance().beginWatchStream(hkStream);
            observables.add(hkQuote);
        }

        if(!usStocks.isEmpty()) {
            RealtimeStream usStream = QuoteManager.buildRealtimeStream(usStocks, 1,
                    false, SingleManager.getUserInfo().getUSQuotePermission()
            );

            Observable<RealtimeStream> usQuote = StreamManager.getInstance().beginWatchStream(usStream);
            observables.add(usQuote);
        }

        if(!hsStocks.isEmpty()) {
            RealtimeStream hsStream = QuoteManager.buildRealtimeStream(hsStocks, 1,
                    false,
                    SingleManager.getUserInfo().getHSQuotePermission()
            );

            Observable<RealtimeStream> hsQuote = StreamManager.getInstance().beginWatchStream(hsStream);
            observables.add(hsQuote);
        }

        if(observables.isEmpty()) {
            return;
        }
        // The old watch is disposed only here, once a new one is ready to replace it.
        if(streamDisposable != null && !streamDisposable.isDisposed()) {
            streamDisposable.dispose();
        }
        // Drops updates that are not from the data source, failed, or carry no quote infos.
        // updateStockChanges runs in doOnNext before observeOn, so change values are written on
        // the stream's thread and only the redraw runs on the main thread.
        streamDisposable = Observable.merge(observables)
                .compose(this.<RealtimeStream>bindUntilEvent(com.trello.rxlifecycle4.android.FragmentEvent.STOP))
                .filter(DomainModelStream::isDataSource)
                .filter(DomainModelStream::isSuccessed)
                .filter(realtimeStream ->realtimeStream.getInfos() != null
                        && !realtimeStream.getInfos().isEmpty())
                .doOnNext(realtimeStream -> updateStockChanges(firstVisibleItemPosition, lastVisibleItemPosition,
                        realtimeStream))
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(RecommendNewsFlash.this::onStreamUpdated,
                        RecommendNewsFlash.this::onStreamError)
        ;
    }

    /**
     * Uses the [first, last) range captured when the watch began. For each quote it scans those
     * rows and updates a row only when the quote's stock id equals the id of the row's first
     * relation stock.
     */
    private void updateStockChanges(int firstVisibleItemPosition, int lastVisibleItemPosition,
                                    RealtimeStream realtimeStream) throws Throwable {
        List<QuoteInfo> quoteInfoList = realtimeStream.getInfos();
        if (quoteInfoList == null || quoteInfoList.isEmpty()) {
            return;
        }
        for (QuoteInfo quoteInfo : realtimeStream.getInfos()) {
            for (int i = firstVisibleItemPosition; i < lastVisibleItemPosition && i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i) instanceof NewsBean) {
                    NewsBean article = (NewsBean) adapter.getItem(i);
                    if (article != null && article.getRelationStocks() != null
                            && !article.getRelationStocks().isEmpty()) {
                        NewsBean.RelationStock relationStock = article.getRelationStocks().get(0);
                        // 确保只更新对应的股票价格changes
                        if (TextUtils.equals(quoteInfo.getStock().getId(), relationStock.getStockId())) {
                            // roc is multiplied by 100 and truncated toward zero: 1.2345 gives
                            // 123, and -0.567 gives -56.
                            int chg = (int) (quoteInfo.getQuote_data().getRoc() * 100.0);
                            relationStock.setChg(chg);
                        }
                    }
                }
            }
        }
    }

    /**
     * Redraws every row, since any visible change value may have been rewritten.
     */
    private void onStreamUpdated(RealtimeStream realtimeStream) throws Throwable {
        adapter.notifyDataSetChanged();
    }

    private void onStreamError(Throwable throwable) throws Throwable {
        AppLog.logError(TAG, throwable.getLocalizedMessage());
    }

    /**
     * Retry from the state layout: show the loading view, then request the first page again.
     */
    private void onReloadClick() {
        stateLayout.showLoading();
        reloadFirstPage();
    }

    /**
     * Height is two fifths of the screen width; a 1080 px screen gives 1080 * 2 / 5 = 432 px, and
     * integer division truncates any remainder.
     */
    private void setBannerSize(CustomBanner<?> banner) {
        int width = WindowUtils.getScreenWidth(mActivity);
        int height = width * 2 / 5;


        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, height);
        banner.setLayoutParams(params);
    }

    private void onStockCenterClick(View view) {
        NewStockCenterActivity.start(mActivity);
    }



    /**
     * Resets the cursor so loadNews treats the request as a first page. Load more is re-enabled
     * right after the request starts; a null list in the response can turn it off again.
     */
    private void reload(boolean jumpToLanguageSelection) {
        lastNewsId = null;
        lastPublishTime = 0L;
        loadNews(jumpToLanguageSelection);
        refreshLayout.setNoMoreData(false);
    }


    /**
     * The first time the fragment becomes visible after its view is created, it restores the cache
     * and loads the first page; becoming hidden cancels any page request still running.
     */
    @Override
    protected void onVisibleChange(boolean visible) {
        super.onVisibleChange(visible);
        if(visible) {
            if(!dataLoaded) {
                dataLoaded = true;
                restoreCache();
                reloadFirstPage();
            }
        } else {
            if (requestDisposable != null && !requestDisposable.isDisposed()) {
                requestDisposable.dispose();
                requestDisposable = null;
            }
        }
    }

    /**
     * Clearing dataLoaded makes the next visible state after a new view restore and reload again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataLoaded =false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_main;
    }

    /**
     * The cursor is taken from the last loaded item. With nothing loaded, the cursor is left as it
     * was, so after a reload this works as a first-page request.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if(!newsList.isEmpty()) {
            lastNewsId = newsList.get(newsList.size() - 1).getNewsId();
            lastPublishTime = newsList.get(newsList.size() - 1).getPublishTime();
        }

        loadNews(false);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadFirstPage();
    }



    /**
     * Marker row type with no fields, mapped in initAdapter to the IPO guide layout.
     */
    class IpoGuide {

    }


    /**
     * Sets up the views, listeners and adapter; this must happen before restoreCache, which uses
     * adapter and stateLayout.
     */
    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        stateLayout = view.findViewById(R.id.state_layout);
        refreshLayout =  view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        newsRecyclerView = view.findViewById(R.id.mNewsRecyclerView);
        layoutManager = new RecyclerViewLinearLayoutManager(getContext());
        newsRecyclerView.setLayoutManager(layoutManager);
        // Blocking descendant focus keeps focusable children inside the rows from taking focus.
        newsRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        initAdapter();


        newsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Quotes are watched only once scrolling comes to rest, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // The whole visible range is watched, last row included, as the new watch
                    // replaces the previous one. Example: previous 0..5, now 2..8 overlaps, so
                    // watchVisibleStocks(2, 9) covers rows 2 to 8. If the last visible position is
                    // unchanged, nothing is watched and the saved range is not updated.
                    if(firstVisibleItemPosition <= RecommendNewsFlash.this.lastVisiblePos
                            && lastVisibleItemPosition >= RecommendNewsFlash.this.firstVisiblePos) {
                        if(lastVisibleItemPosition != RecommendNewsFlash.this.lastVisiblePos) {
                            watchVisibleStocks(firstVisibleItemPosition, lastVisibleItemPosition + 1);
                            RecommendNewsFlash.this.lastVisiblePos = lastVisibleItemPosition;
                            RecommendNewsFlash.this.firstVisiblePos = firstVisibleItemPosition;
                        }
                    } else {
                        // A visible range that does not overlap the saved one is always saved and
                        // watched.
                        RecommendNewsFlash.this.lastVisiblePos = lastVisibleItemPosition;
                        RecommendNewsFlash.this.firstVisiblePos = firstVisibleItemPosition;
                        watchVisibleStocks(firstVisibleItemPosition, lastVisibleItemPosition + 1);
                    }

                }
            }
        });
        stateLayout.setOnReloadListener(this::onReloadClick);
    }

    /**
     * Maps each row class to its layout and binder: BannerListBean to the banner layout, IpoGuide
     * to the IPO guide layout, and NewsBean to the news layout.
     */
    private void initAdapter() {
        adapter = SlimAdapter.create()
                .addInjector(R.layout.item_information_banner, BannerListBean.class, this::bindBannerHolder)
                .addInjector(R.layout.item_ipo_guide_view, IpoGuide.class, this::bindIpoGuide)
                .addInjector(R.layout.item_news, NewsBean.class, new SlimInjector<NewsBean>() {

                    // Records the article with NewsStatusManager, dims the title at once, then
                    // opens the detail page with source 1 and the article's algorithm.
                    private void onNewsClick(NewsBean article, TextView titleView, View v) {
                        NewsStatusManager.getInstance().insertIfAbsent(article);
                        titleView.setTextColor(ResUtils.getColor(mActivity, R.color.dark_third_text_color));
                        InfoDetailActivity.startWithSource(mActivity, "", 1, article.getNewsId(),
                                article.getAlgorithm());
                    }

                    // The history-line bar scrolls to the top and triggers a pull-to-refresh,
                    // which reloads the first page.
                    private void onRefreshClick(View v) {
                        newsRecyclerView.scrollToPosition(0);
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onInject(NewsBean newsBean, SlimViewHolder<? extends SlimViewHolder> slimViewHolder) {
                        View lineView = slimViewHolder.getView(R.id.news_line_view);
                        View llNewsRefresh = slimViewHolder.getView(R.id.ll_news_refresh);
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) slimViewHolder.
                                getItemView().getLayoutParams();

                        // Compared by identity with the last element of newsList: only that row
                        // gets a 30dp bottom margin and no divider.
                        if(newsBean == newsList.get(newsList.size() - 1)) {
                            layoutParams.setMargins(0, 0, 0, WindowUtils.dpToPx(30.0F));
                            lineView.setVisibility(View.GONE);
                        } else {
                            layoutParams.setMargins(0, 0, 0, 0);
                            lineView.setVisibility(View.VISIBLE);
                        }

                        llNewsRefresh.setOnClickListener(this::onRefreshClick);
                        // The item flagged as the history line shows the refresh bar and hides its
                        // divider, even when the branch above made the divider visible.
                        if (newsBean.isHistoryLine()) {
                            llNewsRefresh.setVisibility(View.VISIBLE);
                            lineView.setVisibility(View.GONE);
                        } else {
                            // 记录历史浏览线 默认不显示
                            llNewsRefresh.setVisibility(View.GONE);
                        }
                        TextView titleTv = slimViewHolder.getView(R.id.news_title_tv);
                        ImageView smallIv = slimViewHolder.getView(R.id.news_small_iv);
                        View stockCardLl = slimViewHolder.getView(R.id.stock_info_ll);
                        TextView stockNameTv = slimViewHolder.getView(R.id.stock_name_tv);
                        TextView stockChgTv = slimViewHolder.getView(R.id.stock_chg_tv);
                        ImageView bigIv = slimViewHolder.getView(R.id.news_big_iv);
                        View newsMidLl = slimViewHolder.getView(R.id.news_mid_ll);
                        ImageView newsMidIv1 = slimViewHolder.getView(R.id.news_mid_1_iv);
                        ImageView newsMidIv2 = slimViewHolder.getView(R.id.news_mid_2_iv);
                        ImageView newsMidIv3 = slimViewHolder.getView(R.id.news_mid_3_iv);
                        TextView labelTv = slimViewHolder.getView(R.id.news_label_tv);
                        TextView sourceTv = slimViewHolder.getView(R.id.news_source_tv);
                        TextView timeTv = slimViewHolder.getView(R.id.news_times_tv);
                        TextView algorithmTv = slimViewHolder.getView(R.id.news_algorithm_tv);
                        View newsClose = slimViewHolder.getView(R.id.news_close_view);
                        // INVISIBLE rather than GONE, so the close view still takes its layout
                        // space.
                        newsClose.setVisibility(View.INVISIBLE);
                        // Taps within 500 ms of an accepted tap are dropped. OTC ETF items open
                        // the fund page with getETFSinId() as the isin parameter; all other items
                        // open the stock detail screen.
                        RxView.clicks(stockCardLl).throttleFirst(500L, TimeUnit.MILLISECONDS)
                                .subscribe(new NextObserver<Unit>(){
                                    @Override
                                    public void onNext(Unit unit) {
                                        super.onNext(unit);

                                        if (newsBean.isOtcEtfStock()) {
                                            CommonWebViewActivity.openTitledUrl(mActivity, "", ServerUrls. buildTradeUrl(
                                                    "/wealth/fund/index.html#/fund-details?"
                                                            + "isin="+newsBean.getETFSinId()
                                            ));
                                        }else {
                                            StockDetailActivity.startActivity(mActivity, newsBean.getStock());
                                        }
                                    }
                                });
                        // The object returned by markAsRead decides the title color: read items
                        // use the third text color and the rest use the default text color.
                        NewsBean itemBean = (NewsBean) NewsStatusManager.getInstance().markAsRead(newsBean);
                        if(itemBean.isRead()) {
                            titleTv.setTextColor(ResUtils.getColor(mActivity, R.color.dark_third_text_color));
                        } else {
                            titleTv.setTextColor(ResUtils.getColor(mActivity, R.color.dark_default_text_color));
                        }
                        slimViewHolder.getItemView().setOnClickListener(view -> onNewsClick(newsBean, titleTv, view));
                        // Three or more images show the first three in the middle row and allow
                        // two title lines. One or two images show only the first as a thumbnail,
                        // with three title lines unless a stock name is present. No images hides
                        // both and allows two lines.
                        if (newsBean.getImgList() != null && !newsBean.getImgList().isEmpty()) {
                            if (newsBean.getImgList().size() >= 3) {
                                smallIv.setVisibility(View.GONE);
                                titleTv.setMaxLines(2);
                                newsMidLl.setVisibility(View.VISIBLE);
                                newsMidIv2.setVisibility(View.GONE);
                                newsMidIv3.setVisibility(View.GONE);
                                GlideUtil.loadRoundedImage(mActivity, newsBean.getImgList().get(0), 5, newsMidIv1);
                                newsMidIv2.setVisibility(View.VISIBLE);
                                GlideUtil.loadRoundedImage(mActivity, newsBean.getImgList().get(1), 5, newsMidIv2);
                                newsMidIv3.setVisibility(View.VISIBLE);
                                GlideUtil.loadRoundedImage(mActivity, newsBean.getImgList().get(2), 5, newsMidIv3);
                            } else{
                                // 展示缩略图
                                smallIv.setVisibility(View.VISIBLE);
                                GlideUtil.loadRoundedImage(mActivity, newsBean.getImgList().get(0), 5, smallIv);
                                newsMidLl.setVisibility(View.GONE);
                                if(TextUtils.isEmpty(newsBean.getStockName())) {
                                    titleTv.setMaxLines(3);
                                } else {
                                    titleTv.setMaxLines(2);
                                }
                            }
                        } else {
                            smallIv.setVisibility(View.GONE);
                            newsMidLl.setVisibility(View.GONE);
                            titleTv.setMaxLines(2);
                        }
                        bigIv.setVisibility(View.GONE);

                        // 更新相关个股信息
                        if (!TextUtils.isEmpty(newsBean.getStockName())) {
                            stockCardLl.setVisibility(View.VISIBLE);
                        } else {
                            stockCardLl.setVisibility(View.GONE);
                        }
                        // Both stock texts take their color from the item's change value through
                        // StockUtils.
                        stockNameTv.setTextColor(StockUtils.getPriceColorForApp(newsBean.getStockChgValue()));
                        stockChgTv.setTextColor(StockUtils.getPriceColorForApp(newsBean.getStockChgValue()));

                            // 置顶标签
                        if (newsBean.getNewsType() == 3) {
                            // newsType 3 shows the place_top string and takes precedence over the
                            // item's tag; with neither, the label is hidden.
                            labelTv.setText(getResources().getString(R.string.place_top));
                            labelTv.setVisibility(View.VISIBLE);
                        } else if (!TextUtils.isEmpty(newsBean.getTag())) {
                                // 标签
                            labelTv.setVisibility(View.VISIBLE);
                            labelTv.setText(newsBean.getTag());
                        } else {
                            labelTv.setVisibility(View.GONE);
                        }

                        if (TextUtils.isEmpty(newsBean.getSource())) {
                            sourceTv.setVisibility(View.GONE);
                        } else {
                            sourceTv.setVisibility(View.VISIBLE);
                        }
                        titleTv.setText(newsBean.getTitle());
                        stockNameTv.setText(newsBean.getStockName());
                        stockChgTv.setText(newsBean.getStockChg());
                        sourceTv.setText(newsBean.getSource());
                        // Publish time is shown as a relative time by DateUtil.
                        timeTv.setText(DateUtil.formatRelativeTime(newsBean.getPublishTime()));

                        // The algorithm label is hidden for every row.
                        algorithmTv.setVisibility(View.GONE);
                    }
                })
                .attachTo(newsRecyclerView);

        // The adapter is given the items field, which refreshItems and restoreCache fill before
        // calling notifyDataSetChanged.
        adapter.setData(items);
    }

    /**
     * The empty, no-network and error states all turn off load more, so pulling up cannot request
     * another page.
     */
    protected void showEmpty() {
        stateLayout.showEmpty();
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Used by onError only when the adapter has no rows and the device has no network.
     */
    protected void showNoNetwork() {
        stateLayout.showNoNetwork();
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Shown for a failed request or an unsuccessful response when no rows remain.
     */
    protected void showLoadError() {
        stateLayout.showError();
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * When the parent hides this fragment, the list jumps to the top and the first page reloads,
     * the same steps as reload(false). Nothing happens before the view exists.
     */
    @Override
    public void onFragmentHidden() {
        if(newsRecyclerView == null) {
            return;
        }
        newsRecyclerView.scrollToPosition(0);
        lastNewsId = null;
        lastPublishTime = 0L;
        loadNews(false);
        refreshLayout.setNoMoreData(false);
    }

    /**
     * When shown again, the list jumps to the top and triggers pull-to-refresh, which reaches
     * onRefresh and reloads the first page. Nothing happens before the views exist.
     */
    @Override
    public void onFragmentShown() {
        if(newsRecyclerView == null || refreshLayout == null) {
            return;
        }
        newsRecyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh();
    }
}
