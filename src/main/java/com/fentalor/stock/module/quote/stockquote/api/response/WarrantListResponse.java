/*
 * Wraps the "list" JSON array of StockWarrant entries that Gson fills, and getWarrants returns it,
 * or null if the key is absent.
 */
package com.fentalor.stock.module.quote.stockquote.api.response;

import com.fentalor.stock.module.quote.stockquote.api.bean.StockWarrant;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WarrantListResponse {
    @SerializedName("list")
    List<StockWarrant> warrants;

    public List<StockWarrant> getWarrants() {
        return warrants;
    }
}
