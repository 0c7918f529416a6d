/*
 * Exposes stock-information HTTP endpoints as RxJava Observables: company profile and valuation,
 * diagnosis scores, announcements and pinned news, broker data, short-selling and Stock Connect
 * holdings, financial statements, price and pattern alerts, and a monthly-investment check. Each
 * loader method passes its arguments to one method of the nested Retrofit interface StockService,
 * either directly or through an overload. It calls that method through mBaseServices and wraps the
 * result with observe, both inherited from BaseLoader. Only a few methods change their input: the
 * default currency pair, the empty-article fallback, the fixed broker-history page size and the
 * hand-built JSON body. Every endpoint sends a Domain-Name header, quote_info_center for all
 * except the monthly-stock check, which sends trade_center.
 */
package com.fentalor.stock.module.quote.stockquote.api;

import android.text.TextUtils;

import com.fentalor.stock.module.quote.api.response.GGTHoldChangeResponse;
import com.fentalor.stock.module.quote.api.response.GGTHoldRatioResponse;
import com.fentalor.stock.module.quote.api.response.SellingRatioResponse;
import com.fentalor.stock.module.quote.stockquote.api.bean.StockWiki;
import com.fentalor.stock.module.quote.stockquote.api.request.StockWarningRequestBody;
import com.fentalor.stock.module.quote.stockquote.api.response.BrokerReleaseListResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.CurrencyRatioResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.DiagnoseCountResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.DiagnoseScoreResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.EconomicHistoryResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.EconomicResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.EtfLearningResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.FinanceCashResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.FinanceCashTextResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.FinanceIncomeResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.FinanceIncomeTextResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.FinanceIndicatorChartResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.FinanceLiabilityResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.FinanceLiabilityTextResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.MainbusinessResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.ProfileDetailResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.StockDiagnoseResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.StockNewsStickResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.StockNoticeResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.StockProfileResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.ValuationResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.WarrantListResponse;
import com.fentalor.stock.module.trade.api.response.IsMonthlyStockResponse;
import com.yx.basic.asset.CurrencyCode;
import com.yx.basic.model.http.api.stock.remind.request.AddStockRemindRequestBody;
import com.yx.basic.model.http.api.stock.remind.request.DeleteNotifyRequest;
import com.yx.basic.model.http.api.stock.remind.request.ModifyStockRemindRequestBody;
import com.yx.basic.model.http.api.stock.remind.response.StockAllWarningResponse;
import com.yx.basic.model.http.api.stock.remind.response.StockWarningResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.model.optstock.api.response.CommodityResponse;
import com.yx.quote.domainmodel.model.Stock;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The type argument binds BaseLoader to StockService, so mBaseServices is an implementation of the
 * interface declared at the bottom of this class. The class has no fields of its own, so calls do
 * not share state and can be made in any order.
 */
public class NewsHttpLoader extends BaseLoader<NewsHttpLoader.StockService> {

    /**
     * Sends the stock argument unchanged as the stock query parameter of the stock-detail
     * endpoint. Most single-stock lookups below follow this same pattern of one argument and one
     * call.
     */
    public Observable<BaseResponse<ProfileDetailResponse>> getProfileDetail(String stock) {
        return observe(mBaseServices.queryStockDetail(stock));
    }

    /**
     * Returns the short company profile from the companyprofile endpoint, again keyed by the stock
     * query parameter.
     */
    public Observable<BaseResponse<StockProfileResponse>> getStockProfile(String stock) {
        return observe(mBaseServices.queryCompanyProfile(stock));
    }

    /**
     * Goes through queryMainBusiness2, which is the v2 main_business path of the financial
     * service.
     */
    public Observable<BaseResponse<MainbusinessResponse>> queryMainBusiness(String stock) {
        return observe(mBaseServices.queryMainBusiness2(stock));
    }

    /**
     * The string is sent as the stocks parameter without any joining or checking, so it must
     * already be in the format the server expects.
     */
    public Observable<BaseResponse<WarrantListResponse>> getWarrantProfile(String stocks) {
        return observe(mBaseServices.queryHkWarrant(stocks));
    }

