/*
 * Callback contract a trade screen implements to receive quote, quantity, tab, modify-range, error
 * and reset events. Seven methods have defaults, and five must be implemented: onQuantityChanged,
 * onQuantityLoaded, onTabSelected, onQuoteStatusChanged and onError.
 */
package com.fentalor.stock.module.trade.order;

import com.fentalor.stock.module.trade.api.response.ModifyRangeResponse;
import com.fentalor.stock.module.trade.api.response.TradeQuantityResponse;
import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.List;

/**
 * Screen callbacks for quote, quantity and modify-range results. The defaults hand on to TradeQuoteViewHelper's
 * static methods, which take the view.
 */
public interface TradeQuoteView {
    /**
     * onQuoteUpdated forwards to notifyQuoteUpdate and onQuoteReceived to notifyQuoteChanged; the
     * helper names are crossed relative to the callback names.
     */
    default void onQuoteUpdated(QuoteInfo quoteInfo) { TradeQuoteViewHelper.notifyQuoteUpdate(this, quoteInfo); }
    default void onLoading() { TradeQuoteViewHelper.notifyLoading(this); }
    default void onQuoteReceived(QuoteInfo quoteInfo) { TradeQuoteViewHelper.notifyQuoteChanged(this, quoteInfo); }
    void onQuantityChanged();
    default void onStockListLoaded(List<StockID> list) { TradeQuoteViewHelper.notifyStockListLoaded(this, list); }
    void onQuantityLoaded(TradeQuantityResponse quantityResponse);
    void onTabSelected(int tabIndex);
    default void onModifyRangeLoaded(ModifyRangeResponse rangeResponse) { TradeQuoteViewHelper.notifyModifyRange(this, rangeResponse); }
    /**
     * This default forwards nothing, so overriding it is the only way to react to a price change.
     */
    default void onPriceChanged() { }
    void onQuoteStatusChanged(QuoteInfo quoteInfo, boolean visible);
    default void onReset() { TradeQuoteViewHelper.notifyReset(this); }
    void onError();
}
