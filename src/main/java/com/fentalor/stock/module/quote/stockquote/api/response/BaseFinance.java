package com.fentalor.stock.module.quote.stockquote.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * What every financial statement states: the end of its period (yyyy-MM-dd HH:mm:ss) and its
 * currency, by name or by CurrencyType code.
 */
@Keep
public class BaseFinance {
    @SerializedName("end_date")
    private String endDate;

    @SerializedName("curr_name")
    private String currencyName;

    @SerializedName("curr_type")
    private int currencyType;

    public String getEndDate() {
        return endDate;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public int getCurrencyType() {
        return currencyType;
    }
}