    /**
     * Builds the list from the enum constant names and delegates to the overload, so the request
     * carries currencys=USD,HKD.
     */
    public Observable<BaseResponse<CurrencyRatioResponse>> getCurrencyRatio() {
        return getCurrencyRatio(Arrays.asList(CurrencyCode.USD.name(), CurrencyCode.HKD.name()));
    }

    /**
     * Joins the codes with commas, so a list of USD and HKD becomes "USD,HKD". An empty list joins
     * to "" and is sent as an empty parameter. A null list throws inside TextUtils.join before any
     * request is built.
     */
    public Observable<BaseResponse<CurrencyRatioResponse>> getCurrencyRatio(List<String> currencys) {
        return observe(mBaseServices.queryCurrency(TextUtils.join(",", currencys)));
    }

    /**
     * All three arguments go out under their own names as query parameters of the value-data
     * endpoint.
     */
    public Observable<BaseResponse<ValuationResponse>> getValuationData(String market, String code, String item) {
        return observe(mBaseServices.queryValuationData(market, code, item));
    }

    /**
     * Calls the diagnosescore path and returns StockDiagnoseResponse. Compare
     * getStockDiagnoseScore, which sends the same symbol to a different path and gets a different
     * response type.
     */
    public Observable<BaseResponse<StockDiagnoseResponse>> getStockDiagnose(String symbol) {
        return observe(mBaseServices.queryDiagnoseScore(symbol));
    }

    /**
     * Calls the diagnosescore-app path and returns DiagnoseScoreResponse, not the
     * StockDiagnoseResponse of the method above.
     */
    public Observable<BaseResponse<DiagnoseScoreResponse>> getStockDiagnoseScore(String symbol) {
        return observe(mBaseServices.queryDiagnoseScoreApp(symbol));
    }

    /**
     * Takes no arguments and reads the v2 diagnosenumber path.
     */
    public Observable<BaseResponse<DiagnoseCountResponse>> getStockDiagnoseCount() {
        return observe(mBaseServices.queryDiagnoseCount());
    }

    /**
     * Takes no arguments and reads the commodity list from the basic-info service.
     */
    public Observable<BaseResponse<CommodityResponse>> getCommodityList() {
        return observe(mBaseServices.queryCommodityList());
    }

    /**
     * 获取个股公告
     */
    public Observable<BaseResponse<StockNoticeResponse>> getStockNotice(String stock, int type, int index, int num) {
        // type, index and num go out as integer query parameters of the same names. The server
        // interprets them, and the code applies no range checks.
        return observe(mBaseServices.queryAnnouncements(stock, type, index, num));
    }

    /**
     * Requests pinned news for stockKey, paged by articleId and pageSize.
     */
    public Observable<BaseResponse<StockNewsStickResponse>> getStockStickNews(String stockKey, String articleId, int pageSize) {
        // A null or empty id becomes "0", so a first request with no id sends articleId=0. Without
        // this, Retrofit would leave out a null parameter entirely, and an empty string would be
        // sent as articleId with no value.
        if (TextUtils.isEmpty(articleId)) articleId = "0";
        return observe(mBaseServices.queryStickNews(stockKey, articleId, pageSize));
    }

    //经纪商列表
    public Observable<BaseResponse<BrokerReleaseListResponse>> getBrokerList(int version) {
        // Sends version as an integer query parameter of the broker-release configuration
        // endpoint.
        return observe(mBaseServices.queryBrokerReleaseList(version));
    }

    // 卖空金额/股比
    public Observable<BaseResponse<SellingRatioResponse>> getSellingRatio(String market, String symbol, String nextPageRef, String direction) {
        // The interface gives these parameters different names, but on the wire nextPageRef is
        // still sent as nextPageRef and direction as direction. Retrofit drops any of them that is
        // null from the URL.
        return observe(mBaseServices.querySellingRatio(market, symbol, nextPageRef, direction));
    }
    // 卖空金额/股比 美股
    public Observable<BaseResponse<SellingRatioResponse>> getUsSellingRatio(String market, String symbol, String nextPageRef, String direction) {
        // Has the same shape and parameter mapping as getSellingRatio but targets the
        // ussellingratio path. Both paths return SellingRatioResponse.
        return observe(mBaseServices.queryUsSellingRatio(market, symbol, nextPageRef, direction));
    }

