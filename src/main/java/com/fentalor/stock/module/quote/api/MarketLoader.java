/*
 * Exposes quote, derivative, capital-flow and stock-guessing HTTP endpoints as RxJava Observables.
 * The nested MarketService interface declares each call with Retrofit annotations for path,
 * headers, and query or body arguments. The public query methods call it through the inherited
 * mBaseServices field and hand the resulting Observable to the inherited observe method. Most
 * wrappers forward their arguments unchanged. A few fix a constant parameter, unpack a request
 * object into query parameters, or choose between two endpoint variants. Several service methods
 * share one path and differ only in a fixed parameter or in the class the response body is parsed
 * into.
 */
package com.fentalor.stock.module.quote.api;

import com.fentalor.stock.module.quote.api.request.CapitalFlowKlineRequest;
import com.fentalor.stock.module.quote.api.request.GuideSettingRequest;
import com.fentalor.stock.module.quote.api.request.RankByCapitolFlowsRequest;
import com.fentalor.stock.module.quote.api.request.RankByTurnOverRequest;
import com.fentalor.stock.module.quote.api.request.TradeDayRequest;
import com.fentalor.stock.module.quote.api.request.UpperLimitWarnRequest;
import com.fentalor.stock.module.quote.api.response.AssetListResponse;
import com.fentalor.stock.module.quote.api.response.AssetWarrantResponse;
import com.fentalor.stock.module.quote.api.response.CapitalFlowKlineResponse;
import com.fentalor.stock.module.quote.api.response.FinancialReportResponse;
import com.fentalor.stock.module.quote.api.response.FundFlowInResponse;
import com.fentalor.stock.module.quote.api.response.FundFlowListResponse;
import com.fentalor.stock.module.quote.api.response.FundFlowOutResponse;
import com.fentalor.stock.module.quote.api.response.GuideSettingResponse;
import com.fentalor.stock.module.quote.api.response.HotETFResponse;
import com.fentalor.stock.module.quote.api.response.PbSignalResponse;
import com.fentalor.stock.module.quote.api.response.PearBullOutstandingResponse;
import com.fentalor.stock.module.quote.api.response.RankByCapitolFlowsResponse;
import com.fentalor.stock.module.quote.api.response.RankByTurnOverResponse;
import com.fentalor.stock.module.quote.api.response.ScmCapitalFlowsResponse;
import com.fentalor.stock.module.quote.api.response.ScmResponse;
import com.fentalor.stock.module.quote.api.response.TradeDayResponse;
import com.fentalor.stock.module.quote.api.response.UpperLimitWarnResponse;
import com.fentalor.stock.module.quote.api.response.WarrantAmount;
import com.fentalor.stock.module.quote.api.response.WarrantCapflow;
import com.fentalor.stock.module.quote.api.response.WarrantInflowRank;
import com.fentalor.stock.module.quote.api.response.WarrantInflowTimeLine;
import com.fentalor.stock.module.quote.api.response.WarrantScore;
import com.fentalor.stock.utils.AccountUtils;
import com.yx.basic.model.http.api.market.request.GuessIntradayStockRequest;
import com.yx.basic.model.http.api.market.request.IntradayStockRequest;
import com.yx.basic.model.http.api.market.response.IntradayStockResponse;
import com.yx.basic.model.http.api.stock.guess.GuessStockDto;
import com.yx.basic.model.http.api.stock.guess.GuessStockInfosRequest;
import com.yx.basic.model.http.api.stock.guess.GuessStockInfosResponse;
import com.yx.basic.model.http.api.stock.guess.GuessStockListRequest;
import com.yx.basic.model.http.api.stock.guess.StockGuessInfo;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.quote.domainmodel.model.secu.SecuID;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Parameterising BaseLoader with MarketService is what gives the inherited mBaseServices field the
 * fetch methods called below. Unlike OptionalStockLoader, none of these wrappers chains
 * subscribeOn or observeOn.
 */
public class MarketLoader extends BaseLoader<MarketLoader.MarketService> {

    /**
     * 牛熊认购街货
     *
     * @param market  市场
     * @param symbol  代码
     */
    public Observable<BaseResponse<PearBullOutstandingResponse>> queryCBBCTop(String market, String symbol, int adType) {
        // market, symbol and adType go straight through as query parameters of the cbbc/top
        // endpoint. adType has no default or range check here.
        return observe(mBaseServices.fetchPearBullOutstanding(market, symbol, adType));
    }

