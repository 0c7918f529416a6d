/*
 * Posts one option profit-and-loss request as JSON and returns the reply, wrapped in BaseResponse,
 * as an Observable. The request may carry several beans, and the response type describes the
 * result.
 */
package com.yx.basic.model.http.api.option;

import com.yx.basic.model.http.api.option.request.OptionProfitLossRequest;
import com.yx.basic.model.http.api.option.response.OptionProfitLossResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Option analysis: the profit and loss of buying or selling one option.
 */
public class OptionAnalyzeHttpLoader extends BaseLoader<OptionAnalyzeHttpLoader.OptionAnalyzeService> {

    public Observable<BaseResponse<OptionProfitLossResponse>> queryOptionProfitLoss(OptionProfitLossRequest request) {
        return observe(mBaseServices.queryOptionProfitLoss(request));
    }

    /**
     * Declares the endpoint and headers; queryOptionProfitLoss above reaches it through
     * mBaseServices, the BaseLoader's instance of this interface.
     */
    interface OptionAnalyzeService {
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @POST("/quotes-analysis-app/api/v1/option/profit-loss")
        Observable<BaseResponse<OptionProfitLossResponse>> queryOptionProfitLoss(@Body OptionProfitLossRequest request);
    }
}
