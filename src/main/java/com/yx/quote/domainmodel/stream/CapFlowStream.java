/*
 * Requests one security's capital flow over HTTP. query() builds the request from the security's
 * joined id, and onResponse() casts the decoded response and keeps its data, which getData() then
 * returns.
 */
package com.yx.quote.domainmodel.stream;

import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.conduct.http.api.response.CapFlowResponse;
import com.yx.quote.domainmodel.model.quote.data.CapFlowData;
import com.yx.quote.domainmodel.model.secu.SecuID;

import io.reactivex.rxjava3.core.Observable;

/**
 * The day's capital flow of a security.
 */
public class CapFlowStream extends DomainModelStream {

    private final SecuID id;
    private CapFlowData data;

    public CapFlowStream(SecuID id) {
        this.id = id;
    }

    @Override
    public Observable<? extends QuoteHttpResponse<?>> query(QuoteHttpLoader loader) {
        // The id string joins market and code, for example "hk00700". The second argument is the
        // fixed "1" on every request.
        return loader.queryCapFlow(id.getId(), "1");
    }

    @Override
    protected void onResponse(Object data) {
        CapFlowResponse response = (CapFlowResponse) data;
        // A null response sets data to null, so an earlier result is dropped rather than kept.
        this.data = response == null ? null : response.data;
    }

    public SecuID getId() { return id; }
    public CapFlowData getData() { return data; }
}
