/*
 * Singleton RxJava Function whose apply casts each item to BaseResponse, runs TradeLoader's
 * queryAllOrderRecord hook on it, and returns the identical response.
 */
package com.fentalor.stock.module.trade.api;

import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.functions.Function;

public final class QueryAllOrderRecordFunction implements Function {
    public static final QueryAllOrderRecordFunction INSTANCE = new QueryAllOrderRecordFunction();

    private QueryAllOrderRecordFunction() {
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        // Any other item type fails here with ClassCastException.
        BaseResponse baseResponse = (BaseResponse) obj;
        TradeLoader._lambda$queryAllOrderRecord$0(baseResponse);
        return baseResponse;
    }
}
