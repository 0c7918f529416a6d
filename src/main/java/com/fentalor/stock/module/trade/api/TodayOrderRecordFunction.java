/*
 * Singleton RxJava Function for the queryTodayOrderRecord path: each item is cast to BaseResponse,
 * given to the matching TradeLoader hook, and returned as the same object.
 */
package com.fentalor.stock.module.trade.api;

import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.functions.Function;

public final class TodayOrderRecordFunction implements Function {
    public static final TodayOrderRecordFunction INSTANCE = new TodayOrderRecordFunction();

    private TodayOrderRecordFunction() {
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        BaseResponse baseResponse = (BaseResponse) obj;
        TradeLoader._lambda$queryTodayOrderRecord$1(baseResponse);
        return baseResponse;
    }
}
