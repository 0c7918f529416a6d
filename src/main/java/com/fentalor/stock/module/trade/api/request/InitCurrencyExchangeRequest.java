/*
 * Request body pairing a source and a target currency as integer codes; both stay 0 until their
 * setters run, so set both before sending.
 */
package com.fentalor.stock.module.trade.api.request;

import androidx.annotation.Keep;

@Keep
public class InitCurrencyExchangeRequest {
    private int sourceCurrency;
    private int targetCurrency;

    public void setSourceCurrency(int sourceCurrency) {
        this.sourceCurrency = sourceCurrency;
    }

    public void setTargetCurrency(int targetCurrency) {
        this.targetCurrency = targetCurrency;
    }
}
