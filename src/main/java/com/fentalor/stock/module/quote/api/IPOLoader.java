/*
 * Wraps one Retrofit service interface for IPO and ECM subscription endpoints in a loader, and
 * returns each call as an RxJava Observable of BaseResponse. Each public method takes plain
 * arguments, a caller-supplied map or a typed request object, and turns them into a request body
 * or query values. It then calls the matching interface method on the inherited mBaseServices and
 * passes the result through the inherited observe before returning it. Most bodies are built the
 * same way: a HashMap is serialized by a new Gson instance into JSON and wrapped as an OkHttp
 * RequestBody with a UTF-8 JSON media type. The class declares no fields of its own, and no method
 * here depends on another having run first.
 */
package com.fentalor.stock.module.quote.api;

import android.text.TextUtils;

import com.fentalor.stock.module.quote.api.bean.ApplyIpoResult;
import com.fentalor.stock.module.quote.api.bean.CancelEcmResult;
import com.fentalor.stock.module.quote.api.bean.CaptitalAccountInfo;
import com.fentalor.stock.module.quote.api.bean.ECMRecordInfo;
import com.fentalor.stock.module.quote.api.bean.EcmInfo;
import com.fentalor.stock.module.quote.api.bean.EcmRewardBean;
import com.fentalor.stock.module.quote.api.bean.IPO;
import com.fentalor.stock.module.quote.api.bean.IpoInfo;
import com.fentalor.stock.module.quote.api.bean.IpoRecordInfo;
import com.fentalor.stock.module.quote.api.bean.ModifyIpoResult;
import com.fentalor.stock.module.quote.api.request.AddFocusCoundRequestBody;
import com.fentalor.stock.module.quote.api.request.ECMConfigListRequest;
import com.fentalor.stock.module.quote.api.request.GroupBuyRequest;
import com.fentalor.stock.module.quote.api.request.IPOListRequest;
import com.fentalor.stock.module.quote.api.response.BannerResponse;
import com.fentalor.stock.module.quote.api.response.ECMConfigListResponse;
import com.fentalor.stock.module.quote.api.response.EcmApplyResponse;
import com.fentalor.stock.module.quote.api.response.EcmRecordListResponse;
import com.fentalor.stock.module.quote.api.response.ExitEcmResponse;
import com.fentalor.stock.module.quote.api.response.GroupBuyResponse;
import com.fentalor.stock.module.quote.api.response.HkStockNewsResponse;
import com.fentalor.stock.module.quote.api.response.IPOConfigListResponse;
import com.fentalor.stock.module.quote.api.response.IPOListResponse;
import com.fentalor.stock.module.quote.api.response.IPOStatisticsResponse;
import com.fentalor.stock.module.quote.api.response.IpoGreyResponse;
import com.fentalor.stock.module.quote.api.response.NewStockCommentsResponse;
import com.fentalor.stock.module.quote.api.response.NewStockRecommendResponse;
import com.fentalor.stock.module.quote.api.response.SubIPOListResponse;
import com.fentalor.stock.module.quote.api.response.SubscribeRecordListResponse;
import com.fentalor.stock.module.quote.api.response.WaitingIPOListResponse;
import com.fentalor.stock.module.trade.api.response.ConfigListResponse;
import com.yx.basic.model.http.api.ipo.response.IpoDelivered;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.optstock.api.response.IPOCenterResponse;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * Every method below uses mBaseServices as an IpoService, and the loader's type argument names
 * that interface.
 */
public class IPOLoader extends BaseLoader<IPOLoader.IpoService> {

    /**
     * Each method declares the verb, path and headers of one endpoint. Every request carries a
     * Domain-Name header whose value is trade_center, trade_center_inner or quote_info_center,
     * alongside the JSON content type. Methods that take a RequestBody receive JSON the loader has
     * already serialized. Methods that take ECMConfigListRequest, IPOListRequest, GroupBuyRequest
     * or AddFocusCoundRequestBody leave the conversion to whatever converter the Retrofit instance
     * uses.
     */
    interface IpoService {

