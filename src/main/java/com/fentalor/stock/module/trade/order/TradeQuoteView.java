package com.fentalor.stock.module.trade.order;

import com.fentalor.stock.module.trade.api.response.ModifyRangeResponse;
import com.fentalor.stock.module.trade.api.response.TradeQuantityResponse;
import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.List;

/**
 * Screen callbacks for quote, quantity and modify-range results. TradeQuoteViewHelper's static
 * methods each take an instance of it.
 */
public interface TradeQuoteView {
    void onQuoteUpdated(QuoteInfo quoteInfo);
    void onLoading();
    void onQuoteReceived(QuoteInfo quoteInfo);
    void onQuantityChanged();
    void onStockListLoaded(List<StockID> list);
    void onQuantityLoaded(TradeQuantityResponse quantityResponse);
    void onTabSelected(int tabIndex);
    void onModifyRangeLoaded(ModifyRangeResponse rangeResponse);
    void onPriceChanged();
    void onQuoteStatusChanged(QuoteInfo quoteInfo, boolean visible);
    void onReset();
    void onError();
}
