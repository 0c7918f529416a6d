package com.yx.quote.domainmodel.model.secu.info;

import com.yx.quote.domainmodel.model.Stock;

/**
 * Details of a stock: its other listings.
 */
public class StockInfo extends BaseInfo {
    /** The ADR of an H-share, or the H-share of an ADR. */
    public Stock adrh_stock;
    /** The A-share of an H-share, or the H-share of an A-share. */
    public Stock ah_stock;
}
