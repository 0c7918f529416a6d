package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.List;

/**
 * Answer of /quotes-dataservice-app/api/v2-1/status: market state and trading status per security.
 */
public class StockStatusResponse {
    public List<QuoteInfo> list;
}
