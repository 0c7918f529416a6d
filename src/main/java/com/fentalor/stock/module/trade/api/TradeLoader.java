/*
 * Gateway to the trading back end: a lazily created singleton that declares its HTTP endpoints as
 * a Retrofit interface and exposes wrapper methods that return RxJava Observables of BaseResponse.
 * Each wrapper builds or adjusts a request, passes the Retrofit call from the inherited
 * mBaseServices through observe from BaseLoader, and returns the resulting stream. Market codes
 * are converted one way on the way out, with MarketUtils.toDisplayMarket on the request, and back
 * with MarketUtils.toApiMarket on each returned record inside a map step. Several wrappers change
 * the caller's request object in place, and queryAssets writes the exchange rate map into static
 * state on AssetsResponse.
 */
package com.fentalor.stock.module.trade.api;

import androidx.annotation.NonNull;

import com.fentalor.stock.cryptos.GetStockMarkBitReq;
import com.fentalor.stock.cryptos.GetStockMarkBitResp;
import com.fentalor.stock.cryptos.MortgageRateReq;
import com.fentalor.stock.cryptos.MortgageRateResp;
import com.fentalor.stock.module.trade.api.request.AssetsRequest;
import com.fentalor.stock.module.trade.api.request.BatchCancelRequest;
import com.fentalor.stock.module.trade.api.request.CancelOrderReq;
import com.fentalor.stock.module.trade.api.request.CheckRiskTipsReq;
import com.fentalor.stock.module.trade.api.request.ConditionTradeOrderRequest;
import com.fentalor.stock.module.trade.api.request.CurrentExchangeRequest;
import com.fentalor.stock.module.trade.api.request.EndOrderModifyLanguRequest;
import com.fentalor.stock.module.trade.api.request.EndOrderRecordRequest;
import com.fentalor.stock.module.trade.api.request.EntrustConditionOrderRequest;
import com.fentalor.stock.module.trade.api.request.EntrustOrderRequest;
import com.fentalor.stock.module.trade.api.request.FundAllocateInfoRequest;
import com.fentalor.stock.module.trade.api.request.HoldRequest;
import com.fentalor.stock.module.trade.api.request.InEffectConditionOrderRequest;
import com.fentalor.stock.module.trade.api.request.InitCurrencyExchangeRequest;
import com.fentalor.stock.module.trade.api.request.MarginRatioReq;
import com.fentalor.stock.module.trade.api.request.ModifiedRangeRequest;
import com.fentalor.stock.module.trade.api.request.ModifyOrderRequest;
import com.fentalor.stock.module.trade.api.request.OrderDetailRequest;
import com.fentalor.stock.module.trade.api.request.PaymentRequest;
import com.fentalor.stock.module.trade.api.request.SystemConfigRequest;
import com.fentalor.stock.module.trade.api.request.TodayOrderRequest;
import com.fentalor.stock.module.trade.api.request.TradeOrderRequest;
import com.fentalor.stock.module.trade.api.request.TradeQuantityRequest;
import com.fentalor.stock.module.trade.api.request.UpdateTradeFundPwdRequest;
import com.fentalor.stock.module.trade.api.response.AccountAssetsResponse;
import com.fentalor.stock.module.trade.api.response.ApplyAllocateResponse;
import com.fentalor.stock.module.trade.api.response.AssetsResponse;
import com.fentalor.stock.module.trade.api.response.ConditionOrderResponse;
import com.fentalor.stock.module.trade.api.response.EndOrderLanguageResp;
import com.fentalor.stock.module.trade.api.response.EndOrderRecordResp;
import com.fentalor.stock.module.trade.api.response.FundAllocateInfoResponse;
import com.fentalor.stock.module.trade.api.response.HoldInfo;
import com.fentalor.stock.module.trade.api.response.HoldResponse;
import com.fentalor.stock.module.trade.api.response.InitCurrencyExchangeResponse;
import com.fentalor.stock.module.trade.api.response.MarginRatioResp;
import com.fentalor.stock.module.trade.api.response.ModifyRangeResponse;
import com.fentalor.stock.module.trade.api.response.OrderDetailResponse;
import com.fentalor.stock.module.trade.api.response.PaymentResponse;
import com.fentalor.stock.module.trade.api.response.PriceGapTableResponse;
import com.fentalor.stock.module.trade.api.response.QueryNeedShowTipsResp;
import com.fentalor.stock.module.trade.api.response.ReminderResponse;
import com.fentalor.stock.module.trade.api.response.RiskLevelResponse;
import com.fentalor.stock.module.trade.api.response.SpreadTableResponse;
import com.fentalor.stock.module.trade.api.response.SystemConfigResponse;
import com.fentalor.stock.module.trade.api.response.TodayOrderListBean;
import com.fentalor.stock.module.trade.api.response.TradeOrderResponse;
import com.fentalor.stock.module.trade.api.response.TradeQuantityResponse;
import com.fentalor.stock.utils.MarketUtils;
import com.yx.basic.model.http.api.user.request.ApplyAllocateRequest;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DateUtil;

