package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.stream.bean.RankInfo;

import java.util.List;

/**
 * Answer of /v2-2/rank: each asked rank list with its window of quotes.
 */
public class MultipleRankResponse {
    public List<RankInfo> list;
}
