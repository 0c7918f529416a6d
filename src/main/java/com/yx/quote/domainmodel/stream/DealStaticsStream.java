/*
 * Requests the per-price trade statistics of one security for a trading day and session. The id
 * and the filter and sort values are fixed at construction. query() forwards them to the loader,
 * and onResponse() keeps the response's data for getDealStaticsData().
 */
package com.yx.quote.domainmodel.stream;

import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.conduct.http.api.response.DealStaticsResponse;
import com.yx.quote.domainmodel.model.quote.data.DealStaticsData;

import io.reactivex.rxjava3.core.Observable;

/**
 * Trade statistics of a security by price, for a trading day (0 today) and market session.
 */
public class DealStaticsStream extends DomainModelStream {

    private final StockID id;
    private final int type;
    private final int bidOrAskType;
    private final int marketTimeType;
    /**
     * A boxed Long, so it can be null. It is handed to the loader unchanged, and this class never
     * unboxes it.
     */
    private final Long tradeDay;
    private final int sortType;
    private final int sortMode;
    private DealStaticsData dealStaticsData;

    public DealStaticsStream(StockID id, int type, int bidOrAskType, int marketTimeType, Long tradeDay, int sortType, int sortMode) {
        this.id = id;
        this.type = type;
        this.bidOrAskType = bidOrAskType;
        this.marketTimeType = marketTimeType;
        this.tradeDay = tradeDay;
        this.sortType = sortType;
        this.sortMode = sortMode;
    }

    @Override
    public Observable<? extends QuoteHttpResponse<?>> query(QuoteHttpLoader loader) {
        // Splits the StockID into its market, symbol and grey-market parts. The remaining values
        // follow in the same order as the constructor's parameters.
        return loader.queryDealStatics(id.getMarket(), id.getSymbol(), id.getGreyMarket(), type, bidOrAskType, marketTimeType, tradeDay, sortType, sortMode);
    }

    @Override
    protected void onResponse(Object data) {
        DealStaticsResponse response = (DealStaticsResponse) data;
        // A null response sets the data to null and drops any earlier result.
        dealStaticsData = response == null ? null : response.data;
    }

    public StockID getId() { return id; }
    /**
     * Returns null when no id was given, rather than throwing as query() would in that case.
     */
    public String getMarket() { return id == null ? null : id.getMarket(); }
    public DealStaticsData getDealStaticsData() { return dealStaticsData; }
}
