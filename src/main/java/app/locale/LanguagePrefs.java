/*
 * Static accessors for a private SharedPreferences file named "language". It holds the chosen
 * language type, the version digits the language files were last copied for, and a flag that the
 * first copy finished. init must run first: it keeps one PrefsHolder built from the first Context
 * it gets, and getHolder throws until then.
 */
package app.locale;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguagePrefs {
    private static PrefsHolder holder;

    public static void init(Context context) {
        if (holder == null) {
            synchronized (LanguagePrefs.class) {
                if (holder == null) {
                    holder = new PrefsHolder(context);
                }
            }
        }
    }

    public static PrefsHolder getHolder() {
        if (holder == null) {
            throw new RuntimeException("must first call init method");
        }
        return holder;
    }

    public static boolean isCopyFinished() {
        return getHolder().prefs.getBoolean("copy_language_finish", false);
    }

    public static void markCopyFinished() {
        getHolder().prefs.edit().putBoolean("copy_language_finish", true).apply();
    }

    public static String getLanguageUpdate() {
        // "0" means no copy has been recorded; LanguageRepository compares this value with the
        // current version digits.
        return getHolder().prefs.getString("language_update", "0");
    }

    public static void setLanguageUpdate(String value) {
        getHolder().prefs.edit().putString("language_update", value).apply();
    }

    public static String getLanguageType() {
        return getHolder().prefs.getString("language_type", "zh_CN");
    }

    /**
     * Unlike getLanguageType, which falls back to "zh_CN", this returns "" so a caller can tell
     * whether a language was ever saved.
     */
    public static String getSavedLanguageType() {
        return getHolder().prefs.getString("language_type", "");
    }

    public static void setLanguageType(String language) {
        getHolder().prefs.edit().putString("language_type", language).apply();
    }

    static class PrefsHolder {
        private SharedPreferences prefs;

        public PrefsHolder(Context context) {
            prefs = context.getSharedPreferences("language", Context.MODE_PRIVATE);
        }
    }
}
