package com.yx.basic.model.http.api.stock.picker;

import com.yx.basic.model.http.api.stock.picker.request.EditStockPickRequest;
import com.yx.basic.model.http.api.stock.picker.request.StockPickerQueryRequest;
import com.yx.basic.model.http.api.stock.picker.response.QueryResponse;
import com.yx.basic.model.http.api.stock.picker.response.StockPickerParameterResponse;
import com.yx.basic.model.http.api.stock.picker.response.UserStockPickResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;

import mfg.zee.zee.zee.ygq_2;

import ygq.yug.mfg_2;
import ygq.yug.qt;
import ygq.yug.xlp;

/**
 * Four screener calls, all under /quotes-smart/api/v1/screener/ and all sending the
 * quote_info_center domain header.
 */
public class StockPickerLoader extends BaseLoader<StockPickerLoader.StockPickerService> {

    public ygq_2<BaseResponse<QueryResponse>> query(StockPickerQueryRequest request) {
        ygq_2<BaseResponse<QueryResponse>> response = mBaseServices.fetchQuery(request);
        return observe(response);
    }

    /**
     * The edit call yields a BaseResponse with no type argument, so there is no typed payload to
     * read back.
     */
    public ygq_2<BaseResponse> queryEdit(EditStockPickRequest request) {
        ygq_2<BaseResponse> response = mBaseServices.editQuery(request);
        return observe(response);
    }

    /**
     * market is forwarded unchanged under the "market" key, with no null or empty check here.
     */
    public ygq_2<BaseResponse<StockPickerParameterResponse>> queryItems(String market) {
        ygq_2<BaseResponse<StockPickerParameterResponse>> response = mBaseServices.fetchParameters(market);
        return observe(response);
    }

    public ygq_2<BaseResponse<UserStockPickResponse>> userQueries(String markeet) {
        return observe(mBaseServices.fetchUserQueries(markeet));
    }

    /**
     * fetchParameters and fetchUserQueries send one market value under mfg_2. editQuery and
     * fetchQuery send a whole request object under qt and ygq.yug.zee.
     */
    interface StockPickerService {
        @ygq.yug.ygq_2({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @mfg_2("/quotes-smart/api/v1/screener/queryitems")
        ygq_2<BaseResponse<StockPickerParameterResponse>> fetchParameters(@xlp("market") String market);

        @ygq.yug.ygq_2({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @qt("/quotes-smart/api/v1/screener/queryedit")
        ygq_2<BaseResponse> editQuery(@ygq.yug.zee EditStockPickRequest request);

        @ygq.yug.ygq_2({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @mfg_2("/quotes-smart/api/v1/screener/userqueries")
        ygq_2<BaseResponse<UserStockPickResponse>> fetchUserQueries(@xlp("market") String market);

        @ygq.yug.ygq_2({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @qt("/quotes-smart/api/v1/screener/query")
        ygq_2<BaseResponse<QueryResponse>> fetchQuery(@ygq.yug.zee StockPickerQueryRequest request);
    }




}
