/*
 * Requests crypto pairs ranked by the sort type and direction given at construction. The results
 * go to the inherited info list through setInfos(), in the order the response lists them.
 */
package com.yx.quote.domainmodel.stream;

import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.api.request.CryptosRankRequest;
import com.yx.quote.conduct.http.api.response.CryptosRealtimeResponse;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;

import java.util.ArrayList;
import java.util.Collections;

import io.reactivex.rxjava3.core.Observable;

/**
 * The crypto pairs ranked by a field (getInfos() holds their quotes, in rank order).
 */
public class CryptosRankStream extends RealtimeStream {

    private final int sortType;
    private final int sortDirection;

    public CryptosRankStream(int sortType, int sortDirection) {
        super(new ArrayList<>(), 1, null, false, 0);
        this.sortType = sortType;
        this.sortDirection = sortDirection;
    }

    @Override
    public Observable<QuoteHttpResponse<CryptosRealtimeResponse>> query(QuoteHttpLoader loader) {
        // Only sortType and sortDirection come from this stream. The last two request arguments
        // are always 0 and 100.
        return loader.queryCryptosRank(new CryptosRankRequest(sortType, sortDirection, 0, 100));
    }

    @Override
    protected void onResponse(Object data) {
        CryptosRealtimeResponse response = (CryptosRealtimeResponse) data;
        // When the response or its list is null, setInfos() gets Collections.emptyList(). That
        // list is immutable, so anything adding to the stored list would throw.
        setInfos(response == null || response.list == null ? Collections.emptyList() : response.list);
    }
}
