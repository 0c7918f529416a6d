/*
 * QuoteDetailItem under another type, adding no fields or behavior.
 */
package com.fentalor.stock.bean.market;

import com.yx.quote.domainmodel.model.quote.QuoteInfo;

public class ShortQuoteItem extends QuoteDetailItem {
    public ShortQuoteItem(String tag, QuoteInfo quoteInfo) {
        super(tag, quoteInfo);
    }
}
