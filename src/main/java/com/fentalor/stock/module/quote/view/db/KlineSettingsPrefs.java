/*
 * Wraps the KvStore named "kline_settings" with typed getters and setters for the chart settings
 * that KlineSettings and the config classes read and write. getPrefs creates the store on first
 * use by double-checked locking on the volatile field. Every other method goes through it, so no
 * call order is needed.
 */
package com.fentalor.stock.module.quote.view.db;

import android.text.TextUtils;

import com.yx.basic.common.KvStore;

public class KlineSettingsPrefs {
    private volatile static KvStore prefs;

    public static KvStore getPrefs() {
        if (null == prefs) {
            synchronized (KlineSettingsPrefs.class) {
                if (null == prefs) {
                    prefs = new KvStore("kline_settings");
                }
            }
        }
        return prefs;
    }

    public static int getAdjustedType(){
        return getPrefs().getIntWithDefault("key_adjusted_type",1);
    }

    /**
     * Only 0, 1 and 2 are stored; any other value is stored as 1, the same default the getter
     * uses, e.g. 5 is stored as 1.
     */
    public static void setAdjustedType(int adjustedType){
        int value = adjustedType;
        if (value != 0 && value != 1 && value != 2) {
            value = 1;
        }
        getPrefs().putInt2("key_adjusted_type", value);
    }


    public static void setKlineCoreConfig(String klineCoreConfig) {
        getPrefs().putString2("kline_core_config", klineCoreConfig);
    }
    public static String getKlineCoreConfig() {
        return getPrefs().getString("kline_core_config");
    }


    public static void setTechConfig(String settings) {
        getPrefs().putString2("key_tech_config", settings);
    }
    public static String getTechConfig() {
        return getPrefs().getString("key_tech_config");
    }

    public static boolean isSettingsChanged() {
        return getPrefs().getBooleanWithDefault("key_settings_changed", false);
    }

    public static long getSettingsUpdateTime() {
        return getPrefs().getLongWithDefault("key_settings_update_time", -1L);
    }

    public static void saveCoreParams(String techType, String coreParams) {
        if (TextUtils.isEmpty(techType)) {
            return;
        }
        // Lowercasing makes the type case-insensitive: "MACD" and "macd" both use
        // key_core_params_macd. An empty type is ignored here, and getCoreParams returns "" for
        // it.
        getPrefs().putString2("key_core_params_" + techType.toLowerCase(), coreParams);
    }

    public static String getCoreParams(String techType) {
        if (TextUtils.isEmpty(techType)) {
            return "";
        }
        return getPrefs().getStringWithDefault("key_core_params_" + techType.toLowerCase(), "");
    }
}
