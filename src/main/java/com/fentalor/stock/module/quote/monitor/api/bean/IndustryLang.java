/*
 * Holds per-market industry groups parsed from JSON under the keys hk, a and us. It looks up a
 * group by a market string, where the JSON key "a" is reached with the string "hs".
 */
package com.fentalor.stock.module.quote.monitor.api.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class IndustryLang {

    @SerializedName("hk")
    private IndustryMarket hk;
    /**
     * The JSON key "a" fills this field, and getIndustryMarketByMarket returns it for "hs".
     */
    @SerializedName("a")
    private IndustryMarket hs;
    @SerializedName("us")
    private IndustryMarket us;

    public IndustryMarket getHk() {
        return hk;
    }

    public void setHk(IndustryMarket hk) {
        this.hk = hk;
    }

    public IndustryMarket getHs() {
        return hs;
    }

    public void setHs(IndustryMarket hs) {
        this.hs = hs;
    }

    public IndustryMarket getUs() {
        return us;
    }

    public void setUs(IndustryMarket us) {
        this.us = us;
    }

    /**
     * Returns null when the market is unknown or its group is missing. Otherwise it returns the
     * group's industry list as is.
     */
    public List<Industry> getIndustriesByMarket(String market) {
        IndustryMarket indusMarket = getIndustryMarketByMarket(market);
        if (indusMarket == null) {
            return null;
        }
        return indusMarket.getIndustries();
    }

    /**
     * Matches only the exact lowercase strings "hk", "hs" and "us"; any other value, including
     * null, returns null.
     */
    public IndustryMarket getIndustryMarketByMarket(String market) {
        IndustryMarket industryMarket = null;
        if ("hk".equals(market)) {
            industryMarket = hk;
        } else if ("hs".equals(market)) {
            industryMarket = hs;
        } else if ("us".equals(market)) {
            industryMarket = us;
        }
        return industryMarket;
    }
}
