package com.fentalor.stock.module.quote.api.bean;

/**
 * The warrant picked for a rise or a fall of an underlying: prices, gearing and volatility scaled
 * by 10^priceBase, the maturity as yyyyMMddHHmmssSSS.
 */
public class AssetTrend {
    public String market;
    public String symbol;
    public String name;
    public int priceBase;
    public double exercisePrice;
    public double recoveryPrice;
    public double impliedVolatility;
    public int gearing;
    public int effectiveGearing;
    public String maturityDate;
}
