package com.yx.quote.domainmodel.model.quote.data;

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
    public String nextPageToken;
    public List<PriceData> priceData;

    public static class PriceData {
        public double tradePrice;
        public long bidCount;
        public long askCount;
        public long bothCount;
        public long tradeVolume;
        public double rate;
    }
}
