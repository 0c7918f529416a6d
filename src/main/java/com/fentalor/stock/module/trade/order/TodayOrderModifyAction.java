package com.fentalor.stock.module.trade.order;

import yqs.yug.ymn.zee;

public final class TodayOrderModifyAction implements zee {
    public final TodayOrderFragment fragment;

    public TodayOrderModifyAction(TodayOrderFragment todayOrderFragment) {
        this.fragment = todayOrderFragment;
    }

    /**
     * After a modify, refreshes a TradeActivityCallback host, then reloads the list.
     */
    @Override
    public final Object invoke() {
        this.fragment.onModifyCompleted();
        return null;
    }
}
