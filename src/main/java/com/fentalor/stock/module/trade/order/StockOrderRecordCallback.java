package com.fentalor.stock.module.trade.order;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StockOrderRecordCallback implements Function1 {
    public final StockOrderRecordFrag fragment;

    public StockOrderRecordCallback(StockOrderRecordFrag stockOrderRecordFrag) {
        this.fragment = stockOrderRecordFrag;
    }

    @Override
    public final Object invoke(Object data) {
        // data must be a List or null, otherwise the cast throws. The return value is always null.
        this.fragment.applyStatusFilter((List) data);
        return null;
    }
}
