package com.yx.quote.domainmodel.model.quote.data.secu.bean;

import com.yx.quote.domainmodel.model.Stock;

/**
 * The quote of a security linked to the one shown (the underlying of a warrant or an option, the
 * other listing of a dual-listed stock).
 */
public class RelativeStockData {
    public Stock stock;
    public int price_base;
    public double now;
    public double change;
    public double roc;
    public long time;

    public Stock getStock() {
        return stock;
    }
}
