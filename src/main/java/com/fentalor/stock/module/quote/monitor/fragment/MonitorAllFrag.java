/*
 * Market-wide signal page: one fixed entry built from the page's market takes the place of a
 * chooser, the switch row is hidden, and polling starts at once without any settings request.
 */
package com.fentalor.stock.module.quote.monitor.fragment;

import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.monitor.api.bean.MonitorStockItem;

import java.util.ArrayList;

/**
 * Every signal of one market (signal type 0). There is no push switch for it.
 */
public class MonitorAllFrag extends MonitorSubBaseFrag {

    @Override
    public int getSignalType() {
        return 0;
    }

    @Override
    protected void bindSwitchListeners() {
        groupSwitchView.setSwitchLayoutVisibility(View.GONE);
    }

    @Override
    public void loadPushSettings() {
        // Built once; later calls reuse the same entry and only restart the timed refresh.
        if (pushSettings == null) {
            pushSettings = new ArrayList<>();
            pushSettings.add(new MonitorStockItem(getResources().getString(R.string.all), market, 0, 0));
            groupSwitchView.getKeyTv().setTag(pushSettings.get(0));
            groupSwitchView.setIndicatorText(pushSettings.get(0).getCode());
        }
        startTimedRefresh();
    }
}
