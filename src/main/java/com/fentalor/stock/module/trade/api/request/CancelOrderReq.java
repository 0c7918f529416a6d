/*
 * Request body naming one order to cancel by its id, fixed at construction.
 */
package com.fentalor.stock.module.trade.api.request;

import androidx.annotation.Keep;

@Keep
public class CancelOrderReq {
    private final String orderId;

    public CancelOrderReq(String orderId) {
        this.orderId = orderId;
    }
}
