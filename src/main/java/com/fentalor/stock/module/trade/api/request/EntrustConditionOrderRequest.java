/*
 * Immutable: all eleven fields are final and only the constructor assigns them, so a changed order
 * needs a new object.
 */
package com.fentalor.stock.module.trade.api.request;

import androidx.annotation.Keep;

/**
 * Body of a condition order, built whole by TradeLoader.entrustConditionOrder.
 */
@Keep
public class EntrustConditionOrderRequest {
    private final double conditionPrice;
    private final String conditionType;
    private final double entrustPrice;
    private final String entrustProp;
    private final long entrustQty;
    private final String entrustSide;
    private final String market;
    private final String orderExpiryDate;
    private final String orderValidity;
    private final double exePrice;
    private final String symbol;

    /**
     * Arguments map to fields strictly by position; conditionPrice, entrustPrice and exePrice are
     * all doubles and seven values are strings, so swapping two of the same type still compiles
     * and sends wrong values.
     */
    public EntrustConditionOrderRequest(double conditionPrice, String conditionType, double entrustPrice,
                                        String entrustProp, long entrustQty, String entrustSide, String market,
                                        String orderExpiryDate, String orderValidity, double exePrice, String symbol) {
        this.conditionPrice = conditionPrice;
        this.conditionType = conditionType;
        this.entrustPrice = entrustPrice;
        this.entrustProp = entrustProp;
        this.entrustQty = entrustQty;
        this.entrustSide = entrustSide;
        this.market = market;
        this.orderExpiryDate = orderExpiryDate;
        this.orderValidity = orderValidity;
        this.exePrice = exePrice;
        this.symbol = symbol;
    }
}