    /**
     * Only market and symbol are sent; this endpoint has no paging parameters.
     */
    public Observable<BaseResponse<GGTHoldChangeResponse>> getGGTRatioChange(String market, String symbol) {
        return observe(mBaseServices.queryHkConnRatioChange(market, symbol));
    }

    // 港股通持股比例
    public Observable<BaseResponse<GGTHoldRatioResponse>> getGGTHoldRatio(String market, String symbol, String nextPageRef, String direction) {
        // Uses the same nextPageRef and direction mapping as the selling-ratio calls, against the
        // hshkconnratio list path.
        return observe(mBaseServices.queryHkConnRatioList(market, symbol, nextPageRef, direction));
    }

    /**
     * Requests the stock wiki entry from the v2 stock-wiki endpoint.
     */
    public Observable<BaseResponse<StockWiki>> getStockWiki(String unique_secu_code) {
        // The argument is sent under the unique_secu_code query name.
        return observe(mBaseServices.queryStockWiki(unique_secu_code));
    }

    /**
     * Unpacks the Stock: its market, its id as etf_code and its name as etf_name. A null stock
     * throws here before any request is made.
     */
    public Observable<BaseResponse<EtfLearningResponse>> getEtfLearning(Stock stock) {
        return observe(mBaseServices.queryEtfTab(stock.getMarket(), stock.getId(), stock.getName()));
    }

    /**
     * 经纪商数据列表
     */

    public Observable<BaseResponse<EconomicResponse>> getStockBrokerList(String market, String symbol, int session) {
        // The int session is sent as the type query parameter of the broker list endpoint.
        return observe(mBaseServices.queryBrokerList(market, symbol, session));
    }

    /**
     * 经纪商历史数据列表，每页 60 条
     */

    public Observable<BaseResponse<EconomicHistoryResponse>> getStockBrokerHistory(String market, String symbol, String
            code, String session, String pageRef) {
        // Passes the fixed page size "60" as size and code as brokerCode. By position, session
        // fills the nextPageRef parameter and pageRef fills direction.
        return observe(mBaseServices.queryBrokerHistory(market, symbol, code, session, "60", pageRef));
    }


    /**
     * Overloaded by body type: the add body posts to create/stockformrule.
     */
    public Observable<BaseResponse<Object>> stockFormWarning(AddStockRemindRequestBody requestBody) {
        return observe(mBaseServices.createStockFormRule(requestBody));
    }

    /**
     * The modify body posts to update/stockformrule. Which overload runs depends only on the
     * static type of the argument.
     */
    public Observable<BaseResponse<Object>> stockFormWarning(ModifyStockRemindRequestBody modifyStockRemindRequestBody) {
        return observe(mBaseServices.updateStockFormRule(modifyStockRemindRequestBody));
    }

    /**
     * The add body posts to create/stockntfrule.
     */
    public Observable<BaseResponse<Object>> stockPriceWarning(AddStockRemindRequestBody requestBody) {
        return observe(mBaseServices.createPriceWarningRule(requestBody));
    }

    /**
     * The modify body posts to update/stockntfrule. Each alert call returns BaseResponse<Object>,
     * so callers get no typed payload.
     */
    public Observable<BaseResponse<Object>> stockPriceWarning(ModifyStockRemindRequestBody modifyStockRemindRequestBody) {
        return observe(mBaseServices.updatePriceWarningRule(modifyStockRemindRequestBody));
    }

    /**
     * Posts a StockWarningRequestBody to create/stockntfrule, the same path used by the add
     * overload of stockPriceWarning. Only the body class differs.
     */
    public Observable<BaseResponse<Object>> stockWarning(StockWarningRequestBody requestBody) {
        return observe(mBaseServices.createStockWarningRule(requestBody));
    }

    /**
     * Takes no filter and reads getall/rules, unlike getWarning, which is limited to one stock.
     */
    public Observable<BaseResponse<StockAllWarningResponse>> getAllWarnings() {
        return observe(mBaseServices.queryAllWarningRules());
    }

    /**
     * stockCode and stockMarket are sent under the same names as query parameters.
     */
    public Observable<BaseResponse<StockWarningResponse>> getWarning(String stockCode, String stockMarket) {
        return observe(mBaseServices.queryWarningRules(stockCode, stockMarket));
    }

