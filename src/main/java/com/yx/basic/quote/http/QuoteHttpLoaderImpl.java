/*
 * Adapts the QuoteHttpLoader contract onto the Retrofit service interface declared at the bottom,
 * so each public query becomes one HTTP call to a quote backend. Most methods either unpack their
 * arguments (market and code from a SecuID; market, symbol and grey-market flag from a StockID) or
 * wrap them into a request object, then forward to the matching QuoteHttpService method. Most
 * return that Observable unchanged; the notification, option, static-days and reset-auth queries
 * pass it through the inherited observe helper instead. The service instance is held in
 * mBaseServices, inherited from BaseLoader, and this class adds no state of its own. The raw-typed
 * crypto and tick-page overloads route through top-level functions in QuoteHttpLoaderKt, passing
 * this loader in as the first argument.
 */
package com.yx.basic.quote.http;

import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.QuoteHttpLoaderKt;
import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.conduct.http.api.request.CryptosKLineRequest;
import com.yx.quote.conduct.http.api.request.CryptosMultiKLineRequest;
import com.yx.quote.conduct.http.api.request.CryptosRankRequest;
import com.yx.quote.conduct.http.api.request.CryptosRealtimeRequest;
import com.yx.quote.conduct.http.api.request.CryptosTickRequest;
import com.yx.quote.conduct.http.api.request.CryptosTimeSharingRequest;
import com.yx.quote.conduct.http.api.request.DeepOrderRequest;
import com.yx.quote.conduct.http.api.request.DepthChartRequest;
import com.yx.quote.conduct.http.api.request.ExtInfoRequest;
import com.yx.quote.conduct.http.api.request.KlineOrderRequest;
import com.yx.quote.conduct.http.api.request.KlineOrderRequestV2;
import com.yx.quote.conduct.http.api.request.MultipleRankRequest;
import com.yx.quote.conduct.http.api.request.MultipleTimeSharingRequest;
import com.yx.quote.conduct.http.api.request.RealtimeRequest;
import com.yx.quote.conduct.http.api.request.SignalCheckRequest;
import com.yx.quote.conduct.http.api.request.StatusRequest;
import com.yx.quote.conduct.http.api.request.TickProRequest;
import com.yx.quote.conduct.http.api.response.CapFlowResponse;
import com.yx.quote.conduct.http.api.response.CapNetResponse;
import com.yx.quote.conduct.http.api.response.ChipDistributionResponse;
import com.yx.quote.conduct.http.api.response.CryptosKLineResponse;
import com.yx.quote.conduct.http.api.response.CryptosMultiKLineResponse;
import com.yx.quote.conduct.http.api.response.CryptosMultiTSResponse;
import com.yx.quote.conduct.http.api.response.CryptosRealtimeResponse;
import com.yx.quote.conduct.http.api.response.CryptosTickResponse;
import com.yx.quote.conduct.http.api.response.DealStaticsExchangeResponse;
import com.yx.quote.conduct.http.api.response.DealStaticsResponse;
import com.yx.quote.conduct.http.api.response.DeepOrderBookResponse;
import com.yx.quote.conduct.http.api.response.DividendValidResponse;
import com.yx.quote.conduct.http.api.response.ExtInfoResponse;
import com.yx.quote.conduct.http.api.response.GreyStockListResponse;
import com.yx.quote.conduct.http.api.response.HistorySignalResponse;
import com.yx.quote.conduct.http.api.response.HotCurrencyResponse;
import com.yx.quote.conduct.http.api.response.KLineResponse;
import com.yx.quote.conduct.http.api.response.KlineOrderResponse;
import com.yx.quote.conduct.http.api.response.MultipleRankResponse;
import com.yx.quote.conduct.http.api.response.MultipleTimeSharingResponse;
import com.yx.quote.conduct.http.api.response.OptionChainResponse;
import com.yx.quote.conduct.http.api.response.OptionDateResponse;
import com.yx.quote.conduct.http.api.response.OptionStatisticsResponse;
import com.yx.quote.conduct.http.api.response.QuoteEventsResponse;
import com.yx.quote.conduct.http.api.response.QuoteEventsResponseV2;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.conduct.http.api.response.RealtimeResponse;
import com.yx.quote.conduct.http.api.response.SignalRightResponse;
import com.yx.quote.conduct.http.api.response.StaticDaysResponse;
import com.yx.quote.conduct.http.api.response.StockNotificationResponse;
import com.yx.quote.conduct.http.api.response.StockResponse;
import com.yx.quote.conduct.http.api.response.StockStatusResponse;
import com.yx.quote.conduct.http.api.response.StocksResponse;
import com.yx.quote.conduct.http.api.response.TickProResponse;
import com.yx.quote.conduct.http.api.response.TickResponse;
import com.yx.quote.conduct.http.api.response.TimeSharingFxResponse;
import com.yx.quote.conduct.http.api.response.TimeSharingProResponse;
import com.yx.quote.conduct.http.api.response.TimeSharingResponse;
import com.yx.quote.conduct.http.api.response.USKLineResponse;
import com.yx.quote.conduct.http.api.response.USTimeSharingResponse;
import com.yx.quote.domainmodel.model.secu.SecuID;

import java.util.Collection;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Body;

/**
 * Package-private with a protected constructor, so instances can only be made from this package or
 * a subclass. The type argument binds BaseLoader to QuoteHttpService, which is the interface that
 * every mBaseServices call below resolves against.
 */
class QuoteHttpLoaderImpl extends BaseLoader<QuoteHttpLoaderImpl.QuoteHttpService> implements QuoteHttpLoader {

    /**
     * Sends the code as the code query parameter of the temp-code GET. Like the option and
     * reset-auth calls, it wraps the service Observable in observe rather than returning it
     * directly.
     */
    @Override
    public Observable<QuoteHttpResponse<StockNotificationResponse>> getStockNotification(String code) {
        return observe(mBaseServices.getStockNotification(code));
    }

