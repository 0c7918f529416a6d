package com.yx.quote.domainmodel.model.quote.data;

import java.util.List;

/**
 * Full-depth order book (US), one row per level: the bid and the ask at that level.
 */
public class DeepOrderQuoteData {
    public long time;
    public List<DeepOrderData> deepOrderList;

    public static class DeepOrderData {
        public int priceBase;
        public Level bid;
        public Level ask;
    }

    public static class Level {
        public double price;
        public double size;
        public int count;
    }
}
