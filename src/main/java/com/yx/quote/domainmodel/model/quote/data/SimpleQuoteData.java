/*
 * Holds the extended-hours quote as public fields with getters. It has no open, close or previous
 * close, so change and roc arrive precomputed and are not derived here.
 */
package com.yx.quote.domainmodel.model.quote.data;

/**
 * The extended-hours (pre-market or after-hours) quote of a US security.
 */
public class SimpleQuoteData {
    public long time;
    public double now;
    public double change;
    public double roc;
    public double high;
    public double low;
    public long volume;
    public double amount;

    public long getTime() { return time; }
    public double getNow() { return now; }
    public double getChange() { return change; }
    public double getRoc() { return roc; }
    public double getHigh() { return high; }
    public double getLow() { return low; }
    public long getVolume() { return volume; }
    public double getAmount() { return amount; }
}
