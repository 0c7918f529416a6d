/*
 * Checks which server addresses the global setting manager picks. loadFor stores a connection
 * environment in the shared preferences, reloads the setting and reads the trade center address
 * back. Both tests share that preference store, so tearDown puts back the configured environment
 * and turns the stored-setting switch off after each one.
 */
package com.yx.basic.manager.setting;

import static org.junit.Assert.assertEquals;

import com.yx.basic.LocalServer;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.util.SharedPrefsHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The servers follow the environment, and a stored setting replaces them only when switched on and
 * complete.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalSettingTest {

    @After
    public void tearDown() {
        // Restores the build config's environment so that a "prd" or "dev" left by one test does
        // not choose the servers for the next one.
        SharedPrefsHolder.getPrefs().putString2("key_app_conn_env", GlobalConfig.getConnEnv());
        SharedPrefsHolder.getPrefs().putBoolean("key_global_setting_open", false);
    }

    private static String loadFor(String env) {
        SharedPrefsHolder.getPrefs().putString2("key_app_conn_env", env);
        // The environment has to be in the preferences before loadSetting runs, because the loaded
        // addresses change with the stored value.
        GlobalSettingManager.getInstance().loadSetting();
        return ServerUrls.getTradeCenterUrl();
    }

    @Test
    public void eachEnvironmentHasItsServersAndUnknownOnesUseSit() {
        assertEquals("https://jy-partner.mainsite.example", loadFor("prd"));
        assertEquals("https://hz.mainsite.example", ServerUrls.getQuoteInfoUrl());
        assertEquals("https://jy-broker-sit.mainsite.example", loadFor("sit"));
        // An environment with no servers of its own, such as "dev", falls back to the sit
        // addresses.
        assertEquals("https://jy-broker-sit.mainsite.example", loadFor("dev"));
        assertEquals(5, GlobalSettingManager.getInstance().getQuotesResendFreq());
    }

    @Test
    public void storedSettingIsUsedOnlyWhenSwitchedOnAndComplete() throws Exception {
        try (LocalServer server = new LocalServer()) {
            SharedPrefsHolder.getPrefs().putString2("key_app_conn_env", "prd");
            server.useAsAllCenters();
            // Pointing the centers at the local server changes the trade address right away, so
            // the loads below have to undo it.
            assertEquals(server.url(), ServerUrls.getTradeCenterUrl());

            SharedPrefsHolder.getPrefs().putBoolean("key_global_setting_open", false);
            assertEquals("https://jy-partner.mainsite.example", loadFor("prd"));

            SharedPrefsHolder.getPrefs().putBoolean("key_global_setting_open", true);
            SharedPrefsHolder.getPrefs().putString("global_setting_prd",
                    "{\"parameter\":{},\"server_urls\":{\"jy_center\":{\"url\":\"" + server.url() + "\"}}}");
            // The switch is on, but the stored JSON names only the trade center and has an empty
            // parameter block. It counts as incomplete, and the prd defaults win over the local
            // server.
            assertEquals("https://jy-partner.mainsite.example", loadFor("prd"));
        }
    }
}