import java.sql.Date;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Binds BaseLoader to the TradeService interface, so the inherited mBaseServices used by every
 * wrapper below is typed as that interface.
 */
public class TradeLoader extends BaseLoader<TradeLoader.TradeService> {

    /**
     * Volatile so that a thread reading it outside the lock in get never sees a reference to a
     * partly constructed instance; without it the double-checked locking below is not reliable
     * under the Java memory model.
     */
    private static volatile TradeLoader mInstance = null;

    private TradeLoader() { }

    /**
     * Returns the one shared loader, creating it on first use with double-checked locking: the
     * unsynchronized null test keeps later calls lock-free, and the lock is taken only while the
     * instance may still be missing.
     */
    public static TradeLoader get() {
        if (mInstance == null) {
            synchronized (TradeLoader.class) {
                // Second test inside the lock: two threads can both pass the outer check, and this
                // stops the one that enters second from building another instance.
                if (mInstance == null) {
                    mInstance = new TradeLoader();
                }
            }
        }
        return mInstance;
    }

    /**
     * Retrofit endpoint declarations; every method returns an Observable of BaseResponse, and the
     * Domain-Name header value picks the host group: trade_center for most calls,
     * trade_center_inner for reminder and system configuration calls, quote_info_center for the
     * spread tables. The form-encoded GET calls send their inputs as query parameters, and the
     * JSON POST and PUT calls send a request object as the body.
     */
    interface TradeService {
        // 查询可交易数量
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/order/stock-order-max-qty/v1")
        Observable<BaseResponse<TradeQuantityResponse>> queryMaxTradeQuantity(@Body TradeQuantityRequest request);

        // 下单
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/order/stock-order-create/v1")
        Observable<BaseResponse<Object>> createOrder(@Header("X-Request-Id") long id, @Body EntrustOrderRequest request);


        // 改单
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/order/stock-order-replace/v1")
        Observable<BaseResponse<Object>> replaceOrder(@Header("X-Request-Id") long requestId, @Body ModifyOrderRequest request);

        // 撤单
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/order/stock-order-cancel/v1")
        Observable<BaseResponse<Object>> cancelOrder2(@Body CancelOrderReq request);

        // 批量撤单
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/order/stock-order-batchCancel/v1")
        Observable<BaseResponse<Object>> batchCancelOrders(@Body BatchCancelRequest request);

        // 查询全部订单
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/order/query-all-order")
        Observable<BaseResponse<TradeOrderResponse>> queryAllOrders(@Body TradeOrderRequest request);

        // 查询用户风险等级
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/stock-order-server/api/user-risk-info/v1")
        Observable<BaseResponse<RiskLevelResponse>> queryUserRiskInfo(@Body Object o);

        // 风险提示确认
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/statement-server/api/check-risk-tips/v1")
        Observable<BaseResponse> checkRiskTips2(@Body CheckRiskTipsReq request);

        // 持仓股票数据
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/app-stockHoldAsset/v1")
        Observable<BaseResponse<AssetsResponse>> queryStockHoldAsset(@Body AssetsRequest request);

        // 账户资产和持仓列表
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/app-bizAssetAndHolInfo/v1")
        Observable<BaseResponse<AccountAssetsResponse>> queryAssetAndHoldInfo(@Body AssetsRequest request);

        // 持有仓位
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/stock-order-server/api/stock-holding-single/v1")
        Observable<BaseResponse<HoldResponse>> queryHoldSingle(@Body HoldRequest request);

