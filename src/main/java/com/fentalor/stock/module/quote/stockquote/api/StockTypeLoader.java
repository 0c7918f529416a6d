package com.fentalor.stock.module.quote.stockquote.api;

import com.fentalor.stock.module.quote.stockquote.api.request.StockBondRequest;
import com.fentalor.stock.module.quote.stockquote.api.response.StockBondResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;

import mfg.zee.zee.zee.ygq_2;

import ygq.yug.qt;

public class StockTypeLoader extends BaseLoader<StockTypeLoader.StockBondService> {


    /**
     * Passes the service call through the inherited observe before returning it; the request
     * object is forwarded unchanged.
     */
    public ygq_2<BaseResponse<StockBondResponse>> getStockBondInfo(StockBondRequest request) {
        return observe(mBaseServices.fetchStockBond(request));
    }

    /**
     * Every call sends a JSON Content-Type header and the Domain-Name header trade_center along
     * with the declared path.
     */
    public interface StockBondService {

        /**
         * 债券业务，查询该证券的债券相关信息
         */
        @qt("/finance-info-server/api/get-stock-bond/v1")
        @ygq.yug.ygq_2({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        public ygq_2<BaseResponse<StockBondResponse>> fetchStockBond(@ygq.yug.zee StockBondRequest request);
    }
}
