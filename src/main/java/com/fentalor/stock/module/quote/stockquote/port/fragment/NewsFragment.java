/*
 * Shows a paged news list for the current stock and lets the user filter it by language tag.
 * loadNews requests a page from IPOLoader with the stock id, a cursor (lastPublishTime), a page
 * size of 30 and the selected tag, then renders the result through a SlimAdapter. The first load,
 * the reload from the error view and a language change each clear the cursor and replace the list;
 * the load-more gesture keeps the cursor and appends. Only the newest request is kept: each
 * loadNews disposes the subscription of the one before. Rows show the read state from
 * NewsStatusManager and open InfoDetailActivity when tapped.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.db.NewsStatusManager;
import com.fentalor.stock.module.quote.api.IPOLoader;
import com.fentalor.stock.module.quote.api.response.HkStockNewsResponse;
import com.fentalor.stock.module.quote.stockquote.StockDetailFragment;
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel;
import com.fentalor.stock.module.quote.stockquote.api.bean.HkStockNews;
import com.fentalor.stock.module.quote.stockquote.views.LanguageSelectionView;
import com.fentalor.stock.module.web.InfoDetailActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.GlideUtil;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.SlimInjector;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.LanguagePrefs;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;

public class NewsFragment extends BaseStockTabFragment {

    protected StateLayout stateLayout;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    private SlimAdapter adapter;
    private StockDetailViewModel viewModel;
    private LanguageSelectionView languageSelectionView;
    /**
     * Language filter sent with each request; set in initBaseView and replaced by reloadWithTag.
     */
    private int selectedTag;
    /**
     * A page with fewer items than this is taken as the last page.
     */
    private final int pageSize = 30;
    private IPOLoader loader;
    /**
     * Paging cursor: null asks for the first page, and every non-empty page sets it to the publish
     * time of its last item.
     */
    private String lastPublishTime;
    /**
     * After a replacing load this becomes the list object from the response itself, and later
     * pages are appended into that object.
     */
    private List<HkStockNews> newsList = new ArrayList<>();
    /**
     * Subscription of the request in flight, stored in onSubscribe so the next loadNews can cancel
     * it.
     */
    private Disposable disposable;

    /**
     * Clears the cursor so the retry after an error starts again from the first page.
     */
    private void onReload() {
        stateLayout.showLoading();
        lastPublishTime = null;
        loadNews(2);

    }

    /**
     * Registered as the load-more listener; it keeps lastPublishTime, so the request continues
     * after the last item already loaded.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadNews(3);
    }

    // type 3 appends the next page, other types replace the list
    private void loadNews(int type) {
        // Cancels the earlier request so that its late response cannot overwrite data loaded for a
        // newer tag or cursor.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        // bindToLifecycle ties the stream to the fragment lifecycle; retry(3) subscribes again up
        // to three times after an error, four attempts in all, before onError runs.
        loader.getNewsList(viewModel.stock.getId(), lastPublishTime, pageSize, selectedTag)
                .compose(this.bindToLifecycle())
                .retry(3L)
                .subscribe(new NetworkErrorHandler<BaseResponse<HkStockNewsResponse>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Ends the load-more indicator as failed and shows the error view, whose
                        // reload action is onReload.
                        refreshLayout.finishLoadMore(false);
                        stateLayout.showError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<HkStockNewsResponse> response) {
                        super.onNext(response);
                        // The load-more indicator is ended before the success check, so an
                        // unsuccessful response or one without data only stops the indicator and
                        // leaves the state layout as it was.
                        refreshLayout.finishLoadMore(true);
                        HkStockNewsResponse stockNews = response.getData();
                        if (!response.isSuccess() || stockNews == null) {
                            return;
                        }

                        List<HkStockNews> news = stockNews.getList();
                        boolean emptyData = CheckUtils.isCollectionEmpty(news);

                        // An empty page ends paging when appending, but on a replacing load it
                        // shows the empty view instead.
                        if (emptyData) {
                            if (type == 3) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                stateLayout.showEmpty();
                            }
                        } else {
                            stateLayout.showContent();
                            // For example, if the last item has publish time 1700000000, the next
                            // load-more sends "1700000000" as the cursor.
                            lastPublishTime = String.valueOf(news.get(news.size() - 1).getPublishTime());
                            if (type == 3) {
                                newsList.addAll(news);
                            } else {
                                newsList = news;
                            }
                            adapter.updateData(newsList);
                        }


                        // With pageSize 30, a page of 30 items leaves load-more enabled, while a
                        // page of 12 marks that there is no more data.
                        if (emptyData || news.size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        // After a replacing load, jump back to the top so the new list is seen
                        // from its start.
                        if (type != 3 && !emptyData) {
                            recyclerView.scrollToPosition(0);
                        }

                    }

                });

    }


    private void openNewsDetail(HkStockNews news) {
        if (news == null) {
            return;
        }
        // News of type 3 gets the stat label "info_focus_stock" and all other types get
        // "info_stock"; the label is passed to InfoDetailActivity.
        String stat = news.getNewsType() == 3 ? "info_focus_stock" : "info_stock";
        InfoDetailActivity.start(mActivity, "", 1, news.getNewsId(), null, stat);
    }


    private void setupAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = SlimAdapter.create()
                .register(R.layout.item_stock_news, new SlimInjector<HkStockNews>() {

                    private void onItemClicked(HkStockNews news, SlimViewHolder<? extends SlimViewHolder> holder, View v) {
                        // Records the item as read and greys its title right away, without waiting
                        // for the row to be bound again, then opens the detail.
                        NewsStatusManager.getInstance().insertIfAbsent(news);
                        holder.setTextColor(R.id.tv_title, ResUtils.getAppColor(R.color.textColorThird));
                        openNewsDetail(news);
                    }

                    @Override
                    public void onInject(HkStockNews news, SlimViewHolder<? extends SlimViewHolder> holder) {
                        // A null item gets placeholder dashes and hides the tag and the poster, so
                        // a reused row shows none of its old content.
                        if (news == null) {
                            holder.setText(R.id.tv_title, "--")
                                    .hide(R.id.tv_tag)
                                    .setText(R.id.tv_news_source, "--")
                                    .setText(R.id.tv_news_time, "--")
                                    .hide(R.id.iv_poster);
                            return;
                        }

                        holder.setText(R.id.tv_title, news.getTitle());

                        String tag = news.getTag();
                        if (TextUtils.isEmpty(tag)) {
                            holder.hide(R.id.tv_tag);
                        } else {
                            holder.show(R.id.tv_tag)
                                    .setText(R.id.tv_tag, tag);
                        }

                        holder.setText(R.id.tv_news_source, news.getSource())
                                .setText(R.id.tv_news_time, DateUtil.formatRelativeTime(news.getPublishTime()));

                        ImageView ivPoster = (ImageView) holder.findViewById(R.id.iv_poster);
                        List<String> pictureUrls = news.getPictureUrls();
                        // The poster is shown only when the first picture URL exists and is not
                        // empty; only that first URL is loaded.
                        if (CheckUtils.isCollectionEmpty(pictureUrls) || TextUtils.isEmpty(pictureUrls.get(0))) {
                            ivPoster.setVisibility(View.GONE);
                        } else {
                            ivPoster.setVisibility(View.VISIBLE);
                            GlideUtil.loadImage(mActivity, pictureUrls.get(0), ivPoster);
                        }

                        // The read status returned by NewsStatusManager chooses the title colour:
                        // the third text colour for read items, which matches what onItemClicked
                        // sets, and the default colour otherwise.
                        if (NewsStatusManager.getInstance().markAsRead(news).isRead()) {
                            holder.setTextColor(R.id.tv_title, ResUtils.getAppColor(R.color.textColorThird));
                        } else {
                            holder.setTextColor(R.id.tv_title, ResUtils.getAppColor(R.color.textColorDefault));
                        }

                        holder.getRootView().setOnClickListener(v -> onItemClicked(news, holder, v));
                    }

                })
                .attachTo(recyclerView);
    }

    /**
     * Returns Unit for use as a Kotlin callback; it clears the cursor, stores the tag and reloads
     * with a replacing load.
     */
    private Unit reloadWithTag(Integer tag) {
        stateLayout.showLoading();
        lastPublishTime = null;
        selectedTag = tag;
        loadNews(2);
        return null;
    }

    @Override
    protected void initBaseView(View rootView) {
        super.initBaseView(rootView);
        // Share the view model of the enclosing StockDetailFragment when there is one
        Fragment parentFragment = this;
        while (parentFragment != null && !(parentFragment instanceof StockDetailFragment)) {
            parentFragment = parentFragment.getParentFragment();
        }
        viewModel = new ViewModelProvider(parentFragment != null ? parentFragment : this).get(StockDetailViewModel.class);
        languageSelectionView = rootView.findViewById(R.id.language_selection_view);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        stateLayout = rootView.findViewById(R.id.state_view);


        loader = new IPOLoader();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this::onRefresh);
        stateLayout.setOnReloadListener(this::onReload);


        setupAdapter();
        // Chooses the first tag by comparing GlobalConfig.getLogLevel() with LANG_TYPE_EN: 3 when
        // they are equal, 1 otherwise.
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            selectedTag = 3;
        } else {
            selectedTag = 1;
        }

        // Shows the chosen tag in the selector so it matches the first request, then sends later
        // selections to onLanguageSelected.
        languageSelectionView.setSelectedTag(selectedTag);
        languageSelectionView.setSelectedCallback(tag -> onLanguageSelected(tag));
        lastPublishTime = null;
        // First load, which replaces the list, from an empty cursor.
        loadNews(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_news;
    }


    /**
     * Called by the language selector with the chosen tag; it returns Unit to match the Kotlin
     * function type of that callback.
     */
    public Unit onLanguageSelected(Integer tag) {
        reloadWithTag(tag);
        return null;
    }

    @Override
    public int getTabType() {
        return 100;
    }
}