    /**
     * A POST whose only content is the serialized DeleteNotifyRequest body.
     */
    public Observable<BaseResponse<Object>> deleteWarning(DeleteNotifyRequest request) {
        return observe(mBaseServices.deleteRules(request));
    }

    /**
     * 财务数据-利润表
     */
    public Observable<BaseResponse<FinanceIncomeResponse>> getFinanceIncome(String stock, String date) {
        // The two-argument overload reads the v2 income chart. date is sent as the quarter
        // parameter.
        return observe(mBaseServices.queryIncomeChart(stock, date));
    }

    /**
     * 财务数据-利润表文字版
     */
    public Observable<BaseResponse<FinanceIncomeTextResponse>> getFinanceIncome(String stock, String date, String type) {
        // The three-argument overload reads the v1 text income statement and sends type as
        // periodtype. The added argument is the only thing that selects chart or text.
        return observe(mBaseServices.queryIncomeStatementText(stock, date, type));
    }

    /**
     * 财务数据-资产负债表
     */
    public Observable<BaseResponse<FinanceLiabilityResponse>> getFinanceLiability(String stock, String date) {
        // Uses the same chart-overload pattern for the balance sheet, with date sent as quarter.
        return observe(mBaseServices.queryBalanceSheetChart(stock, date));
    }

    /**
     * 财务数据-资产负债表文字版
     */
    public Observable<BaseResponse<FinanceLiabilityTextResponse>> getFinanceLiability(String stock, String date, String type) {
        // The text balance-sheet variant; type is sent as periodtype.
        return observe(mBaseServices.queryBalanceSheetText(stock, date, type));
    }

    /**
     * 财务数据-现金流量表
     */
    public Observable<BaseResponse<FinanceCashResponse>> getFinanceCash(String stock, String date) {
        // The cash-flow chart variant, v2 path, with date sent as quarter.
        return observe(mBaseServices.queryCashFlowChart(stock, date));
    }

    /**
     * 财务数据-现金流量表文字版
     */
    public Observable<BaseResponse<FinanceCashTextResponse>> getFinanceCash(String stock, String date, String type) {
        // The text cash-flow variant, v1 path, with type sent as periodtype.
        return observe(mBaseServices.queryCashFlowText(stock, date, type));
    }

    /**
     * 财务数据-财务指标表格
     */
    public Observable<BaseResponse<FinanceIndicatorChartResponse>> getFinanceIndicator(String stock, String date) {
        // Has only a chart form; unlike the three statements above, it has no text overload.
        return observe(mBaseServices.queryFinanceIndicatorChart(stock, date));
    }
    //查询月供股票
    public Observable<BaseResponse<IsMonthlyStockResponse>> isMonthlyStock(String market, String stockCode) {
        // The request body is built by hand as a map with two keys instead of a request class.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("market", market);
        hashMap.put("stockCode", stockCode);
        // Matches the Content-Type header that checkMonthlyStock declares.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        // For market "HK" and stockCode "00001" this gives {"market":"HK","stockCode":"00001"}.
        // HashMap does not fix the key order. With Gson's default settings a null value drops its
        // key from the JSON.
        String json = gson.toJson(hashMap);
        // 使用 RequestBody.create() 方法将 JSON 字符串作为请求体发送
        RequestBody body = RequestBody.create(mediaType, json);
        // The only call here whose request goes with the trade_center Domain-Name header.
        return observe(mBaseServices.checkMonthlyStock(body));
    }


    /**
     * Retrofit builds this interface. Each method's annotations give its HTTP verb, path,
     * Domain-Name header and query or body mapping, and the loader methods above call it only
     * through mBaseServices.
     */
    public interface StockService {

        //获取股票信息
        @GET("/news-basicinfo/api/v1/stockdetail")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<ProfileDetailResponse>> queryStockDetail(@Query("stock") String stockCode);

        //一句话简介
        @GET("/news-basicinfo/api/v1/companyprofile")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<StockProfileResponse>> queryCompanyProfile(@Query("stock") String stockCode);

        //主营业务
        @GET("/financial-service/api/v2/main_business")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<MainbusinessResponse>> queryMainBusiness2(@Query("stock") String stockCode);

