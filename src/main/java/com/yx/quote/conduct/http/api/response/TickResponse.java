package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.quote.data.TickData;

import java.util.List;

/**
 * Answer of /quotes-dataservice-app/api/v3/tick: a page of trades, newest first.
 */
public class TickResponse {
    public String market;
    public String symbol;
    public int greyMarket = 1;
    public int price_base;
    public long nextSeqId;
    public long tradeTime;
    public List<TickData> list;
}
