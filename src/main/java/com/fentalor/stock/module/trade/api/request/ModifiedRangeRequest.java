/*
 * Request body pairing an order id with an entrust price; the price is 0.0 and the id null until
 * set.
 */
package com.fentalor.stock.module.trade.api.request;

import androidx.annotation.Keep;

@Keep
public class ModifiedRangeRequest {
    private double entrustPrice;
    private String orderId;

    public void setEntrustPrice(double entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
