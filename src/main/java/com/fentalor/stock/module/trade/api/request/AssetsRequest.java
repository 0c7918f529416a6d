package com.fentalor.stock.module.trade.api.request;

import androidx.annotation.Keep;

/**
 * Body of the two assets queries: the holdings-by-currency one sends the currency, the
 * one-market one sends the market; the other field stays null and is left out.
 */
@Keep
public class AssetsRequest {
    private final String currency;
    private final String market;

    public AssetsRequest(String currency, String market) {
        this.currency = currency;
        this.market = market;
    }
}
