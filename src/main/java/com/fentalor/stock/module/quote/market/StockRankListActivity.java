/*
 * Shows one page of a market rank list in portrait and keeps it current through a polled quote
 * stream. requestData disposes any earlier watch and subscribes to a new MultipleRankStream built
 * from the plate, sort, page start and the user's quote permission. Each emission then runs on the
 * main thread through validateStreamResult and isSingleRankLoaded, is turned into stockList by
 * buildRankList, and is shown by onDataLoaded. A stream error goes to handleLoadError. Most of the
 * shared state, such as the sort fields, firstIndex, stockList, totalCount and stateHolder, is
 * inherited.
 */
package com.fentalor.stock.module.quote.market;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.market.QuoteDetailItem;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.state.StateLayout;
import com.yx.basic.common.SingleManager;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.utils.log.quoteaccess.QuoteAccessLogger;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.NetworkUtils;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.stream.MultipleRankStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class StockRankListActivity extends BaseStockRandListActivity {

    private StateLayout stateLayout;

    /**
     * Restarts the watch for the current market, plate, sort and firstIndex, asking for 30 rows
     * per page; results arrive later through the pipeline built at the end.
     */
    @Override
    protected void requestData() {
        // A still-live earlier watch is disposed and the new stream's emissions are delayed by 200
        // ms; the first request, or one after the old watch has ended, has no delay.
        long delayMilliseconds = 0L;
        if (stateHolder != null && !stateHolder.isDisposed()){
            stateHolder.dispose();
            delayMilliseconds = 200;
        }
        adapter.setLoadingVisible(false);
        adapter.setEmptyVisible(false);
        int quotePermission = SingleManager.getUserInfo().getQuotePermission(market);
        int freq = GlobalSettingManager.getInstance().getRankFreq();
        // For the hk market, once the feature strategy reports ready, the polling frequency from
        // settings is replaced by 0.
        if ("hk".equals(market) && SingleManager.getFeatureStrategy().isReady()){
            freq = 0;
        }
        MultipleRankStream multipleRankStream;
        // 权限不足且带有行业参数时，按权限0请求
        if (quotePermission < 2 && !TextUtils.isEmpty(industry)){
            adapter.setLoadingVisible(true);
            multipleRankStream = QuoteManager.buildMultipleRankStream(market, plateCode, sortType,
                    !sortAsc ? 1 : 0, firstIndex, 30, 0,0);
        }else {
            // With permission 0 or 1 the loading row is shown and 0 is sent; 2 or more is sent
            // unchanged. The direction argument is 1 when sortAsc is false.
            if (quotePermission<=1){
                adapter.setLoadingVisible(true);
                quotePermission = 0;
            }
            multipleRankStream = QuoteManager.buildMultipleRankStream(market, plateCode, sortType,
                    !sortAsc ? 1 : 0, firstIndex, 30, 0,quotePermission);
        }

        // The filters, map and subscriber update views, so observeOn puts them on the main thread.
        // An error ends the subscription, so polling resumes only on the next requestData.
        stateHolder = StreamManager.getInstance().beginWatchStream(multipleRankStream, freq)
                .delay(delayMilliseconds, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::validateStreamResult)
                .filter(this::isSingleRankLoaded)
                .map(this::buildRankList)
                .subscribe(this::onDataLoaded, this::handleLoadError);
    }

    /**
     * Drops failed emissions. With no rows shown it switches to the no-network or error view; with
     * rows shown it keeps them and toasts only when offline.
     */
    private boolean validateStreamResult(MultipleRankStream multipleRankStream) throws Throwable {
        if (!multipleRankStream.isSuccessed()) {
            AppLog.logError(TAG, multipleRankStream.getError().toString());
            refreshLayout.finishRefresh();
            if (stockList.isEmpty()) {
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    stateLayout.showNoNetwork();
                } else {
                    stateLayout.showError();
                }
            } else {
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    DialogHelper.showToastRes(R.string.network_error);
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Drops emissions with no rank info or with a page start other than the current firstIndex,
     * such as a late reply for an earlier window; the empty view appears only if nothing is shown.
     */
    private boolean isSingleRankLoaded(MultipleRankStream multipleRankStream) throws Throwable {
        if (multipleRankStream.getSingleRankInfo() == null
                || multipleRankStream.getSingleRank().getFrom() != firstIndex) {
            if (stockList.isEmpty()) {
                stateLayout.showEmpty();
            }
            return false;
        }
        return true;
    }

    /**
     * Replaces stockList with a fresh list, tagging each quote with the rank's code. Without
     * hasMore the total is at least 20: 12 rows give 20 and 35 rows give 35.
     */
    private ArrayList buildRankList(MultipleRankStream multipleRankStream) throws Throwable {
        stockList = new ArrayList<>();
        for (QuoteInfo quoteInfo : multipleRankStream.getSingleRank().getDatas()) {
            stockList.add(new QuoteDetailItem(multipleRankStream.getSingleRank().getCode(), quoteInfo));
        }
        totalCount = hasMore ? multipleRankStream.getSingleRank().getTotal() : Math.max(20, stockList.size());
        return stockList;
    }

    /**
     * Existing rows stay visible; otherwise the view reflects connectivity. The network-error
     * toast shows in every case.
     */
    private void handleLoadError(Throwable throwable) throws Throwable {
        if (!stockList.isEmpty()) {
            stateLayout.showContent();
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            stateLayout.showError();
        } else {
            stateLayout.showNoNetwork();
        }
        DialogHelper.showToastRes(R.string.network_error);
        AppLog.logError(TAG, throwable.getLocalizedMessage());
        refreshLayout.finishRefresh();
    }

    /**
     * Ignores its argument and reads the stockList field set by buildRankList, passing the window
     * start and total so the adapter can place the page.
     */
    private void onDataLoaded(ArrayList list) throws Throwable {
        adapter.updateData(firstIndex, totalCount, stockList);
        if (!stockList.isEmpty()) {
            stateLayout.showContent();
            String marketName = getMarketName();
            if (!TextUtils.isEmpty(marketName)) {
                QuoteAccessLogger.INSTANCE.logPageAccess(marketName);
            }
        } else {
            stateLayout.showEmpty();
        }
        refreshLayout.finishRefresh();
    }

    /**
     * Only hk with GEM_ALL, MAIN_ALL or HK_ALL yields a label; anything else returns null, which
     * skips access logging.
     */
    private String getMarketName() {
        if (!"hk".equals(market)) {
            return null;
        }
        switch (plateCode) {
            case "GEM_ALL":
                return "Market-HK-GEM";
            case "MAIN_ALL":
                return "Market-HK-Main Board";
            case "HK_ALL":
                return "Market-HK-All HK Stocks List";
            default:
                return null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_rank_port;
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        titleBar = findViewById(R.id.tb_title);
        titleBar.setLeftViewOnClickListener(this::onBackClick);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        stateLayout = findViewById(R.id.state_view);
        stateLayout.setOnReloadListener(this::onReload);
    }

    private void onReload() {
        stateLayout.showLoading();
        requestData();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Each resume restarts the watch; requestData disposes the previous one first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("firstIndex", firstIndex);
    }
}
