/*
 * Shows new-stock signals with a single "all" item per market. A tap toggles push without
 * confirmation once the permission check passes. Checked changes are sent with type 3, and
 * loadPushSettings reads the status from the type-3 group whose identifier equals the market.
 */
package com.fentalor.stock.module.quote.monitor.fragment;

import android.view.View;
import android.widget.CompoundButton;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.monitor.api.bean.MonitorStockItem;
import com.fentalor.stock.module.quote.monitor.api.response.PushSettingListResponse;
import com.fentalor.stock.module.quote.monitor.view.IndicatorSwitchView;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.engine.base.BaseResponse;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class MonitorNewStockFrag extends MonitorSubBaseFrag {

    @Override
    public int getSignalType() {
        // Signals use type 2, while push settings for this page use type 3.
        return 2;
    }

    @Override
    protected void bindSwitchListeners() {
        // The switch layout is hidden, yet its click handler below is still subscribed.
        groupSwitchView.setSwitchLayoutVisibility(View.GONE);
        groupSwitchView.setListener(view -> showHoldPushTips(view));
        groupSwitchView.getSwitch().setClickable(false);
        RxView.clicks(groupSwitchView.getSwitchLayout())
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new NetworkErrorHandler<Unit>() {
                    @Override
                    public void onNext(Unit o) {
                        super.onNext(o);

                        int quoteRight = SingleManager.getUserInfo().getQuotePermission(market);
                        // A quote permission below 2 only shows the tips dialog.
                        if (quoteRight < 2) {
                            // 展示提示框
                            DialogHelper.showTipsDialog(mActivity, getResources().getString(R.string.monitor_quote_permission_describe_tips));
                            return;
                        }
                        if(groupSwitchView.isOpen()){
                            groupSwitchView.setOpen(false);
                        }else{
                            groupSwitchView.setOpen(true);
                        }
                    }
                });
        groupSwitchView.setOnCheckedChangeListener(new IndicatorSwitchView.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Object item = groupSwitchView.getKeyTv().getTag();
                if(item instanceof MonitorStockItem) {
                    MonitorStockItem monitorStockItem = (MonitorStockItem) item;
                    // Skips events where num already matches the new state, so only real changes
                    // are sent.
                    if(monitorStockItem.getNum() == (isChecked ? 1 : 0)) {
                        return;
                    }
                    // Type 3 is the group loadPushSettings reads back.
                    updatePushSetting(isChecked, monitorStockItem, 3);
                }
            }

        });
    }

    @Override
    public void loadPushSettings() {
        // The single item is built only on the first call; later calls keep it and the status
        // already applied to it.
        if (pushSettings == null) {
            pushSettings = new ArrayList<>();
            pushSettings.add(new MonitorStockItem(getResources().getString(R.string.all), market, 3, 0));

            groupSwitchView.setOpen(pushSettings.get(0).getNum() == 1);
            groupSwitchView.getKeyTv().setTag(pushSettings.get(0));
            groupSwitchView.setIndicatorText(pushSettings.get(0).getCode());
        }

        loader.getPushSettingList()
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<PushSettingListResponse>>() {

                    @Override
                    public void onNext(BaseResponse<PushSettingListResponse> pushSettingListResponseBaseResponse) {
                        super.onNext(pushSettingListResponseBaseResponse);
                        if (pushSettingListResponseBaseResponse == null || !pushSettingListResponseBaseResponse.isSuccess()) {
                            return;
                        }

                        // Only the first type-3 group is read, and within it only the entry for
                        // this market; its status is copied to the item and the switch.
                        for (PushSettingListResponse.ListBean listBean : pushSettingListResponseBaseResponse.getData().getList()) {
                            if (listBean.getType() != 3) {
                                continue;
                            }

                            for (PushSettingListResponse.ListBean.ListSubBean subBean : listBean.getList()) {
                                if (subBean.getIdentifier().equals(market)) {
                                    pushSettings.get(0).setNum(subBean.getStatus());
                                    groupSwitchView.setOpen(subBean.getStatus() == 1);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                });
        // Timed refresh starts right away instead of waiting for the response.
        startTimedRefresh();
    }

    private void showHoldPushTips(View view) {
        DialogHelper.showTipsDialog(mActivity, ResUtils.getAppString(R.string.monitor_hold_push_tips));
    }
}
