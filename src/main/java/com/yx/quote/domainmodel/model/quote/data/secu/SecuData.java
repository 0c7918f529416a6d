/*
 * The base of every type-specific quote part. It holds the quote of the linked security, which all
 * the subclasses share through this one field.
 */
package com.yx.quote.domainmodel.model.quote.data.secu;

import com.yx.quote.domainmodel.model.quote.data.secu.bean.RelativeStockData;

/**
 * Type-specific part of a quote (QuoteData.getSecu_data()).
 */
public class SecuData {
    public RelativeStockData relative_stock_data;

    public RelativeStockData getRelative_stock_data() {
        return relative_stock_data;
    }
}
