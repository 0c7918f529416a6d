/*
 * Tagged item carrying a QuoteInfo that subclasses can replace, since the field is protected and
 * non-final; HotEtfItem sets it after construction.
 */
package com.fentalor.stock.bean.market;

import com.yx.quote.domainmodel.model.quote.QuoteInfo;

public class QuoteHolderItem extends TaggedItem {
    protected QuoteInfo quoteInfo;

    public QuoteHolderItem(String tag, QuoteInfo quoteInfo) {
        setTag(tag);
        this.quoteInfo = quoteInfo;
    }

    public QuoteInfo getQuoteInfo() {
        return quoteInfo;
    }

}
