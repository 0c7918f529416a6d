/*
 * Requests the chip distribution of one stock for a fixed id, end date, day count and adjust type
 * given at construction. query() forwards these values to the loader, and onResponse() keeps the
 * response's data for getData().
 */
package com.yx.quote.domainmodel.stream;

import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.conduct.http.api.response.ChipDistributionResponse;
import com.yx.quote.domainmodel.model.quote.data.ChipDistributionData;

import io.reactivex.rxjava3.core.Observable;

/**
 * The chip distribution of a stock: count trading days up to date, prices adjusted per adjustType.
 */
public class ChipDistributionStream extends DomainModelStream {

    private final String stockId;
    private final long date;
    private final int count;
    private final int adjustType;
    private ChipDistributionData data;

    public ChipDistributionStream(String stockId, long date, int count, int adjustType) {
        this.stockId = stockId;
        this.date = date;
        this.count = count;
        this.adjustType = adjustType;
    }

    @Override
    public Observable<? extends QuoteHttpResponse<?>> query(QuoteHttpLoader loader) {
        // The loader takes the arguments in a different order from the constructor: adjustType,
        // count, then date. Swapping count and date here would still compile, because both convert
        // to a number.
        return loader.queryChipDistribution(stockId, adjustType, count, date);
    }

    @Override
    protected void onResponse(Object data) {
        ChipDistributionResponse response = (ChipDistributionResponse) data;
        // A null response sets data to null and drops any earlier result.
        this.data = response == null ? null : response.data;
    }

    public String getStockId() { return stockId; }
    public ChipDistributionData getData() { return data; }
}
