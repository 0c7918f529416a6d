/*
 * Loads the ranked constituents of a plate into the base fragment's list by watching a
 * multiple-rank quote stream. loadData builds the stream from the stock's market and code, the
 * sort fields, the offset and the user's quote permission, then subscribes on the main thread,
 * bound to the lifecycle. onRankStream replaces the rows only for the requested offset and picks
 * the content, empty or error state, while onLoadError keeps any rows already shown. A tap on the
 * iv_toland view opens the landscape rank list for the same plate.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment;

import android.content.Intent;
import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.market.StockRankListLandActivity;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.secu.SecuID;
import com.yx.quote.domainmodel.stream.MultipleRankStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class PlateConstituentFragment extends BaseConsituentFragment {


    @Override
    protected void loadData() {
        // Replacing a live subscription disposes it and passes a 200 ms delay to delaySubscription on the new
        // stream. A first load uses 0.
        long delay = 0;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            delay = 200;
        }

        // Both footer markers are hidden first; the limit tip comes back only in the
        // low-permission branch below.
        adapter.setLimitTipVisible(false);
        adapter.setLoadingVisible(false);

        SecuID security = viewModel.stock;

        MultipleRankStream stream = null;


        // The user's quote permission for this market decides which level the stream asks for.
        int openapi = SingleManager.getUserInfo().getQuotePermission(security.getMarket());
        int period = GlobalSettingManager.getInstance().getRankFreq();

        // At permission 1 or below the limit tip shows and the stream gets 0 as its last argument;
        // above that it gets the permission value itself. Both ask for 20 rows from offset, with 0
        // for ascending and 1 for descending.
        if (openapi <= 1) {
            adapter.setLimitTipVisible(true);
            stream = QuoteManager.buildMultipleRankStream(security.getMarket(),
                    security.getCode(),
                    sortType,
                    ascending ? 0 : 1,
                    offset, 20,
                    0,
                    0);


        } else {
            stream = QuoteManager.buildMultipleRankStream(security.getMarket(),
                    security.getCode(),
                    sortType,
                    ascending ? 0 : 1,
                    offset, 20,
                    0,
                    openapi);
        }

        // Rows outside SHSC are excluded only when OPTIONAL_ZHT is on and OPTIONAL_CN is off.
        if (SingleManager.getFeatureStrategy().isEnabled(Feature.OPTIONAL_ZHT) && !SingleManager.getFeatureStrategy().isEnabled(Feature.OPTIONAL_CN)) {
            stream.setExcludeNotSHSC(1);
        }
        // The stream is re-polled at the user's rank frequency setting and results arrive on the
        // main thread.
        disposable = StreamManager.getInstance()
                .beginWatchStream(stream, period)
                .delaySubscription(delay, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRankStream, this::onLoadError);
    }

    private void onLoadError(Throwable throwable) throws Throwable {
        // Rows already on screen stay visible; only an empty list falls back to the error or
        // no-network state, chosen by current connectivity.
        if (!quoteInfos.isEmpty()) {
            stateController.showContent();
        } else if (NetworkUtils.isNetworkAvailable(getContext())) {
            stateController.showError();
        } else {
            stateController.showNoNetwork();
        }
        DialogHelper.showToastRes(R.string.network_error);
        AppLog.logError(TAG, throwable.getLocalizedMessage());
    }

    private void onRankStream(MultipleRankStream stream) throws Throwable {


        if (stream.isSuccessed()) {
            // Data whose start position differs from the current offset is ignored, so a reply for
            // an older page cannot overwrite the list.
            if (stream.getSingleRankInfo() != null && stream.getSingleRank().getFrom() == offset) {
                quoteInfos.clear();
                quoteInfos.addAll(stream.getSingleRankInfo());
                // Unless the server total is used, total is at least 20: 7 rows give 20, 35 rows
                // give 35.
                total = useServerTotal ? stream.getSingleRank().getTotal() : Math.max(20, quoteInfos.size());
                refreshAdapter();
            }
        }
        // A failed update with rows already shown keeps the content visible; only an empty list
        // shows empty or error.
        if (quoteInfos.isEmpty()) {
            if (stream.isSuccessed()) {
                stateController.showEmpty();
            } else {
                stateController.showError();
            }
        } else {
            stateController.showContent();
        }
    }

    private void openRankList(View v) {
        // The landscape rank list receives the plate's market and code as the "market" and
        // "platecode" extras.
        Intent intent = new Intent(mActivity, StockRankListLandActivity.class);
        intent.putExtra("market", viewModel.stock.getMarket());
        intent.putExtra("platecode", viewModel.stock.getCode());
        startActivity(intent);
    }

    @Override
    protected void initBaseView(View rootView) {
        super.initBaseView(rootView);
        rootView.findViewById(R.id.iv_toland).setOnClickListener(this::openRankList);
    }
}
