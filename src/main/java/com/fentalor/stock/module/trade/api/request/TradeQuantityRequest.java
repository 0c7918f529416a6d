/*
 * A body filled through setters with entrust price, entrust prop, market, symbol and trade period;
 * the price is 0.0 and the rest null until set.
 */
package com.fentalor.stock.module.trade.api.request;

import androidx.annotation.Keep;

@Keep
public class TradeQuantityRequest {
    private double entrustPrice;
    private String entrustProp;
    private String market;
    private String symbol;
    private String tradePeriod;

    /**
     * The only getter, letting a caller read back the market it set.
     */
    public String getMarket() {
        return this.market;
    }

    public void setEntrustPrice(double entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTradePeriod(String tradePeriod) {
        this.tradePeriod = tradePeriod;
    }
}
