/*
 * Declares the order operations a trade screen supplies: computing price limits, submitting,
 * modifying and cancelling entrust orders, updating an order's price, showing a stock, and
 * clearing or resetting the form. None of them has a default, so an implementation must provide
 * all ten; submitOrder and modifyOrder2 also receive a CommonDialog.
 */
package com.fentalor.stock.module.trade.order;

import com.fentalor.stock.module.trade.api.request.EntrustOrderRequest;
import com.fentalor.stock.module.trade.api.request.ModifyOrderRequest;
import com.fentalor.stock.views.dialog.CommonDialog;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

public interface TradeOrderActions {
    double[] calculateLimits(double price, int stc, String market, Stock stock);

    void cancelOrder(String orderId);

    void clearInput();

    String formatOrderStatus(int status, String statusText);

    void modifyOrder2(long orderId, ModifyOrderRequest request, CommonDialog confirmDialog);

    void onOrderConfirm(String market, String stockCode, Stock stock, QuoteInfo quoteInfo);

    void resetForm();

    void showStock(Stock stock, boolean requestQuote);

    void submitOrder(String orderType, long stockId, EntrustOrderRequest order, CommonDialog confirmDialog);

    void updateOrderPrice(String orderId , long orderNum ,double price ,boolean isOrderPriceVisible);
}
