/*
 * Defers the order bean's openDetail call: a Kotlin Function0 holding the bean and activity, whose
 * invoke runs openDetail on that activity and returns null.
 */
package com.fentalor.stock.module.trade.api.response;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class OpenDetailCallback implements Function0 {
    public final TodayOrderListBean orderBean;
    public final Activity activity;

    public OpenDetailCallback(TodayOrderListBean orderBean, Activity activity) {
        this.orderBean = orderBean;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        orderBean.openDetail(activity);
        return null;
    }
}
