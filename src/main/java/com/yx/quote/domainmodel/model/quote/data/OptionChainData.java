package com.yx.quote.domainmodel.model.quote.data;

/**
 * One contract of an option chain with its quote and greeks.
 */
public class OptionChainData {
    public String market;
    public String code;
    public String name;
    public double strikePrice;
    public int price_base;
    public QuoteData quote_data;
    public double implied_volatility;
    public double delta;
    public double gamma;
    public double theta;
    public double vega;
    public long open_interest;
}
