/*
 * Option-list monitor page: it reports signal type 5, so the base loader sends the ids from
 * getStockIds with each signal request. One all-stocks MonitorStockItem, stored as pushSettings[0]
 * and as the switch key's tag, mirrors the server's type-0 push status. loadPushSettings syncs
 * that item and then starts polling, and the switch listeners send changes through
 * updatePushSetting. Turning the switch on requires confirming a dialog, while turning it off
 * takes effect at once.
 */
package com.fentalor.stock.module.quote.monitor.fragment;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.monitor.api.bean.MonitorStockItem;
import com.fentalor.stock.module.quote.monitor.api.response.PushSettingListResponse;
import com.fentalor.stock.module.quote.monitor.view.IndicatorSwitchView;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.quote.domainmodel.model.Stock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class MonitorOptionFrag extends MonitorSubBaseFrag {
    @Override
    public int getSignalType() {
        return 5;
    }

    @Override
    public void loadPushSettings() {
        // The placeholder item is built only on the first load, starting with num 0 so the switch
        // begins closed; later loads reuse it along with its tag.
        if (pushSettings == null) {
            pushSettings = new ArrayList<>();
            pushSettings.add(new MonitorStockItem(getResources().getString(R.string.all), "", 0, 0));
            groupSwitchView.setOpen(pushSettings.get(0).getNum() == 1);
            groupSwitchView.getKeyTv().setTag(pushSettings.get(0));
            groupSwitchView.setIndicatorText(pushSettings.get(0).getCode());
        }
        loader.getPushSettingList().compose(bindToLifecycle()).subscribe(new NetworkErrorHandler<BaseResponse<PushSettingListResponse>>() {
            @Override
            public void onNext(BaseResponse<PushSettingListResponse> response) {
                super.onNext(response);
                if (response != null && response.isSuccess()) {
                    List<PushSettingListResponse.ListBean> beans = response.getData().getList();
                    // Only the first bean of type 0 is used; each entry in its sub-list writes its
                    // status in turn, so the last entry decides. With no type-0 bean, the stored
                    // num and the switch fall back to closed.
                    for (PushSettingListResponse.ListBean bean : beans) {
                        if (bean.getType() == 0) {
                            for (PushSettingListResponse.ListBean.ListSubBean sub : bean.getList()) {
                                pushSettings.get(0).setNum(sub.getStatus());
                                groupSwitchView.setOpen(sub.getStatus() == 1);
                            }
                            return;
                        }
                    }
                    pushSettings.get(0).setNum(0);
                    groupSwitchView.setOpen(false);
                }
            }
        });

        // Polling starts at once without waiting for the settings response, and it replaces any
        // timer already running.
        startTimedRefresh();
    }

    @Override
    protected void bindSwitchListeners() {
        groupSwitchView.setListener(view -> showHoldPushTips(view));
        // The switch widget itself ignores taps; clicks on its surrounding layout are throttled to
        // one per 500 ms and handled below.
        groupSwitchView.getSwitch().setClickable(false);
        com.jakewharton.rxbinding4.view.RxView.clicks(groupSwitchView.getSwitchLayout()).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new NetworkErrorHandler<Unit>() {
            private void openSwitch() {
                groupSwitchView.setOpen(true);
            }

            @Override
            public void onNext(Unit unit) {
                super.onNext(unit);
                // Closing needs no confirmation, but opening only happens through the dialog's
                // confirm action; cancel leaves the switch closed.
                if (groupSwitchView.isOpen()) {
                    groupSwitchView.setOpen(false);
                } else {
                    DialogHelper.showMessageConfirmCancelDialog(mActivity, ResUtils.getAppString(R.string.monitor_industry_push_open_tips), () -> openSwitch(), () -> {
                    });
                }
            }
        });

        groupSwitchView.setOnCheckedChangeListener(new IndicatorSwitchView.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Object object = groupSwitchView.getKeyTv().getTag();
                if (object instanceof MonitorStockItem) {
                    MonitorStockItem stockItem = (MonitorStockItem) object;
                    // A change that only matches the stored num, such as a reset to the confirmed
                    // state, posts nothing. Any other change is sent as type 0 with the item's
                    // name as identifier.
                    if (stockItem.getNum() == (isChecked ? 1 : 0)) {
                        return;
                    }
                    updatePushSetting(isChecked, stockItem, 0);
                }
            }
        });
    }

    private void showHoldPushTips(View v) {
        DialogHelper.showTipsDialog(mActivity, ResUtils.getAppString(R.string.monitor_hold_push_tips));
    }


    @NonNull
    @Override
    protected ArrayList<String> getStockIds() {
        // 没有港股行情权限时不包含港股
        boolean hasHkSignalPermission = SingleManager.getUserInfo().getQuotePermission("hk") > 1;
        List<Stock> list = SingleManager.getOptStockManager().getStocks(0);
        ArrayList<String> temp = new ArrayList<>();
        for (Stock item : list) {
            if (hasHkSignalPermission || !item.isHKStock()) {
                temp.add(item.getId());
            }
        }
        return temp;
    }
}
