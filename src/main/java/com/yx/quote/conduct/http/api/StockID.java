/*
 * Names a security for the quote HTTP API by market, symbol and a grey-market number that defaults
 * to 1. It can be built from raw strings or from a Stock, and toStock turns it back into a Stock
 * without the grey market. Equality and hashing use the joined id together with greyMarket, so one
 * stock asked for on two grey markets counts as two keys.
 */
package com.yx.quote.conduct.http.api;

import com.yx.quote.domainmodel.model.Stock;

import java.io.Serializable;

/**
 * A security as the quote HTTP API names it: market, symbol and the grey market whose quotes are
 * wanted (1 unless a caller picks the other grey market of a grey-market stock).
 */
public class StockID implements Serializable {

    private String market;
    private String symbol;
    private int greyMarket = 1;

    public StockID(String market, String symbol) {
        this.market = market;
        this.symbol = symbol;
    }

    public StockID(String market, String symbol, int greyMarket) {
        this(market, symbol);
        this.greyMarket = greyMarket;
    }

    public StockID(Stock stock) {
        this(stock.getMarket(), stock.getCode());
    }

    public StockID(Stock stock, int greyMarket) {
        this(stock.getMarket(), stock.getCode(), greyMarket);
    }

    public String getMarket() {
        return market;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getGreyMarket() {
        return greyMarket;
    }

    /**
     * Changing this changes equals and hashCode, so don't call it on an instance already held in a
     * set or used as a map key.
     */
    public void setGreyMarket(int greyMarket) {
        this.greyMarket = greyMarket;
    }

    /**
     * Joins market and symbol with no separator, e.g. "hk" and "00700" give "hk00700".
     */
    public String getId() {
        return market + symbol;
    }

    public Stock toStock() {
        return new Stock(market, symbol);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StockID)) return false;
        StockID other = (StockID) o;
        return greyMarket == other.greyMarket && getId().equals(other.getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode() * 31 + greyMarket;
    }

    @Override
    public String toString() {
        return getId() + "@" + greyMarket;
    }
}