        // 委托订单详情
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/order/query-order-detail/v1")
        Observable<BaseResponse<OrderDetailResponse>> queryOrderDetail2(@Body OrderDetailRequest request);

        // 当日委托单
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/order/stock-order-today-list/v1")
        Observable<BaseResponse<List<TodayOrderListBean>>> queryTodayOrders(@Body TodayOrderRequest request);

        // 资金调拨页面信息
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/cash-transfer/init-cash-transfer-page/v1")
        Observable<BaseResponse<FundAllocateInfoResponse>> initCashTransferPage(@Body FundAllocateInfoRequest request);

        // 价差表
        @Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: quote_info_center"})
        @GET("/quotes-dataservice-app/api/v2/spreadtable")
        Observable<BaseResponse<PriceGapTableResponse>> queryPriceGapTable2(@Query("market") String market);

        /**
         * Same query as queryPriceGapTable2 but against the v2-1 path, returning the
         * SpreadTableResponse type that queryPriceGapTableV2 uses.
         */
        @Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: quote_info_center"})
        @GET("/quotes-dataservice-app/api/v2-1/spreadtable")
        Observable<BaseResponse<SpreadTableResponse>> querySpreadTableV2(@Query("market") String market);

        // 改单范围计算
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/order/stock-order-replace-max/v1")
        Observable<BaseResponse<ModifyRangeResponse>> queryModifiedRange2(@Body ModifiedRangeRequest request);

        // 查询温馨提示
        @Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center_inner"})
        @GET("/config-manager/api/kindly-reminder-select/v1")
        Observable<BaseResponse<ReminderResponse>> selectKindlyReminder(@Query("sceneType") int sceneType);

        /**
         * Backs paymentrderBySupplement; the request body goes unchanged to the payment-server
         * path.
         */
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/payment-server/api/payment-order-by-supplement/v1")
        Observable<BaseResponse<PaymentResponse>> paymentOrderBySupplement(@Body PaymentRequest request);

        // 质押率、折算率列表查询
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/asset-center-sg/api/app-config-configMortgageRate/v1")
        Observable<BaseResponse<MortgageRateResp>> queryMortgageRate2(@Body MortgageRateReq request);

        // 结单对账单邮寄语言设置
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/user/modify-statement-config/v1")
        Observable<BaseResponse<Object>> modifyStatementConfig(@Body EndOrderModifyLanguRequest request);

        /**
         * Statement list query used by getEndOrderRecord, which assembles the paged
         * EndOrderRecordRequest before calling it.
         */
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/statement/list-user-statement")
        Observable<BaseResponse<EndOrderRecordResp>> listUserStatement(@Body EndOrderRecordRequest request);

        // 结单邮寄语言查询
        @POST("/intel-trade/api/user/get-user-config/v1")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<EndOrderLanguageResp>> getUserConfig();

        /**
         * Posts to the order-center-sg service path instead of intel-trade; getStockMarkBit passes
         * its request through unchanged.
         */
        @POST("/order-center-sg/api/order/get-stock-mark-bit/v1")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<GetStockMarkBitResp>> getStockMarkBit2(@Body GetStockMarkBitReq request);

        // 查询系统配置
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center_inner"})
        @POST("/config-manager/api/get-app-system-jy/v1")
        Observable<BaseResponse<SystemConfigResponse>> getSystemConfig(@Body SystemConfigRequest request);

        // 查询融资信息
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/stock-listBasicInfo/v1")
        Observable<BaseResponse<MarginRatioResp>> queryMarginRatio(@Body MarginRatioReq request);

        // 初始化换汇页面
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/exchange-apply/init-currency-exchange-page/v1")
        Observable<BaseResponse<InitCurrencyExchangeResponse>> initCurrencyExchangePage(
                @Body InitCurrencyExchangeRequest request);


        // 申请转账
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/cash-transfer/apply/v1")
        Observable<BaseResponse<ApplyAllocateResponse>> applyFundAllocate2(@Body ApplyAllocateRequest request);

        //修改交易密码
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @retrofit2.http.PUT("/intel-trade/api/account/update-trade-password/v1")
        Observable<BaseResponse<Object>> updateTradePassword(@Body UpdateTradeFundPwdRequest request);

        // 申请换汇
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/exchange-apply/apply/v1")
        Observable<BaseResponse<Object>> applyCurrencyExchange2(@Body CurrentExchangeRequest request);

