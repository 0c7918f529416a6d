package com.fentalor.stock.module.quote.api.request;

import androidx.annotation.Keep;

/**
 * The most active Stock Connect stocks of a trade date, a page of count rows from start.
 */
@Keep
public class RankByTurnOverRequest {
    public boolean isNorth;
    public String market;
    public long tradeDate;
    public int start;
    public int count;

    public RankByTurnOverRequest(boolean isNorth, String market, long tradeDate, int start, int count) {
        this.isNorth = isNorth;
        this.market = market;
        this.tradeDate = tradeDate;
        this.start = start;
        this.count = count;
    }
}
