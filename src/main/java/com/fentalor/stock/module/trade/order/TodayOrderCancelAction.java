package com.fentalor.stock.module.trade.order;

import yqs.yug.ymn.zee;

public final class TodayOrderCancelAction implements zee {
    public final TodayOrderFragment fragment;

    public TodayOrderCancelAction(TodayOrderFragment todayOrderFragment) {
        this.fragment = todayOrderFragment;
    }

    /**
     * Runs when a cancel finishes: clears the selection and reloads today's orders.
     */
    @Override
    public final Object invoke() {
        this.fragment.onCancelCompleted();
        return null;
    }
}
