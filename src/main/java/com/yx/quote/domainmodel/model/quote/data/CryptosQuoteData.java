package com.yx.quote.domainmodel.model.quote.data;

/**
 * The quote of a crypto pair (24-hour figures).
 */
public class CryptosQuoteData {
    public long time;
    public double now;
    public double open;
    public double high;
    public double low;
    public double pclose;
    public double change;
    public double roc;
    public double volume;
    public double amount;
    public String now_str;
}
