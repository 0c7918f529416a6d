/*
 * Turns each warrant and CBBC query of the quote info center into an Observable of BaseResponse by
 * forwarding to the Retrofit interface WarrantService. Every public method makes one call on
 * mBaseServices, inherited from BaseLoader, and passes the returned Observable through the
 * inherited observe before handing it to the caller. The filtered list and the outstanding
 * distribution are POSTs with a JSON body, while issuers, top picks, outstanding ranges and broker
 * scores are GETs with query parameters. Every endpoint carries the same Domain-Name header,
 * quote_info_center.
 */
package com.fentalor.stock.module.quote.warrant.api;

import com.fentalor.stock.module.quote.warrant.api.bean.IssuesResponse;
import com.fentalor.stock.module.quote.warrant.api.bean.OutStandingRangesResponse;
import com.fentalor.stock.module.quote.warrant.api.bean.OutStandingRequest;
import com.fentalor.stock.module.quote.warrant.api.bean.OutStandingResponse;
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantBrokerScoreResponse;
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantRequest;
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantResponse;
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantTopResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Warrants and CBBCs of the quote info center: the filtered list, the issuers, the picks of an
 * underlying, the CBBC outstanding distribution and the market makers' scores.
 */
public class WarrantLoader extends BaseLoader<WarrantLoader.WarrantService> {

    /**
     * The whole WarrantRequest, including its filter and paging fields, is serialized as the JSON
     * body of the list POST.
     */
    public Observable<BaseResponse<WarrantResponse>> getWarrant(WarrantRequest request) {
        return observe(mBaseServices.fetchWarrants(request));
    }

    public Observable<BaseResponse<IssuesResponse>> getIssuesList() {
        return observe(mBaseServices.fetchIssuers());
    }

    /**
     * adType goes out unchanged as the ad_type query parameter. In the response, each pick carries
     * its own adType, where 1 marks a sponsored pick.
     */
    public Observable<BaseResponse<WarrantTopResponse>> queryWarrantTopInfo(String market, String symbol, int adType) {
        return observe(mBaseServices.fetchWarrantTop(market, symbol, adType));
    }

    /**
     * The loader takes symbol before market but the service takes market first, so the arguments
     * are swapped here to put each one in its own query parameter.
     */
    public Observable<BaseResponse<OutStandingRangesResponse>> getOutStandingRange(String symbol, String market) {
        return observe(mBaseServices.fetchOutStandingRange(market, symbol));
    }

    /**
     * The four arguments are packed into an OutStandingRequest, which is sent as the JSON body of
     * the outstanding POST rather than as query parameters.
     */
    public Observable<BaseResponse<OutStandingResponse>> getOutStanding(String symbol, String market, double range, long date) {
        return observe(mBaseServices.fetchOutStanding(new OutStandingRequest(symbol, market, range, date)));
    }

    public Observable<BaseResponse<WarrantBrokerScoreResponse>> queryWarrantScore(String market) {
        return observe(mBaseServices.fetchBrokerScore(market));
    }

    /**
     * Retrofit builds the implementation of this package-private interface. The paths start with a
     * slash, so they resolve from the root of the base URL used for the request.
     */
    interface WarrantService {
        @POST("/quotes-derivative-app/api/v1/warrantcbbc/list")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<WarrantResponse>> fetchWarrants(@Body WarrantRequest request);

        @GET("/quotes-derivative-app/api/v1/warrantcbbc/issuer")
        @Headers({"Domain-Name: quote_info_center"})
        Observable<BaseResponse<IssuesResponse>> fetchIssuers();

        @GET("/quotes-derivative-app/api/v1/warrantcbbc/top")
        @Headers({"Domain-Name: quote_info_center"})
        Observable<BaseResponse<WarrantTopResponse>> fetchWarrantTop(@Query("market") String market,
                                                                     @Query("symbol") String symbol,
                                                                     @Query("ad_type") int adType);

        @GET("/quotes-derivative-app/api/v1/cbbc/outstanding-range")
        @Headers({"Domain-Name: quote_info_center"})
        Observable<BaseResponse<OutStandingRangesResponse>> fetchOutStandingRange(@Query("market") String market,
                                                                                  @Query("symbol") String symbol);

        @POST("/quotes-derivative-app/api/v1/cbbc/outstanding")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<OutStandingResponse>> fetchOutStanding(@Body OutStandingRequest request);

        @GET("/quotes-derivative-app/api/v1/warrantcbbc/broker-score")
        @Headers({"Domain-Name: quote_info_center"})
        Observable<BaseResponse<WarrantBrokerScoreResponse>> fetchBrokerScore(@Query("market") String market);
    }
}
