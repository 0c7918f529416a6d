package com.yx.quote.conduct.http.api.response;

import com.yx.quote.conduct.http.api.request.TickProRequest;
import com.yx.quote.domainmodel.model.quote.data.TickData;

import java.util.List;

/**
 * Answer of /quotes-dataservice-app/api/v3-1/tick: a page of trades and where the next page starts.
 */
public class TickProResponse {
    public String market;
    public String symbol;
    public int price_base;
    public TickProRequest.PageContextBean nextPageContext;
    public List<TickData> list;
}
