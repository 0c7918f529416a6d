/*
 * Requests one page of an option chain for an underlying security and keeps the call and put
 * contracts that come back, plus the value where the next page begins. Every query parameter is
 * final and set in the constructor, so fetching another page takes a new stream.
 */
package com.yx.quote.domainmodel.stream;

import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.conduct.http.api.response.OptionChainResponse;
import com.yx.quote.domainmodel.model.quote.data.OptionChainData;
import com.yx.quote.domainmodel.model.secu.SecuID;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * A page of an option chain: count strikes around price of the contracts expiring on maturityDate.
 */
public class OptionChainStream extends DomainModelStream {

    private final SecuID id;
    private final long maturityDate;
    private final double price;
    private final int count;
    private final int direction;
    private final int maturityPeriodType;
    private double nextPageBegin;
    private List<OptionChainData> call;
    private List<OptionChainData> put;

    public OptionChainStream(SecuID id, long maturityDate, double price, int count, int direction, int maturityPeriodType) {
        this.id = id;
        this.maturityDate = maturityDate;
        this.price = price;
        this.count = count;
        this.direction = direction;
        this.maturityPeriodType = maturityPeriodType;
    }

    @Override
    public Observable<? extends QuoteHttpResponse<?>> query(QuoteHttpLoader loader) {
        return loader.queryOptionChain(id.getMarket(), id.getCode(), maturityDate, price, count, direction, maturityPeriodType);
    }

    @Override
    protected void onResponse(Object data) {
        OptionChainResponse response = (OptionChainResponse) data;
        // After any response, call and put are never null: a missing response or list becomes an
        // empty, mutable list. Before the first response both are null.
        call = response == null || response.call == null ? new ArrayList<>() : response.call;
        put = response == null || response.put == null ? new ArrayList<>() : response.put;
        // A missing response gives 0; otherwise the server's value is kept as is.
        nextPageBegin = response == null ? 0 : response.nextPageBegin;
    }

    public SecuID getId() { return id; }
    public List<OptionChainData> getCall() { return call; }
    public List<OptionChainData> getPut() { return put; }
    public double getNextPageBegin() { return nextPageBegin; }
}
