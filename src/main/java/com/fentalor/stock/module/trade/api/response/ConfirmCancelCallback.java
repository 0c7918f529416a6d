package com.fentalor.stock.module.trade.api.response;

import android.app.Activity;

import yqs.yug.ymn.zee;

/**
 * Defers confirmCancel on the order until invoke runs. Both captured callbacks are passed on
 * unchanged and in the same order. invoke always returns null.
 */
public final class ConfirmCancelCallback implements zee {
    public final TodayOrderListBean orderBean;
    public final Activity activity;
    public final zee firstCallback;
    public final zee secondCallback;

    public ConfirmCancelCallback(TodayOrderListBean orderBean, Activity activity,
                                 zee firstCallback, zee secondCallback) {
        this.orderBean = orderBean;
        this.activity = activity;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    @Override
    public final Object invoke() {
        orderBean.confirmCancel(activity, firstCallback, secondCallback);
        return null;
    }
}
