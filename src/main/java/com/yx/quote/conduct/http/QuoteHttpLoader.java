/*
 * Declares the quote HTTP calls, each returning an RxJava 3 Observable of QuoteHttpResponse typed
 * by the payload class the call yields. Securities are named by a String id, a StockID or a
 * SecuID, and several calls come in pairs that differ only in that id type. Crypto, tick-pro and
 * k-line queries also come as a request-object form and a flat-value form; QuoteHttpLoaderKt
 * builds request objects from flat values and calls the request form.
 */
package com.yx.quote.conduct.http;

import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.conduct.http.api.request.CryptosKLineRequest;
import com.yx.quote.conduct.http.api.request.CryptosMultiKLineRequest;
import com.yx.quote.conduct.http.api.request.CryptosRankRequest;
import com.yx.quote.conduct.http.api.request.CryptosRealtimeRequest;
import com.yx.quote.conduct.http.api.request.CryptosTickRequest;
import com.yx.quote.conduct.http.api.request.CryptosTimeSharingRequest;
import com.yx.quote.conduct.http.api.request.KlineOrderRequest;
import com.yx.quote.conduct.http.api.request.KlineOrderRequestV2;
import com.yx.quote.conduct.http.api.request.MultipleRankRequest;
import com.yx.quote.conduct.http.api.request.SignalCheckRequest;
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
import com.yx.quote.domainmodel.model.constant.GreyType;
import com.yx.quote.domainmodel.model.secu.SecuID;

import java.util.Collection;

import io.reactivex.rxjava3.core.Observable;

public interface QuoteHttpLoader {

    /**
     * The payload is typed as Object, so callers get no typed result from this call without a
     * cast.
     */
    Observable<QuoteHttpResponse<Object>> resetQuoteAuth();

    /**
     * Takes the same KlineOrderRequest as the deprecated queryKlineOrders but yields
     * QuoteEventsResponse; queryQuoteEventsV2 is the counterpart for KlineOrderRequestV2.
     */
    Observable<QuoteHttpResponse<QuoteEventsResponse>> queryQuoteEvents(KlineOrderRequest klineOrderRequest);

    Observable<QuoteHttpResponse<QuoteEventsResponseV2>> queryQuoteEventsV2(KlineOrderRequestV2 klineOrderRequest);

    Observable<QuoteHttpResponse<DividendValidResponse>> queryDividendValid(String stockID);

    Observable<QuoteHttpResponse<HistorySignalResponse>> queryHistorySignal(String stockID, int page, int pageSize);

    /**
     * kLineType and query are Strings here, and zone is an extra int that the generic
     * queryKLineDatas forms do not take.
     */
    Observable<QuoteHttpResponse<USKLineResponse>> queryUSKLineDatas(String stockID, String kLineType, String query, int zone);

    /**
     * kLineType is an int here, while the k-line and time-sharing queries take it as a String;
     * date is a long.
     */
    Observable<QuoteHttpResponse<ChipDistributionResponse>> queryChipDistribution(String stockID, int kLineType, int priceUnit, long date);

    Observable<QuoteHttpResponse<HotCurrencyResponse>> queryHotCurrency();

    /**
     * Id, market, dueDate as a long and padding as a double come first, then three ints; swapping
     * overtimeAmount, historyAmount and type compiles because they share a type.
     */
    Observable<QuoteHttpResponse<OptionChainResponse>> queryOptionChain(String stockID, String market, long dueDate, double padding, int overtimeAmount, int historyAmount, int type);

    Observable<QuoteHttpResponse<OptionDateResponse>> queryOptionDate(String stockID, String format);

    /**
     * This form has no greyType; the greyType form below and queryDealStaticsExchange insert it
     * after kLineType. QuoteHttpLoaderKt.dealStatistics calls this one. time is a boxed Long, so
     * null compiles here.
     */
    Observable<QuoteHttpResponse<DealStaticsResponse>> queryDealStatics(String stockId, String kLineType, int debugState, int real, int isIndex, Long time, int direction, int statisticcount);
    /**
     * Takes the same arguments as the greyType queryDealStatics below and differs only in payload
     * type.
     */
    Observable<QuoteHttpResponse<DealStaticsExchangeResponse>> queryDealStaticsExchange(String stockId, String kLineType, @GreyType int greyType, int debugState, int real, int isIndex, Long time, int direction, int statisticcount);
    /**
     * Overload resolution tells this form from the one above by argument count: nine values versus
     * eight.
     */
    Observable<QuoteHttpResponse<DealStaticsResponse>> queryDealStatics(String stockId, String kLineType, @GreyType int greyType, int debugState, int real, int isIndex, Long time, int direction, int statisticcount);
    /**
     * startTime and endTime bound a window, then step, capacity and tick;
     * QuoteHttpLoaderKt.tickByStock converts a StockID with toStock() before calling queryTick.
     */
    Observable<QuoteHttpResponse<TickResponse>> queryTick(StockID stockID, long startTime, long endTime, int step, int capacity, int tick);

