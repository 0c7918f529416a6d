/*
 * Response wrapper that Gson fills from the "stocklist" array, with one StockWarningResponse per
 * stock. The list is null if the key is missing.
 */
package com.yx.basic.model.http.api.stock.remind.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class StockAllWarningResponse {
    @SerializedName("stocklist")
    private ArrayList<StockWarningResponse> mStockList;

    public ArrayList<StockWarningResponse> getStockList() {
        return mStockList;
    }

    public void setStockList(ArrayList<StockWarningResponse> mStockList) {
        this.mStockList = mStockList;
    }
}
