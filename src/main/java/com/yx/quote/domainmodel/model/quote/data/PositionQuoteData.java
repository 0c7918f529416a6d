/*
 * Carries the order book as a list of rows, and exposes the rows and their fields only through
 * plain getters. Nothing is sorted or checked here.
 */
package com.yx.quote.domainmodel.model.quote.data;

import java.util.List;

/**
 * The order book levels (bid/ask price, size and order count), best level first.
 */
public class PositionQuoteData {
    public List<PositionItem> position_list;

    public List<PositionItem> getPosition_list() { return position_list; }

    /**
     * Each row joins one bid level and one ask level at the same depth, each with its price, size
     * and order count, so index 0 holds the best bid beside the best ask.
     */
    public static class PositionItem {
        public double bid_price;
        public long bid_size;
        public int bid_order_count;
        public double ask_price;
        public long ask_size;
        public int ask_order_count;

        public double getBid_price() { return bid_price; }
        public long getBid_size() { return bid_size; }
        public int getBid_order_count() { return bid_order_count; }
        public double getAsk_price() { return ask_price; }
        public long getAsk_size() { return ask_size; }
        public int getAsk_order_count() { return ask_order_count; }
    }
}
