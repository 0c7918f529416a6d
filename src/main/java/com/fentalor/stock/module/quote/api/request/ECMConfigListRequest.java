package com.fentalor.stock.module.quote.api.request;

import androidx.annotation.Keep;

/**
 * Asks for the ECM bookings of an exchange type.
 */
@Keep
public class ECMConfigListRequest {
    public int exchangeType;

    public ECMConfigListRequest(int exchangeType) {
        this.exchangeType = exchangeType;
    }
}
