package com.yx.quote.domainmodel.model.quote.data;

import java.util.List;

/**
 * Chip distribution (cost distribution of the shares held) per trading day.
 */
public class ChipDistributionData {
    public String market;
    public String symbol;
    public long nextPageRef;
    public List<ListData> list;

    public List<ListData> getList() { return list; }

    public static class ListData {
        public long tradeDay;
        public int priceBase;
        /** Share of holders in profit, percent. */
        public double winnerRate;
        public double avgCost;
        public double supPosition;
        public double pressPosition;
        /** How concentrated the chips are, percent. */
        public double chipCoincidence;
        /** The price ranges holding 90% and 70% of the chips. */
        public PriceRange ninetyPer;
        public PriceRange seventyPer;
        /** The close of the day, and the price range and volume range of the columns. */
        public double close;
        public double maxPrice;
        public double minPrice;
        public long maxVol;
        public long minVol;
        /** Volume per price step, from the highest price down. */
        public List<ColumnData> column;
    }

    public static class PriceRange {
        public double beginPrice;
        public double endPrice;
    }

    public static class ColumnData {
        public double price;
        public long vol;
    }
}
