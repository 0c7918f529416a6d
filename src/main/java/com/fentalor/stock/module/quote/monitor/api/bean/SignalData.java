/*
 * Holds the figures of one signal as Gson reads them from JSON. Every field is a string and is
 * returned as received, with no parsing or number conversion. A field absent from the JSON stays
 * null.
 */
package com.fentalor.stock.module.quote.monitor.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The figures of a signal, as the server formats them (SignalNotification.getDescribe()).
 */
public class SignalData {
    @SerializedName("amplitude")
    private String amplitude;
    @SerializedName("price")
    private String price;
    @SerializedName("trade_price")
    private String tradePrice;
    @SerializedName("lots")
    private String lots;
    @SerializedName("multiple")
    private String multiple;

    public String getAmplitude() {
        return amplitude;
    }

    public String getPrice() {
        return price;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public String getLots() {
        return lots;
    }

    public String getMultiple() {
        return multiple;
    }
}
