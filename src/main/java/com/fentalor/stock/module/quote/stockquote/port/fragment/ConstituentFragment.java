/*
 * Loads the constituent list as a watched rank stream through QuoteManager and StreamManager,
 * using the base class's sort and window state, and writes the result into quoteInfos and total.
 * Each loadData call replaces the previous subscription. A response whose start differs from
 * offset is dropped.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.market.StockRankListLandActivity;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.common.SingleManager;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.stream.MultipleRankStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;

/**
 * 成分股模块
 */
public class ConstituentFragment extends BaseConsituentFragment {



    /**
     * US stocks get the prefix "IndexComp_" before the code; all others get "_ALL" after it, so
     * code ABC becomes "IndexComp_ABC" or "ABC_ALL".
     */
    private String buildPlateCode(Stock stock) {
        if (stock.isUSStock()) {
            return "IndexComp_" + stock.getCode();
        }
        return stock.getCode() + "_ALL";
    }

    /**
     * Keeps rows that are already loaded on screen and otherwise shows the error or no-network
     * state; the toast appears in every case.
     */
    private void onLoadError(Throwable throwable) throws Throwable {
        if (quoteInfos.size() > 0) {
            stateController.showContent();
        } else if (NetworkUtils.isNetworkAvailable(getContext())) {
            stateController.showError();
        } else {
            stateController.showNoNetwork();
        }
        DialogHelper.showToastRes(R.string.network_error);
        AppLog.logError(TAG, throwable.getLocalizedMessage());
    }

    private void onConstituentToLandClick(View view) {
        Intent intent = new Intent(mActivity, StockRankListLandActivity.class);
        intent.putExtra("market", viewModel.stock.getMarket());
        intent.putExtra("platecode", buildPlateCode(viewModel.stock));
        intent.putExtra("from_consituent", true);
        startActivity(intent);
    }


    /**
     * Applies a response only if it succeeded, has rows and starts at the current offset, so an
     * answer for a window that scrolling has left is dropped. With useServerTotal false and 12
     * rows, total is max(20, 12) = 20, which is not above pageSize, so scrolling stops moving the
     * window.
     */
    private void onRankLoaded(MultipleRankStream rankStream) throws Throwable {
        if (rankStream.isSuccessed() && rankStream.getSingleRankInfo() != null
                && rankStream.getSingleRank().getFrom() == offset) {
            quoteInfos.clear();
            quoteInfos.addAll(rankStream.getSingleRankInfo());
            total = useServerTotal ? rankStream.getSingleRank().getTotal() : Math.max(pageSize, quoteInfos.size());
            refreshAdapter();
        }
        if (quoteInfos.size() == 0) {
            if (rankStream.isSuccessed()) {
                stateController.showEmpty();
            } else {
                stateController.showError();
            }
        } else {
            stateController.showContent();
        }
    }

    @Override
    protected void loadData() {
        AppLog.logError(TAG, "request > " + offset);

        boolean retry = false;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            retry = true;
        }
        int levelType = SingleManager.getUserInfo().getQuotePermission(viewModel.stock.getMarket());
        int freq = GlobalSettingManager.getInstance().getRankFreq();
        // At permission level 1 or lower, the limit tip is shown and frequency 0 replaces the
        // configured rank frequency.
        if (levelType <= 1) {
            adapter.setLimitTipVisible(true);
            freq = 0;
        }
        // Sort direction is passed as 0 for ascending and 1 for descending.
        MultipleRankStream stream = QuoteManager.buildMultipleRankStream(viewModel.stock.getMarket(), buildPlateCode(viewModel.stock),
                sortType, ascending ? 0 : 1, offset, pageSize, 0,
                levelType);
        Observable<MultipleRankStream> rankObservable = StreamManager.getInstance().beginWatchStream(stream, freq);
        if (retry) {
            // delay the new subscription briefly after cancelling the previous request
            rankObservable = rankObservable.delaySubscription(300L, TimeUnit.MILLISECONDS);
        }
        disposable = rankObservable
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rankStream -> onRankLoaded(rankStream), throwable -> onLoadError(throwable));
    }

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        // Set after super, so this listener replaces the one the base class put on the same view.
        view.findViewById(R.id.iv_toland).setOnClickListener(v -> onConstituentToLandClick(v));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        return super.onCreateView(inflater, group, bundle);
    }


}
