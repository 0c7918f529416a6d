/*
 * Stateless singleton RxJava Function that casts each item to BaseResponse, feeds it to
 * TradeLoader's queryOrderDetail hook, and returns that very object to the next operator.
 */
package com.fentalor.stock.module.trade.api;

import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.functions.Function;

public final class QueryOrderDetailFunction implements Function {
    public static final QueryOrderDetailFunction INSTANCE = new QueryOrderDetailFunction();

    private QueryOrderDetailFunction() {
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        BaseResponse baseResponse = (BaseResponse) obj;
        TradeLoader._lambda$queryOrderDetail$2(baseResponse);
        return baseResponse;
    }
}
