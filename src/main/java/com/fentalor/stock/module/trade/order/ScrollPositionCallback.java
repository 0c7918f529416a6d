package com.fentalor.stock.module.trade.order;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.functions.Function1;

public final class ScrollPositionCallback implements Function1 {
    public final TodayOrderFragment fragment;
    public final LinearLayoutManager layoutManager;

    public ScrollPositionCallback(TodayOrderFragment todayOrderFragment, LinearLayoutManager linearLayoutManager) {
        this.fragment = todayOrderFragment;
        this.layoutManager = linearLayoutManager;
    }

    /**
     * index must be a non-null Integer position. The scroll is posted and skipped when that row is
     * already fully visible.
     */
    @Override
    public final Object invoke(Object index) {
        this.fragment.scrollToPosition(this.layoutManager, (Integer) index);
        return null;
    }
}
