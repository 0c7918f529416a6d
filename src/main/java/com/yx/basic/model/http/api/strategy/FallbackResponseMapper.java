/*
 * RxJava mapper that hands each emitted BaseResponse to StrategyLoader.fallbackToCache and passes
 * on the same object, which may now carry cached data. An item that is not a BaseResponse fails
 * the cast with ClassCastException.
 */
package com.yx.basic.model.http.api.strategy;

import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.functions.Function;

public final class FallbackResponseMapper implements Function {
    public final StrategyLoader loader;

    public FallbackResponseMapper(StrategyLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Object apply(Object obj) {
        BaseResponse response = (BaseResponse) obj;
        this.loader.fallbackToCache(response);
        return response;
    }
}
