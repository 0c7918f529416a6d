/*
 * Stateless RxJava Function kept as one shared instance: each item is cast to BaseResponse, passed
 * to TradeLoader's requestInEffectConditionOrder hook, then returned as the same object.
 */
package com.fentalor.stock.module.trade.api;

import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.functions.Function;

public final class ConditionOrderInEffectFunction implements Function {
    public static final ConditionOrderInEffectFunction INSTANCE = new ConditionOrderInEffectFunction();

    private ConditionOrderInEffectFunction() {
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        // An item that is not a BaseResponse throws ClassCastException here.
        BaseResponse baseResponse = (BaseResponse) obj;
        TradeLoader._lambda$requestInEffectConditionOrder$6(baseResponse);
        return baseResponse;
    }
}
