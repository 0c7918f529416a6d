/*
 * Mutable request bean holding a source amount as text plus source and target money-type codes,
 * each reached only through a plain getter and setter pair.
 */
package com.fentalor.stock.module.trade.api.request;

import androidx.annotation.Keep;

@Keep
public class CurrentExchangeRequest {
    /**
     * Stored as text, not a number, so this class never parses or rounds the value.
     */
    private String sourceAmount;
    /**
     * Primitive ints, so money types that were never set read as 0.
     */
    private int sourceMoneyType;
    private int targetMoneyType;

    public String getSourceAmount() {
        return this.sourceAmount;
    }

    public int getSourceMoneyType() {
        return this.sourceMoneyType;
    }

    public int getTargetMoneyType() {
        return this.targetMoneyType;
    }

    public void setSourceAmount(String sourceAmount) {
        this.sourceAmount = sourceAmount;
    }

    public void setSourceMoneyType(int sourceMoneyType) {
        this.sourceMoneyType = sourceMoneyType;
    }

    public void setTargetMoneyType(int targetMoneyType) {
        this.targetMoneyType = targetMoneyType;
    }
}
