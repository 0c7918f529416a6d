package com.yx.quote.domainmodel.model.secu.info;

import com.yx.quote.domainmodel.model.Stock;

/**
 * Details of a warrant or CBBC: its underlying.
 */
public class WarrantInfo extends BaseInfo {
    public Stock relative_stock;
}