    @Override
    public Observable<QuoteHttpResponse<CapFlowResponse>> queryCapFlow(String id, String type) {
        return mBaseServices.queryCapFlow(id, type);
    }

    /**
     * Argument handling matches queryCapFlow exactly, but this call targets the capflow path and
     * the service declares a form-urlencoded Content-Type header instead of JSON.
     */
    @Override
    public Observable<QuoteHttpResponse<CapNetResponse>> queryCapNet(String id, String type) {
        return mBaseServices.queryCapNet(id, type);
    }

    /**
     * Only id can be left out of the query string when null. rights, count and nextPageRef are
     * primitives, so they are always sent, for example count=20&nextPageRef=0.
     */
    @Override
    public Observable<QuoteHttpResponse<ChipDistributionResponse>> queryChipDistribution(String id,
        int rights, int count, long nextPageRef) {
        return mBaseServices.queryChipDistribution(id, rights, count, nextPageRef);
    }

    /**
     * Each crypto query below posts the caller-built request object as a JSON body to its
     * quotes-bt-qtservice path. No fields are checked or filled in here, so the body must already
     * be complete when it is passed in.
     */
    @Override
    public Observable<QuoteHttpResponse<CryptosKLineResponse>> queryCryptosKLine(
        CryptosKLineRequest body) {
        return mBaseServices.queryCryptosKLine(body);
    }

    @Override
    public Observable<QuoteHttpResponse<CryptosMultiKLineResponse>> queryCryptosMultiKLine(
        CryptosMultiKLineRequest body) {
        return mBaseServices.queryCryptosMultiKLine(body);
    }

    /**
     * Returns the same CryptosRealtimeResponse type as queryCryptosRealtimes, so callers parse
     * rank results and realtime results with one model. Only the endpoint differs: rank versus
     * realtime.
     */
    @Override
    public Observable<QuoteHttpResponse<CryptosRealtimeResponse>> queryCryptosRank(
        CryptosRankRequest body) {
        return mBaseServices.queryCryptosRank(body);
    }

    @Override
    public Observable<QuoteHttpResponse<CryptosRealtimeResponse>> queryCryptosRealtimes(
        CryptosRealtimeRequest body) {
        return mBaseServices.queryCryptosRealtimes(body);
    }

    @Override
    public Observable<QuoteHttpResponse<CryptosTickResponse>> queryCryptosTick(
        CryptosTickRequest body) {
        return mBaseServices.queryCryptosTick(body);
    }

    /**
     * Despite the method name, the result type is CryptosMultiTSResponse and the service posts to
     * the batchtimeseries path. One request can therefore cover several instruments.
     */
    @Override
    public Observable<QuoteHttpResponse<CryptosMultiTSResponse>> queryCryptosTimeSharing(
        CryptosTimeSharingRequest body) {
        return mBaseServices.queryCryptosTimeSharing(body);
    }

    /**
     * This overload has no grey-market argument, so it resolves to the eight-parameter service
     * overload, which omits greyMarket from the URL entirely. tradeDay is a boxed Long: passing
     * null drops the tradeDay parameter instead of sending zero.
     */
    @Override
    public Observable<QuoteHttpResponse<DealStaticsResponse>> queryDealStatics(String market,
        String symbol, int type, int bidOrAskType, int marketTimeType, Long tradeDay,
        int sortType, int sortMode) {
        return mBaseServices
            .queryDealStatics(market, symbol, type, bidOrAskType, marketTimeType, tradeDay,
                sortType, sortMode);
    }

    /**
     * Maps the nine arguments one-to-one onto query parameters of the statisticexchange GET. Here
     * greyMarket is always sent, because it is a primitive int, while a null tradeDay is left out
     * of the URL.
     */
    @Override
    public Observable<QuoteHttpResponse<DealStaticsExchangeResponse>> queryDealStaticsExchange(
        String market, String symbol, int greyMarket, int type, int bidOrAskType, int marketTimeType,
        Long tradeDay, int sortType, int sortMode) {
        return mBaseServices
            .queryDealStaticsExchange(market, symbol, greyMarket, type, bidOrAskType, marketTimeType,
                tradeDay, sortType, sortMode);
    }

    @Override
    public Observable<QuoteHttpResponse<DividendValidResponse>> queryDividendValid(String stockId) {
        return Observable.empty();
    }

    /**
     * Builds one ExtInfoRequest from the three SecuIDs, keeping the order secuID, exchangePepogId,
     * carryOrderSideId, and posts it as JSON to the extquote endpoint. Swapping the arguments
     * would swap which fields the body fills.
     */
    @Override
    public Observable<QuoteHttpResponse<ExtInfoResponse>> queryExtQuote(SecuID secuID,
        SecuID exchangePepogId, SecuID carryOrderSideId) {
        return mBaseServices.queryExtQuote2(
            new ExtInfoRequest(secuID, exchangePepogId, carryOrderSideId));
    }

    /**
     * The market is the only parameter. The service path for this call is written without a
     * leading slash, which changes how Retrofit joins it to the base URL, as noted on the service
     * method.
     */
    @Override
    public Observable<QuoteHttpResponse<GreyStockListResponse>> queryGreyStockList(String market) {
        return mBaseServices.queryGreyStockList(market);
    }

    /**
     * stockId is sent under the snake-case key stock_id, while offset and limit keep their names.
     * Both paging values are primitives and always appear, for example offset=0&limit=20.
     */
    @Override
    public Observable<QuoteHttpResponse<HistorySignalResponse>> queryHistorySignal(String stockId,
        int offset, int limit) {
        return mBaseServices.queryHistorySignal(stockId, offset, limit);
    }

