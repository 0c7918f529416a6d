package com.fentalor.stock.module.trade.api.response;

import android.app.Activity;

import java.util.List;

import yqs.yug.ymn.zee;

/**
 * Replays cancelMarketOrders with arguments fixed at construction, so every invoke reuses the same
 * orders list and requestId. invoke always returns null.
 */
public final class CancelMarketOrdersCallback implements zee {
    public final TodayOrderListBean orderBean;
    public final List orders;
    public final Activity activity;
    public final long requestId;
    public final zee successCallback;
    public final zee failCallback;

    public CancelMarketOrdersCallback(TodayOrderListBean orderBean, List orders, Activity activity,
                                      long requestId, zee successCallback, zee failCallback) {
        this.orderBean = orderBean;
        this.orders = orders;
        this.activity = activity;
        this.requestId = requestId;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public final Object invoke() {
        orderBean.cancelMarketOrders(orders, activity, requestId, successCallback, failCallback);
        return null;
    }
}
