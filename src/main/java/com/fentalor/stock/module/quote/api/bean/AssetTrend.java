package com.fentalor.stock.module.quote.api.bean;

import androidx.annotation.Keep;

/**
 * A derivative recommended for a rise or a fall of its underlying; prices and ratios are scaled by
 * 10^priceBase and maturityDate is yyyyMMddHHmmssSSS.
 */
@Keep
public class AssetTrend {
    public String market;
    public String symbol;
    public String name;
    public int priceBase;
    public double exercisePrice;
    public double recoveryPrice;
    public int gearing;
    public int effectiveGearing;
    public double impliedVolatility;
    public String maturityDate;

    public String getMarket() {
        return market;
    }

    public String getSymbol() {
        return symbol;
    }
}
