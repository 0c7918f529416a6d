/*
 * Holds an order bean and activity as a Kotlin Function0, so invoking it later calls the bean's
 * showFailReasonDialog with that activity; invoke returns null.
 */
package com.fentalor.stock.module.trade.api.response;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class ShowFailReasonCallback implements Function0 {
    public final TodayOrderListBean orderBean;
    public final Activity activity;

    public ShowFailReasonCallback(TodayOrderListBean orderBean, Activity activity) {
        this.orderBean = orderBean;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        orderBean.showFailReasonDialog(activity);
        return null;
    }
}
