package com.fentalor.stock.module.trade.api;

import com.yx.basic.model.http.engine.base.BaseResponse;

import mfg.zee.zee.epe.ngy_2;

public final class QueryAssetsFunction implements ngy_2 {
    public static final QueryAssetsFunction INSTANCE = new QueryAssetsFunction();

    private QueryAssetsFunction() {
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        // Anything other than a BaseResponse fails here with ClassCastException, before
        // TradeLoader is called.
        BaseResponse baseResponse = (BaseResponse) obj;
        TradeLoader._lambda$queryAssets$3(baseResponse);
        return baseResponse;
    }
}
