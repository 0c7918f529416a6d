package com.yx.quote.domainmodel.model.quote.data;

/**
 * One contract of an option chain with its quote, as the option chain screens show it: prices are
 * given with priceBase decimals, roc and implied_volatility in percent, isCaFlag marks a contract
 * adjusted for a corporate action.
 */
public class OptionChainData {
    public String market;
    public String code;
    public String name;
    public double strikePrice;
    public int priceBase;
    public double latestPrice;
    public double change;
    public double roc;
    public double bidPrice;
    public long bidVolume;
    public double askPrice;
    public long askVolume;
    public long volume;
    public double amount;
    public long openInt;
    public double implied_volatility;
    public boolean isCaFlag;
}
