package com.fentalor.stock.feature.strategy;

import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;

/**
 * Whether a trade feature (an account market, an order type) is on for the broker.
 */
public final class TradeFeatureHelper {
    private TradeFeatureHelper() {
    }

    public static boolean isEnabled(Feature feature) {
        return SingleManager.getFeatureStrategy().hasFeature(feature);
    }
}
