package com.fentalor.stock.module.quote.api.request;

import androidx.annotation.Keep;

/**
 * The trade dates of a market: count dates up to day (empty for today) of a type.
 */
@Keep
public class TradeDayRequest {
    public String market;
    public String day = "";
    public int count = 30;
    public int type;

    public TradeDayRequest(String market, int type) {
        this.market = market;
        this.type = type;
    }
}
