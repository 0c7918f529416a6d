/*
 * Request body with an integer exchange type and a stock code; exchangeType is 0 and stockCode
 * null until set.
 */
package com.fentalor.stock.module.trade.api.request;

import androidx.annotation.Keep;

@Keep
public class HoldRequest {
    private int exchangeType;
    private String stockCode;

    public void setExchangeType(int exchangeType) {
        this.exchangeType = exchangeType;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
}
