/*
 * Provides a base news list fragment that wires the state layout, pull-to-refresh and load-more,
 * and keeps realtime quotes for the stocks of the visible rows. Refresh clears the lastNewsId
 * cursor before calling loadData, while load-more keeps it, so subclasses that override the empty
 * loadData can tell a first page from a later one. When scrolling stops, the visible range goes to
 * watchVisibleStocks, which merges per-market quote streams into one subscription held in
 * streamDisposable. Each quote update writes a change value into the matching row's first related
 * stock on the main thread, then redraws the adapter.
 */
package com.fentalor.stock.module.information.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.base.BaseRecyclerFragment;
import com.fentalor.stock.module.information.adapter.NewsAdapter;
import com.fentalor.stock.module.information.api.InformationLoader;
import com.fentalor.stock.module.information.api.bean.NewsBean;
import com.fentalor.stock.module.information.views.RecyclerViewLinearLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.yx.basic.common.SingleManager;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observable;

public class BaseNewsFragment extends BaseRecyclerFragment {
    /**
     * prevFirstVisible and prevLastVisible hold the range last passed to watchVisibleStocks.
     * prevLastVisible starts at NO_POSITION (-1), so the first idle scroll over rows 0..4 fails
     * the overlap test (0 <= -1 is false) and subscribes.
     */
    private int prevFirstVisible = 0;
    protected int prevLastVisible = RecyclerView.NO_POSITION;
    protected NewsAdapter adapter;
    protected LinearLayoutManager layoutManager;
    protected InformationLoader loader;