    /**
     * Takes market and code from the SecuID and always sends 1 in the greyMarket slot. The StockID
     * overload instead reads the flag from the id. A null id throws before any request is built.
     * start, direction and count are strings and go into the URL as given.
     */
    @Override
    public Observable<QuoteHttpResponse<KLineResponse>> queryKLineDatas(SecuID id, String type,
        String start, String direction, String count, int requestLevel) {
        return mBaseServices.queryKLineDatas2(id.getMarket(), id.getCode(), 1, type, start,
            direction, count, requestLevel);
    }

    /**
     * Unpacks the request into query parameters: getCode goes out as symbol, getStartDate as
     * beginDate and getEndDate as endDate. queryQuoteEvents uses the same mapping for a different
     * endpoint.
     */
    @Override
    @Deprecated
    public Observable<QuoteHttpResponse<KlineOrderResponse>> queryKlineOrders(
        KlineOrderRequest body) {
        return mBaseServices.queryKlineOrders2(body.getMarket(), body.getCode(), body.getType(),
            body.getStartDate(), body.getEndDate());
    }

    /**
     * Posts the caller's MultipleRankRequest unchanged as the JSON body of the v2-2 rank endpoint.
     */
    @Override
    public Observable<QuoteHttpResponse<MultipleRankResponse>> queryMultiRankStockDatas(
        MultipleRankRequest request) {
        return mBaseServices.queryMultiRankStockDatas2(request);
    }

    /**
     * Wraps the ids, days string and fixedTimeCount into a MultipleTimeSharingRequest, in that
     * constructor order, and posts it to batchtimesharing. One call covers every id in the
     * collection.
     */
    @Override
    public Observable<QuoteHttpResponse<MultipleTimeSharingResponse>> queryMultipleTimeSharing(
        Collection<StockID> stockIDList, String days, int fixedTimeCount) {
        return mBaseServices.queryMultipleTimeSharing2(
            new MultipleTimeSharingRequest(stockIDList, days, fixedTimeCount));
    }

    /**
     * nextPageBegin is a double, so Retrofit writes it with its string form in the URL, for
     * example 0.0 becomes nextPageBegin=0.0. The result goes through observe, like the other
     * option queries.
     */
    @Override
    public Observable<QuoteHttpResponse<OptionChainResponse>> queryOptionChain(String market,
        String code, long maturityDate, double nextPageBegin, int count, int direction,
        int maturityPeriodType) {
        return observe(mBaseServices.queryOptionChain(market, code, maturityDate, nextPageBegin,
            count, direction, maturityPeriodType));
    }

    /**
     * Sends only market and code to the optiondate GET, and the result passes through observe.
     */
    @Override
    public Observable<QuoteHttpResponse<OptionDateResponse>> queryOptionDate(String market,
        String code) {
        return observe(mBaseServices.queryOptionDate(market, code));
    }

    /**
     * Shares the market-and-code shape of queryOptionDate but targets the optionaggregate path,
     * returning OptionStatisticsResponse through observe.
     */
    @Override
    public Observable<QuoteHttpResponse<OptionStatisticsResponse>> queryOptionStatistic(
        String market, String code) {
        return observe(mBaseServices.queryOptionStatistic(market, code));
    }

    /**
     * Reuses the KlineOrderRequest field mapping from queryKlineOrders (code as symbol, start and
     * end dates as beginDate and endDate), but queries the events endpoint.
     */
    @Override
    public Observable<QuoteHttpResponse<QuoteEventsResponse>> queryQuoteEvents(
        KlineOrderRequest body) {
        return mBaseServices.queryQuoteEvents2(body.getMarket(), body.getCode(), body.getType(),
            body.getStartDate(), body.getEndDate());
    }

    @Override
    public Observable<QuoteHttpResponse<QuoteEventsResponseV2>> queryQuoteEventsV2(
        KlineOrderRequestV2 body) {
        return Observable.empty();
    }

    /**
     * Builds the three-argument RealtimeRequest and posts it to the v3 detail endpoint.
     * queryStocks reuses the same request class with a different constructor, for a different
     * endpoint.
     */
    @Override
    public Observable<QuoteHttpResponse<RealtimeResponse>> queryRealtimes(
        Collection<StockID> stockIDList, String extType, int requestLevel) {
        return mBaseServices
            .queryRealtimes2(new RealtimeRequest(stockIDList, extType, requestLevel));
    }

    /**
     * Posts the caller's SignalCheckRequest as JSON to the check-right endpoint. The request is
     * not examined here.
     */
    @Override
    public Observable<QuoteHttpResponse<SignalRightResponse>> querySignalRight(
        SignalCheckRequest body) {
        return mBaseServices.querySignalRight2(body);
    }

    @Override
    public Observable<QuoteHttpResponse<StaticDaysResponse>> queryStaticDays(String market) {
        return observe(mBaseServices.queryStaticDays(market));
    }

    /**
     * Wraps the SecuID collection and level into a StatusRequest body for the v2-1 status POST, so
     * one call returns status for every id passed.
     */
    @Override
    public Observable<QuoteHttpResponse<StockStatusResponse>> queryStatusData(
        Collection<SecuID> secuID, int level) {
        return mBaseServices.queryStatusData2(new StatusRequest(secuID, level));
    }

    /**
     * Uses the two-argument RealtimeRequest constructor with market and loadtype, and posts it to
     * the info endpoint. The result type is StockResponse rather than RealtimeResponse.
     */
    @Override
    public Observable<QuoteHttpResponse<StockResponse>> queryStocks(String market,
        String loadtype) {
        return mBaseServices.queryStocks2(new RealtimeRequest(market, loadtype));
    }

