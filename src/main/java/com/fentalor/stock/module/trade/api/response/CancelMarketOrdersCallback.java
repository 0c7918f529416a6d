/*
 * Packages a deferred call as a Kotlin Function0: the constructor captures an order bean, a list
 * of orders, an activity, a request id and two callbacks, and each invoke passes exactly those
 * captured values to the bean's applyCancelMarketOrders.
 */
package com.fentalor.stock.module.trade.api.response;

import android.app.Activity;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class CancelMarketOrdersCallback implements Function0 {
    public final TodayOrderListBean orderBean;
    public final List orders;
    public final Activity activity;
    public final long requestId;
    public final Function0 successCallback;
    public final Function0 failCallback;

    public CancelMarketOrdersCallback(TodayOrderListBean orderBean, List orders, Activity activity,
                                      long requestId, Function0 successCallback, Function0 failCallback) {
        this.orderBean = orderBean;
        this.orders = orders;
        this.activity = activity;
        this.requestId = requestId;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public final Object invoke() {
        // Forwards the same references on every call, so repeated invokes reuse one list and one
        // request id; the result is always null.
        orderBean.applyCancelMarketOrders(orders, activity, requestId, successCallback, failCallback);
        return null;
    }
}
