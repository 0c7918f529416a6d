/*
 * RxJava Function bound to one account string: it casts each item to BaseResponse, calls
 * TradeLoader's queryAccountAssets hook with both the account and the response, and returns that
 * response.
 */
package com.fentalor.stock.module.trade.api;

import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.functions.Function;

public final class QueryAccountAssetsFunction implements Function {
    /**
     * Set once in the constructor, so every apply call on this instance passes the same value.
     */
    public final String account;

    public QueryAccountAssetsFunction(String account) {
        this.account = account;
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        BaseResponse baseResponse = (BaseResponse) obj;
        TradeLoader._lambda$queryAccountAssets$4(this.account, baseResponse);
        return baseResponse;
    }
}