    /**
     * 资金流
     *
     * @param derivativeType asset 类型
     * @return FundFlowInResponse
     */
    public Observable<BaseResponse<FundFlowInResponse>> queryCapFlowInTop(String derivativeType) {
        // Fixes capflowType to "inflow". queryCapFlowOutTop calls the same capflow/top path with
        // "outflow", so the two differ only in that value and in the response class.
        return observe(mBaseServices.fetchCapFlowInTop(derivativeType, "inflow"));
    }

    /**
     * 资金流排行
     *
     * @param derivativeType asset 类型
     * @param count 当前size
     * @param nextPageRef  偏移
     * @return FundFlowListResponse
     */
    public Observable<BaseResponse<FundFlowListResponse>> queryCapFlowList(String  derivativeType, String orderFlag, int count, int nextPageRef) {
        // orderFlag is sent as the capflowType query parameter, so the list endpoint gets whatever
        // flag string the caller passes, for example the "inflow" or "outflow" values the top
        // queries use.
        return observe(mBaseServices.fetchCapFlowList(derivativeType, orderFlag, count, nextPageRef));
    }

    /**
     * 资金流出
     *
     * @param derivativeType asset 类型
     * @return FundFlowOutResponse
     */
    public Observable<BaseResponse<FundFlowOutResponse>> queryCapFlowOutTop(String derivativeType) {
        // Same endpoint as queryCapFlowInTop, but with capflowType "outflow". The body is parsed
        // as FundFlowOutResponse instead of FundFlowInResponse.
        return observe(mBaseServices.fetchCapFlowOutTop(derivativeType, "outflow"));
    }

    /**
     * 正股报告最
     */
    public Observable<BaseResponse<FinancialReportResponse>> queryFinanceTop(String type,int count,int pages) {
        // By the annotations on fetchFinanceTop, count is sent as the nextPageRef query parameter
        // and pages as size. For example, count 20 and pages 10 produce nextPageRef=20&size=10.
        return observe(mBaseServices.fetchFinanceTop(type,count,pages));
    }

    /**
     * 正股信息
     */
    public Observable<BaseResponse<ScmResponse>> queryScmFinanceInfo(String scm) {
        // The scm argument is sent as the "type" query parameter of the dataservice scm endpoint,
        // and it is the only argument.
        return observe(mBaseServices.fetchScmFinanceInfo(scm));
    }

    /**
     * 资产列表
     */
    public Observable<BaseResponse<AssetListResponse>> queryAssetList(String derivativeType,int sortType,int sortDirection) {
        // derivativeType goes out under the query name "type". sortType and sortDirection are
        // passed through as plain ints with no validation here.
        return observe(mBaseServices.fetchAssetList(derivativeType,sortType,sortDirection));
    }

    /**
     * 窝轮推荐
     */
    public Observable<BaseResponse<AssetWarrantResponse>> queryAssetTop(String derivativeType, String market, String code) {
        // code is sent under the query name "symbol", alongside market and the derivative type,
        // which goes out as "type".
        return observe(mBaseServices.fetchAssetWarrant(derivativeType, market, code));
    }




    interface MarketService {