    /**
     * Paging cursor. Null means the next loadData fetches the first page, and refresh2 resets it
     * to null.
     */
    protected String lastNewsId;

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);

        stateLayout.setStateHeight(WindowUtils.dpToPx(200.0F));
        loader = new InformationLoader();

        stateLayout.setTimeoutText(R.string.fail_got_data);
        stateLayout.setErrorText(R.string.fail_got_data);
        stateLayout.setErrorSrc(R.drawable.ic_timeout_light);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh2();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();

            }
        });
        layoutManager = new RecyclerViewLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewsAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // When the new range overlaps the last one, the whole new range is watched
                    // again. Example: previous 0..5, now 3..8 calls watchVisibleStocks(3, 9).
                    if (firstVisibleItem <= prevLastVisible && lastVisibleItem >= prevFirstVisible) {
                        // If the range overlaps and its last row is unchanged, nothing is
                        // re-watched, even when the first row moved. The previous subscription
                        // stays active.
                        if (lastVisibleItem != prevLastVisible) {
                            watchVisibleStocks(firstVisibleItem, lastVisibleItem + 1);
                            prevLastVisible = lastVisibleItem;
                            prevFirstVisible = firstVisibleItem;
                        }
                    } else {
                        // Disjoint ranges, such as after a fling from 0..5 to 40..45, always
                        // update the stored range and subscribe for the new rows.
                        prevLastVisible = lastVisibleItem;
                        prevFirstVisible = firstVisibleItem;
                        watchVisibleStocks(firstVisibleItem, lastVisibleItem + 1);
                    }
                }
            }
        });
        // Reload from the error view shows the loading state first, then fetches the first page
        // again.
        stateLayout.setOnReloadListener(() -> reloadData());
        loadCachedData();
    }

    private void reloadData() {
        stateLayout.showLoading();
        refresh2();
    }

    private Disposable streamDisposable;

    // Subscribes to realtime quotes of the related stocks of the items in [firstVisibleItem, lastVisibleItem).
    private void watchVisibleStocks(int firstVisibleItem, int lastVisibleItem) {
        List<Stock> stocks = new ArrayList<>();
        // The start is clamped at 0 because the find*VisibleItemPosition calls return NO_POSITION
        // on an empty list, and the end stops at the adapter size. Only items with a non-empty
        // relation list that are not OTC ETF add their stock.
        for (int i = Math.max(firstVisibleItem, 0); i < lastVisibleItem && i < adapter.getItemCount(); i++) {
            NewsBean newsBean = adapter.getItemPosition(i);
            if (newsBean != null && newsBean.getRelationStocks() != null) {
                if (!newsBean.getRelationStocks().isEmpty() && !newsBean.isOtcEtfStock()) {
                    stocks.add(newsBean.getStock());
                }
            }
        }
        // Returning here leaves any earlier subscription running, so quotes for the previous range
        // keep arriving.
        if (stocks.isEmpty()) return;
        List<Stock> hkStocks = new ArrayList<>();
        List<Stock> usStocks = new ArrayList<>();
        List<Stock> hsStocks = new ArrayList<>();
        // Stocks are split by market because each stream is built with that market's quote
        // permission. Null stocks and stocks of other markets are dropped.
        for (Stock stock : stocks) {
            if (stock == null) continue;
            if (stock.isUSStock()) {
                usStocks.add(stock);
            } else if (stock.isHKStock()) {
                hkStocks.add(stock);
            } else if (stock.isHSStock()) {
                hsStocks.add(stock);
            }
        }
        List<Observable<RealtimeStream>> observables = new ArrayList<>();
        if (!hkStocks.isEmpty()) {
            RealtimeStream realtimeStream =
                    QuoteManager.buildRealtimeStream(hkStocks, 1, false,
                            SingleManager.getUserInfo().getHKQuotePermission());
            observables.add(StreamManager.getInstance().beginWatchStream(realtimeStream));
        }
        if (!usStocks.isEmpty()) {
            RealtimeStream realtimeStream =
                    QuoteManager.buildRealtimeStream(usStocks, 1, false,
                            SingleManager.getUserInfo().getUSQuotePermission());
            observables.add(StreamManager.getInstance().beginWatchStream(realtimeStream));
        }

        if (!hsStocks.isEmpty()) {
            RealtimeStream realtimeStream =
                    QuoteManager.buildRealtimeStream(hsStocks, 1, false,
                            SingleManager.getUserInfo().getHSQuotePermission());
            observables.add(StreamManager.getInstance().beginWatchStream(realtimeStream));
        }
        // The previous subscription is disposed only when at least one new stream exists, so the
        // new subscription replaces the old one rather than adding to it.
        if (observables.isEmpty()) return;
        if (this.streamDisposable != null && !this.streamDisposable.isDisposed()) {
            this.streamDisposable.dispose();
        }
        // The merged stream delivers updates from every market stream as they arrive. The
        // subscription ends on the fragment's STOP event, and only successful data-source updates
        // with at least one QuoteInfo reach the handlers.
        Observable<RealtimeStream> merge = Observable.mergeArray(observables.toArray(new Observable[0]));
        this.streamDisposable = merge
                .compose(bindUntilEvent(FragmentEvent.STOP))
                .filter(DomainModelStream::isDataSource)
                .filter(DomainModelStream::isSuccessed)
                .filter(v -> v.getInfos() != null && v.getInfos().size() > 0)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(streamData -> {
                    // Bean mutation runs on the main thread, just before the adapter notification.
                    applyQuoteChanges(firstVisibleItem, lastVisibleItem, streamData);
                })
                .subscribe(streamData -> {
                    refreshAdapter(streamData);
                }, e -> {
                    onQuoteError(e);
                });
    }

    /**
     * Stream failures are only logged. An error ends the subscription, so no further quotes arrive
     * until the next idle scroll calls watchVisibleStocks.
     */
    private void onQuoteError(Throwable e) throws Throwable {
        AppLog.logError(TAG, e.getLocalizedMessage());
    }


    /**
     * For each QuoteInfo, scans the rows of the range it was subscribed for, bounded again by the
     * current item count because the list may have changed. It matches only on the first related
     * stock's id. The change is roc times 100 cast to int, which truncates toward zero: roc 1.2345
     * gives 123, and -0.019 gives -1.
     */
    private void applyQuoteChanges(int firstVisibleItem, int lastVisibleItem, RealtimeStream data) throws Throwable {
        if (data.getInfos() != null && data.getInfos().size() > 0) {
            for (QuoteInfo quoteInfo : data.getInfos()) {
                for (int i = firstVisibleItem; i < lastVisibleItem && i < adapter.getItemCount(); i++) {
                    NewsBean newsBean = adapter.getItemPosition(i);
                    if (newsBean != null && newsBean.getRelationStocks() != null
                            && newsBean.getRelationStocks().size() > 0) {
                        NewsBean.RelationStock relationStock =
                                newsBean.getRelationStocks().get(0);
                        if (TextUtils.equals(quoteInfo.getStock().getId(), relationStock.getStockId())) {
                            relationStock.setChg((int)(quoteInfo.getQuote_data().getRoc() * 100.0));
                        }
                    }
                }
            }
        }
    }

    /**
     * Redraws every row without checking which quote changed, because applyQuoteChanges has
     * already updated the beans in place.
     */
    private void refreshAdapter(RealtimeStream data) throws Throwable {
        adapter.notifyDataSetChanged();
    }

    /**
     * Clearing lastNewsId before loadData makes the request start from the first page. loadMore
     * keeps the cursor, so the next page follows the last loaded item.
     */
    protected void refresh2() {
        lastNewsId = null;
        loadData();
    }

    protected void loadMore() {
        loadData();
    }

    /**
     * Empty here. Subclasses issue the request and use lastNewsId to decide between replacing and
     * appending rows.
     */
    protected void loadData() {
    }

    protected void loadCachedData() {
        // 加载缓存 默认什么都没有
    }
}
