/*
 * Pairs a hot-ETF response entry with a quote under tag HOTETFSECOND_EBK001; the quote starts null
 * until setQuoteInfo supplies it.
 */
package com.fentalor.stock.bean.market;

import com.fentalor.stock.module.quote.api.response.HotETFResponse;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

public class HotEtfItem extends QuoteHolderItem {
    public HotETFResponse.ListDTO hotEtf;

    public HotEtfItem(HotETFResponse.ListDTO etf) {
        super("HOTETFSECOND_EBK001", null);
        hotEtf = etf;
    }

    public void setQuoteInfo(QuoteInfo quoteInfo) {
        this.quoteInfo = quoteInfo;
    }
}
