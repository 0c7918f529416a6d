package com.fentalor.stock.base;

import static org.junit.Assert.assertTrue;

import com.fentalor.stock.feature.router.GotoNativeHelper;
import com.fentalor.stock.feature.strategy.FeatureStrategyImpl;
import com.yx.basic.common.SingleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1, first step: the manifest's application starts and registers the app's services. */
@RunWith(RobolectricTestRunner.class)
public class HKApplicationTest {
    @Test
    public void applicationRegistersRouterAndFeatureSwitches() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HKApplication);
        assertTrue(SingleManager.getGotoNativeTools() instanceof GotoNativeHelper);
        assertTrue(SingleManager.getFeatureStrategy() instanceof FeatureStrategyImpl);
    }
}
