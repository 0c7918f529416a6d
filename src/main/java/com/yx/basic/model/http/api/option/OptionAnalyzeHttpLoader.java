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
 * The profit and loss of option positions at expiry, for the option analysis tab.
 */
public class OptionAnalyzeHttpLoader extends BaseLoader<OptionAnalyzeHttpLoader.OptionAnalyzeService> {

    public Observable<BaseResponse<OptionProfitLossResponse>> queryOptionProfitLoss(OptionProfitLossRequest request) {
        return observe(mBaseServices.queryOptionProfitLoss(request));
    }

    interface OptionAnalyzeService {
        @POST("/quotes-dataservice-app/api/v1/optionprofitloss")
        @Headers({"Content-Type: " + CONTENT_TYPE_JSON_VALUE, "Domain-Name: quote_info_center"})
        Observable<BaseResponse<OptionProfitLossResponse>> queryOptionProfitLoss(@Body OptionProfitLossRequest request);
    }
}
