/*
 * Response bean with long quantities (business, entrust, and modified lower and upper bounds), a
 * short-sell code, and an icebergMaxFloor that starts as an empty string rather than null.
 */
package com.fentalor.stock.module.trade.api.response;

import androidx.annotation.Keep;

@Keep
public class ModifyRangeResponse {
    private long businessQty;
    private long entrustQty;
    private long modifiedLowerQty;
    private long modifiedUpperQty;
    /**
     * shortSell and icebergMaxFloor have getters but no setters in this class.
     */
    private String shortSell;
    private String icebergMaxFloor = "";

    public long getBusinessQty() {
        return this.businessQty;
    }

    public long getEntrustQty() {
        return this.entrustQty;
    }

    public String getIcebergMaxFloor() {
        return this.icebergMaxFloor;
    }

    public long getModifiedLowerQty() {
        return this.modifiedLowerQty;
    }

    public long getModifiedUpperQty() {
        return this.modifiedUpperQty;
    }

    public String getShortSell() {
        return this.shortSell;
    }

    /**
     * Compares against "Y" ignoring case, so "y" also counts; null or any other value gives false,
     * because equalsIgnoreCase returns false for a null argument.
     */
    public boolean isShortSell() {
        return "Y".equalsIgnoreCase(this.shortSell);
    }

    public void setBusinessQty(long businessQty) {
        this.businessQty = businessQty;
    }

    public void setEntrustQty(long entrustQty) {
        this.entrustQty = entrustQty;
    }

    public void setModifiedLowerQty(long modifiedLowerQty) {
        this.modifiedLowerQty = modifiedLowerQty;
    }

    public void setModifiedUpperQty(long modifiedUpperQty) {
        this.modifiedUpperQty = modifiedUpperQty;
    }
}
