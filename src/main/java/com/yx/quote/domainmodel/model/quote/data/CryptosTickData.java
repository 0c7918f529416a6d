package com.yx.quote.domainmodel.model.quote.data;

/**
 * One trade of a crypto pair; the volume is fractional and its text keeps the exchange's
 * precision.
 */
public class CryptosTickData extends TickData {
    public double cryptoVolume;
    public String volume_str;
    public String price_str;
}
