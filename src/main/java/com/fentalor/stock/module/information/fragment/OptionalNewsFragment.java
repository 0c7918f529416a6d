/*
 * Shows news for the user's watchlist stocks as a paged list with a language selector above it.
 * Each load cancels any request in flight and asks the loader for 30 items after lastNewsId in the
 * current newsMode. A first page replaces the rows and is cached in NewsCache, while later pages
 * are appended. The selector, pull-to-refresh, the Refreshable and visibility callbacks and
 * user-change events restart from the first page through refresh2 or autoRefresh. Cached rows are
 * shown only when the cached language type equals newsMode.
 */
package com.fentalor.stock.module.information.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.cache.NewsCache;
import com.fentalor.stock.module.information.FragmentVisibilityListener;
import com.fentalor.stock.module.information.api.bean.NewsBean;
import com.fentalor.stock.module.information.api.response.OptionalNewsResponse;
import com.fentalor.stock.module.quote.search.SearchActivity;
import com.fentalor.stock.module.quote.stockquote.port.fragment.Refreshable;
import com.fentalor.stock.module.quote.stockquote.views.LanguageSelectionView;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.LanguagePrefs;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.utils.log.quoteaccess.QuoteAccessLogger;

import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;

public class OptionalNewsFragment extends BaseNewsFragment implements FragmentVisibilityListener, Refreshable {
    private int newsMode;
    private LanguageSelectionView languageView;
    private Disposable newsDisposable;

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            newsMode = 3;
        } else {
            newsMode = 1;
        }
        // The selector is inserted at index 0 of content_layout, so it sits above the list.
        LinearLayout contentLayout = view.findViewById(R.id.content_layout);
        languageView = new LanguageSelectionView(requireContext(), false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        languageView.setLayoutParams(layoutParams);
        languageView.setBackgroundColor(ResUtils.getColor(requireContext(), R.color.mainBackground));
        languageView.setPadding(WindowUtils.dpToPx(16.0F),
                WindowUtils.dpToPx(16.0F),
                0,
                WindowUtils.dpToPx(16.0F));
        // The selector starts on the current newsMode, and choosing another value calls
        // onLanguageSelected.
        languageView.setSelectedTag(newsMode);
        languageView.setSelectedCallback(this::onLanguageSelected);
        contentLayout.addView(languageView, 0);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // The empty state uses a custom view that fills the whole state area and whose add button
        // opens stock search.
        View v = LayoutInflater.from(requireContext()).inflate(R.layout.layout_optinal_news_empty,null);
        stateLayout.setStateHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        v.findViewById(R.id.add_btn).setOnClickListener(this::openSearch);
        stateLayout.setEmptyView(v);
        stateLayout.setTimeoutText(R.string.no_relevant_data);
        stateLayout.setErrorText(R.string.no_relevant_data);
        refreshLayout.setBackgroundColor(ResUtils.getColor(mActivity, R.color.grayBackground));
        // The first page is requested as soon as the view is set up.
        refresh2();

    }

    private void openSearch(View view) {
        startActivity(new Intent(mActivity, SearchActivity.class));
    }
    /**
     * Switching language restarts from the first page. The callback type requires a Unit result,
     * so null is returned.
     */
    Unit onLanguageSelected(Integer tag) {
        stateLayout.showLoading();
        newsMode = tag;
        refresh2();
        return null;
    }

    /**
     * Logs the access event at most once per page, when at least one item's stock is a Hong Kong
     * stock. The loop stops at the first match.
     */
    private void logHkNews(@Nullable List<NewsBean> newsBeans) {
        if (newsBeans == null || newsBeans.isEmpty()) {
            return;
        }
        boolean hasHkNews = false;
        for (NewsBean newsBean : newsBeans) {
            newsBean.getStock();
            if (newsBean.getStock() != null && newsBean.getStock().isHKStock()) {
                hasHkNews = true;
                AppLog.logDebug("QuoteAccess", newsBean.getTitle() + newsBean.getStock().getName());
                break;
            }
        }
        if (hasHkNews) {
            QuoteAccessLogger.INSTANCE.logEvent("HKnews-list-Watchlist");
        }
    }

    @Override
    protected void loadData() {
        // Cancelling the pending request keeps a late response for an older cursor or language
        // from being applied after a refresh. For example, a load-more still running when the
        // language changes would otherwise append a page in the old language.
        if (newsDisposable != null && !newsDisposable.isDisposed()) {
            newsDisposable.dispose();
            newsDisposable = null;
        }
        // The last argument is 1 only when OPTIONAL_ZHT is enabled and OPTIONAL_CN is not.
        // Otherwise it is 0.
        boolean onlyHkNews = SingleManager.getFeatureStrategy().hasFeature(Feature.OPTIONAL_ZHT) &&
                !SingleManager.getFeatureStrategy().hasFeature(Feature.OPTIONAL_CN);
        loader.getSelfStockNewsList(lastNewsId, 30, newsMode, onlyHkNews ?1 : 0)
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<OptionalNewsResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishRefresh();
                        // Errors change the state view only when no rows are displayed. With a
                        // network the empty view appears, and without one the loading view stays.
                        if (adapter.getItemCount() == 0) {
                            if (NetworkUtils.isNetworkAvailable(getContext())) {
                                showEmpty();
                            } else {
                                showLoading();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stored so the next loadData can cancel this request.
                        newsDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<OptionalNewsResponse> newsResponseBaseResponse) {
                        super.onNext(newsResponseBaseResponse);
                        if (newsResponseBaseResponse.isSuccess()) {
                            List<NewsBean> newsBeanList = newsResponseBaseResponse.getData().getNewsBeanList();
                            // An empty first page (no cursor) shows the error view. An empty later
                            // page only reports that nothing more exists and keeps the rows.
                            if (newsBeanList == null || newsBeanList.isEmpty()) {
                                if (TextUtils.isEmpty(lastNewsId)) {
                                    showToastRes(R.string.no_optinal_news);
                                    showError();
                                } else {
                                    showToastRes(R.string.has_no_more);
                                    showContent();
                                }
                            } else {
                                // Only the first page replaces the rows. It is cached together
                                // with newsMode, which loadCachedData checks later.
                                if (TextUtils.isEmpty(lastNewsId)) {
                                    adapter.setDataList(newsBeanList);
                                    NewsCache.saveOptionalNews(newsBeanList, newsMode);
                                } else {
                                    adapter.addDataList(newsBeanList);
                                }
                                adapter.notifyDataSetChanged();
                                showContent();
                                // These cursor checks must run before lastNewsId is reassigned
                                // below, or every response would be treated as a later page.
                                if (TextUtils.isEmpty(lastNewsId)) {
                                    recyclerView.scrollToPosition(0);
                                }
                                // The next page starts after the last item of this one.
                                lastNewsId = newsBeanList.get(newsBeanList.size() - 1).getNewsId();

                                logHkNews(newsBeanList);
                            }
                            // A page shorter than 30 turns load-more off. With 18 items no further
                            // page is requested, while exactly 30 keeps load-more on.
                            refreshLayout.setNoMoreData(newsBeanList == null || newsBeanList.size() < 30);
                        } else if (isNoOptionalError(newsResponseBaseResponse.getCode())) {
                            // Responses with code 806906 or 810305 show a toast and the error view
                            // instead of the empty view.
                            showToastRes(R.string.no_optinal_goto);
                            showError();
                        } else if (adapter.getItemCount() == 0) {
                            showEmpty();
                        }
                        // Both refresh and load-more indicators are stopped, since either one may
                        // have started this request.
                        finishRefresh();
                    }
                });
    }

    private boolean isNoOptionalError(int code) {
        return code == 806906 || code == 810305;
    }

    private void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Resets to the top and reloads the first page. The null check covers calls made before the
     * view exists.
     */
    @Override
    public void onFragmentHidden() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.scrollToPosition(0);
        refresh2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SingleManager.getRxBus()
                .toAutoLifecycleObservable(this, UserManager.UserEvent.class)
                .subscribe(new NextObserver<UserManager.UserEvent>() {
                    @Override
                    public void onNext(UserManager.UserEvent userEvent) {
                        // A user change reloads only while lastNewsId is null, that is, before any
                        // non-empty page has loaded since the last refresh2.
                        if (lastNewsId == null && userEvent.isChanged()) {
                            refresh2();
                        }
                    }
                });
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);
    }

    @Override
    public void onFragmentShown() {
        // autoRefresh shows the refresh header and reaches refresh2 through the refresh listener
        // set in the base class.
        if (recyclerView != null && refreshLayout != null) {
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();

        }
    }

    @Override
    protected void loadCachedData() {
        // Cached news belongs to one language type. When that type differs from newsMode, nothing
        // is shown and the network load fills the list.
        if (NewsCache.getOptionalLangType() != newsMode) {
            return;
        }
        String optionalNews = NewsCache.getOptionalNews();
        if (!TextUtils.isEmpty(optionalNews)) {
            List<NewsBean> newsBeanList = SingleManager.getGson().fromJson(optionalNews, new com.google.gson.reflect.TypeToken<List<NewsBean>>() {
            }.getType());
            // Cached rows are appended, and the first network page later replaces them through
            // setDataList.
            adapter.addDataList(newsBeanList);
            adapter.notifyDataSetChanged();
            showContent();
        }
    }

    @Override
    public void refresh() {
        onFragmentHidden();
    }
}