    Observable<QuoteHttpResponse<TickResponse>> queryTick(SecuID stockID, long startTime, long endTime, int step, int capacity, int tick);

    /**
     * Unlike queryFXRealtimes, which takes only the ids, this form adds a mart string and a style
     * int; both yield RealtimeResponse.
     */
    Observable<QuoteHttpResponse<RealtimeResponse>> queryRealtimes(Collection<StockID> stockIdList, String mart, int style);

    Observable<QuoteHttpResponse<TickProResponse>> queryTickPro(TickProRequest req);

    /**
     * Carries the same six values that QuoteHttpLoaderKt.queryTickProPage packs into a TickProRequest
     * for the request form.
     */
    Observable<QuoteHttpResponse<TickProResponse>> queryTickPro(String mainId, String pageContext, TickProRequest.PageContextBean params, int maxPageCount, int realTick, int isindex);

    Observable<QuoteHttpResponse<StockStatusResponse>> queryStatusData(Collection<SecuID> secuIds, int quoteCardMask);

    /**
     * queryCapNet and queryCapFlow take the same String id and String time and differ only in
     * payload type.
     */
    Observable<QuoteHttpResponse<CapNetResponse>> queryCapNet(String stockId, String time);

    Observable<QuoteHttpResponse<CapFlowResponse>> queryCapFlow(String stockId, String time);

    Observable<QuoteHttpResponse<TimeSharingFxResponse>> queryFxTimeSharing(String stockId, String min, String days);

    /**
     * Yields the same KLineResponse as queryKLineDatas but takes startAdjust, scope and baseAdjust
     * instead of the query strings and direction.
     */
    Observable<QuoteHttpResponse<KLineResponse>> queryFxKLineDatas(String stockID, String kLineType, int startAdjust, int scope, long baseAdjust);

    Observable<QuoteHttpResponse<StockNotificationResponse>> getStockNotification(String stockId);

    Observable<QuoteHttpResponse<RealtimeResponse>> queryFXRealtimes(Collection<StockID> stockIds);

    /**
     * Takes both a StockID collection and a stockList String; queryMultipleTimeSharing yields the
     * same payload type.
     */
    Observable<QuoteHttpResponse<MultipleTimeSharingResponse>> queryMultipleFxTimeSharing(Collection<StockID> stockIds, String stockList);

    /**
     * Both order-book methods yield DeepOrderBookResponse for one SecuID and a size, and
     * sendDeepBookStream adds sendImmediate; final on these interface parameters does not bind
     * implementations.
     */
    Observable<QuoteHttpResponse<DeepOrderBookResponse>> sendDepthChartStream(SecuID secuid, final int size);

    Observable<QuoteHttpResponse<DeepOrderBookResponse>> sendDeepBookStream(SecuID secuid, final int size, final boolean sendImmediate);

    /**
     * Three SecuIDs in a fixed order; swapping stockIdHK and stockIdUS compiles because they share
     * a type.
     */
    Observable<QuoteHttpResponse<ExtInfoResponse>> queryExtQuote(SecuID stockId, SecuID stockIdHK, SecuID stockIdUS);

    Observable<QuoteHttpResponse<MultipleTimeSharingResponse>> queryMultipleTimeSharing(Collection<StockID> stockIdList, String stockID, int kLineType);

    Observable<QuoteHttpResponse<USTimeSharingResponse>> queryUSTimeSharing(String stockID, int neededAmount, int priceUnit);

    Observable<QuoteHttpResponse<SignalRightResponse>> querySignalRight(SignalCheckRequest request);

    Observable<QuoteHttpResponse<GreyStockListResponse>> queryGreyStockList(String stockId);

    /**
     * The StockID and SecuID overloads share kLineType, query, the two extra query strings and
     * direction; QuoteHttpLoaderKt.kLineByStock converts a StockID with toStock() and forwards the
     * rest.
     */
    Observable<QuoteHttpResponse<KLineResponse>> queryKLineDatas(StockID stockID, String kLineType, String query, String query_other_first, String query_other_two, int direction);

    Observable<QuoteHttpResponse<KLineResponse>> queryKLineDatas(SecuID stockID, String kLineType, String query, String query_other_first, String query_other_two, int direction);

