/*
 * Gson-mapped page of hot stocks: a page number plus rows whose public fields bind to JSON keys,
 * with code read from "symbol". Every row value, including time and roc, stays a raw string and is
 * not parsed here.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class  HotStockResponse {
    public int page;

    public List<ListBean> list;
    @Keep
    public static class ListBean {
        @SerializedName("symbol")
        public String code;
        @SerializedName("name")
        public String name;
        @SerializedName("sketch")
        public String sketch;
        @SerializedName("time")
        public String time;
        @SerializedName("roc")
        public String roc;
        @SerializedName("market")
        public String market;
    }


}
