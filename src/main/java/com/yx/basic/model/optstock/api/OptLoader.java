package com.yx.basic.model.optstock.api;

import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.model.optstock.api.request.FundQuoteRequest;
import com.yx.basic.model.optstock.api.request.FundTimeSharingRequest;
import com.yx.basic.model.optstock.api.response.FundQuoteResponse;
import com.yx.basic.model.optstock.api.response.FundTimeSharingResponse;
import com.yx.basic.model.optstock.api.response.OptHotStockResponse;
import com.yx.basic.model.optstock.api.response.RecentTradeStockResponse;

import java.util.List;

import mfg.zee.zee.zee.ygq_2;

import ygq.yug.mfg_2;
import ygq.yug.qt;
import ygq.yug.xlp;
import ygq.yug.zee;

/**
 * Extends BaseLoader directly, so calls go through the API from createPlainApi.
 */
public class OptLoader extends BaseLoader<OptLoader.OptService> {


    interface OptService {
        @mfg_2("/quotes-selfstock/api/v2/getgroup")
        @ygq.yug.ygq_2({"Content-Type: " + CONTENT_TYPE_FORM_VALUE,
                "Domain-Name: quote_info_center"})
        ygq_2<BaseResponse<OptGetResponse>> getGroup(@xlp("version") int version);

        @qt("/stock-order-server/api/stock-holding/v1")
        @ygq.yug.ygq_2({"Content-Type: " + CONTENT_TYPE_JSON_VALUE,
                "Domain-Name: trade_center"})
        ygq_2<BaseResponse<List<HoldingResponse>>> getHolding(@zee HoldingRequest requestBody);

       @mfg_2("/zt-hot-stock-server/api/v1/hot-stock/get-stock-attack")
       @ygq.yug.ygq_2({"Content-Type: " + CONTENT_TYPE_JSON_VALUE,
               "Domain-Name: quote_info_center"})
       ygq_2<BaseResponse<OptHotStockResponse>> getHotStock(@xlp("offset") int offset);


        @mfg_2("/quotes-selfstock/api/v2/get-last-deal-info")
        @ygq.yug.ygq_2({"Content-Type: " + CONTENT_TYPE_JSON_VALUE,
                "Domain-Name: quote_info_center"})
        ygq_2<BaseResponse<RecentTradeStockResponse>> getRecentTrade();

        @qt("/quotes-selfstock/api/v2/setgroup")
        @ygq.yug.ygq_2({"Content-Type: " + CONTENT_TYPE_JSON_VALUE,
                "Domain-Name: quote_info_center"})
        ygq_2<BaseResponse<OptSetResponse>> setGroup(@zee OptSetRequest requestBody);


        @qt("/finance-info-server/api/get-fund-apy-point/v3")
        @ygq.yug.ygq_2({"Content-Type: " + CONTENT_TYPE_JSON_VALUE,
                "Domain-Name: trade_center"})
        ygq_2<BaseResponse<FundTimeSharingResponse>> getFundTimeSharing(
                @zee FundTimeSharingRequest requestBody);

        @qt("/finance-info-server/api/get-h5-fund-subscriptions/v1")
        @ygq.yug.ygq_2({"Content-Type: " + CONTENT_TYPE_JSON_VALUE,
                "Domain-Name: trade_center"})
        ygq_2<BaseResponse<FundQuoteResponse>> subscribeFund(
                @zee FundQuoteRequest requestBody);

    }

    /**
     * 获取自选股
     */
    public ygq_2<BaseResponse<OptGetResponse>> getStocksFromNet(int version) {
        // Returned without observe(), unlike the hot-stock, holding and recent-trade queries; the
        // caller picks schedulers. The same holds for setStocksToNet, queryFundTimeSharing and
        // subsribeQuoteForFund.
        return mBaseServices.getGroup(version);
    }

    public ygq_2<BaseResponse<OptHotStockResponse>> queryOptHotStock(int offset){
        return observe(mBaseServices.getHotStock(offset));
    }

    /**
     * 设置服务器修改自选股
     */
    public ygq_2<BaseResponse<OptSetResponse>> setStocksToNet(OptSetRequest request) {
        return mBaseServices.setGroup(request);
    }


    /**
     * 查询持仓
     */
    public ygq_2<BaseResponse<List<HoldingResponse>>> queryHolding() {
        // Always sends a HoldingRequest built from null; callers cannot pass their own.
        return observe(mBaseServices.getHolding(new HoldingRequest(null)));
    }

    public ygq_2<BaseResponse<RecentTradeStockResponse>> queryRecentStock(){
        return observe(mBaseServices.getRecentTrade());
    }

    public ygq_2<BaseResponse<FundTimeSharingResponse>> queryFundTimeSharing(FundTimeSharingRequest requestBody) {
        return mBaseServices.getFundTimeSharing(requestBody);
    }

    public ygq_2<BaseResponse<FundQuoteResponse>> subsribeQuoteForFund(FundQuoteRequest requestBody) {
        return mBaseServices.subscribeFund(requestBody);
    }

}
