/*
 * Static targets of TradeQuoteView's default methods. Every method here has an empty body, so a
 * view that keeps a default gets no behaviour from it and must override the interface method to
 * act on that event.
 */
package com.fentalor.stock.module.trade.order;

import com.fentalor.stock.module.trade.api.response.ModifyRangeResponse;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.List;

public final class TradeQuoteViewHelper {
    public static void notifyQuoteChanged(TradeQuoteView view, QuoteInfo quoteInfo) {
    }

    public static void notifyLoading(TradeQuoteView view) {
    }

    public static void notifyQuoteUpdate(TradeQuoteView view, QuoteInfo quoteInfo) {
    }

    public static void notifyStockListLoaded(TradeQuoteView view, List list) {
    }

    public static void notifyModifyRange(TradeQuoteView view, ModifyRangeResponse modifyRangeResponse) {
    }

    public static void notifyReset(TradeQuoteView view) {
    }
}
