package com.yx.quote.conduct.http.api.request;

/**
 * Body of /quotes-bt-qtservice/api/v1/tick: size trades of a pair before time.
 */
public class CryptosTickRequest {
    public String market;
    public String symbol;
    public long time;
    public int size;

    public CryptosTickRequest(String market, String symbol, long time, int size) {
        this.market = market;
        this.symbol = symbol;
        this.time = time;
        this.size = size;
    }
}
