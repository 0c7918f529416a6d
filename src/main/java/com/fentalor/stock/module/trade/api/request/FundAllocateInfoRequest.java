/*
 * Request body with a single integer money type, fixed when the object is built.
 */
package com.fentalor.stock.module.trade.api.request;

import androidx.annotation.Keep;

@Keep
public class FundAllocateInfoRequest {
    private final int moneyType;

    public FundAllocateInfoRequest(int moneyType) {
        this.moneyType = moneyType;
    }
}
