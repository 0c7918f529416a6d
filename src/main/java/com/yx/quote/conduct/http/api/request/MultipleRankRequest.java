package com.yx.quote.conduct.http.api.request;

import com.yx.quote.domainmodel.stream.bean.RankInfo;

import java.util.List;

/**
 * Body of /quotes-dataservice-app/api/v2-2/rank: the rank lists wanted.
 */
public class MultipleRankRequest {
    public List<RankInfo> list;

    public MultipleRankRequest(List<RankInfo> list) {
        this.list = list;
    }
}