    /**
     * The SecuID overload calls queryTick2, which has no greyMarket parameter. The StockID
     * overload calls queryStockTick, which sends one. Both hit the same v3 tick path.
     */
    @Override
    public Observable<QuoteHttpResponse<TickResponse>> queryTick(SecuID id, long start, long tradeTime,
        int count, int level, int type) {
        return mBaseServices
            .queryTick2(id.getMarket(), id.getCode(), start, tradeTime, count, level, type);
    }

    /**
     * Posts the caller's TickProRequest to the v3-1 tick endpoint. The paged raw-typed
     * queryTickPro overload builds its request through QuoteHttpLoaderKt instead.
     */
    @Override
    public Observable<QuoteHttpResponse<TickProResponse>> queryTickPro(TickProRequest body) {
        return mBaseServices.queryTickPro(body);
    }

    /**
     * Reads market, symbol and grey-market flag from the StockID. requestdays is sent as days,
     * RequestLevel as level and extType as type. A null date is left out of the URL.
     */
    @Override
    public Observable<QuoteHttpResponse<TimeSharingResponse>> queryTimeSharing(StockID id,
        String requestdays, int RequestLevel, int extType, Long date) {
        return mBaseServices
            .queryTimeSharing2(id.getMarket(), id.getSymbol(), id.getGreyMarket(), requestdays,
                RequestLevel, extType, date);
    }

    /**
     * Same unpacking as queryTimeSharing, but it sends session in place of type and uses the v3-1
     * timesharing path, which the service comment describes as multi-day.
     */
    @Override
    public Observable<QuoteHttpResponse<TimeSharingProResponse>> queryTimeSharingPro(StockID id,
        String requestdays, int level, int session, Long date) {
        return mBaseServices
            .queryTimeSharingPro2(id.getMarket(), id.getSymbol(), id.getGreyMarket(), requestdays,
                level, session, date);
    }

    /**
     * The id string is forwarded as given, with no market or symbol split. The service path for
     * this call is hkkline even though the method names a US k-line.
     */
    @Override
    public Observable<QuoteHttpResponse<USKLineResponse>> queryUSKLineDatas(String id, String type,
        String direction, int level) {
        return mBaseServices.queryUSKLineDatas2(id, type, direction, level);
    }

    /**
     * extType is sent under the query key type and requestLevel under level. The target path is
     * hktimesharing.
     */
    @Override
    public Observable<QuoteHttpResponse<USTimeSharingResponse>> queryUSTimeSharing(String id,
        int extType, int requestLevel) {
        return mBaseServices.queryUSTimeSharing(id, extType, requestLevel);
    }

    /**
     * Takes no arguments, so the GET to the authcheck reset path carries only the service's fixed
     * headers. The untyped Object payload passes through observe.
     */
    @Override
    public Observable<QuoteHttpResponse<Object>> resetQuoteAuth() {
        return observe(mBaseServices.resetQuoteAuth());
    }

    /**
     * Every argument except mkts is forwarded unchanged. dailyMargin and excludeNotSHSC are ints,
     * so they always appear in the query string.
     */
    @Override
    public Observable<QuoteHttpResponse<StocksResponse>> searchStocks(String query, int from,
        int size,
        String mkts, String excludeMkts, String type1, String type2, String type3, int dailyMargin,
        String excludeType1,
        String excludeType2, String excludeType3, int excludeNotSHSC) {

        // String.replace swaps every literal occurrence of "hs" before sending, so "hs,us" becomes
        // "sh,sz,us". A null mkts throws here, before any request is made.
        mkts = mkts.replace("hs", "sh,sz");
        // excludeNotSHSC is autoboxed into the service's Integer parameter. Because it comes from
        // an int, it can never be null and is always sent.
        return mBaseServices.searchStocks2(query, from, size, mkts, excludeMkts, type1, type2, type3,
            dailyMargin,
            excludeType1, excludeType2, excludeType3, excludeNotSHSC);
    }

    /**
     * Each of the three top-list methods targets a different path: v2-3 under quotes-search here,
     * a quotes-marketing search/top path for V1, and v2-2 under quotes-search for V2_2. All three
     * parse into StocksResponse.
     */
    @Override
    public Observable<QuoteHttpResponse<StocksResponse>> searchStocksTop() {
        return mBaseServices.searchStocksTop();
    }

    @Override
    public Observable<QuoteHttpResponse<StocksResponse>> searchStocksTopV1() {
        return mBaseServices.searchStocksTopV1();
    }

    @Override
    @Deprecated
    public Observable<QuoteHttpResponse<StocksResponse>> searchStocksTopV2_2() {
        return mBaseServices.searchStocksTopV2_2();
    }

    /**
     * Builds a DeepOrderRequest from the SecuID's market and code plus level and the vest flag, in
     * that constructor order, and posts it to depthorderbook.
     */
    @Override
    public Observable<QuoteHttpResponse<DeepOrderBookResponse>> sendDeepBookStream(SecuID securityID,
        int level, boolean vest) {
        return mBaseServices.sendDeepBookStream2(
            new DeepOrderRequest(securityID.getMarket(), securityID.getCode(), level, vest));
    }

    /**
     * Builds a DepthChartRequest from market, code and level. There is no vest flag here, unlike
     * sendDeepBookStream, even though the result type is the same DeepOrderBookResponse.
     */
    @Override
    public Observable<QuoteHttpResponse<DeepOrderBookResponse>> sendDepthChartStream(SecuID id,
        int level) {
        return mBaseServices.sendDepthChartStream2(
            new DepthChartRequest(id.getMarket(), id.getCode(), level));
    }

