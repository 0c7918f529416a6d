package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.List;

/**
 * Answer of /quotes-dataservice-app/api/v3/detail: one quote per asked security.
 */
public class RealtimeResponse {
    public List<QuoteInfo> list;
}
