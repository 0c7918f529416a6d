/*
 * Request body listing the ids of orders to cancel together; the list is kept as passed, not
 * copied.
 */
package com.fentalor.stock.module.trade.api.request;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BatchCancelRequest {
    private final List<String> orderIds;

    public BatchCancelRequest(List<String> orderIds) {
        this.orderIds = orderIds;
    }
}
