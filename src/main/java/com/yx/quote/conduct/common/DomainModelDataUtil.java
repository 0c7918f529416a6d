package com.yx.quote.conduct.common;

/**
 * Helpers for values the quote server sends.
 */
public final class DomainModelDataUtil {

    private DomainModelDataUtil() {
    }

    /** An optional protobuf number, 0 when absent. */
    public static int intValue(Integer value) {
        return value == null ? 0 : value;
    }

    /** The divisor of a price sent as an integer with priceBase decimals: 10^priceBase. */
    public static double priceBaseValue(int priceBase) {
        return Math.pow(10, priceBase);
    }
}
