/*
 * Requests several rank windows in one call and keeps the rank lists that come back. The request
 * is built from the RankInfo list passed to the constructor. setExcludeNotSHSC writes into those
 * same request objects, so it must run before query to change the request that query builds. The
 * single-rank getters read only the first returned list, for callers that asked for one rank.
 */
package com.yx.quote.domainmodel.stream;

import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.api.request.MultipleRankRequest;
import com.yx.quote.conduct.http.api.response.MultipleRankResponse;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.stream.bean.RankInfo;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * One or more rank lists (a board's securities sorted by a field), a window of each.
 */
public class MultipleRankStream extends DomainModelStream {

    private final String id;
    private final List<RankInfo> requests;
    private List<RankInfo> rankInfoList;

    public MultipleRankStream(String id, List<RankInfo> requests) {
        this.id = id;
        this.requests = requests;
    }

    @Override
    public Observable<QuoteHttpResponse<MultipleRankResponse>> query(QuoteHttpLoader loader) {
        return loader.queryMultiRankStockDatas(new MultipleRankRequest(requests));
    }

    @Override
    protected void onResponse(Object data) {
        MultipleRankResponse response = (MultipleRankResponse) data;
        // A null response sets the result to null, not to an empty list, so callers of
        // getRankInfoList must handle null.
        rankInfoList = response == null ? null : response.list;
    }

    public String getId() {
        return id;
    }

    /** Applies to every asked list: 1 leaves out A-shares outside Stock Connect. */
    public void setExcludeNotSHSC(int excludeNotSHSC) {
        // Changes the RankInfo objects that were passed to the constructor, so any other holder of
        // that list sees the new value too.
        for (RankInfo info : requests) {
            info.excludeNotSHSC = excludeNotSHSC;
        }
    }

    public List<RankInfo> getRankInfoList() {
        return rankInfoList;
    }

    public RankInfo getSingleRank() {
        // Null both before any response arrives and when the response holds no lists.
        return rankInfoList == null || rankInfoList.isEmpty() ? null : rankInfoList.get(0);
    }

    public List<QuoteInfo> getSingleRankInfo() {
        RankInfo rank = getSingleRank();
        // Null when there is no first rank; otherwise the first rank's quote list, which may
        // itself be null.
        return rank == null ? null : rank.datas;
    }
}
