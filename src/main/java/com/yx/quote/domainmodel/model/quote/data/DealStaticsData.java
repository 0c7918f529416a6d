package com.yx.quote.domainmodel.model.quote.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Trade statistics by price: volume bought, sold and neutral at each price, and their totals.
 */
public class DealStaticsData {
    public int priceBase;
    public long totalBidCount;
    public long totalAskCount;
    public long totalBothCount;
    public long totalTradeVol;
    /** How many trades the statistics cover. */
    public long totalTradeCount;
    public String nextPageToken;
    public List<PriceData> priceData;

    public static class PriceData {
        public int priceBase;
        public double tradePrice;
        @SerializedName("bidCount")
        public long bidSize;
        @SerializedName("askCount")
        public long askSize;
        @SerializedName("bothCount")
        public long bothSize;
        @SerializedName("tradeVolume")
        public long volume;
        public double rate;
    }
}
