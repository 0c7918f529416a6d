/*
 * No-argument Kotlin callback handed to buildModifyAction; invoking it refreshes the host page if
 * the host implements TradeActivityCallback, then reloads today's orders.
 */
package com.fentalor.stock.module.trade.order;

import kotlin.jvm.functions.Function0;

public final class TodayOrderModifyAction implements Function0 {
    public final TodayOrderFragment fragment;

    public TodayOrderModifyAction(TodayOrderFragment todayOrderFragment) {
        this.fragment = todayOrderFragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.onModifyCompleted();
        return null;
    }
}
