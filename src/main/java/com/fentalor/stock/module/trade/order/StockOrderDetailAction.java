/*
 * Holds a StockOrderRecordFrag and one TradeOrderResponse.ListBean so that a no-argument Kotlin
 * callback can later open that order's detail through openOrderDetail; invoke always returns null.
 */
package com.fentalor.stock.module.trade.order;

import com.fentalor.stock.module.trade.api.response.TradeOrderResponse;

import kotlin.jvm.functions.Function0;

public final class StockOrderDetailAction implements Function0 {
    public final StockOrderRecordFrag fragment;
    public final TradeOrderResponse.ListBean listBean;

    public StockOrderDetailAction(StockOrderRecordFrag stockOrderRecordFrag, TradeOrderResponse.ListBean listBean) {
        this.fragment = stockOrderRecordFrag;
        this.listBean = listBean;
    }

    @Override
    public final Object invoke() {
        this.fragment.openOrderDetail(this.listBean);
        return null;
    }
}
