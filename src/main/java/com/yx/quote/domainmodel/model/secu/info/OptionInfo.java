package com.yx.quote.domainmodel.model.secu.info;

import com.yx.quote.domainmodel.model.Stock;

/**
 * Details of an option contract.
 */
public class OptionInfo extends BaseInfo {
    /** 1 call, 2 put. */
    public int call_put_flag;
    public Stock relative_stock;
    public double strike_price;
    /** Expiry date, yyyyMMdd. */
    public long expDate;
    /** Days left to expiry. */
    public int remainingTime;
    /** How long before the market close trading in the contract stops, in seconds. */
    public long aheadClosedTimeSec;
    /** Shares of the underlying per contract. */
    public int contractSize;

    public Stock getRelative_stock() {
        return relative_stock;
    }
}
