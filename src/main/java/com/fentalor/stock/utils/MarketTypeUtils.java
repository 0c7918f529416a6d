package com.fentalor.stock.utils;

import market.data.common.Market;

/**
 * The number of a market name ("hk", "us", "sh"...) in the quote protocol's Market list; 0 for an
 * unknown name.
 */
public final class MarketTypeUtils {
    private MarketTypeUtils() {
    }

    public static int toMarketType(String market) {
        for (Market value : Market.values()) {
            if (value.name().equalsIgnoreCase(market)) {
                return value.getValue();
            }
        }
        return 0;
    }
}
