package com.fentalor.stock.module.quote.api.bean;

/**
 * The quote of an underlying of warrants: prices scaled by 10^priceBase, the change in percent
 * scaled by 100 (pctchng 1234 is 12.34%).
 */
public class AssetQuote {
    private String market;
    private String symbol;
    private String name;
    private int priceBase;
    private double latestPrice;
    private double netchng;
    private double pctchng;

    public String getMarket() {
        return market;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getName() {
        return name;
    }

    public int getPriceBase() {
        return priceBase;
    }

    public double getLatestPrice() {
        return latestPrice;
    }

    public double getNetchng() {
        return netchng;
    }

    public double getPctchng() {
        return pctchng;
    }
}
