package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

/**
 * Today's capital flow of the HK warrant and CBBC market (warrantcbbc/caplfow): net inflow into the
 * bull-side and bear-side products, scaled by 10^priceBase.
 */
@Keep
public class WarrantCapflow {
    public String market;
    public int priceBase;
    public long longInflow;
    public long shortInflow;
}