        // 查询智能委托
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/order/smart-order-list/v1")
        Observable<BaseResponse<ConditionOrderResponse>> queryConditionOrderList(@Body ConditionTradeOrderRequest request);

        // 条件委托下单
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/order/smart-order-create/v1")
        Observable<BaseResponse<Object>> createConditionOrder(@Header("X-Request-Id") long id, @Body EntrustConditionOrderRequest request);

        // 取消条件委托
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/order/smart-order-cancel/v1")
        Observable<BaseResponse<Object>> cancelConditionOrder2(@Body CancelOrderReq request);

        // 查询生效中委托
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @POST("/intel-trade/api/order/in-effect-smart-order-list/v1")
        Observable<BaseResponse<List<ConditionOrderResponse.ConditionOrderBean>>> queryInEffectConditionOrders(@Body InEffectConditionOrderRequest request);

        // 是否需要显示提示
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @GET("/statement-server/api/query-need-show-tips/v1")
        Observable<BaseResponse<QueryNeedShowTipsResp>> queryNeedShowTips2();
    }

    /**
     * Rewrites the market field of the caller's request in place before sending, so after this
     * call the caller's object holds the converted market code rather than the one it set.
     */
    public Observable<BaseResponse<TradeQuantityResponse>> getTradeQuantity(TradeQuantityRequest request) {
        request.setMarket(MarketUtils.toDisplayMarket(request.getMarket()));
        return observe(mBaseServices.queryMaxTradeQuantity(request));
    }

    /**
     * The id becomes the X-Request-Id header of the create call; as in getTradeQuantity, the
     * caller's request gets its market converted in place.
     */
    public Observable<BaseResponse<Object>> entrustOrder(long id, EntrustOrderRequest request) {
        request.setMarket(MarketUtils.toDisplayMarket(request.getMarket()));
        return observe(mBaseServices.createOrder(id, request));
    }

    /**
     * Unlike entrustOrder, the market on the modify request is sent as given, with no conversion;
     * the id goes into the X-Request-Id header.
     */
    public Observable<BaseResponse<Object>> modifyOrder(long id, ModifyOrderRequest request) {
        return observe(mBaseServices.replaceOrder(id, request));
    }

    /**
     * Wraps the list of order ids in a BatchCancelRequest so one call cancels them all.
     */
    public Observable<BaseResponse<Object>> orderBatchCancel(List<String> ids) {
        BatchCancelRequest request = new BatchCancelRequest(ids);
        return observe(mBaseServices.batchCancelOrders(request));
    }

    /**
     * Uses the same CancelOrderReq type as cancelConditionOrder, but posts to the plain
     * stock-order cancel path rather than the smart-order one.
     */
    public Observable<BaseResponse<Object>> cancelOrder(String orderId) {
        return observe(mBaseServices.cancelOrder2(new CancelOrderReq(orderId)));
    }

    public Observable<BaseResponse<QueryNeedShowTipsResp>> queryNeedShowTips() {
        return observe(mBaseServices.queryNeedShowTips2());
    }

    public Observable<BaseResponse<RiskLevelResponse>> queryRiskLevel() {
        return observe(mBaseServices.queryUserRiskInfo(new Object()));
    }

    /**
     * The flag is wrapped in CheckRiskTipsReq; the response is a raw BaseResponse with no typed
     * data.
     */
    public Observable<BaseResponse> checkRiskTips(boolean setUseMargin) {
        return observe(mBaseServices.checkRiskTips2(new CheckRiskTipsReq(setUseMargin)));
    }

    /**
     * Maps the currency string to the numeric money type the endpoint expects: "CNY" gives 0,
     * "USD" gives 1, and anything else, for example "HKD" or "EUR", gives 2. The switch compares
     * with String.equals, so a null currencyLocal throws NullPointerException before any request
     * is made.
     */
    public Observable<BaseResponse<ApplyAllocateResponse>> applyFundAllocate(ApplyAllocateRequest request) {
        switch (request.getCurrencyLocal()) {
            case "CNY":
                request.setMoneyType(0);//人民币
                break;
            case "USD":
                request.setMoneyType(1);//美元
                break;
            default:
                request.setMoneyType(2);//港币
                break;
        }
        // After the numeric money type is set, the string field is overwritten on the caller's
        // request, so the caller cannot read the original currency back from it afterwards.
        request.setCurrencyLocal("");
        return observe(mBaseServices.applyFundAllocate2(request));
    }

