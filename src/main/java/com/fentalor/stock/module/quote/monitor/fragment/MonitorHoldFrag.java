/*
 * Positions page: loadPushSettings builds one fixed entry (type 5) whose num mirrors the server's
 * switch status, fetches the push setting list to set it, and starts polling without waiting for
 * that fetch. The switch listener compares the new state against num and only then calls
 * updatePushSetting, and tapping the key shows a tips dialog.
 */
package com.fentalor.stock.module.quote.monitor.fragment;

import android.widget.CompoundButton;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.monitor.api.bean.MonitorStockItem;
import com.fentalor.stock.module.quote.monitor.api.response.PushSettingListResponse;
import com.fentalor.stock.module.quote.monitor.view.IndicatorSwitchView;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.model.http.engine.base.BaseResponse;

import java.util.ArrayList;

/**
 * Signals of the stocks the user holds (signal type 4; the server knows the positions). One push
 * switch, the positions block (type 5) of the push settings, covers them all.
 */
public class MonitorHoldFrag extends MonitorSubBaseFrag {

    @Override
    public int getSignalType() {
        return 4;
    }

    @Override
    public void loadPushSettings() {
        if (pushSettings == null) {
            pushSettings = new ArrayList<>();
            pushSettings.add(new MonitorStockItem(getResources().getString(R.string.all), "", 5, 0));
            // The switch starts off until the server's status arrives; a failed or empty response
            // leaves it off.
            groupSwitchView.setOpen(false);
            groupSwitchView.getKeyTv().setTag(pushSettings.get(0));
            groupSwitchView.setIndicatorText(pushSettings.get(0).getCode());
        }
        loader.getPushSettingList().compose(bindToLifecycle()).subscribe(new NetworkErrorHandler<BaseResponse<PushSettingListResponse>>() {
            @Override
            public void onNext(BaseResponse<PushSettingListResponse> response) {
                super.onNext(response);
                if (response == null || !response.isSuccess() || response.getData() == null
                        || response.getData().getList() == null) {
                    return;
                }
                // Stays 0 when there is no type 5 block or it has no entries; within the block
                // each entry overwrites it, so the last entry decides, e.g. statuses 1 then 0 give
                // 0.
                int status = 0;
                for (PushSettingListResponse.ListBean bean : response.getData().getList()) {
                    if (bean.getType() == 5 && bean.getList() != null) {
                        for (PushSettingListResponse.ListBean.ListSubBean sub : bean.getList()) {
                            status = sub.getStatus();
                        }
                    }
                }
                // num is updated before the switch, so when setOpen turns the switch to the
                // server's value the listener, if called, already finds the states equal and sends
                // nothing.
                pushSettings.get(0).setNum(status);
                groupSwitchView.setOpen(status == 1);
            }
        });
        startTimedRefresh();
    }

    @Override
    protected void bindSwitchListeners() {
        groupSwitchView.setListener(view -> DialogHelper.showTipsDialog(mActivity, ResUtils.getAppString(R.string.monitor_hold_push_tips)));
        groupSwitchView.setOnCheckedChangeListener(new IndicatorSwitchView.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Object object = groupSwitchView.getKeyTv().getTag();
                if (object instanceof MonitorStockItem) {
                    MonitorStockItem stockItem = (MonitorStockItem) object;
                    // Status 1 means on; e.g. num 1 with isChecked true compares 1 with 1, so no
                    // request is sent.
                    if (stockItem.getNum() != (isChecked ? 1 : 0)) {
                        updatePushSetting(isChecked, stockItem, 5);
                    }
                }
            }
        });
    }
}
