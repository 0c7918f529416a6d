package com.yx.quote.domainmodel.model.quote.data;

/**
 * One trade. seqId orders the trades of a day; direct is the side that took liquidity (1 buy,
 * 2 sell, 0 neutral).
 */
public class TickData {
    public long seqId;
    public long time;
    public double price;
    public long volume;
    public int direct;
    public String exchange;
    public int trade_type;

    /** Identifies the trade within its security: time and sequence number. */
    public String getKey() { return time + "-" + seqId; }
    public long getSeqId() { return seqId; }
    public long getTime() { return time; }
    public double getPrice() { return price; }
    public long getVolume() { return volume; }
    public int getDirect() { return direct; }
    public String getExchange() { return exchange; }
}