        @GET("/quotes-scm/api/v1/trade-date")
        @Headers({"Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<TradeDayResponse>> fetchTradeDay(
                @Query("market") String market,
                @Query("day") String day,
                @Query("count") int count,
                @Query("type") int type
        );

        /**
         * The request object is serialized into the body by the Retrofit instance's converter, and
         * no fields are unpacked here. The same holds for the two POSTs that follow.
         */
        @POST("/quotes-scm/api/v1/traded-active")
        @Headers({"Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<RankByTurnOverResponse>> fetchRankByTurnOver(
                @Body RankByTurnOverRequest request);

        @POST("/quotes-scm/api/v1/capflow-rank")
        @Headers({"Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<RankByCapitolFlowsResponse>> fetchRankByCapitalFlows(
                @Body RankByCapitolFlowsRequest request);

        @POST("/quotes-scm/api/v1/capflow-kline")
        @Headers({"Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<CapitalFlowKlineResponse>> fetchCapitalFlowKline(
                @Body CapitalFlowKlineRequest request);

        /**
         * Through queryScmCapitalFlow, direction is only ever "north" or "south".
         */
        @GET("/quotes-scm/api/v1/amount")
        @Headers({"Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<ScmCapitalFlowsResponse>> fetchScmCapitalFlows(
                @Query("direction") String direction);

        @GET("/quotes-derivative-app/api/v1/warrantcbbc/amount")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<WarrantAmount>> fetchWarrantAmount(
                @Query("market") String market
        );

        @GET("/quotes-derivative-app/api/v1/warrantcbbc/score")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<WarrantScore>> fetchWarrantScore(
                @Query("market") String market,
                @Query("symbol") String symbol
                );

        @GET("/quotes-derivative-app/api/v1/warrantcbbc/caplfow")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<WarrantCapflow>> fetchWarrantCapflow(
                @Query("market") String market
        );

        /**
         * All five paging and sorting arguments are ints, so all of them are always sent.
         * queryNetInflowRank passes them in this same order.
         */
        @GET("/quotes-derivative-app/api/v1/warrantcbbc/netinflowrank")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"})
        Observable<BaseResponse<WarrantInflowRank>> fetchWarrantInflowRank(
                @Query("sortDirection") int sortDirection,
                @Query("pageDirection") int pageDirection,
                @Query("sortRule") int sortRule,
                @Query("from") int from,
                @Query("count") int count);

        /**
         * Takes no parameters, so every call requests the same resource.
         */
        @GET("/quotes-derivative-app/api/v1/warrantcbbc/netinflowtimeline")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<WarrantInflowTimeLine>> fetchWarrantNetInflowTimeLine();

        /**
         * Paged by nextPageSeqNum and nextPageUnixTime together with size, all primitives that are
         * always sent. type and id are omitted from the query when null.
         */
        @GET("quotes-derivative-app/api/v2/warrantcbbc/pbsignal")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<PbSignalResponse>> fetchPbSignalList(
                @Query("type") String type,
                @Query("nextPageSeqNum") long nextPageSeqNum,
                @Query("nextPageUnixTime") long nextPageUnixTime,
                @Query("size") int size,
                @Query("id") String id
        );

        /**
         * offset is a String while count is an int. A null offset is therefore dropped from the
         * query, but count is always present.
         */
        @GET("/quotes-scm/api/v1/outband-investment-holding")
        @Headers({"Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<UpperLimitWarnResponse>> fetchUpperLimitWarn(
                @Query("market") String market,
                @Query("offset") String offset,
                @Query("count") int count
        );

        @GET("/quotes-derivative-app/api/v1/cbbc/top")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<PearBullOutstandingResponse>> fetchPearBullOutstanding(
                @Query("market") String market,
                @Query("symbol") String symbol,
                @Query("adType") int adType
        );


        /**
         * This GET path is shared with fetchCapFlowOutTop, and the two calls are told apart only
         * by capflowType.
         */
        @GET("/quotes-derivative-app/api/v1/capflow/top")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<FundFlowInResponse>> fetchCapFlowInTop(
                @Query("derivativeType") String derivativeType,
                @Query("capflowType") String capflowType
        );

        /**
         * Query names differ from the wrapper's argument names: the third parameter goes out as
         * nextPageRef and the fourth as size.
         */
        @GET("/quotes-derivative-app/api/v1/capflow/list")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<FundFlowListResponse>> fetchCapFlowList(
                @Query("derivativeType") String derivativeType,
                @Query("capflowType") String capflowType,
                @Query("nextPageRef") int nextPageRef,
                @Query("size") int size
        );

        @GET("/quotes-derivative-app/api/v1/capflow/top")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<FundFlowOutResponse>> fetchCapFlowOutTop(
                @Query("derivativeType") String derivativeType,
                @Query("capflowType") String capflowType
        );

        @GET("/quotes-derivative-app/api/v1/asset/list")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<AssetListResponse>> fetchAssetList(
                @Query("type") String derivativeType,
                @Query("sortType") int sortType,
                @Query("sortDirection") int sortDirection
                );

        @GET("/quotes-derivative-app/api/v1/asset/top")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<AssetWarrantResponse>> fetchAssetWarrant(
                @Query("type") String derivativeType,
                @Query("market") String market,
                @Query("symbol") String code
        );

        @GET("/quotes-derivative-app/api/v1/finance/top")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<FinancialReportResponse>> fetchFinanceTop(
                @Query("type") String type,
                @Query("nextPageRef") int count,
                @Query("size") int pages
        );

        @GET("/quotes-dataservice-app/api/v2-2/scm")
        @Headers({"Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<ScmResponse>> fetchScmFinanceInfo(
                @Query("type") String type
        );

        /**
         * From here on, calls target the trade_center domain, except the two guess-up-down list
         * calls and the hot ETF call, which use quote_info_center.
         */
        @POST("/activity-server/api/get-intraday-stock-infos/v1")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: trade_center"
        })
        Observable<BaseResponse<IntradayStockResponse>> fetchIntradayStock(
                @Body IntradayStockRequest request
        );

        /**
         * Same path and parameters as fetchStockInfosBean. The two differ only in whether the body
         * is parsed as StockGuessInfo or as IntradayStockResponse.StockInfosBean.
         */
        @GET("/activity-server/api/get-guess-stock-info/v1")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: trade_center"
        })
        Observable<BaseResponse<StockGuessInfo>> fetchStockGuessInfo(
                @Query("market") int market,
                @Query("stockCode") String stockCode
        );

        /**
         * Declared with a raw BaseResponse, so no typed data payload is parsed for callers.
         */
        @POST("/activity-server/api/user-guess-intraday-stock/v1")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: trade_center"
        })
        Observable<BaseResponse> postGuessIntradayStock(
                @Body GuessIntradayStockRequest request
        );

        @POST("/customer-relationship-server/api/web-guide-writing/v1")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: trade_center"
        })
        Observable<BaseResponse<GuideSettingResponse>> fetchGuideSetting(
                @Body GuideSettingRequest request
        );

