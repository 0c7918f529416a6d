/*
 * Singleton RxJava Function that casts each item to BaseResponse, invokes TradeLoader's
 * queryAssets hook with it, and passes the same response on.
 */
package com.fentalor.stock.module.trade.api;

import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.functions.Function;

public final class QueryAssetsFunction implements Function {
    public static final QueryAssetsFunction INSTANCE = new QueryAssetsFunction();

    private QueryAssetsFunction() {
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        BaseResponse baseResponse = (BaseResponse) obj;
        TradeLoader._lambda$queryAssets$3(baseResponse);
        return baseResponse;
    }
}
