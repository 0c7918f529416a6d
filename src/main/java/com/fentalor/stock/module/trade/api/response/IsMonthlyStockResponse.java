/*
 * One-field response bean whose boolean is read from the JSON key ygStock through @SerializedName
 * and stays false when that key is absent.
 */
package com.fentalor.stock.module.trade.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class IsMonthlyStockResponse {
    @SerializedName("ygStock")
    private boolean isMonthlyStock;

    public boolean isMonthlyStock() {
        return this.isMonthlyStock;
    }

    public void setMonthlyStock(boolean isMonthlyStock) {
        this.isMonthlyStock = isMonthlyStock;
    }
}
