/*
 * Holds buy, sell and short-sale quantity limits plus buying power; every field is boxed, so
 * absent values stay null.
 */
package com.fentalor.stock.module.trade.api.response;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class TradeQuantityResponse {
    public Long maxBuyQty;
    public Long maxSellQty;
    public Double purchasePower;
    public Double requestPrice;
    @Nullable
    public Long shortCloseQty;
    @Nullable
    public Double shortPurchasePower;
    @Nullable
    public Long shortSellQty;
}