    /**
     * The market string goes into the first slot of AssetsRequest unconverted, unlike
     * queryAccountAssets, which fills the second slot with a converted market.
     */
    public Observable<BaseResponse<AssetsResponse>> queryAssets(String market) {
        return observe(mBaseServices.queryStockHoldAsset(new AssetsRequest(market, null)))
                .map(response -> {
                    // Only a response that has data and a non-null holding list updates the shared
                    // exchange rate map; otherwise the previous static value is left as it was.
                    if (response.getData() != null && response.getData().getHoldAssetRespVOS() != null) {
                        // Stores the rates in static state on AssetsResponse, so every later
                        // reader of that map sees the rates from the most recent qualifying
                        // response.
                        AssetsResponse.Companion.setLocalExchangeRateMap(response.getData().getExchangeRateMap());
                        for (AssetsResponse.HoldAssetItem item : response.getData().getHoldAssetRespVOS()) {
                            if (item.getHoldInfos() != null) {
                                for (HoldInfo info : item.getHoldInfos()) {
                                    // Converts each holding's market back with toApiMarket, the
                                    // reverse direction of the conversion applied to outgoing
                                    // requests.
                                    info.setMarket(MarketUtils.toApiMarket(info.getMarket()));
                                }
                            }
                        }
                    }
                    return response;
                });
    }

    /**
     * Converts the market for the request, then tags the response with the caller's original
     * market string and converts each holding's market back.
     */
    public Observable<BaseResponse<AccountAssetsResponse>> queryAccountAssets(String market) {
        String apiMarket = MarketUtils.toDisplayMarket(market);
        // The "hs" market is sent as "CN" whatever toDisplayMarket returned: for "HS" or "hs",
        // apiMarket becomes "CN", and for "HK" the converted value is kept.
        if("hs".equalsIgnoreCase(market)){
            apiMarket="CN";
        }
        return observe(mBaseServices.queryAssetAndHoldInfo(new AssetsRequest(null, apiMarket)))
                .map(response -> {
                    if (response.getData() != null && response.getData().getHoldInfos() != null) {
                        // Stores the caller's unconverted market on the response, so for an "hs"
                        // request the data carries "hs" even though "CN" was sent; this only
                        // happens when the holding list is present.
                        response.getData().setMarketLocal(market);
                        for (HoldInfo info : response.getData().getHoldInfos()) {
                            info.setMarket(MarketUtils.toApiMarket(info.getMarket()));
                        }
                    }
                    return response;
                });
    }

    public Observable<BaseResponse<HoldResponse>> queryHoldRecordSingle(HoldRequest request) {
        return observe(mBaseServices.queryHoldSingle(request));
    }

    /**
     * Builds the request from the order id alone, and on a response with data converts the
     * detail's market back and copies it onto every line of the detail list.
     */
    public Observable<BaseResponse<OrderDetailResponse>> queryOrderDetail(String orderId){
        return observe(mBaseServices.queryOrderDetail2(new OrderDetailRequest(orderId)))
                .map(response -> {
                    if (response.getData() == null) {
                        return response;
                    }
                    OrderDetailResponse detail = response.getData();
                    // The converted market is kept on the detail first, so the loop below copies
                    // the converted value rather than whatever market each line arrived with.
                    detail.market = MarketUtils.toApiMarket(detail.market);
                    for (OrderDetailResponse.ListBean bean : detail.detailList) {
                        // Each line is overwritten with the order-level market, so lines always
                        // match their parent order after this step.
                        bean.market = detail.market;
                    }
                    return response;
                });
    }

    /**
     * A response with null data is returned as it is; otherwise each order's market in the list is
     * converted back.
     */
    public Observable<BaseResponse<List<TodayOrderListBean>>> queryTodayOrderRecord(String market){
        String apiMarket = MarketUtils.toDisplayMarket(market);
        return observe(mBaseServices.queryTodayOrders(new TodayOrderRequest(apiMarket)))
                .map(response -> {
                    if (response.getData() == null) {
                        return response;
                    }
                    for (TodayOrderListBean bean : response.getData()) {
                        // The bean's market field is replaced in place; the returned response is
                        // the same object, not a copy.
                        bean.market = MarketUtils.toApiMarket(bean.market);
                    }
                    return response;
                });
    }

