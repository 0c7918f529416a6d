package com.yx.quote.domainmodel.model.quote.data.secu;

import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData;
import com.yx.quote.domainmodel.model.quote.data.secu.bean.AHStockData;

/**
 * Quote part of a stock: valuation, and the related ADR/H or A/H listing.
 */
public class StockData extends SecuData {
    public double market_value;
    public double circulation_value;
    public double pe;
    public double pe_ttm;
    public double pb;
    public double dividend_yield;
    public ADRHStockData adrh_stock_data;
    public AHStockData ah_stock_data;
    /** The closing auction session of an HK stock, while one runs. */
    public CasData cas;

    /** Closing auction session: reference price and its allowed range, and the imbalance. */
    public static class CasData {
        public double ref_price;
        public double lower_price;
        public double upper_price;
        public long ord_imbalance_qty;
        /** 1 buy, 2 sell. */
        public int ord_imbalance_direction;
    }

    public double getMarket_value() {
        return market_value;
    }

    public double getPe() {
        return pe;
    }

    public double getPb() {
        return pb;
    }

    public ADRHStockData getADRH_stock_data() {
        return adrh_stock_data;
    }

    public AHStockData getAH_stock_data() {
        return ah_stock_data;
    }
}
