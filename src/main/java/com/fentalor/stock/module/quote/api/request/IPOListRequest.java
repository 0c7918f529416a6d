package com.fentalor.stock.module.quote.api.request;

import androidx.annotation.Keep;

/**
 * Asks for the IPOs of a market (upper case) in a status.
 */
@Keep
public class IPOListRequest {
    public String market;
    public int status;

    public IPOListRequest(String market, int status) {
        this.market = market;
        this.status = status;
    }
}