        /**
         * getTopIpoList fills this body as a single-key object such as {"exchangeType":"5"}.
         */
        @POST("/jy-ipo-server/api/top-ipo-list/v2")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<IPOListResponse>> fetchTopIpoList(@Body RequestBody requestBody);

        /**
         * This POST declares no parameters, so nothing the caller supplies reaches the request.
         */
        @POST("/jy-ipo-server/api/ipo-config-list/v1")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<IPOConfigListResponse>> fetchIpoConfigList();


        /**
         * This endpoint takes no arguments; queryIpoGrey is its only caller here.
         */
        @POST("/intel-trade/api/query-ipo-grey/v1")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<IpoGreyResponse>> fetchIpoGrey();

        /**
         * The show_page query value is getBanner's showPage argument, even though the Java
         * parameter here is named exchangeType.
         */
        @GET("/news-configserver/api/v1/query/banner_advertisement")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: quote_info_center"})
        Observable<BaseResponse<BannerResponse>> fetchBanner(@Query("show_page") int exchangeType);

        /**
         * All four values travel in the query string. The lang value is an int, and getNewsList
         * replaces an empty lastTime with "0" before calling this.
         */
        @GET("/news-relatedwithstock/api/v1/query/individualbylang")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: quote_info_center"})
        Observable<BaseResponse<HkStockNewsResponse>> fetchStockNews(@Query("stock") String stock,
                @Query("lastTime") String time,
                @Query("pageSize") int pageSize,
                @Query("lang") int lang);
        
        
        /**
         * The payload is decoded as a bare list of IpoDelivered rather than a wrapper object.
         */
        @GET("/quotes-basic-service/api/v1/ipo/ready-offering-list")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: quote_info_center"})
        Observable<BaseResponse<List<IpoDelivered>>> fetchReadyOfferingList(@Query("market")String market);

        /**
         * The stock_ids query value is sent exactly as queryNewStockComments receives it.
         */
        @GET("/zt-stock-discussion-apiserver/api/v3/query-post-list")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: quote_info_center"})
        Observable<BaseResponse<NewStockCommentsResponse>> fetchNewStockComments(@Query("stock_ids") String stockId);

        @GET("/news-configserver/api/v1/query/recommend")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: quote_info_center"})
        Observable<BaseResponse<NewStockRecommendResponse>> fetchNewStockRecommend();

        /**
         * applyIpo supplies this body from a caller-built map, so the JSON keys are whatever that
         * map holds.
         */
        @POST("/jy-ipo-server/api/apply-ipo/v1")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<ApplyIpoResult>> submitIpoApply(@Body RequestBody requestBody);

        /**
         * modifyIpo builds this body from actionType, applyId and applyQuantity, plus cash only
         * when cash is non-empty.
         */
        @POST("/jy-ipo-server/api/modify-ipo/v1")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<ModifyIpoResult>> submitModifyIpo(@Body RequestBody requestBody);

        @POST("/jy-ipo-server/api/ipo-list/v2")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<IpoRecordInfo>> fetchIpoRecordInfo(@Body RequestBody requestBody);

        /**
         * The body holds only exchangeType as a string, built by getEcmExist.
         */
        @POST("/jy-ipo-server/api/exist-ecm/v1")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<ExitEcmResponse>> checkEcmExist(@Body RequestBody requestBody);

        /**
         * The typed request object is converted by Retrofit's converter, not by the
         * Gson-to-RequestBody step used elsewhere.
         */
        @POST("/jy-ipo-server/api/ecm-config-list/v1")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<ECMConfigListResponse>> fetchEcmConfigList(@Body ECMConfigListRequest requestBody);

        @POST("/jy-ipo-server/api/ecm-apply/v1")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<EcmApplyResponse>> submitEcmApply(@Body RequestBody requestBody);

        /**
         * This is the v2 today-count path with no parameters; only the deprecated getIpoTodayCount
         * calls it.
         */
        @POST("/jy-ipo-server/api/ipo-todycount/v2")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<IPOStatisticsResponse>> fetchIpoTodayStatistics();

