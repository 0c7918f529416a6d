/*
 * No-argument Kotlin callback handed to buildCancelMarketAction; invoking it makes
 * TodayOrderFragment clear the adapter selection and reload today's orders.
 */
package com.fentalor.stock.module.trade.order;

import kotlin.jvm.functions.Function0;

public final class TodayOrderCancelAction implements Function0 {
    public final TodayOrderFragment fragment;

    public TodayOrderCancelAction(TodayOrderFragment todayOrderFragment) {
        this.fragment = todayOrderFragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.onCancelCompleted();
        return null;
    }
}
