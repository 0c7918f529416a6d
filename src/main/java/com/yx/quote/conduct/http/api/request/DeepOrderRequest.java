package com.yx.quote.conduct.http.api.request;

/**
 * Body of /quotes-dataservice-app/api/v1/depthorderbook.
 */
public class DeepOrderRequest {
    public String market;
    public String symbol;
    public int level;
    /** Merge the levels of the same price. */
    public boolean merge;

    public DeepOrderRequest(String market, String symbol, int level, boolean merge) {
        this.market = market;
        this.symbol = symbol;
        this.level = level;
        this.merge = merge;
    }
}
