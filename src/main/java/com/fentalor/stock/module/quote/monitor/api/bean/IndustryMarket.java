package com.fentalor.stock.module.quote.monitor.api.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The industries of one market in one language, with the version of that list.
 */
@Keep
public class IndustryMarket {
    @SerializedName("version")
    private int version;
    @SerializedName("list")
    private List<Industry> industries;

    public int getVersion() {
        return version;
    }

    public List<Industry> getIndustries() {
        return industries;
    }
}
