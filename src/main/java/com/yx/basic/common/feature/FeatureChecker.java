package com.yx.basic.common.feature;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A checker interface to check the availability of features
 */
public interface FeatureChecker {
    /**
     * Whether the feature data can be read yet.
     */
    boolean isReady();

    String getVersion();

    String getSource();

    List<String> getFeatureKeys();

    List<Integer> getCodes();

    boolean isEnabled(int code);

    boolean isSupported(String name);

    String getName(String name);

    String getLabel(String name);

    /**
     * containsAll needs every given feature; containsAny needs at least one.
     */
    boolean containsAll(@NonNull Feature... names);

    boolean containsAny(@NonNull Feature... names);

    boolean hasFeature(@NonNull Feature feature);

    /** The form most screens call: the same as hasFeature. */
    default boolean isEnabled(@NonNull Feature feature) {
        return hasFeature(feature);
    }

    /** Trading in a market's account: TRADE_ACCOUNT_HK, _US or _CN (A-shares). */
    default boolean isTradeEnabled(String market) {
        if ("hk".equals(market)) return hasFeature(Feature.TRADE_ACCOUNT_HK);
        if ("us".equals(market)) return hasFeature(Feature.TRADE_ACCOUNT_US);
        if ("sh".equals(market) || "sz".equals(market)) return hasFeature(Feature.TRADE_ACCOUNT_CN);
        return false;
    }

}