        //市值、股本
        @GET("/quotes-basic-service/api/v1/value-data")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<ValuationResponse>> queryValuationData(@Query("market") String market, @Query("code") String code, @Query("item") String item);

        //获取汇率
        @GET("/news-basicinfo/api/v1/currency")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<CurrencyRatioResponse>> queryCurrency(@Query("currencys") String currencys);

        //窝轮产品
        @GET("/news-basicinfo/api/v1/hkwarrant")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<WarrantListResponse>> queryHkWarrant(@Query("stocks") String stockCode);


        //核心分析
        @GET("/news-stockdiagnosis/api/v1/query/diagnosescore")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<StockDiagnoseResponse>> queryDiagnoseScore(@Query("symbol") String stockCode);

        //核心分析（app 版）
        @GET("/news-stockdiagnosis/api/v1/query/diagnosescore-app")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<DiagnoseScoreResponse>> queryDiagnoseScoreApp(@Query("symbol") String stockCode);

        //诊断数量
        @GET("/news-stockdiagnosis/api/v2/query/diagnosenumber")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<DiagnoseCountResponse>> queryDiagnoseCount();

        /**
         * Takes no parameters; it has the same headers as its neighbours.
         */
        @GET("/news-basicinfo/api/v1/commodity-list")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<CommodityResponse>> queryCommodityList();

        /**
         * 重要公告
         */
        @GET("/news-basicinfo/api/v1/announcementinfo")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<StockNoticeResponse>> queryAnnouncements(@Query("stock") String stock, @Query("type") int type, @Query("index") int index, @Query("num") int num);

        /**
         * 置顶资讯
         */
        @GET("/news-relatedwithstock/api/v1/query/stick")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<StockNewsStickResponse>> queryStickNews(@Query("stockKey") String stockKey, @Query("articleId") String articleId, @Query("pageSize") int pageSize);


        //经纪商
        @GET("/news-configserver/api/v1/query/broker_release_list")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<BrokerReleaseListResponse>> queryBrokerReleaseList(@Query("version") int version);

        // 卖空数据
        @GET("quotes-analysis-app/api/v1/sellingratio")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<SellingRatioResponse>> querySellingRatio(@Query("market") String market, @Query("symbol") String symbol, @Query("nextPageRef") String pageRef, @Query("direction") String nextPageRef);
        // 美股卖空数据
        @GET("quotes-analysis-app/api/v1/ussellingratio")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<SellingRatioResponse>> queryUsSellingRatio(@Query("market") String market, @Query("symbol") String symbol, @Query("nextPageRef") String pageRef, @Query("direction") String nextPageRef);



        // 港股通持股比例 - 变更数据
        @GET("quotes-analysis-app/api/v1/hshkconnratio/change")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<GGTHoldChangeResponse>> queryHkConnRatioChange(@Query("market") String market, @Query("symbol") String symbol);

        // 港股通持股比例 - 持股比例
        @GET("quotes-analysis-app/api/v1/hshkconnratio/list")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<GGTHoldRatioResponse>> queryHkConnRatioList(@Query("market") String market, @Query("symbol") String symbol, @Query("nextPageRef") String pageRef, @Query("direction") String nextPageRef);

        /**
         * The Java parameter is named stock, but it is sent as unique_secu_code.
         */
        @GET("/quotes-basic-service/api/v2/stock-wiki")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<StockWiki>> queryStockWiki(@Query("unique_secu_code") String stock);

        /**
         * Without a leading slash, Retrofit resolves this path against the base URL's own path.
         * The slash-prefixed paths resolve from the host root, so the two agree only when the base
         * URL has no path of its own.
         */
        @GET("quotes-basic-service/api/v1/etf-tab")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<EtfLearningResponse>> queryEtfTab(@Query("market") String market, @Query("etf_code") String etf_code, @Query("etf_name") String etf_name);

        /**
         * 获取经纪商数据
         */
        @GET("/quotes-analysis-app/api/v1/broker/list")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<EconomicResponse>> queryBrokerList(@Query("market") String market, @Query("symbol") String key, @Query("type") int hk);