    Observable<QuoteHttpResponse<StockResponse>> queryStocks(String market, String code);

    /**
     * queryTimeSharing and queryTimeSharingPro take identical parameters, including a boxed Long
     * time, and differ only in payload type.
     */
    Observable<QuoteHttpResponse<TimeSharingResponse>> queryTimeSharing(StockID stockID, String kLineType, int step, int capacity, Long time);

    Observable<QuoteHttpResponse<TimeSharingProResponse>> queryTimeSharingPro(StockID stockID, String kLineType, int step, int capacity, Long time);

    /**
     * Four search calls yield StocksResponse: searchStocksTop and searchStocksTopV1 take no
     * arguments, searchStocksTopV2_2 is deprecated, and searchStocks takes thirteen filter values.
     */
    Observable<QuoteHttpResponse<StocksResponse>> searchStocksTop();

    Observable<QuoteHttpResponse<StocksResponse>> searchStocksTopV1();

    Observable<QuoteHttpResponse<StaticDaysResponse>> queryStaticDays(String stockId);

    /**
     * Takes code then market, the reverse of queryStocks, which takes market then code.
     */
    Observable<QuoteHttpResponse<OptionStatisticsResponse>> queryOptionStatistic(String code, String market);


    /**
     * Deprecated, so each call site gets a compiler warning.
     */
    @Deprecated
    Observable<QuoteHttpResponse<KlineOrderResponse>> queryKlineOrders(KlineOrderRequest klineOrderRequest);

    /**
     * Takes the same five values that QuoteHttpLoaderKt.queryCryptosKLine packs into a
     * CryptosKLineRequest.
     */
    Observable<QuoteHttpResponse<CryptosKLineResponse>> queryCryptosKLine(String marketCategory, String market, int period, long time, int size);

    Observable<QuoteHttpResponse<CryptosKLineResponse>> queryCryptosKLine(CryptosKLineRequest request);

    /**
     * Takes the same four values that QuoteHttpLoaderKt.queryMultiKLine packs into a
     * CryptosMultiKLineRequest.
     */
    Observable<QuoteHttpResponse<CryptosMultiKLineResponse>> queryCryptosMultiKLine(Collection<SecuID> secuList, int period, long time, int size);

    Observable<QuoteHttpResponse<CryptosMultiKLineResponse>> queryCryptosMultiKLine(CryptosMultiKLineRequest request);

    Observable<QuoteHttpResponse<CryptosRealtimeResponse>> queryCryptosRank(CryptosRankRequest request);

    Observable<QuoteHttpResponse<CryptosRealtimeResponse>> queryCryptosRealtimes(CryptosRealtimeRequest request);

    /**
     * Shares the return type with the request form above. QuoteHttpLoaderKt.queryCryptosRealtimes wraps
     * a collection in a CryptosRealtimeRequest and calls the request form rather than this one.
     */
    Observable<QuoteHttpResponse<CryptosRealtimeResponse>> queryCryptosRealtimes(Collection<StockID> market);

    Observable<QuoteHttpResponse<CryptosMultiTSResponse>> queryCryptosTimeSharing(CryptosTimeSharingRequest request);

    Observable<QuoteHttpResponse<CryptosTickResponse>> queryCryptosTick(CryptosTickRequest request);

    /**
     * Takes the same four values that QuoteHttpLoaderKt.queryCryptosTick packs into a
     * CryptosTickRequest.
     */
    Observable<QuoteHttpResponse<CryptosTickResponse>> queryCryptosTick(String marketCategory, String market, long time, int size);


    /**
     * queryMultiRankStockDatas and queryFxMultiRankStockDatas take the same MultipleRankRequest
     * and yield the same payload type, so only the method chosen separates them.
     */
    Observable<QuoteHttpResponse<MultipleRankResponse>> queryMultiRankStockDatas(MultipleRankRequest request);

    Observable<QuoteHttpResponse<MultipleRankResponse>> queryFxMultiRankStockDatas(MultipleRankRequest request);
    @Deprecated
    Observable<QuoteHttpResponse<StocksResponse>> searchStocksTopV2_2();
    /**
     * Thirteen positional arguments, mostly Strings, with size, latestFutureDegree, cps and
     * isFuncAllStock as ints; adjacent String filters can be swapped without a compile error.
     */
    Observable<QuoteHttpResponse<StocksResponse>> searchStocks(String keywords,int size,int latestFutureDegree,String countryCodes, String type, String sector, String exchangeCodes, String isQuoteCard, int cps, String isPopular, String cryptoType, String allCryptoTypes, int isFuncAllStock);
}
