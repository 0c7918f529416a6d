/*
 * Carries one order cancellation through the confirmation dialog. applyConfirmCancelMarket builds
 * it with a request id fixed before the dialog opens. The dialog's answer arrives in apply, which
 * hands everything to TodayOrderListBean.applyCancelOrder.
 */
package com.fentalor.stock.module.trade.api.response;

import android.app.Activity;

import androidx.arch.core.util.Function;

import kotlin.jvm.functions.Function0;

public final class CancelMarketCallback implements Function {
    public final Activity activity;
    public final Function0 onDone;
    public final Function0 onResult;
    public final TodayOrderListBean order;
    public final long requestId;

    @Override
    public final Object apply(Object dontAskAgain) {
        // The argument is cast to Boolean; true switches off the confirmation step for later
        // cancels.
        order.applyCancelOrder(activity, requestId, onResult, onDone, (Boolean) dontAskAgain);
        return null;
    }

    public CancelMarketCallback(TodayOrderListBean order, Activity activity, long requestId, Function0 onResult, Function0 onDone) {
        this.order = order;
        this.activity = activity;
        this.requestId = requestId;
        this.onResult = onResult;
        this.onDone = onDone;
    }
}
