package com.fentalor.stock.base;

import com.fentalor.stock.feature.strategy.FeatureStrategyImpl;
import com.yx.basic.common.SingleManager;

import kotlin.jvm.functions.Function0;

/**
 * Stateless singleton callback; invoke registers the feature strategy, as HKApplication's initAction
 * does, and always returns null.
 */
public final class AppInitAction implements Function0<Object> {
    public static final AppInitAction INSTANCE;

    static {
        var init = new AppInitAction();
        INSTANCE = init;
    }

    private AppInitAction() {}

    @Override
    public final Object invoke() {
        SingleManager.putFeatureStrategy(new FeatureStrategyImpl());
        return null;
    }
}
