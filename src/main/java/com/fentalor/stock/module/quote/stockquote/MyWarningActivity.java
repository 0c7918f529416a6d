/*
 * Shows the user's stock warnings in a refreshable list, lets a row be deleted, and keeps each
 * row's name and quote updated from realtime quote streams. loadWarnings fetches all warnings,
 * fills the adapter and passes the stocks to subscribeQuotes. subscribeQuotes groups them by
 * market, has addWatchStream build one watch stream per non-empty market, and merges those streams
 * into one subscription whose updates are written back into the adapter rows. That subscription is
 * kept in a single disposable, which is replaced on each new subscription and released in onPause.
 * onResume, onNewIntent, pull-to-refresh, the reload button and a successful delete all call
 * loadWarnings again.
 */
package com.fentalor.stock.module.quote.stockquote;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.base.BaseRecyclerActivity;
import com.fentalor.stock.module.information.views.RecyclerViewLinearLayoutManager;
import com.fentalor.stock.module.quote.stockquote.adapter.StockWarningAdapter;
import com.fentalor.stock.module.quote.stockquote.api.NewsHttpLoader;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.itemdivider.HorizontalDividerItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.api.stock.remind.request.DeleteNotifyRequest;
import com.yx.basic.model.http.api.stock.remind.response.StockAllWarningResponse;
import com.yx.basic.model.http.api.stock.remind.response.StockWarningResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.base.SubscribableStream;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the adapter's action listener, so a row action on the list arrives in
 * onStockSelected.
 */
