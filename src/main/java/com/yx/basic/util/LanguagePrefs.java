/*
 * Stores the chosen language type and the auto-language flag in default SharedPreferences. It also
 * holds the current system locale in memory. Access goes through one lazily created instance per
 * process.
 */
package com.yx.basic.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LanguagePrefs {
    private static final String KEY_AUTO_COUNTRY = "key_app_auto_lang";
    private static final String KEY_SELECTED_COUNTRY = "key_app_lang_type";
    /**
     * Values stored under KEY_SELECTED_COUNTRY and switched on by LocaleHelper.getLanguageLocale.
     */
    public static final int LANG_TYPE_EN = 3;
    public static final int LANG_TYPE_ZH_CN = 1;
    public static final int LANG_TYPE_ZH_TW = 2;
    public static final int LANG_TYPE_AUTO = 0;
    private static volatile LanguagePrefs instance;
    private Context context;
    private final SharedPreferences prefs;
    /**
     * Held in memory only and never persisted. LocaleHelper.syncSystemLocale fills it.
     */
    private Locale locale = Locale.ENGLISH;

    public LanguagePrefs(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Uses double-checked locking on a volatile field. Only the first caller's context is kept,
     * and later contexts are ignored.
     */
    public static LanguagePrefs getInstance(Context context) {
        if (null == instance) {
            synchronized (LanguagePrefs.class) {
                if (null == instance) {
                    instance = new LanguagePrefs(context);
                }
            }
        }
        return instance;
    }

    /**
     * Throws unless getInstance has already created the instance.
     */
    public static LanguagePrefs requireInstance() {
        if (null == instance) {
            throw new RuntimeException("must first call init method");
        }
        return instance;
    }

    /**
     * Defaults to true when never set.
     */
    public boolean isAutoLanguage() {
        return prefs.getBoolean(KEY_AUTO_COUNTRY, true);
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }


    /**
     * Falls back to LANG_TYPE_ZH_TW when nothing is stored.
     */
    public int getLanguageType() {
        return prefs.getInt(KEY_SELECTED_COUNTRY, defaultLanguageType());
    }

    public void setLanguageType(int type) {
        // apply makes the value readable at once and writes it to disk in the background.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_SELECTED_COUNTRY, type);
        editor.apply();
    }

    public void setAutoLanguage(boolean isAuto) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_AUTO_COUNTRY, isAuto);
        editor.apply();
    }

    private int defaultLanguageType() {
        return LANG_TYPE_ZH_TW;
    }
}
