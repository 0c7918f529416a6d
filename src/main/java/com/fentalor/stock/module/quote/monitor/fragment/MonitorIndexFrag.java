/*
 * Index constituents page: loadPushSettings fetches the index list, keeps the indices of this
 * page's market as MonitorStockItem entries in pushSettings, makes sure the key view's tag is one
 * of them and then starts polling. Tapping the key view opens a sidebar popup over those entries;
 * picking one stores it as the tag, clears the shown signals and refreshes, so the tag is where
 * the selected index lives between calls.
 */
package com.fentalor.stock.module.quote.monitor.fragment;

import android.view.View;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.monitor.api.bean.Industry;
import com.fentalor.stock.module.quote.monitor.api.bean.MonitorStockItem;
import com.fentalor.stock.module.quote.monitor.api.response.IndexListResponse;
import com.fentalor.stock.module.quote.monitor.view.BaseQuickSidebarPopup;
import com.fentalor.stock.module.quote.monitor.view.StockSidebarPopup;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Signals of the constituents of one index (signal type 3, the index code as code). The key view
 * picks the index; there is no push switch for indices.
 */
public class MonitorIndexFrag extends MonitorSubBaseFrag {

    @Override
    public int getSignalType() {
        return 3;
    }

    @Override
    protected void bindSwitchListeners() {
        groupSwitchView.setSwitchLayoutVisibility(View.GONE);
        TextView keyView = groupSwitchView.getKeyTv();
        // A 4 dp gap and a 12 by 12 dp pull-down arrow on the right mark the key as a chooser.
        keyView.setCompoundDrawablePadding(WindowUtils.dpToPx(4.0F));
        ResUtils.setRightDrawable(mActivity, keyView, R.drawable.ic_pull_down_gray, WindowUtils.dpToPx(12.0F), WindowUtils.dpToPx(12.0F));
        keyView.setOnClickListener(v -> showIndexPopup(keyView));
    }

    private void showIndexPopup(TextView keyView) {
        // Before the first successful load there is nothing to choose from, so the tap does
        // nothing.
        if (pushSettings == null || pushSettings.isEmpty()) {
            return;
        }
        StockSidebarPopup popup = new StockSidebarPopup(mActivity, (MonitorStockItem) keyView.getTag(), pushSettings,
                new ArrayList<>(), new HashMap<>(), new BaseQuickSidebarPopup.ItemSelectListener<MonitorStockItem>() {
            @Override
            public void onItemSelected(int position, MonitorStockItem data) {
                keyView.setTag(data);
                keyView.setText(data.getCode());
                // The old signals belong to the previous index, so they are dropped and the
                // loading state shown before refreshData fetches the new one.
                signals.clear();
                stateLayout.showLoading();
                refreshData();
            }
        });
        // Places the arrow 25 dp in from the key view's right edge, e.g. a 300 px wide key with 25
        // dp worth 75 px gives 225.
        popup.setArrowOffset(keyView.getWidth() - WindowUtils.dpToPx(25.0F));
        popup.showAsDropDown(keyView);
    }

    /** Loads the indices of this page's market, selects the first one unless one is chosen, then polls. */
    @Override
    public void loadPushSettings() {
        loader.getIndexList(0).compose(bindToLifecycle()).subscribe(new NetworkErrorHandler<BaseResponse<IndexListResponse>>() {
            @Override
            public void onNext(BaseResponse<IndexListResponse> response) {
                super.onNext(response);
                if (response == null || !response.isSuccess() || response.getData() == null
                        || response.getData().getList() == null) {
                    // A failure, missing data or, further down, no index of this market all end in
                    // the error state, and no timed refresh is started.
                    showErrorState();
                    return;
                }
                List<MonitorStockItem> items = new ArrayList<>();
                for (Industry index : response.getData().getList()) {
                    // the code is the index's id ("hkHSI"); the A-share page ("hs") takes Shanghai's and Shenzhen's
                    Stock stock = Stock.newStock(index.getCode());
                    if (stock != null && market.equals(stock.isHSStock() ? "hs" : stock.getMarket())) {
                        items.add(new MonitorStockItem(index.getName(), index.getCode(), 3, 0, index.getNum(), index.getName()));
                    }
                }
                if (items.isEmpty()) {
                    showErrorState();
                    return;
                }
                pushSettings = items;
                TextView keyView = groupSwitchView.getKeyTv();
                // A chosen index that is still in the new list, by MonitorStockItem's equals,
                // survives a reload; otherwise the market's first index is selected.
                if (!(keyView.getTag() instanceof MonitorStockItem) || !items.contains(keyView.getTag())) {
                    keyView.setTag(items.get(0));
                    groupSwitchView.setIndicatorText(items.get(0).getCode());
                }
                startTimedRefresh();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrorState();
            }
        });
    }
}
