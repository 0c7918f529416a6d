/*
 * Request body with a list of stock ids and one currency; the list reference is kept as given, so
 * later changes to it show through.
 */
package com.fentalor.stock.module.trade.api.request;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MarginRatioReq {
    private final List<String> stockIds;
    private final String currency;

    public MarginRatioReq(List<String> stockIds, String currency) {
        this.stockIds = stockIds;
        this.currency = currency;
    }
}
