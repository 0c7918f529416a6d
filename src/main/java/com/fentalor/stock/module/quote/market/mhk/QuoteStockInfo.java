/*
 * Pairs a stored name and code with a QuoteInfo. getName2 and getCode2 prefer the QuoteInfo's
 * stock values whenever the QuoteInfo and its stock are both non-null. getBaseName and getBaseCode
 * return the values stored through setName and setCode.
 */
package com.fentalor.stock.module.quote.market.mhk;

import com.yx.quote.domainmodel.model.quote.QuoteInfo;

public class QuoteStockInfo extends StockInfo2 {
    private QuoteInfo quoteInfo;

    public QuoteStockInfo(String name, String code, QuoteInfo quoteInfo) {
        super();
        setName(name);
        setCode(code);
        this.quoteInfo = quoteInfo;
    }

    /**
     * Bypasses the override, so it returns the stored name even when a QuoteInfo stock is present.
     */
    public String getBaseName() {
        return super.getName2();
    }

    @Override
    public String getName2() {
        // Falls back to the stored name when there is no QuoteInfo or when it has no stock.
        if (quoteInfo != null && quoteInfo.getStock() != null) {
            return quoteInfo.getStock().getName();
        } else {
            return super.getName2();
        }
    }

    @Override
    public String getCode2() {
        if (quoteInfo != null && quoteInfo.getStock() != null) {
            return quoteInfo.getStock().getCode();
        } else {
            return super.getCode2();
        }
    }

    public String getBaseCode() {
        return super.getCode2();
    }
}