    /**
     * Converts the market inside the caller's request.query in place before sending; request.query
     * must be non-null or this line throws NullPointerException.
     */
    public Observable<BaseResponse<TradeOrderResponse>>  queryAllOrderRecord(TradeOrderRequest request) {
        TradeOrderRequest.Query query = request.query;
        // The query object is shared with the caller, so the caller's TradeOrderRequest keeps the
        // converted market after this call.
        query.market = MarketUtils.toDisplayMarket(query.market);
        return observe(mBaseServices.queryAllOrders(request))
                .map(response -> {
                    if (response.getData() != null && response.getData().list != null) {
                        for (TradeOrderResponse.ListBean bean : response.getData().list) {
                            bean.market = MarketUtils.toApiMarket(bean.market);
                        }
                    }
                    return response;
                });
    }

    /**
     * Same pattern as queryAllOrderRecord, but through getter and setter calls: the market inside
     * the caller's query is converted in place, and each returned condition order's market is
     * converted back.
     */
    public Observable<BaseResponse<ConditionOrderResponse>> queryAllConditionOrderRecord(ConditionTradeOrderRequest request) {
        request.getQuery().setMarket(MarketUtils.toDisplayMarket(request.getQuery().getMarket()));
        return observe(mBaseServices.queryConditionOrderList(request))
                .map(response -> {
                    if (response.getData() != null && response.getData().getList() != null) {
                        for (ConditionOrderResponse.ConditionOrderBean bean : response.getData().getList()) {
                            bean.setMarket(MarketUtils.toApiMarket(bean.getMarket()));
                        }
                    }
                    return response;
                });
    }

    /**
     * 请求温馨提示弹框
     * @param sceneType 场景
     */
    public Observable<BaseResponse<ReminderResponse>> getKindlyReminder(int sceneType) {
        // sceneType goes out as a query parameter on a form-encoded GET to the trade_center_inner
        // host.
        return observe(mBaseServices.selectKindlyReminder(sceneType));
    }


    /**
     * 价差表
     */
    @Deprecated
    public Observable<BaseResponse<PriceGapTableResponse>> queryPriceGapTable(String market) {
        // Hits the v2 spread table path and returns PriceGapTableResponse; queryPriceGapTableV2
        // below is the variant that uses the v2-1 path.
        return observe(mBaseServices.queryPriceGapTable2(market));
    }

    /**
     * 价差表
     */
    public Observable<BaseResponse<SpreadTableResponse>> queryPriceGapTableV2(String market) {
        // The market string is sent as given, with no toDisplayMarket conversion.
        return observe(mBaseServices.querySpreadTableV2(market));
    }

    /**
     * 改单可修改区间
     * @param request 请求参数
     */
    public Observable<BaseResponse<ModifyRangeResponse>> queryModifiedRange(ModifiedRangeRequest request) {
        // Passes the request straight through to the stock-order-replace-max endpoint.
        return observe(mBaseServices.queryModifiedRange2(request));
    }

    /**
     * 重新缴款
     * @param request 请求参数
     */
    public Observable<BaseResponse<PaymentResponse>> paymentrderBySupplement(PaymentRequest request) {
        // Passes the request unchanged to the payment-server endpoint on the trade_center host.
        return observe(mBaseServices.paymentOrderBySupplement(request));
    }

    /**
     * 质押率、折算率列表查询
     */
    public Observable<BaseResponse<MortgageRateResp>> queryMortgageRate(MortgageRateReq request) {
        // The request is passed through unchanged.
        return observe(mBaseServices.queryMortgageRate2(request));
    }

