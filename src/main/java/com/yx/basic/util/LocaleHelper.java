/*
 * Resolves the app locale from LanguagePrefs and pushes it into the JVM default, the application
 * resources and per-context configurations. A fixed type maps straight to a locale. AUTO maps the
 * system locale cached by syncSystemLocale to simplified Chinese, traditional Chinese or English.
 * init must sync before resolving, because AUTO reads that cached value. Resolving AUTO also
 * passes the resolved type to GlobalConfig.setLogLevel.
 */
package com.yx.basic.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.yx.basic.common.GlobalConfig;

import java.util.Locale;

public class LocaleHelper {

    public static void init(Context context) {
        syncSystemLocale(context);
        applyLocale(context);
        updateAppLocale(context);
    }

    public static void syncSystemLocale(Context context) {
        Locale systemLocale;
        // This reads the process default list, which updateAppLocale overwrites. It only shows the
        // device setting when called before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Android 7以上调用多语言
            systemLocale = LocaleList.getDefault().get(0);
        } else {
            systemLocale = Locale.getDefault();
        }
        LanguagePrefs.getInstance(context).setLocale(systemLocale);
    }

    public static void setLanguageType(Context context, int type) {
        // The type goes only to GlobalConfig.setLogLevel, not to LanguagePrefs. The reapplied
        // locale therefore follows whatever getLanguageType already returns.
        GlobalConfig.setLogLevel(type);
        updateAppLocale(context);
    }

    /**
     * On API 17+ it returns a new context with the locale. Older versions get their resources
     * changed in place and the same context back. A null context only changes the JVM default.
     */
    private static Context updateContextLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                Configuration configuration = new Configuration(resources.getConfiguration());
                configuration.fontScale = 1;//不随系统设置改变文字大小
                // Setting scaledDensity to density makes sp units render like dp, matching the
                // fixed fontScale.
                resources.getDisplayMetrics().scaledDensity = resources.getDisplayMetrics().density;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    configuration.setLocale(locale);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        configuration.setLocales(new LocaleList(locale));
                    }
                    context = context.createConfigurationContext(configuration);
                } else {
                    configuration.locale = locale;
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                }
            }
        }
        return context;
    }


    public static Locale getLanguageLocale(Context context) {
        // LANG_TYPE_EN and any unknown type give English. With nothing stored, the type defaults
        // to ZH_TW, giving Locale.TAIWAN.
        switch (LanguagePrefs.getInstance(context).getLanguageType()) {
            case LanguagePrefs.LANG_TYPE_AUTO:
                return getSystemLocale(context);
            case LanguagePrefs.LANG_TYPE_ZH_CN:
                return Locale.CHINA;
            case LanguagePrefs.LANG_TYPE_ZH_TW:
                return Locale.TAIWAN;
            default:
                return Locale.ENGLISH;
        }
    }

    public static Locale getSystemLocale(Context context) {
        LanguagePrefs prefs = LanguagePrefs.getInstance(context);
        Locale locale = prefs.getLocale();
        // zh with country CN gives Locale.CHINA. Any other Chinese, such as zh-HK or plain zh,
        // gives Locale.TAIWAN. Every other language gives English.
        if (TextUtils.equals(locale.getLanguage(), Locale.CHINESE.getLanguage())) {
            if (TextUtils.equals(locale.getCountry(), Locale.CHINA.getCountry())) {
                GlobalConfig.setLogLevel(LanguagePrefs.LANG_TYPE_ZH_CN);
                return Locale.CHINA;
            }
            GlobalConfig.setLogLevel(LanguagePrefs.LANG_TYPE_ZH_TW);
            return Locale.TAIWAN;
        }
        GlobalConfig.setLogLevel(LanguagePrefs.LANG_TYPE_EN);
        return Locale.ENGLISH;
    }

    public static void updateAppLocale(Context context) {
        if (context == null || context.getApplicationContext() == null) {
            return;
        }
        Resources resources = context.getApplicationContext().getResources();
        if (resources == null) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // This is the resources' own configuration object, edited in place and then committed by
        // updateConfiguration.
        Configuration configuration = resources.getConfiguration();
        Locale targetLocale = getLanguageLocale(context);
        configuration.locale = targetLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(targetLocale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            context.getApplicationContext().createConfigurationContext(configuration);
            Locale.setDefault(targetLocale);
        }
        resources.updateConfiguration(configuration, metrics);
    }

    private static void refreshLocaleIfCountryChanged(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Locale.ENGLISH has an empty country, so with English chosen a default such as en-US
            // always triggers a reapply.
            String systemLastCountry = LocaleList.getDefault().get(0).getCountry();
            String targetLastCountry = getLanguageLocale(context).getCountry();
            if (!TextUtils.equals(systemLastCountry, targetLastCountry)) {
                //country differs, reapply the app locale
                updateAppLocale(context);
            }
        }
    }

    /**
     * Callers must use the returned context, since on API 17+ it differs from the one passed in.
     */
    public static Context applyLocale(Context context) {
        refreshLocaleIfCountryChanged(context);
        Locale targetLocale = getLanguageLocale(context);
        return updateContextLocale(context, targetLocale);
    }

}
