package com.fentalor.stock.common.feature;

import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;

/**
 * Whether a broker feature is on, read from the app's feature strategy.
 */
public final class FeatureSwitch {
    private FeatureSwitch() {
    }

    public static boolean isEnabled(Feature feature) {
        return SingleManager.getFeatureStrategy().hasFeature(feature);
    }
}
