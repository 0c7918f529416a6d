/*
 * Adapts the order bean's applyConfirmCancelMarket to a one-argument Kotlin Function1: the
 * activity, two callbacks and item list are fixed when the object is built, and only the flag
 * passed to invoke varies between calls.
 */
package com.fentalor.stock.module.trade.api.response;

import android.app.Activity;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class ConfirmCancelMarketCallback implements Function1 {
    public final TodayOrderListBean orderBean;
    public final Activity activity;
    public final Function0 firstCallback;
    public final Function0 secondCallback;
    /**
     * Passed unchanged on every invoke; only the reference is held, so later changes to the list
     * are seen by later calls.
     */
    public final List items;

    public ConfirmCancelMarketCallback(TodayOrderListBean orderBean, Activity activity,
                                       Function0 firstCallback, Function0 secondCallback,
                                       List items) {
        this.orderBean = orderBean;
        this.activity = activity;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.items = items;
    }

    @Override
    public final Object invoke(Object cancelAll) {
        // cancelAll must be a Boolean or null; any other type throws ClassCastException here. invoke
        // always returns null.
        orderBean.applyConfirmCancelMarket(activity, firstCallback, secondCallback, items, (Boolean) cancelAll);
        return null;
    }
}