    /**
     * Builds a paged statement query that always asks for the total count, filtering either by
     * statementType or by an explicit date range, depending on whether both timestamps are set.
     */
    public Observable<BaseResponse<EndOrderRecordResp>> getEndOrderRecord( int type,
                                                                           int statementType,
                                                                           int showTimeType,
                                                                           int page,
                                                                           int pageSize,
                                                                           long starTime,
                                                                           long endTime) {
        EndOrderRecordRequest request = new EndOrderRecordRequest();
        EndOrderRecordRequest.Query query = new EndOrderRecordRequest.Query();
        // Asks the server to include the total record count with the requested page.
        request.setContainsTotalCount(true);
        request.setPageNum(page);
        request.setPageSize(pageSize);
        request.setQuery(query);
        // A zero in either timestamp falls back to statementType: with starTime 0 and any endTime,
        // only statementType is set and both dates stay unset. With both nonzero, statementType is
        // not set and the range is used instead.
        if (starTime == 0 || endTime == 0) {
            query.setStatementType(statementType);
        } else {
            // Each epoch-millisecond value is wrapped in java.sql.Date and formatted with the
            // yyyy-MM-dd pattern, giving a day string with no time part.
            query.setStartDate(DateUtil.formatDate(new Date(starTime), "yyyy-MM-dd"));
            query.setEndDate(DateUtil.formatDate(new Date(endTime), "yyyy-MM-dd"));
        }
        // The time scope is set on both branches, so it is sent whichever filter was chosen.
        query.setTimeScope(showTimeType);

        return observe(mBaseServices.listUserStatement(request));
    }

    /**
     * The request goes through unchanged to the order-center-sg endpoint.
     */
    public Observable<BaseResponse<GetStockMarkBitResp>> getStockMarkBit(GetStockMarkBitReq request) {
        return observe(mBaseServices.getStockMarkBit2(request));
    }



    /**
     * 查询系统配置
     */
    public Observable<BaseResponse<SystemConfigResponse>> getAppSystemConfig(SystemConfigRequest request) {
        // Posts to the config-manager path on the trade_center_inner host.
        return observe(mBaseServices.getSystemConfig(request));
    }

    /**
     * 修改对账单邮寄信息
     */
    public Observable<BaseResponse<Object>> modifyEndOrderLangu(int language) {
        // Wraps the single language value in a new request object and posts it to the statement
        // configuration endpoint.
        EndOrderModifyLanguRequest endOrderModifyLanguRequest = new EndOrderModifyLanguRequest();
        endOrderModifyLanguRequest.setLanguage(language);

        return observe(mBaseServices.modifyStatementConfig(endOrderModifyLanguRequest));
    }

    /**
     * 查询对账单邮寄信息
     */
    public Observable<BaseResponse<EndOrderLanguageResp>> queryEndOrderLangu() {
        // Takes no body; the Retrofit method declares none.
        return observe(mBaseServices.getUserConfig());
    }


    /**
     * 查询保证金比率
     */
    public Observable<BaseResponse<MarginRatioResp>> queryStockMarginRatio(@NonNull List<String> stockIds,
                                                                           @NonNull String currency) {
        // Upper-cases the currency before sending, so "usd" and "USD" produce the same request;
        // both arguments are annotated @NonNull, and a null currency would throw here.
        MarginRatioReq marginRatioReq = new MarginRatioReq(stockIds, currency.toUpperCase());
        return observe(mBaseServices.queryMarginRatio(marginRatioReq));
    }


    /**
     * 请求资金调拨页面信息
     */
    public Observable<BaseResponse<FundAllocateInfoResponse>> requestFundAllocateInfo(String currencyString) {
        FundAllocateInfoRequest request;

        // Same currency-to-code mapping as applyFundAllocate: "CNY" gives 0, "USD" gives 1, and
        // any other string gives 2. A null currencyString throws NullPointerException, because a
        // switch on a String calls hashCode.
        switch (currencyString) {
            case "CNY":
                request = new FundAllocateInfoRequest(0);//人民币
                break;
            case "USD":
                request = new FundAllocateInfoRequest(1);//美元
                break;
            // Every unmatched currency, including ones with different letter case such as "usd",
            // ends up with code 2, since the case labels are compared exactly.
            default:
                request = new FundAllocateInfoRequest(2);//港币
                break;
        }
        return observe(mBaseServices.initCashTransferPage(request));
    }

    /**
     * 申请供换汇展示界面数据
     */
    public Observable<BaseResponse<InitCurrencyExchangeResponse>>initCurrencyExchange(int sourceType,int changeType){
        // Fills a new request with the source and target currency codes as given; no mapping is
        // applied here.
        InitCurrencyExchangeRequest request = new InitCurrencyExchangeRequest();
        request.setSourceCurrency(sourceType);
        request.setTargetCurrency(changeType);
        return observe(mBaseServices.initCurrencyExchangePage(request));
    }

