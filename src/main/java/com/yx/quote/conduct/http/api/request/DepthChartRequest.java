/*
 * Names a security and a level for a depth-chart query; unlike the order-book request, it has no
 * merge flag.
 */
package com.yx.quote.conduct.http.api.request;

/**
 * Body of /quotes-dataservice-app/api/v1/depthchart.
 */
public class DepthChartRequest {
    public String market;
    public String symbol;
    public int level;

    public DepthChartRequest(String market, String symbol, int level) {
        this.market = market;
        this.symbol = symbol;
        this.level = level;
    }
}
