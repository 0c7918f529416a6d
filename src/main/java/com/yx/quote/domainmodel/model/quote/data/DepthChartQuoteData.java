package com.yx.quote.domainmodel.model.quote.data;

import java.util.List;

/**
 * Depth chart: cumulative volume against price on each side of the book.
 */
public class DepthChartQuoteData {
    public int priceBase;
    public double price;
    public List<Point> bids;
    public List<Point> asks;

    public static class Point {
        public double price;
        public long volume;
    }
}
