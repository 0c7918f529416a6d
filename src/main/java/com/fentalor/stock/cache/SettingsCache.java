/*
 * Lazily creates a single shared key-value store for settings, using double-checked locking on the
 * class, and hands it out through two equivalent accessors.
 */
package com.fentalor.stock.cache;

import com.yx.basic.common.KvStore;

public class SettingsCache {
    private static volatile KvStore prefs;

    public static KvStore getSettings() {
        if(prefs == null){
            synchronized (SettingsCache.class){
                if(prefs == null){
                    prefs = new KvStore("yxzq_settings");
                }
            }
        }
        return prefs;
    }

    public static KvStore getInstance() {
        return getSettings();
    }
}
