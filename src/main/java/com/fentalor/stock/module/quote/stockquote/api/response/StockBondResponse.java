package com.fentalor.stock.module.quote.stockquote.api.response;

import androidx.annotation.Keep;

/**
 * The bond business linked to a security: the bond it is tied to, if any.
 */
@Keep
public class StockBondResponse {
    private BondInfoBean bondInfo;

    public BondInfoBean getBondInfo() {
        return bondInfo;
    }

    @Keep
    public static class BondInfoBean {
    }
}
