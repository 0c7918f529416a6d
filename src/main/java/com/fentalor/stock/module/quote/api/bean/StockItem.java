package com.fentalor.stock.module.quote.api.bean;

import java.util.Locale;

/**
 * A stock of the hot-stock picker; code is its id (market and symbol, e.g. "hk00700").
 */
public class StockItem extends QuoteItem {
    private final String code;
    private final String name;

    public StockItem(String code, String name, boolean selected, int spanSize) {
        super(selected, spanSize);
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /** The symbol and market, e.g. "00700.HK". */
    public String getDisplayCode() {
        if (code == null || code.length() <= 2) {
            return code;
        }
        return code.substring(2) + "." + code.substring(0, 2).toUpperCase(Locale.ROOT);
    }
}
