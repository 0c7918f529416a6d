package com.yx.quote.conduct.http.api.request;

/**
 * Body of /quotes-bt-qtservice/api/v1/kline: size bars of a pair up to time.
 */
public class CryptosKLineRequest {
    public String market;
    public String symbol;
    public int period;
    public long time;
    public int size;

    public CryptosKLineRequest(String market, String symbol, int period, long time, int size) {
        this.market = market;
        this.symbol = symbol;
        this.period = period;
        this.time = time;
        this.size = size;
    }
}
