/*
 * Checks FeatureStrategyImpl against the broker's function switches, which it reads from
 * SharedPrefsHolder as the Gson JSON of a NavigationConfigResponse stored under a debug key and a
 * release key. setUp blanks both keys before each test, so each test starts with no stored answer.
 * An instance keeps the answer it first read, so only a new instance sees a later store.
 */
package com.fentalor.stock.feature.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.fentalor.stock.module.config.bean.NavigationConfigResponse;
import com.tencent.mmkv.MMKV;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.util.SharedPrefsHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeatureStrategyImplTest {

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // An empty string marks "no answer", which is what makes every feature read as off in the
        // first test.
        SharedPrefsHolder.getPrefs().putString2("key_broker_function_debug", "");
        SharedPrefsHolder.getPrefs().putString2("key_broker_function_release", "");
    }

    /** Stores the broker's answer for both build kinds, as ConfigHolder.refresh() keeps it. */
    private static void storeFunctions(NavigationConfigResponse.Function function) {
        NavigationConfigResponse response = new NavigationConfigResponse();
        response.setFunction(function);
        // The same JSON goes under both keys, so the result does not depend on which build kind
        // the test runs as.
        String json = SingleManager.getGson().toJson(response);
        SharedPrefsHolder.getPrefs().putString2("key_broker_function_debug", json);
        SharedPrefsHolder.getPrefs().putString2("key_broker_function_release", json);
    }

    @Test
    public void beforeAnyAnswerEveryFeatureIsOffAndHkIsTheFallback() {
        FeatureStrategyImpl features = new FeatureStrategyImpl();
        assertFalse(features.hasFeature(Feature.TRADE_ACCOUNT_HK));
        assertEquals("hk", features.getLabel("us"));
        assertEquals("HKD", features.getName("USD"));
        // With no answer the code list is 60103, 60102, 60101, in that order.
        assertEquals(java.util.Arrays.asList(60103, 60102, 60101), features.getCodes());
    }

    @Test
    public void storedSwitchesDecideMarketsAndTheFirstAnswerIsKept() {
        NavigationConfigResponse.Function function = new NavigationConfigResponse.Function();
        function.trade_account_us = true;
        function.optional_cn = true;
        function.optional_zht = true;
        function.condition_usmkt = true;
        function.hs_condition_stop_loss_call = true;
        storeFunctions(function);

        // With trade_account_us on, the label and name fall back to us and USD instead of hk and
        // HKD, while optional_cn stays off even though it was set true.
        FeatureStrategyImpl features = new FeatureStrategyImpl();
        assertTrue(features.hasFeature(Feature.TRADE_ACCOUNT_US));
        assertFalse("excluded features stay off", features.hasFeature(Feature.OPTIONAL_CN));
        assertEquals("us", features.getLabel("hk"));
        assertEquals("USD", features.getName("CNY"));
        assertTrue(features.isEnabled(10));
        assertFalse(features.isEnabled(30));
        assertEquals("sz,sh", features.getVersion());
        assertTrue(features.isSupported("US"));
        assertFalse(features.isSupported("hk"));
        assertFalse(features.isSupported("jp"));

        // Storing an all-off answer after the instance exists shows the instance does not reread
        // it: the old one still reports US trading, while a new one reports it off.
        storeFunctions(new NavigationConfigResponse.Function());
        assertTrue("answers are cached per instance", features.hasFeature(Feature.TRADE_ACCOUNT_US));
        assertFalse(new FeatureStrategyImpl().hasFeature(Feature.TRADE_ACCOUNT_US));
    }
}