        @POST("/jy-ipo-server/api/ecm-cancel/v1")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<CancelEcmResult>> cancelEcm(@Body RequestBody requestBody);

        /**
         * Ask for a modification, yet the result is decoded into the same CancelEcmResult type
         * that cancelEcm uses.
         */
        @POST("/jy-ipo-server/api/ecm-modify/v1")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<CancelEcmResult>> submitEcmModify(@Body RequestBody requestBody);

        @POST("/jy-ipo-server/api/iporecord-list/v2")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<SubscribeRecordListResponse>> fetchSubscribeRecordList(@Body RequestBody requestBody);

        @POST("/jy-ipo-server/api/ecm-record/v1")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<EcmRecordListResponse>> fetchEcmRecordList(@Body RequestBody requestBody);

        @POST("/intel-trade/api/ipo-info/v1")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<IpoInfo>> fetchIpoInfo(@Body RequestBody requestBody);

        @POST("/jy-ipo-server/api/ecm-detail/v1")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<ECMRecordInfo>> fetchEcmDetail(@Body RequestBody requestBody);

        @POST("/jy-ipo-server/api/ecm-order-info/v1")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<EcmInfo>> fetchEcmOrderInfo(@Body RequestBody requestBody);

        /**
         * The same path also backs fetchSubIpoList and fetchIpoList. The three declarations differ
         * in the response type the reply is decoded into, and in whether the body arrives
         * pre-serialized.
         */
        @POST("/intel-trade/api/ipo-list/v1")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<WaitingIPOListResponse>> fetchWaitingIpoList(@Body RequestBody requestBody);

        @POST("/intel-trade/api/ipo-list/v1")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<SubIPOListResponse>> fetchSubIpoList(@Body RequestBody requestBody);

        /**
         * Here the body is a typed IPOListRequest and the reply is decoded as a plain list of IPO.
         */
        @POST("/intel-trade/api/ipo-list/v1")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<List<IPO>>> fetchIpoList(@Body IPOListRequest requestBody);

        /**
         * This is a quote_info_center endpoint that takes its typed request object directly.
         */
        @POST("/zt-group-apiserver/api/v1/group/batchGet-user-group-info")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: quote_info_center"})
        Observable<BaseResponse<GroupBuyResponse>> fetchGroupBuyInfo(@Body GroupBuyRequest body);

        @POST("customer-relationship-server/api/ecm-compensation-reward/v1")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<EcmRewardBean>> fetchEcmReward(@Body RequestBody body);

        /**
         * Only this endpoint uses the trade_center_inner domain key. Its body carries the
         * serviceIdList built by getSystemConfigList.
         */
        @POST("/config-manager/api/get-app-system/v1")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center_inner"})
        Observable<BaseResponse<ConfigListResponse>> fetchAppSystemConfig(@Body RequestBody body);

        /**
         * exchangeType travels in the query string of this POST rather than in a JSON body.
         */
        @POST("/jy-ipo-server/api/ipo-todycount/v3")
        @Headers({"Content-Type: application/json; charset=utf-8","Domain-Name: trade_center"})
        Observable<BaseResponse<IPOCenterResponse>> fetchIpoCenter(@Query("exchangeType") int exchangeType);
        
        /**
         * fetchCapitalAccountInfo calls this method, which differs from it by the trailing 2 in
         * its name.
         */
        @POST("/stock-capital-server/api/hs-account-info/v1/")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<CaptitalAccountInfo>> fetchCapitalAccountInfo2(@Body RequestBody requestBody);