public class MyWarningActivity extends BaseRecyclerActivity
        implements StockWarningAdapter.OnStockActionListener {

    /**
     * Created in initBaseView and used by both the list request and the delete request.
     */
    private NewsHttpLoader newsLoader;
    /**
     * Hidden at the start of every subscribeQuotes pass and shown again only when a market's quote
     * permission falls in the delayed branch of addWatchStream.
     */
    private TextView delayTipView;
    private StockWarningAdapter warningAdapter;
    /**
     * Holds only the latest merged quote subscription, so disposeStream can end it before a new
     * one starts or when the screen pauses.
     */
    private Disposable disposable;

    /**
     * Adds nothing for a null or empty list, so a market with no warned stocks creates no stream.
     */
    private void addWatchStream(
            List<Stock> stockList, String market, List<Observable<RealtimeStream>> streams) {
        if (stockList != null && !stockList.isEmpty()) {
            // The permission is looked up per market key ("hk", "us" or "hs"), so each market's
            // stream can run with different settings.
            int quotePermission = SingleManager.getUserInfo().getQuotePermission(market);
            int frequency = GlobalSettingManager.getInstance().getQuotesResendFreq();
            RealtimeStream stream =
                    QuoteManager.buildRealtimeStream(stockList, 1, quotePermission);
            // Example: permission 1 turns off push and sets frequency 0; permission 0 turns off
            // push, shows the delay tip and uses the delayed resend frequency; permission 2 or
            // more keeps push and the normal resend frequency.
            if (quotePermission < 2) {
                // 权限低于 2 时不订阅实时推送
                stream.setSubscribeEnable(false);
                if (quotePermission == 1) {
                    frequency = 0;
                } else {
                    delayTipView.setVisibility(View.VISIBLE);
                    frequency = GlobalSettingManager.getInstance().getDelayQuoteRealtimeFreq();
                }
            }
            // Adds the watch observable to the caller's list rather than subscribing, so
            // subscribeQuotes can merge all markets into one subscription.
            streams.add(StreamManager.getInstance().beginWatchStream(stream, frequency));
        }
    }

    /**
     * Sends the market and code of the chosen row to the delete request, tied to the activity
     * lifecycle through bindToLifecycle.
     */
    private void deleteWarning(String stockMarket, String stockCode) {
        DeleteNotifyRequest request = new DeleteNotifyRequest();
        request.setStockCode(stockCode);
        request.setStockMarket(stockMarket);
        newsLoader.deleteWarning(request)
                .compose(bindToLifecycle())
                .subscribe(
                        new NetworkErrorHandler<BaseResponse<Object>>() {

                            @Override
                            public void onNext(BaseResponse<Object> response) {
                                super.onNext(response);
                                if (response.isSuccess()) {
                                    DialogHelper.showToastRes(R.string.delete_success);
                                    // Reloads the whole list after a successful delete instead of
                                    // removing the row locally, so rows and quote subscriptions
                                    // are rebuilt from the server's data.
                                    loadWarnings();
                                } else {
                                    DialogHelper.showErrorToast(response.getMsg());
                                }
                            }
                        });
    }

    /**
     * Fetches every warning and, on success, replaces the adapter's rows and restarts quote
     * subscriptions for those stocks.
     */
    private void loadWarnings() {
        newsLoader
                .getAllWarnings()
                .compose(bindToLifecycle())
                .subscribe(
                        new NetworkErrorHandler<BaseResponse<StockAllWarningResponse>>() {

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Ends the pull-to-refresh animation on failure too, so the
                                // spinner does not stay visible after an error.
                                refreshLayout.finishRefresh();
                                // With a connection the error state is shown; with no connection
                                // the loading state is shown instead.
                                if (NetworkUtils.isNetworkConnected(MyWarningActivity.this)) {
                                    showError();
                                } else {
                                    showLoading();
                                }
                            }

                            @Override
                            public void onNext(BaseResponse<StockAllWarningResponse> response) {
                                super.onNext(response);
                                if (response.isSuccess()) {
                                    // A missing body, a missing list or an empty list all lead to
                                    // the empty state; in that case no rows are written and no
                                    // quote subscription is made.
                                    if (response.getData() == null
                                            || response.getData().getStockList() == null
                                            || response.getData().getStockList().size() == 0) {
                                        showEmpty();
                                    } else {
                                        showContent();
                                        // Clears before adding so a reload replaces the rows
                                        // rather than appending duplicates.
                                        warningAdapter.getDataList().clear();
                                        warningAdapter.getDataList().addAll(response.getData().getStockList());

                                        List<Stock> stockList = new ArrayList<>();

                                        // Builds Stock objects from each warning's market and code
                                        // so the quote streams can be built from them.
                                        for (StockWarningResponse warning : response.getData().getStockList()) {
                                            stockList.add(Stock.newStock(warning.getStockMarket(), warning.getStockCode()));
                                        }
                                        subscribeQuotes(stockList);
                                    }
                                } else {
                                    showError();
                                }
                                // Load-more stays off because the whole list arrives in one
                                // response.
                                refreshLayout.setEnableLoadMore(false);
                                refreshLayout.finishRefresh();
                            }
                        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadWarnings();
    }

    /**
     * Sorts stocks into Hong Kong, US and mainland lists; null entries and stocks in none of these
     * markets get no quote stream.
     */
    private void subscribeQuotes(List<Stock> stockList) {
        if (stockList != null && !stockList.isEmpty()) {
            List<Stock> hkList = new ArrayList<>();
            List<Stock> usList = new ArrayList<>();
            List<Stock> ssList = new ArrayList<>();
            for (Stock stock : stockList) {
                if (stock == null) {
                    continue;
                }
                if (stock.isHKStock()) {
                    hkList.add(stock);
                } else if (stock.isUSStock()) {
                    usList.add(stock);
                } else if (stock.isHSStock()) {
                    ssList.add(stock);
                }
            }
            List<Observable<RealtimeStream>> streams = new ArrayList<>();
            // Reset here so the tip only reappears if a market in this pass takes the
            // delayed-quote branch.
            delayTipView.setVisibility(View.GONE);

            addWatchStream(hkList, "hk", streams);
            addWatchStream(usList, "us", streams);
            addWatchStream(ssList, "hs", streams);
            // Example: two Hong Kong stocks and one US stock give two streams, merged into one
            // subscription; if no stock fits a market, nothing is subscribed and any earlier
            // subscription is left as it is.
            if (streams.size() > 0) {
                // Ends the previous subscription before merging so two sets of streams never
                // update the same rows at once.
                disposeStream();
                Observable.merge(streams)
                        .filter(DomainModelStream::isDataSource)
                        .filter(DomainModelStream::isSuccessed)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new NextObserver<RealtimeStream>() {

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }

                                    @Override
                                    public void onSubscribe(Disposable disposable) {
                                        super.onSubscribe(disposable);
                                        // Stores the new subscription so the next disposeStream
                                        // call, from this method or from onPause, can end it.
                                        MyWarningActivity.this.disposable = disposable;
                                    }

                                    @Override
                                    public void onNext(RealtimeStream realtimeStream) {
                                        super.onNext(realtimeStream);
                                        if (realtimeStream.isSuccessed()) {
                                            List<QuoteInfo> infos = realtimeStream.getInfos();
                                            if (infos != null && infos.size() > 0) {
                                                // Each quote is matched against every row by stock
                                                // id, so every row with that id gets the new name
                                                // and quote; the cost grows with quotes times rows.
                                                for (QuoteInfo info : infos) {
                                                    for (StockWarningResponse response :
                                                            warningAdapter.getDataList()) {
                                                        if (TextUtils.equals(
                                                                info.getStock().getId(), response.getStockId())) {
                                                            response.setStockName(info.getStock().getName());
                                                            response.setQuoteInfo(info);
                                                        }
                                                    }
                                                }
                                                // Redraws once per batch of quotes rather than once
                                                // per matched row.
                                                warningAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                });
            }
        }
    }

    /**
     * Clears the field only after disposing, so a disposable that has already ended stays in the
     * field until the next subscription replaces it.
     */
    private void disposeStream() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        setTitleRes(R.string.mine_remind);

        delayTipView = findViewById(R.id.tv_bmp);
        delayTipView.setText(R.string.warn_delay_tips);
        newsLoader = new NewsHttpLoader();
        // Equal top and bottom padding with clipping turned off lets the first and last rows
        // scroll into the padded area.
        recyclerView.setPadding(0, WindowUtils.dpToPx(10.0F), 0, WindowUtils.dpToPx(10.0F));
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new RecyclerViewLinearLayoutManager(this));
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.backgroundMain)
                        .size(WindowUtils.dpToPx(10.0F))
                        .build());
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh goes through onRefresh, which ignores the layout argument and just
        // reloads.
        refreshLayout.setOnRefreshListener(layout -> MyWarningActivity.this.onRefresh(layout));
        warningAdapter = new StockWarningAdapter(this);
        warningAdapter.setWarningListener(this);
        recyclerView.setAdapter(warningAdapter);

        stateLayout.setEmptyText(R.string.stock_remind_empty);
        stateLayout.setEmptySrc(R.drawable.empty_stock_warning);
        // The state layout's reload button runs the same full load as a refresh.
        stateLayout.setOnReloadListener(
                () -> MyWarningActivity.this.loadWarnings());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to this activity reloads the list so it reflects the latest warnings.
        loadWarnings();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops quote updates while the screen is not in front; onResume restarts them through
        // loadWarnings.
        disposeStream();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the front fetches the list again and so resubscribes quotes for the
        // current rows.
        loadWarnings();
    }

    @Override
    public void onStockSelected(String market, String stockCode) {
        deleteWarning(market, stockCode);
    }
}
