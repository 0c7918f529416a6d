/*
 * Lazily creates one KvStore named "yx_shared_preferences_utils" and hands that same instance to
 * every caller through getPrefs or getInstance.
 */
package com.yx.basic.util;

import com.yx.basic.common.KvStore;

public class SharedPrefsHolder {
    private static volatile KvStore prefs;

    public static KvStore getPrefs() {
        // Double-checked locking: the volatile field makes the fully built KvStore visible to
        // other threads, and the inner check stops a second instance being created.
        if (prefs == null) {
            synchronized(SharedPrefsHolder.class) {
                if (prefs == null) {
                    prefs = new KvStore("yx_shared_preferences_utils");
                }
            }
        }

        return prefs;
    }

    /**
     * Same object as getPrefs.
     */
    public static KvStore getInstance() {
        return getPrefs();
    }
}
