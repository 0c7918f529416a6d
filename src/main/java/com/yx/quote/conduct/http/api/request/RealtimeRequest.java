package com.yx.quote.conduct.http.api.request;

import com.yx.quote.conduct.http.api.StockID;

import java.util.Collection;

/**
 * Body of the realtime (/v3/detail) and stock-info (/v2-2/info) requests.
 */
public class RealtimeRequest {
    public Collection<StockID> list;
    /** Extra parts to add, e.g. "ob" for the order book, "rt" for the extended-hours quote. */
    public String extType;
    public int level;
    public String market;
    public String loadtype;

    public RealtimeRequest(Collection<StockID> list, String extType, int level) {
        this.list = list;
        this.extType = extType;
        this.level = level;
    }

    public RealtimeRequest(String market, String loadtype) {
        this.market = market;
        this.loadtype = loadtype;
    }
}
