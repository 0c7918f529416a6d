/*
 * Requests the full-depth order book of one security. The level and merge settings are fixed at
 * construction. query() passes the SecuID itself to the loader, and onResponse() keeps the
 * order-book part of the response for getDeepOrderData().
 */
package com.yx.quote.domainmodel.stream;

import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.conduct.http.api.response.DeepOrderBookResponse;
import com.yx.quote.domainmodel.model.quote.data.DeepOrderQuoteData;
import com.yx.quote.domainmodel.model.secu.SecuID;

import io.reactivex.rxjava3.core.Observable;

/**
 * The full-depth order book of a (US) security; merge joins the levels of the same price.
 */
public class DeepOrderBookStream extends DomainModelStream {

    private final SecuID id;
    private final int level;
    private final boolean merge;
    private DeepOrderQuoteData deepOrderData;

    public DeepOrderBookStream(SecuID id, int level, boolean merge) {
        this.id = id;
        this.level = level;
        this.merge = merge;
    }

    @Override
    public Observable<? extends QuoteHttpResponse<?>> query(QuoteHttpLoader loader) {
        // Passes the whole SecuID rather than its joined id string, unlike the capital-flow
        // streams.
        return loader.sendDeepBookStream(id, level, merge);
    }

    @Override
    protected void onResponse(Object data) {
        DeepOrderBookResponse response = (DeepOrderBookResponse) data;
        // Reads orderBook from a DeepOrderBookResponse. A null response sets the data to null.
        deepOrderData = response == null ? null : response.orderBook;
    }

    public SecuID getId() { return id; }
    public boolean isMerge() { return merge; }
    public DeepOrderQuoteData getDeepOrderData() { return deepOrderData; }
}
