package com.fentalor.stock.module.trade.api.response;

import android.app.Activity;

import java.util.List;

import yqs.yug.ymn.xws_2;
import yqs.yug.ymn.zee;

/**
 * Defers confirmCancelMarket with the arguments captured at construction. Only the Boolean comes
 * from invoke.
 */
public final class ConfirmCancelMarketCallback implements xws_2 {
    public final TodayOrderListBean orderBean;
    public final Activity activity;
    public final zee firstCallback;
    public final zee secondCallback;
    public final List items;

    public ConfirmCancelMarketCallback(TodayOrderListBean orderBean, Activity activity,
                                       zee firstCallback, zee secondCallback,
                                       List items) {
        this.orderBean = orderBean;
        this.activity = activity;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1) {
        // p1 must be a Boolean or null; any other type throws ClassCastException here. invoke
        // always returns null.
        orderBean.confirmCancelMarket(activity, firstCallback, secondCallback, items, (Boolean) p1);
        return null;
    }
}
