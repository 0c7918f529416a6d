/*
 * Deferred action that opens a new trade for the order's stock when the row's trade action fires.
 * TodayOrderListBean.buildTradeAction never builds it for US option orders.
 */
package com.fentalor.stock.module.trade.api.response;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class TradeAction implements Function0 {
    public final Activity activity;
    public final TodayOrderListBean order;

    @Override
    public final Object invoke() {
        order.openTrade(activity);
        return null;
    }

    public TradeAction(TodayOrderListBean order, Activity activity) {
        this.order = order;
        this.activity = activity;
    }
}
