/*
 * Request body holding one security string, set once in the constructor and never changed.
 */
package com.fentalor.stock.module.trade.api.request;

import androidx.annotation.Keep;

@Keep
public class InEffectConditionOrderRequest {
    private final String security;

    public InEffectConditionOrderRequest(String security) {
        this.security = security;
    }
}
