package com.fentalor.stock.module.quote.api.request;

import androidx.annotation.Keep;

/**
 * A page of Stock Connect stocks ranked by capital flow on a trade date (yyyyMMddHHmmssSSS, 0 for
 * the latest), sorted by a field, descending unless asc.
 */
@Keep
public class RankByCapitolFlowsRequest {
    public boolean isNorth;
    public String market;
    public long tradeDate;
    public int start;
    public int count;
    public int sortField;
    public boolean asc;

    public RankByCapitolFlowsRequest(boolean isNorth, String market, long tradeDate, int start, int count,
                                     int sortField, boolean asc) {
        this.isNorth = isNorth;
        this.market = market;
        this.tradeDate = tradeDate;
        this.start = start;
        this.count = count;
        this.sortField = sortField;
        this.asc = asc;
    }
}
