/*
 * Requests one security's minute-by-minute net capital inflow. query() sends the joined id, and
 * onResponse() stores the returned list for getDatas(). setDatas() lets callers replace that list
 * afterwards.
 */
package com.yx.quote.domainmodel.stream;

import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.conduct.http.api.response.CapNetResponse;
import com.yx.quote.domainmodel.model.quote.data.CapNetData;
import com.yx.quote.domainmodel.model.secu.SecuID;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * The net capital inflow of a security by minute.
 */
public class CapNetStream extends DomainModelStream {

    private final SecuID id;
    private List<CapNetData> datas;

    public CapNetStream(SecuID id) {
        this.id = id;
    }

    @Override
    public Observable<? extends QuoteHttpResponse<?>> query(QuoteHttpLoader loader) {
        return loader.queryCapNet(id.getId(), "1");
    }

    @Override
    protected void onResponse(Object data) {
        CapNetResponse response = (CapNetResponse) data;
        // A null response or a null list yields a new empty mutable list. After any response
        // getDatas() is therefore non-null, but it stays null until the first response arrives.
        datas = response == null || response.list == null ? new ArrayList<>() : response.list;
    }

    public SecuID getId() { return id; }
    public List<CapNetData> getDatas() { return datas; }
    /**
     * Stores the caller's list as it is. Both this stream and the caller then hold the same list
     * object.
     */
    public void setDatas(List<CapNetData> datas) { this.datas = datas; }
}