    /**
     * The nine-argument overload resolves to the service method that includes greyMarket. The
     * eight-argument version above omits it, yet both query the same statistic path.
     */
    @Override
    public Observable<QuoteHttpResponse<DealStaticsResponse>> queryDealStatics(String market,
        String symbol, int greyMarket, int type, int bidOrAskType, int marketTimeType, Long tradeDay,
        int sortType, int sortMode) {
        return mBaseServices
            .queryDealStatics(market, symbol, greyMarket, type, bidOrAskType, marketTimeType, tradeDay,
                sortType, sortMode);
    }

    /**
     * Unlike the SecuID overload, this one takes symbol and grey-market flag from the StockID. The
     * same call to the v3 kline endpoint therefore carries the caller's real grey-market value.
     */
    @Override
    public Observable<QuoteHttpResponse<KLineResponse>> queryKLineDatas(StockID id, String type,
        String start, String direction, String count, int requestLevel) {
        return mBaseServices.queryKLineDatas2(id.getMarket(), id.getSymbol(), id.getGreyMarket(), type,
            start, direction, count, requestLevel);
    }

    /**
     * Calls queryStockTick, the service variant that adds greyMarket, rather than queryTick2. Both
     * go to the v3 tick path and return TickResponse.
     */
    @Override
    public Observable<QuoteHttpResponse<TickResponse>> queryTick(StockID id, long start, long tradeTime,
        int count, int level, int type) {
        return mBaseServices.queryStockTick(id.getMarket(), id.getSymbol(), id.getGreyMarket(), start,
            tradeTime, count, level, type);
    }

    /**
     * This delegates to the top-level queryCryptosKLine in QuoteHttpLoaderKt, passing this loader
     * as the first argument. The raw Observable return type gives callers no compile-time element type.
     */
    @Override
    public Observable queryCryptosKLine(String market, String symbol, int period, long end, int size) {
        return QuoteHttpLoaderKt.queryCryptosKLine(this,market,symbol,period,end,size);
    }

    /**
     * Hands off to QuoteHttpLoaderKt.queryMultiKLine, whose name differs from this method's. It
     * passes this loader first, then the raw collection, period, end and size, unchanged.
     */
    @Override
    public Observable queryCryptosMultiKLine(Collection cryptoStockIds, int period, long end, int size) {
        return QuoteHttpLoaderKt.queryMultiKLine(this,cryptoStockIds,period,end,size);
    }

    /**
     * Passes this loader and the raw id collection to the Kotlin helper of the same name. The
     * result is untyped, as with the other raw overloads.
     */
    @Override
    public Observable queryCryptosRealtimes(Collection cryptoStockIds) {
        return QuoteHttpLoaderKt.queryCryptosRealtimes(this,cryptoStockIds);
    }

    /**
     * Forwards market, symbol, tradeTime and count to the Kotlin helper after this loader. The
     * element type of the Observable is lost to callers.
     */
    @Override
    public Observable queryCryptosTick(String market, String symbol, long tradeTime, int count) {
        return QuoteHttpLoaderKt.queryCryptosTick(this,market,symbol,tradeTime,count);

    }

    /**
     * Delegates to QuoteHttpLoaderKt.queryTickProPage with the page context and paging arguments
     * in the given order. This is separate from the typed queryTickPro, which takes a ready-made
     * body.
     */
    @Override
    public Observable queryTickPro(String market, String symbol, TickProRequest.PageContextBean pageContext, int requestLevel, int sortType, int count) {
        return QuoteHttpLoaderKt.queryTickProPage(this,market,symbol,pageContext,requestLevel,sortType,count);
    }

    @Override
    public Observable<QuoteHttpResponse<RealtimeResponse>> queryFXRealtimes(Collection<StockID> stockIDList) {
        return null;
    }

    @Override
    public Observable<QuoteHttpResponse<KLineResponse>> queryFxKLineDatas(String market, String code, int type, int level, long count) {
        return null;
    }

    @Override
    public Observable<QuoteHttpResponse<MultipleRankResponse>> queryFxMultiRankStockDatas(MultipleRankRequest request) {
        return null;
    }

    @Override
    public Observable<QuoteHttpResponse<TimeSharingFxResponse>> queryFxTimeSharing(String market, String code, String requestdays) {
        return null;
    }

    @Override
    public Observable<QuoteHttpResponse<HotCurrencyResponse>> queryHotCurrency() {
        return null;
    }

    @Override
    public Observable<QuoteHttpResponse<MultipleTimeSharingResponse>> queryMultipleFxTimeSharing(Collection<StockID> stockIDList, String requestdays) {
        return null;
    }

    /**
     * Empty because the class declares no fields of its own. Its protected access is what keeps
     * construction inside the package or subclasses.
     */
    protected QuoteHttpLoaderImpl() {
    }

    interface QuoteHttpService {

        /**
         * GET with a JSON Content-Type header. The two query parameters carry the loader's id and
         * type strings as given.
         */
        @retrofit2.http.Headers({
            "Content-Type: application/json; charset=utf-8",
            "Domain-Name: quote_info_center"
        })
        @GET("/quotes-dataservice-app/api/v2-2/mincapflow")
        Observable<QuoteHttpResponse<CapFlowResponse>> queryCapFlow(@Query("id") String id,
            @Query("type") String type);

        /**
         * Same parameters as queryCapFlow, but a different path and a form-urlencoded Content-Type
         * header.
         */
        @retrofit2.http.Headers({
            "Content-Type: application/x-www-form-urlencoded",
            "Domain-Name: quote_info_center"
        })
        @GET("/quotes-dataservice-app/api/v2-2/capflow")
        Observable<QuoteHttpResponse<CapNetResponse>> queryCapNet(@Query("id") String id,
            @Query("type") String type);