        /**
         * 获取经纪商历史数据
         */
        @GET("/quotes-analysis-app/api/v1/broker/history")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<EconomicHistoryResponse>> queryBrokerHistory(@Query("market") String market, @Query("symbol") String key, @Query("brokerCode") String code,
                                                                             @Query("nextPageRef") String session, @Query("size") String size, @Query("direction") String pageRef);
        // 股票月供
        @POST("/stock-order-server/api/yg-stock-exit/v1")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<IsMonthlyStockResponse>> checkMonthlyStock(@Body RequestBody query);
        /*============================================================= 股票提醒接口  ================================================================*/

        /**
         * 查询股票提醒 - 单只股票
         */
        @GET("/quotes-stock-alerts-front/api/v1/get/rules")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<StockWarningResponse>> queryWarningRules(@Query("stockCode") String stockCode, @Query("stockMarket") String stockMarket);

        /**
         * Returns every alert rule with no query parameters, unlike queryWarningRules, which
         * filters by stock code and market.
         */
        @GET("/quotes-stock-alerts-front/api/v1/getall/rules")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<StockAllWarningResponse>> queryAllWarningRules();

        /**
         * 新增价格提醒
         */
        @POST("/quotes-stock-alerts-front/api/v1/create/stockntfrule")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<Object>> createPriceWarningRule(@Body AddStockRemindRequestBody addStockRemindRequestBody);

        /**
         * 修改价格提醒
         */
        @POST("/quotes-stock-alerts-front/api/v1/update/stockntfrule")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<Object>> updatePriceWarningRule(@Body ModifyStockRemindRequestBody modifyStockRemindRequestBody);

        /**
         * 新增指标提醒
         */
        @POST("/quotes-stock-alerts-front/api/v1/create/stockntfrule")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<Object>> createStockWarningRule(@Body StockWarningRequestBody addStockRemindRequestBody);

        /**
         * 新增形态提醒
         */
        @POST("/quotes-stock-alerts-front/api/v1/create/stockformrule")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<Object>> createStockFormRule(@Body AddStockRemindRequestBody addStockRemindRequestBody);

        /**
         * 修改形态提醒
         */
        @POST("/quotes-stock-alerts-front/api/v1/update/stockformrule")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<Object>> updateStockFormRule(@Body ModifyStockRemindRequestBody modifyStockRemindRequestBody);

        /**
         * 删除股票提醒
         */
        @POST("/quotes-stock-alerts-front/api/v1/del/rules")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<Object>> deleteRules(@Body DeleteNotifyRequest deleteNotifyRequest);

        /**
         * 财务数据-利润表
         */
        @GET("/financial-service/api/v2/incomestatementchart")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<FinanceIncomeResponse>> queryIncomeChart(@Query("stock") String stock, @Query("quarter") String date);

        /**
         * 财务数据-利润表文字版
         */
        @GET("/financial-service/api/v1/incomestatement")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<FinanceIncomeTextResponse>> queryIncomeStatementText(@Query("stock") String stock, @Query("quarter") String date, @Query("periodtype") String periodtype);

        /**
         * 财务数据-资产负债表
         */
        @GET("/financial-service/api/v2/balancesheetchart")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<FinanceLiabilityResponse>> queryBalanceSheetChart(@Query("stock") String stock, @Query("quarter") String date);

        /**
         * 财务数据-资产负债表文字版
         */
        @GET("/financial-service/api/v1/balancesheet")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<FinanceLiabilityTextResponse>> queryBalanceSheetText(@Query("stock") String stock, @Query("quarter") String date, @Query("periodtype") String periodtype);

        /**
         * 财务数据-现金流量表图形版
         */
        @GET("/financial-service/api/v2/cashflowchart")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<FinanceCashResponse>> queryCashFlowChart(@Query("stock") String stock, @Query("quarter") String date);

        /**
         * 财务数据-现金流量表文字版
         */
        @GET("/financial-service/api/v1/cashflow")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<FinanceCashTextResponse>> queryCashFlowText(@Query("stock") String stock, @Query("quarter") String date, @Query("periodtype") String periodtype);

        /**
         * 财务数据-财务指标
         */
        @GET("/financial-service/api/v1/financeindicatorchart")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<FinanceIndicatorChartResponse>> queryFinanceIndicatorChart(@Query("stock") String stock, @Query("quarter") String date);

    }
}
