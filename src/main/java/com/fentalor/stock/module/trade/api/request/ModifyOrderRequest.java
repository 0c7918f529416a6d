/*
 * Request bean carrying an orderId together with a new entrust price, quantity and force flag; it
 * has setters only, no getters, and numbers that are never set stay 0.
 */
package com.fentalor.stock.module.trade.api.request;

import androidx.annotation.Keep;

@Keep
public class ModifyOrderRequest {
    private double entrustPrice;
    private long entrustQty;
    private boolean forceEntrustFlag;
    private String orderId;

    public void setEntrustPrice(double entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public void setEntrustQty(long entrustQty) {
        this.entrustQty = entrustQty;
    }

    public void setForceEntrustFlag(boolean forceEntrustFlag) {
        this.forceEntrustFlag = forceEntrustFlag;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