        /**
         * Called by guessStock, which converts the SecuID market to an int index before this call.
         */
        @GET("/activity-server/api/get-guess-stock-info/v1")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: trade_center"
        })
        Observable<BaseResponse<IntradayStockResponse.StockInfosBean>> fetchStockInfosBean(
                @Query("market") int market,
                @Query("stockCode") String stockCode);


        /**
         * Same path as fetchGuessStockListByTheme. queryGuessStockList picks this variant when the
         * request has no theme id, so no theme_id parameter is sent at all.
         */
        @GET("/quotes-marketing/api/v1/app/guess-up-down/stock/list")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"})
        Observable<BaseResponse<GuessStockDto>>
        fetchGuessStockList(@Query("offset") int offset,
                            @Query("limit") int limit);

        /**
         * theme_id is a primitive int here, so the caller's boxed theme id must be non-null before
         * this is invoked.
         */
        @GET("/quotes-marketing/api/v1/app/guess-up-down/stock/list")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"})
        Observable<BaseResponse<GuessStockDto>>
        fetchGuessStockListByTheme(@Query("theme_id") int themeId,
                            @Query("offset") int offset,
                            @Query("limit") int limit);

        @POST("/activity-server/api/get-guess-stock-infos/v1")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: trade_center"
        })
        Observable<BaseResponse<GuessStockInfosResponse>> fetchGuessStockInfos(
                @Body GuessStockInfosRequest request
        );

        /**
         * The empty parameter list means the request carries only the fixed path and headers.
         */
        @GET("/quotes-basic-service/api/hot-etf-push")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<HotETFResponse>> fetchHotETF(
        );
    }

    /**
     * Forwards market unchanged. The warrant/CBBC wrappers from here through queryPbSignalList add
     * no defaults or checks.
     */
    public Observable<BaseResponse<WarrantAmount>> queryWarrantAmount(String market) {
        return observe(mBaseServices.fetchWarrantAmount(market));
    }

    public Observable<BaseResponse<WarrantCapflow>> queryWarrantCapflow(String market) {
        return observe(mBaseServices.fetchWarrantCapflow(market));
    }

    /**
     * Argument order matches fetchWarrantInflowRank exactly: sortDirection, pageDirection,
     * sortRule, then the from offset and count.
     */
    public Observable<BaseResponse<WarrantInflowRank>> queryNetInflowRank(int sortDirection,
                                                                          int pageDirection,
                                                                          int sortRule,
                                                                          int from, int count) {
        return observe(mBaseServices.fetchWarrantInflowRank(sortDirection, pageDirection,
                sortRule, from, count));
    }

    public Observable<BaseResponse<WarrantInflowTimeLine>> queryNetInflowLine() {
        return observe(mBaseServices.fetchWarrantNetInflowTimeLine());
    }

    /**
     * classificationList is sent under the query name "type". The two cursor values, size and id
     * keep their positions.
     */
    public Observable<BaseResponse<PbSignalResponse>> queryPbSignalList(String classificationList,
                                                                         long nextPageSeqNum,
                                                                         long nextPageUnixTime,
                                                                         int size,String id) {
        return observe(mBaseServices.fetchPbSignalList(classificationList, nextPageSeqNum,
                nextPageUnixTime, size,id));
    }

    /**
     * Unpacks market, offset and count from the request into query parameters. A null request
     * throws NullPointerException on the field access, before any call is built.
     */
    public Observable<BaseResponse<UpperLimitWarnResponse>> queryRankByUpperLimit(UpperLimitWarnRequest request) {
        return observe(mBaseServices.fetchUpperLimitWarn(request.market, request.offset, request.count));
    }

    /**
     * 交易日查询
     */
    public Observable<BaseResponse<TradeDayResponse>> queryTradeDay(TradeDayRequest request) {
        // Unpacks the request the same way as queryRankByUpperLimit. A null request throws here,
        // synchronously, rather than as an error through the Observable.
        return observe(mBaseServices.fetchTradeDay(
                request.market,
                request.day,
                request.count,
                request.type));
    }


    /**
     * 成交活跃排行
     */
    public Observable<BaseResponse<RankByTurnOverResponse>> queryRankByTurnOver(RankByTurnOverRequest request) {
        // Unlike the trade-day and upper-limit wrappers, this passes the request object itself as
        // the body instead of unpacking it.
        return observe(mBaseServices.fetchRankByTurnOver(request));
    }

    /**
     * 资金流向排行
     */
    public Observable<BaseResponse<RankByCapitolFlowsResponse>> queryRankByFlows(RankByCapitolFlowsRequest request) {
        return observe(mBaseServices.fetchRankByCapitalFlows(request));
    }

    /**
     * 资金流向趋势
     */
    public Observable<BaseResponse<CapitalFlowKlineResponse>> queryCapitalFlowKline(CapitalFlowKlineRequest request) {
        return observe(mBaseServices.fetchCapitalFlowKline(request));
    }

    /**
     * 港股通南向北向流向
     */
    public Observable<BaseResponse<ScmCapitalFlowsResponse>> queryScmCapitalFlow(boolean isNorth) {
        // Maps the flag to the direction value: true sends "north" and false sends "south". No
        // other direction can reach the endpoint through this method.
        return observe(mBaseServices.fetchScmCapitalFlows(isNorth ? "north" : "south"));
    }
    /**
     * 日内股票信息
     */
    public Observable<BaseResponse<IntradayStockResponse>> queryIntradayStock(IntradayStockRequest request) {
        return observe(mBaseServices.fetchIntradayStock(request));
    }
    /**
     * 获取预测数据
     */
    public Observable<BaseResponse<StockGuessInfo>> queryStockGuessInfo(int market, String stockCode) {
        return observe(mBaseServices.fetchStockGuessInfo(market, stockCode));
    }
    /**
     * 上传预测数据
     */
    public Observable<BaseResponse> guessIntradayStock(GuessIntradayStockRequest request) {
        // Returns the raw BaseResponse, so subscribers get no typed result for the upload.
        return observe(mBaseServices.postGuessIntradayStock(request));
    }
    /**
     * 引导上传预测数据
     */
    public Observable<BaseResponse<GuideSettingResponse>> queryGuideSetting(GuideSettingRequest request) {
        // POSTs the request as the body and parses a GuideSettingResponse from the reply.
        return observe(mBaseServices.fetchGuideSetting(request));
    }

    public Observable<BaseResponse<IntradayStockResponse.StockInfosBean>> guessStock(SecuID secuID) {
        // AccountUtils.marketToIndex turns the SecuID market into the int the endpoint takes as
        // market, and the code goes through as stockCode. secuID must be non-null.
        return observe(mBaseServices.fetchStockInfosBean(AccountUtils.marketToIndex(secuID.getMarket()), secuID.getCode()));
    }

    /**
     * 智能行情投票列表
     */
    public Observable<BaseResponse<GuessStockDto>>queryGuessStockList(GuessStockListRequest request) {

        // A null theme id selects the plain list call, which sends no theme_id. With theme id 7,
        // offset 0 and limit 20, the theme variant sends theme_id=7&offset=0&limit=20.
        if (request.getTheme_id() == null) {
            return observe(mBaseServices.fetchGuessStockList(request.getOffset(),
                    request.getLimit()));
        }
        // Reached only after the null check. getTheme_id is read a second time here and unboxed
        // into the int theme_id parameter.
        return observe(mBaseServices.fetchGuessStockListByTheme(request.getTheme_id(),
                request.getOffset(),request.getLimit()));
    }

    /**
     * 预测数据汇总
     */
    public Observable<BaseResponse<GuessStockInfosResponse>>batchStockGuessInfo(GuessStockInfosRequest request) {
        // One POST with a GuessStockInfosRequest body, in contrast to the single market and
        // stockCode GET of queryStockGuessInfo.
        return observe(mBaseServices.fetchGuessStockInfos(request));
    }

    /**
     * 热门ETF
     */
    public Observable<BaseResponse<HotETFResponse>>getHotETF() {
        // Takes no arguments. Like the other wrappers, it only hands the service Observable to
        // observe.
        return observe(mBaseServices.fetchHotETF());
    }

}