        /**
         * 获取筹码分布 GET(/quotes-dataservice-app/api/v1/positioncost)
         */
        @GET("/quotes-dataservice-app/api/v1/positioncost")
        @retrofit2.http.Headers({
            "Content-Type: application/json; charset=utf-8",
            "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<ChipDistributionResponse>> queryChipDistribution(
            @Query("id") String id, @Query("rights") int rights,
            @Query("count") int count, @Query("nextPageRef") long nextPageRef);

        /**
         * 查询Cryptos类型k线 POST(/quotes-bt-qtservice/api/v1/kline)
         */
        @POST("/quotes-bt-qtservice/api/v1/kline")
        @retrofit2.http.Headers({
            "Content-Type: application/json; charset=utf-8",
            "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<CryptosKLineResponse>> queryCryptosKLine(
            @Body CryptosKLineRequest body);

        /**
         * 批量查询Cryptos类型k线 POST(/quotes-bt-qtservice/api/v1/batchkline)
         */
        @POST("/quotes-bt-qtservice/api/v1/batchkline")
        @retrofit2.http.Headers({
            "Content-Type: application/json; charset=utf-8",
            "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<CryptosMultiKLineResponse>> queryCryptosMultiKLine(
            @Body CryptosMultiKLineRequest body);

        /**
         * 查询Cryptos类型Rank POST(/quotes-bt-qtservice/api/v1/rank)
         */
        @POST("/quotes-bt-qtservice/api/v1/rank")
        @retrofit2.http.Headers({
            "Content-Type: application/json; charset=utf-8",
            "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<CryptosRealtimeResponse>> queryCryptosRank(
            @Body CryptosRankRequest body);

        /**
         * 批量查询Cryptos实时行情 POST(/quotes-bt-qtservice/api/v1/realtime)
         */
        @POST("/quotes-bt-qtservice/api/v1/realtime")
        @retrofit2.http.Headers({
            "Content-Type: application/json; charset=utf-8",
            "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<CryptosRealtimeResponse>> queryCryptosRealtimes(
            @Body CryptosRealtimeRequest body);

        /**
         * 查询加密货币tick成交 POST(/quotes-bt-qtservice/api/v1/tick)
         */
        @POST("/quotes-bt-qtservice/api/v1/tick")
        @retrofit2.http.Headers({
            "Content-Type: application/json; charset=utf-8",
            "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<CryptosTickResponse>> queryCryptosTick(
            @Body CryptosTickRequest body);

        /**
         * 批量查询查询Cryptos分时数据 POST(/quotes-bt-qtservice/api/v1/batchtimeseries)
         */
        @POST("/quotes-bt-qtservice/api/v1/batchtimeseries")
        @retrofit2.http.Headers({
            "Content-Type: application/json; charset=utf-8",
            "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<CryptosMultiTSResponse>> queryCryptosTimeSharing(
            @Body CryptosTimeSharingRequest body);

        /**
         * 成交统计 GET(/quotes-dataservice-app/api/v1/statistic)
         */
        @GET("/quotes-dataservice-app/api/v1/statistic")
        @retrofit2.http.Headers({
                "Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<DealStaticsResponse>> queryDealStatics(
                @Query("market") String market,
                @Query("symbol") String symbol,
                @Query("greyMarket") int greyMarket,
                @Query("type") int type,
                @Query("bidOrAskType") int bidOrAskType,
                @Query("marketTimeType") int marketTimeType,
                @Query("tradeDay") Long tradeDay,
                @Query("sortType") int sortType,
                @Query("sortMode") int sortMode

        );
        /**
         * Second overload on the same statistic path, without the greyMarket query key. Java picks
         * it when the caller supplies eight arguments rather than nine.
         */
        @GET("/quotes-dataservice-app/api/v1/statistic")
        @retrofit2.http.Headers({
                "Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<DealStaticsResponse>> queryDealStatics(
                @Query("market") String market,
                @Query("symbol") String symbol,
                @Query("type") int type,
                @Query("bidOrAskType") int bidOrAskType,
                @Query("marketTimeType") int marketTimeType,
                @Query("tradeDay") Long tradeDay,
                @Query("sortType") int sortType,
                @Query("sortMode") int sortMode

        );
        /**
         * 成交统计 GET(/quotes-dataservice-app/api/v1/statisticexchange)
         */
        @GET("/quotes-dataservice-app/api/v1/statisticexchange")
        @retrofit2.http.Headers({
                "Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<DealStaticsExchangeResponse>> queryDealStaticsExchange(
                @Query("market") String market,
                @Query("symbol") String symbol,
                @Query("greyMarket") int greyMarket,
                @Query("type") int type,
                @Query("bidOrAskType") int bidOrAskType,
                @Query("marketTimeType") int marketTimeType,
                @Query("tradeDay") Long tradeDay,
                @Query("sortType") int sortType,
                @Query("sortMode") int sortMode

        );

        /**
         * 查询灰色市场列表 GET(quotes-dataservice-app/api/v1/greylist)
         */
        @GET("quotes-dataservice-app/api/v1/greylist")
        @retrofit2.http.Headers({
            "Content-Type: application/json; charset=utf-8",
            "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<GreyStockListResponse>> queryGreyStockList(
            @Query("market") String market);


        /**
         * 查询历史信号 GET(/zt-channel-apiserver/api/v1/get_history_signal_by_stock)
         */
        @GET("/zt-channel-apiserver/api/v1/get_history_signal_by_stock")
        @retrofit2.http.Headers({
            "Content-Type: application/json; charset=utf-8",
            "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<HistorySignalResponse>> queryHistorySignal(
            @Query("stock_id") String stockId, @Query("offset") int offset,
            @Query("limit") int limit);


        /**
         * 获取期权链 GET(/quotes-dataservice-app/api/v1/optionchain)
         */
        @GET("/quotes-dataservice-app/api/v1/optionchain")
        @retrofit2.http.Headers({
            "Content-Type: application/json; charset=utf-8",
            "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<OptionChainResponse>> queryOptionChain(
            @Query("market") String market, @Query("code") String code,
            @Query("maturityDate") long maturityDate,
            @Query("nextPageBegin") double nextPageBegin, @Query("count") int count,
            @Query("direction") int direction,
            @Query("maturityPeriodType") int maturityPeriodType);

        /**
         * 获取期权日期 GET(/quotes-dataservice-app/api/v1/optiondate)
         */
        @GET("/quotes-dataservice-app/api/v1/optiondate")
        @retrofit2.http.Headers({
            "Content-Type: application/json; charset=utf-8",
            "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<OptionDateResponse>> queryOptionDate(
            @Query("market") String market, @Query("code") String code);

        /**
         * 获取期权统计数据 GET(/quotes-dataservice-app/api/v1/optionaggregate)
         */
        @GET("/quotes-dataservice-app/api/v1/optionaggregate")
        @retrofit2.http.Headers({
            "Content-Type: application/json; charset=utf-8",
            "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<OptionStatisticsResponse>> queryOptionStatistic(
            @Query("market") String market, @Query("code") String code);

        /**
         * 查询统计天数 GET(/quotes-dataservice-app/api/v1/statisticdays)
         */
        @GET("/quotes-dataservice-app/api/v1/statisticdays")
        @retrofit2.http.Headers({
            "Content-Type: application/json; charset=utf-8",
            "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<StaticDaysResponse>> queryStaticDays(
            @Query("market") String market);

        /**
         * 查询tick成交 POST(/quotes-dataservice-app/api/v3-1/tick)
         */
        @POST("/quotes-dataservice-app/api/v3-1/tick")
        @retrofit2.http.Headers({
            "Content-Type: application/json; charset=utf-8",
            "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<TickProResponse>> queryTickPro(@Body TickProRequest body);

        /**
         * 查询分时数据 GET(/quotes-dataservice-app/api/v2-2/hktimesharing)
         */
        @GET("/quotes-dataservice-app/api/v2-2/hktimesharing")
        @retrofit2.http.Headers({
            "Content-Type: application/x-www-form-urlencoded",
            "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<USTimeSharingResponse>> queryUSTimeSharing(
            @Query("id") String id, @Query("type") int type, @Query("level") int level);

        /**
         * 重置行情权限 GET(/quotes-authcheck/api/v1/reset)
         */
        @GET("/quotes-authcheck/api/v1/reset")
        @retrofit2.http.Headers({
            "Content-Type: application/json; charset=utf-8",
            "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<Object>> resetQuoteAuth();

        /**
         * Keys go out exactly as spelled in the annotations. The text is sent as q, and the
         * exclude type filters use lowercase excludetype2 and excludetype3 next to excludeType1.
         * Changing a key changes what the server receives.
         */
        @GET("/quotes-search/api/v4-2/stocks")
        @retrofit2.http.Headers({
            "Content-Type: application/x-www-form-urlencoded",
            "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<StocksResponse>> searchStocks2(@Query("q") String query,
            @Query("from") int from, @Query("size") int size,
            @Query("mkts") String mkts, @Query("excludeMkts") String excludeMkts,
            @Query("type1") String type1, @Query("type2") String type2, @Query("type3") String type3,
            @Query("dailyMargin") int dailyMargin, @Query("excludeType1") String excludeType1,
            @Query("excludetype2") String excludeType2, @Query("excludetype3") String excludeType3,
            @Query("excludeNotSHSC") Integer excludeNotSHSC);

        /**
         * No parameters. The request is fully determined by path and headers, so the same call
         * always returns the server's current v2-3 top list.
         */
        @GET("/quotes-search/api/v2-3/top")
        @retrofit2.http.Headers({
            "Content-Type: application/x-www-form-urlencoded",
            "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<StocksResponse>> searchStocksTop();

        /**
         * Unlike the other top lists, this one targets the quotes-marketing service.
         */
        @GET("/quotes-marketing/api/v2/search/top")
        @retrofit2.http.Headers({
            "Content-Type: application/x-www-form-urlencoded",
            "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<StocksResponse>> searchStocksTopV1();
        /**
         * Deprecated, like its loader wrapper searchStocksTopV2_2, but still wired to the v2-2 top
         * path.
         */
        @Deprecated
        @GET("/quotes-search/api/v2-2/top")
        @retrofit2.http.Headers({
                "Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<StocksResponse>> searchStocksTopV2_2();
        /**
         * 查询tick成交 GET(/quotes-dataservice-app/api/v3/tick)
         */
        @GET("/quotes-dataservice-app/api/v3/tick")
        @retrofit2.http.Headers({
                "Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<TickResponse>> queryStockTick(@Query("market") String market,
                                                             @Query("symbol") String symbol,
                                                             @Query("greyMarket") int greyMarket,
                                                             @Query("start") long start, @Query("tradeTime") long tradeTime,
                                                             @Query("count") int count, @Query("level") int level, @Query("type") int type);

        /**
         * 查询tick成交 GET(/quotes-dataservice-app/api/v3/tick)
         */
        @GET("/quotes-dataservice-app/api/v3/tick")
        @retrofit2.http.Headers({
                "Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<TickResponse>> queryTick2(@Query("market") String market,
                                                               @Query("symbol") String symbol,
                                                               @Query("start") long start, @Query("tradeTime") long tradeTime,
                                                               @Query("count") int count, @Query("level") int level, @Query("type") int type);
        /**
         * 查询信号权限 POST(/zt-channel-apiserver/api/v1/check-right)
         */
        @POST("/zt-channel-apiserver/api/v1/check-right")
        @retrofit2.http.Headers({
                "Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<SignalRightResponse>> querySignalRight2(
                @Body SignalCheckRequest body);

        /**
         * 批量查询分时数据 POST(/quotes-dataservice-app/api/v3/batchtimesharing)
         */
        @POST("/quotes-dataservice-app/api/v3/batchtimesharing")
        @retrofit2.http.Headers({
                "Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<MultipleTimeSharingResponse>> queryMultipleTimeSharing2(
                @Body MultipleTimeSharingRequest body);

        /**
         * 查询K线订单 GET(/quotes-userservice/api/v1/klineorder)
         */
        @Deprecated
        @GET("/quotes-userservice/api/v1/klineorder")
        @retrofit2.http.Headers({
                "Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<KlineOrderResponse>> queryKlineOrders2(
                @Query("market") String market, @Query("symbol") String symbol,
                @Query("type") String type, @Query("beginDate") long beginDate,
                @Query("endDate") long endDate);

        /**
         * 查询K线数据 GET(/quotes-dataservice-app/api/v2/hkkline)
         */
        @GET("/quotes-dataservice-app/api/v2/hkkline")
        @retrofit2.http.Headers({
                "Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<USKLineResponse>> queryUSKLineDatas2(
                @Query("id") String id, @Query("type") String type,
                @Query("direction") String direction, @Query("level") int level);

        /**
         * 查询排行数据 POST(/quotes-dataservice-app/api/v2-2/rank)
         */
        @POST("/quotes-dataservice-app/api/v2-2/rank")
        @retrofit2.http.Headers({
                "Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<MultipleRankResponse>> queryMultiRankStockDatas2(
                @Body MultipleRankRequest body);



        /**
         * 查询行情事件 GET(/quotes-userservice/api/v1/events)
         */
        @GET("/quotes-userservice/api/v1/events")
        @retrofit2.http.Headers({
                "Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<QuoteEventsResponse>> queryQuoteEvents2(
                @Query("market") String market, @Query("symbol") String symbol,
                @Query("type") String type, @Query("beginDate") long beginDate,
                @Query("endDate") long endDate);



        /**
         * 查询拓展行情 POST(/quotes-dataservice-app/api/v2-2/extquote)
         */
        @POST("/quotes-dataservice-app/api/v2-2/extquote")
        @retrofit2.http.Headers({
                "Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<ExtInfoResponse>> queryExtQuote2(@Body ExtInfoRequest body);

        /**
         * 买卖档,排队 POST(/quotes-dataservice-app/api/v1/depthorderbook)
         */
        @POST("/quotes-dataservice-app/api/v1/depthorderbook")
        @retrofit2.http.Headers({
                "Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<DeepOrderBookResponse>> sendDeepBookStream2(
                @Body DeepOrderRequest body);




        /**
         * 深度图 POST(/quotes-dataservice-app/api/v1/depthchart)
         */
        @POST("/quotes-dataservice-app/api/v1/depthchart")
        @retrofit2.http.Headers({
                "Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<DeepOrderBookResponse>> sendDepthChartStream2(
                @Body DepthChartRequest body);



            /**
             * 查询股票信息 POST(/quotes-dataservice-app/api/v2-2/info)
             */
            @POST("/quotes-dataservice-app/api/v2-2/info")
            @retrofit2.http.Headers({
                    "Content-Type: application/json; charset=utf-8",
                    "Domain-Name: quote_info_center"
            })
            Observable<QuoteHttpResponse<StockResponse>> queryStocks2(
                    @Body RealtimeRequest body);




        /**
         * 查询股票状态 POST(/quotes-dataservice-app/api/v2-1/status)
         */
        @POST("/quotes-dataservice-app/api/v2-1/status")
        @retrofit2.http.Headers({
                "Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<StockStatusResponse>> queryStatusData2( @Body StatusRequest body);



        /**
         * KLine服务 GET(/quotes-dataservice-app/api/v3/kline)
         */
        @GET("/quotes-dataservice-app/api/v3/kline")
        @retrofit2.http.Headers({
                "Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<KLineResponse>> queryKLineDatas2(
                @Query("market") String market, @Query("symbol") String symbol,
                @Query("greyMarket") int greyMarket,
                @Query("type") String type,
                @Query("start") String start, @Query("direction") String direction,
                @Query("count") String count, @Query("level") int level);



        /**
         * 批量查询实时行情 POST(/quotes-dataservice-app/api/v3/detail)
         */
        @POST("/quotes-dataservice-app/api/v3/detail")
        @retrofit2.http.Headers({
                "Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<RealtimeResponse>> queryRealtimes2(
                @Body RealtimeRequest body);

        /**
         * 查询分时数据 GET(/quotes-dataservice-app/api/v3/timesharing)
         */
        @GET("/quotes-dataservice-app/api/v3/timesharing")
        @retrofit2.http.Headers({
                "Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<TimeSharingResponse>> queryTimeSharing2(
                @Query("market") String market, @Query("symbol") String symbol,
                @Query("greyMarket") int greyMarket,
                @Query("days") String requestdays, @Query("level") int RequestLevel,
                @Query("type") int extType, @Query("date") Long date);

        /**
         * 查询分时数据多天 GET(/quotes-dataservice-app/api/v3-1/timesharing)
         */
        @GET("/quotes-dataservice-app/api/v3-1/timesharing")
        @retrofit2.http.Headers({
                "Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<TimeSharingProResponse>> queryTimeSharingPro2(
                @Query("market") String market, @Query("symbol") String symbol,
                @Query("greyMarket") int greyMarket,
                @Query("days") String requestdays, @Query("level") int level,
                @Query("session") int session, @Query("date") Long date);


        /**
         * Sends a single code query parameter to the temp-code path of quotes-basic-service. This
         * is the only service call this loader uses from that backend path.
         */
        @GET("/quotes-basic-service/api/v1/hk/temp-code")
        @retrofit2.http.Headers({
                "Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<QuoteHttpResponse<StockNotificationResponse>> getStockNotification(@Query("code") String code);
    }
}
