package com.yx.quote.domainmodel.model.quote.data;

import java.util.List;

/**
 * Depth chart: the cumulative volume of the book at each price, bids then asks, lowest price
 * first.
 */
public class DepthChartQuoteData {
    public int priceBase;
    /** The latest trade price, where the two sides meet. */
    public double price;
    public List<DepthData> depthDataList;

    public static class DepthData {
        public double price;
        /** Volume of this side up to this price. */
        public long volume;
        /** 1 bid, 2 ask. */
        public int side;
    }
}
