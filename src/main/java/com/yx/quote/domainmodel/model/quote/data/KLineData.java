/*
 * Holds one K-line bar as public fields with read-only getters. Nothing is computed here, so every
 * value arrives as set by whoever fills the fields.
 */
package com.yx.quote.domainmodel.model.quote.data;

/**
 * One K-line bar. time is yyyyMMddHHmm (a day bar has 0000 as its minute).
 */
public class KLineData {
    public long time;
    public double open;
    public double high;
    public double low;
    public double close;
    public double pclose;
    public long volume;
    public double amount;
    public double change;
    public double roc;
    /**
     * Read turnover_rate through the field itself, because the getters below cover every other
     * field but not this one.
     */
    public double turnover_rate;

    public long getTime() { return time; }
    public double getOpen() { return open; }
    public double getHigh() { return high; }
    public double getLow() { return low; }
    public double getClose() { return close; }
    public double getPclose() { return pclose; }
    public long getVolume() { return volume; }
    public double getAmount() { return amount; }
    public double getChange() { return change; }
    public double getRoc() { return roc; }
}
