package com.yx.quote.domainmodel.model.quote.data;

import java.util.List;

/**
 * The order book of a crypto pair. Sizes are fractional, and the texts keep the precision the
 * exchange sent.
 */
public class CryptosPositionQuoteData {
    public List<PositionItem> position_list;

    public static class PositionItem {
        public double bid_price;
        public double bid_size;
        public String bid_price_str;
        public String bid_size_str;
        public double ask_price;
        public double ask_size;
        public String ask_price_str;
        public String ask_size_str;
    }
}
