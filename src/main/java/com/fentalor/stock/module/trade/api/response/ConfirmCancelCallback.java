/*
 * Wraps a call to the order bean's applyConfirmCancel in a Kotlin Function0, so it can be handed
 * on and run later with the activity and two callbacks captured at construction.
 */
package com.fentalor.stock.module.trade.api.response;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class ConfirmCancelCallback implements Function0 {
    public final TodayOrderListBean orderBean;
    public final Activity activity;
    public final Function0 firstCallback;
    public final Function0 secondCallback;

    public ConfirmCancelCallback(TodayOrderListBean orderBean, Activity activity,
                                 Function0 firstCallback, Function0 secondCallback) {
        this.orderBean = orderBean;
        this.activity = activity;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    @Override
    public final Object invoke() {
        // Nothing from applyConfirmCancel is passed back; the caller always gets null.
        orderBean.applyConfirmCancel(activity, firstCallback, secondCallback);
        return null;
    }
}