    /**
     * 请求生效中的条件单列表
     * @param security  股票代码
     * @return obs
     */
    public Observable<BaseResponse<List<ConditionOrderResponse.ConditionOrderBean>>> requestInEffectConditionOrder(String security){
        // Queries the condition orders currently in effect for one security, then converts each
        // returned order's market back with toApiMarket.
        InEffectConditionOrderRequest request = new InEffectConditionOrderRequest(security);
        return observe(mBaseServices.queryInEffectConditionOrders(request))
                .map(response -> {
                    if (response.getData() == null) {
                        return response;
                    }
                    for (ConditionOrderResponse.ConditionOrderBean bean : response.getData()) {
                        // Converts each bean in place; when data is null the response was already
                        // returned unchanged above.
                        bean.setMarket(MarketUtils.toApiMarket(bean.getMarket()));
                    }
                    return response;
                });
    }

    /**
     * Builds the exchange request from the amount and the two currency codes; the amount is passed
     * through CommonUtils.formatDecimal with 2 as its first argument before being set.
     */
    public Observable<BaseResponse<Object>> applyCurrencyExchange(double expectChangeNum,int currencyTypeFrom,int currencyTypeTo){
        CurrentExchangeRequest request = new CurrentExchangeRequest();
        // The formatted amount, not the raw double, is what is sent as the source amount.
        request.setSourceAmount(CommonUtils.formatDecimal(2,expectChangeNum));
        request.setSourceMoneyType(currencyTypeFrom);
        request.setTargetMoneyType(currencyTypeTo);
        return observe(mBaseServices.applyCurrencyExchange2(request));
    }

    /**
     * The request is sent unchanged with the PUT method, the only PUT call in the service.
     */
    public Observable<BaseResponse<Object>> updateTradeFundPwd(UpdateTradeFundPwdRequest request){
        return observe(mBaseServices.updateTradePassword(request));
    }


    /**
     * 取消条件委托
     */
    public Observable<BaseResponse<Object>> cancelConditionOrder(String orderId) {
        // Uses the same CancelOrderReq as cancelOrder, but posts to the smart-order cancel path.
        CancelOrderReq cancelOrderReq = new CancelOrderReq(orderId);
        return observe(mBaseServices.cancelConditionOrder2(cancelOrderReq));
    }

    /**
     * 条件委托下单
     */
    public Observable<BaseResponse<Object>> entrustConditionOrder(long  id,EntrustOrderRequest orderRequest) {
        // Copies every field into locals instead of changing the caller's EntrustOrderRequest, so
        // unlike entrustOrder the caller's object keeps its original market and prices.
        double conditionPrice=orderRequest.getConditionPrice();
        String conditionType=orderRequest.getConditionType();
        double entrustPrice=orderRequest.getEntrustPrice();
        long entrustQty=orderRequest.getEntrustQty();
        String entrustSide=orderRequest.getEntrustSide();
        // The market is converted into a local only; the caller's request keeps its own value.
        String market=MarketUtils.toDisplayMarket(orderRequest.getMarket());
        String symbol=orderRequest.getSymbol();
        String orderExpiryDate=orderRequest.getOrderExpiryDate();
        String orderValidity=orderRequest.getOrderValidity();
        // Zero is the execution price sent for every condition type except the two handled below.
        double exePrice=0d;

        // 止盈止损单：委托价传止盈价，条件价传止损价，执行价传原委托价
        if ("33".equals(conditionType) || "43".equals(conditionType)){
            entrustPrice=orderRequest.getStopSurplusPrice();
            conditionPrice=orderRequest.getStopLossPrice();
            exePrice=orderRequest.getEntrustPrice();
        }

        // The order type argument is fixed to "LMT" for every condition order built here, whatever
        // the caller's request held.
        EntrustConditionOrderRequest conditionRequest= new EntrustConditionOrderRequest(
                conditionPrice,
                conditionType,
                entrustPrice,
                "LMT",
                entrustQty,
                entrustSide,
                market,
                orderExpiryDate,
                orderValidity,
                exePrice,
                symbol);

        // The id is sent in the X-Request-Id header alongside the newly built
        // EntrustConditionOrderRequest.
        return observe(mBaseServices.createConditionOrder(id, conditionRequest));
    }
}
