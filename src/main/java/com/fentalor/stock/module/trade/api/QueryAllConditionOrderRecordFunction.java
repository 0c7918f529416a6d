/*
 * Shared stateless RxJava Function: apply casts the item to BaseResponse, hands it to
 * TradeLoader's queryAllConditionOrderRecord hook, and emits the same object.
 */
package com.fentalor.stock.module.trade.api;

import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.functions.Function;

public final class QueryAllConditionOrderRecordFunction implements Function {
    public static final QueryAllConditionOrderRecordFunction INSTANCE = new QueryAllConditionOrderRecordFunction();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private QueryAllConditionOrderRecordFunction() {
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        BaseResponse baseResponse = (BaseResponse) obj;
        TradeLoader._lambda$queryAllConditionOrderRecord$5(baseResponse);
        return baseResponse;
    }
}
