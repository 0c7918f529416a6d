/*
 * Requests the depth chart of one security's order book at a fixed level. query() passes the
 * SecuID to the loader, and onResponse() keeps the depth-chart part of the response for
 * getDepthChartQuoteData().
 */
package com.yx.quote.domainmodel.stream;

import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.conduct.http.api.response.DeepOrderBookResponse;
import com.yx.quote.domainmodel.model.quote.data.DepthChartQuoteData;
import com.yx.quote.domainmodel.model.secu.SecuID;

import io.reactivex.rxjava3.core.Observable;

/**
 * The depth chart of a security's order book.
 */
public class DepthChartStream extends DomainModelStream {

    private final SecuID id;
    private final int level;
    private DepthChartQuoteData depthChartQuoteData;

    public DepthChartStream(SecuID id, int level) {
        this.id = id;
        this.level = level;
    }

    @Override
    public Observable<? extends QuoteHttpResponse<?>> query(QuoteHttpLoader loader) {
        return loader.sendDepthChartStream(id, level);
    }

    @Override
    protected void onResponse(Object data) {
        DeepOrderBookResponse response = (DeepOrderBookResponse) data;
        // This uses the same DeepOrderBookResponse type as the order-book stream but reads its
        // depthChart part. A null response sets the data to null.
        depthChartQuoteData = response == null ? null : response.depthChart;
    }

    public SecuID getId() { return id; }
    public DepthChartQuoteData getDepthChartQuoteData() { return depthChartQuoteData; }
}