        /**
         * The raw BaseResponse leaves the payload type unspecified, so callers get no typed data
         * back.
         */
        @POST("/jy-ipo-server/api/add-focus/v1")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse> addFocus(@Body AddFocusCoundRequestBody requestBody);
    }

    
    /**
     * The typed body goes straight through to Retrofit. The local variable is just a second
     * reference to the same object, with no copy or change.
     */
    public Observable<BaseResponse> addFocusedCount(AddFocusCoundRequestBody body) {
        AddFocusCoundRequestBody requestBody = body;
        return observe(mBaseServices.addFocus(requestBody));
    }
    /**
     * 申请IPO
     */
    public Observable<BaseResponse<ApplyIpoResult>> applyIpo(Map<String, String> params) {
        // The caller's map becomes the JSON object as is, and no keys are added. For example, a
        // map holding code→"00700" becomes {"code":"00700"}.
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));
        return observe(mBaseServices.submitIpoApply(requestBody));
    }

    /**
     * This public method forwards to fetchCapitalAccountInfo2, which posts to the
     * stock-capital-server account info path.
     */
    public Observable<BaseResponse<CaptitalAccountInfo>> fetchCapitalAccountInfo(Map<String, String> params) {
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));
        return observe(mBaseServices.fetchCapitalAccountInfo2(requestBody));
    }

    /**
     * showPage becomes the show_page query value unchanged.
     */
    public Observable<BaseResponse<BannerResponse>> getBanner(int showPage) {
        return observe(mBaseServices.fetchBanner(showPage));
    }

    /**
     * market is passed as a query value unchanged. The reply is a list rather than a wrapper
     * object.
     */
    public Observable<BaseResponse<List<IpoDelivered>>> getDeliveredList(String market) {
        return observe(mBaseServices.fetchReadyOfferingList(market));
    }

    /**
     * The request object is handed to Retrofit unchanged, with no JSON built here.
     */
    public Observable<BaseResponse<ECMConfigListResponse>> getECMConfigList(ECMConfigListRequest request) {
        return observe(mBaseServices.fetchEcmConfigList(request));
    }

    /**
     * 获取ECM信息
     */
    public Observable<BaseResponse<ExitEcmResponse>> getEcmExist(int exchangeType) {
        Map<String, String> params = new HashMap<>();
        // Concatenating with "" turns the int into text, so exchangeType 5 goes out as
        // {"exchangeType":"5"} rather than as a JSON number.
        params.put("exchangeType", exchangeType + "");

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));
        return observe(mBaseServices.checkEcmExist(requestBody));
    }

    /***获取ECM下单详情*/
    public Observable<BaseResponse<EcmInfo>> getEcmOrderInfo(String ipoId) {
        Map<String, String> params = new HashMap<>();
        // ipoId is the only key sent for the order-info lookup.
        params.put("ipoId", ipoId);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));
        return observe(mBaseServices.fetchEcmOrderInfo(requestBody));
    }

    /**
     * ECM详情
     */
    public Observable<BaseResponse<ECMRecordInfo>> getEcmRecordInfo(String applyId) {
        Map<String, String> params = new HashMap<>();
        // applyId is the only key, and it names the one ECM application whose detail is returned.
        params.put("applyId", applyId);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));
        return observe(mBaseServices.fetchEcmDetail(requestBody));
    }

    /**
     * 获取ECM申购/改单/撤单列表
     */
    public Observable<BaseResponse<EcmRecordListResponse>> getEcmRecordList(int pageNum, int pageSize) {
        Map<String, String> params = new HashMap<>();
        // Paging values are stringified too. For example, pageNum 2 and pageSize 20 give "2" and
        // "20".
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        // The sort direction is always "0", and no argument changes it. The HashMap decides the
        // key order in the resulting JSON.
        params.put("orderDirection", "0");

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));
        return observe(mBaseServices.fetchEcmRecordList(requestBody));
    }

    public Observable<BaseResponse<EcmRewardBean>> getEcmReward(double applyAmount,int moneyType,String stockCode) {
        Map<String, String> params = new HashMap<>();
        // Concatenating a double uses Double.toString, so an applyAmount of 5000 is sent as
        // "5000.0".
        params.put("applyAmount", applyAmount + "");
        params.put("moneyType", moneyType + "");
        // stockCode is put in as given, next to the stringified moneyType.
        params.put("stockCode", stockCode);


        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));
        return observe(mBaseServices.fetchEcmReward(requestBody));
    }
    
    
    /**
     * This call takes no parameters and posts no caller data.
     */
    public Observable<BaseResponse<IPOConfigListResponse>> getIPOConfigList() {
        return observe(mBaseServices.fetchIpoConfigList());
    }

    public Observable<BaseResponse<IpoInfo>> getIPOInfo(Map<String, String> params) {
        // The caller's map is serialized verbatim and posted to the intel-trade ipo-info path.
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));
        return observe(mBaseServices.fetchIpoInfo(requestBody));
    }

    public Observable<BaseResponse<List<IPO>>> getIPOList(IPOListRequest request) {
        // The typed request goes to the shared ipo-list path, and the reply is decoded as a list
        // of IPO.
        return observe(mBaseServices.fetchIpoList(request));
    }

    /**
     * IPO订单详情
     *
     * @param params 参数
     */
    public Observable<BaseResponse<IpoRecordInfo>> getIPORecordInfo(Map<String, String> params) {
        // The caller decides which keys identify the order. Nothing is validated or added before
        // posting.
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));
        return observe(mBaseServices.fetchIpoRecordInfo(requestBody));
    }

    /**
     * 获取IPO订单列表
     */
    public Observable<BaseResponse<SubscribeRecordListResponse>> getIPORecordList(Map<String, String> params) {
                            // The caller's map is serialized and posted to the iporecord-list v2
                            // path. Paging keys, if any, come from the caller.
                            RequestBody requestBody =
                        RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));
                return observe(mBaseServices.fetchSubscribeRecordList(requestBody));
            }

    /**
     * This posts to the v2 today-count path with no arguments. queryIPOCenter uses the v3 path
     * with an exchangeType.
     */
    @Deprecated
        public Observable<BaseResponse<IPOStatisticsResponse>> getIpoTodayCount() {
                return observe(mBaseServices.fetchIpoTodayStatistics());
            }

    public Observable<BaseResponse<NewStockRecommendResponse>> getNewStockRecommend() {
                // This call takes no arguments and forwards to the recommend query.
                return observe(mBaseServices.fetchNewStockRecommend());
            }

    public Observable<BaseResponse<HkStockNewsResponse>> getNewsList(String stockCode, String time, int pageSize, int language) {
                // TextUtils.isEmpty is true for both null and "", so either one becomes "0". Any
                // other value, whitespace included, is sent as is.
                time = TextUtils.isEmpty(time)? "0" : time;
                return observe(mBaseServices.fetchStockNews(stockCode, time, pageSize, language));
            }

    public Observable<BaseResponse<SubIPOListResponse>> getSubIpoList(Map<String, String> params) {
        // This posts to the same ipo-list path as getWaitingIpoList and getIPOList, but decodes
        // the reply into SubIPOListResponse.
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));
                return observe(mBaseServices.fetchSubIpoList(requestBody));
    }

    /**
     * 获取系统配置信息
     */
    public Observable<BaseResponse<ConfigListResponse>> getSystemConfigList(List<String> serviceIdList){
        // An Object-valued map is needed so the list is serialized as a JSON array. For example,
        // ["a","b"] gives {"serviceIdList":["a","b"]}.
        Map<String, Object> params = new HashMap<>();
        params.put("serviceIdList", serviceIdList);

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));
                return observe(mBaseServices.fetchAppSystemConfig(requestBody));
    }

    public Observable<BaseResponse<IPOListResponse>> getTopIpoList(int exchangeType) {
                // The body is the same single-key exchangeType object that getEcmExist builds,
                // posted to the top-ipo-list v2 path.
                Map<String, String> params = new HashMap<>();
                params.put("exchangeType", exchangeType + "");

                RequestBody requestBody =
                        RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));
                return observe(mBaseServices.fetchTopIpoList(requestBody));
            }

    public Observable<BaseResponse<WaitingIPOListResponse>> getWaitingIpoList(Map<String, String> params) {
                // This call matches getSubIpoList except that the reply is decoded into
                // WaitingIPOListResponse.
                RequestBody requestBody =
                        RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));
                return observe(mBaseServices.fetchWaitingIpoList(requestBody));
            }

    /**
     * 改单
     *
     * @param cash 可选
     */
    public Observable<BaseResponse<ModifyIpoResult>> modifyIpo(
        int actionType, String applyId, int applyQuantity, String cash) {
        Map<String, String> params = new HashMap<>();
        // actionType and applyQuantity are sent as text. For example, applyQuantity 1000 becomes
        // "1000".
        params.put("actionType", actionType + "");
        params.put("applyId", applyId);
        params.put("applyQuantity", applyQuantity + "");
        // When cash is null or empty, the cash key is left out entirely rather than sent as an
        // empty string.
        if (!TextUtils.isEmpty(cash)) {
            params.put("cash", cash);
        }
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));
        return observe(mBaseServices.submitModifyIpo(requestBody));
    }

    /**
     * 撤销ECM申购
     */
    public Observable<BaseResponse<CancelEcmResult>> postCancelEcm(String applyId) {
        Map<String, String> params = new HashMap<>();
        // applyId alone identifies the ECM application to cancel.
        params.put("applyId", applyId);

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));
        return observe(mBaseServices.cancelEcm(requestBody));
    }


    /**
     * ECM 申购
     */
    public Observable<BaseResponse<EcmApplyResponse>> postEcmApply(
        String applyAmount,
        String applyQuantity,
        String ecmId,
        String custSignature,
        String applyType,
        boolean inputPwd,
        int subscripSelect) {

        Map<String, String> params = new HashMap<>();
        // Each value is sent as a string. The amount and quantity are passed through as the caller
        // formatted them.
        params.put("applyAmount", applyAmount);
        params.put("applyQuantity", applyQuantity);
        params.put("applyType", applyType);
        params.put("custSignature", custSignature);
        params.put("ecmId", ecmId);
        // The boolean becomes "true" or "false", and subscripSelect becomes its decimal text.
        params.put("inputPwd", inputPwd + "");
        // prepayRate is always sent as "1", and no argument controls it.
        params.put("prepayRate","1");
        params.put("subscripSelect", subscripSelect +"");

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));
        return observe(mBaseServices.submitEcmApply(requestBody));
    }

    /**
     * 改单
     */
    public Observable<BaseResponse<CancelEcmResult>> postEcmModify(
        String applyId,
        String applyAmount,
        String applyQuantity,
        String custSignature,
        boolean inputPwd,
        int subscripSelect) {
        // This body mirrors postEcmApply's, but it identifies the order by applyId instead of
        // ecmId and sends no applyType.
        Map<String, String> params = new HashMap<>();
        params.put("applyId", applyId);
        params.put("applyAmount", applyAmount);
        params.put("applyQuantity", applyQuantity);
        params.put("custSignature", custSignature);
        params.put("inputPwd", inputPwd + "");
        // As with a new application, prepayRate is always "1".
        params.put("prepayRate","1");
        params.put("subscripSelect", subscripSelect +"");

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));
        return observe(mBaseServices.submitEcmModify(requestBody));
    }

    /**
     * 查询团购信息
     */
    public Observable<BaseResponse<GroupBuyResponse>> queryGroupBuyInfo(GroupBuyRequest body) {
    // The request object is passed through for Retrofit to convert.
    return observe(mBaseServices.fetchGroupBuyInfo(body));
    }

    /**
     * 快查IPO
     */
    public Observable<BaseResponse<IPOCenterResponse>> queryIPOCenter(int exchangeType) {
        // exchangeType travels as a query parameter on a POST that has no body.
        return observe(mBaseServices.fetchIpoCenter(exchangeType));
    }

    /**
     * 查询IPO暗盘信息
     */
    public Observable<BaseResponse<IpoGreyResponse>> queryIpoGrey() {
        // This call takes no arguments and posts to the intel-trade grey-market query.
        return observe(mBaseServices.fetchIpoGrey());
    }

    /**
     * 查询新股评论   拟上市股票
     */
    public Observable<BaseResponse<NewStockCommentsResponse>> queryNewStockComments(String stockId) {
        // stockId becomes the stock_ids query value unchanged.
        return observe(mBaseServices.fetchNewStockComments(stockId));
    }
}
