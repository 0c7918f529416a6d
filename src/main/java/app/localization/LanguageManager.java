/*
 * Serves translated strings for the current language and switches language at runtime. getInstance
 * initialises LanguagePrefs before LanguageRepository, whose constructor reads those preferences,
 * and then creates one shared manager. That manager holds the repository's map for the saved
 * language. Text is looked up by group and then by name in that nested map. setLanguage replaces
 * the map, broadcasts the new type and notifies the observers inherited from Observable.
 */
package app.localization;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.locale.LanguagePrefs;
import app.locale.StringFormatter;
import app.observer.Observable;

import java.util.Map;

public class LanguageManager extends Observable {
    private static LanguageManager instance;
    private Context context;
    private LanguageRepository prefs;
    private Map<String, Map<String, String>> translations;

    public LanguageManager(Context context) {
        this.context = context;
        prefs = LanguageRepository.getInstance();
        translations = prefs.getCurrentMap();
    }

    public static LanguageManager getInstance(Context context) {
        initInstance(context);
        return instance;
    }

    private static void initInstance(Context context) {
        LanguagePrefs.init(context);
        LanguageRepository.init(context);
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    instance = new LanguageManager(context);
                }
            }
        }
    }

    public static LanguageManager requireInstance() {
        if (instance == null) {
            throw new RuntimeException("must first call init method");
        }
        return instance;
    }

    /**
     * Deletes the copied files and stores "0" as the version marker; maps already loaded in memory
     * stay in use.
     */
    public void reset() {
        prefs.resetCache();
    }

    public String getText(String key, String name, String... args) {
        return lookup(translations, key, name, args);
    }

    /**
     * Falls back to "key|name" when the map, the group or the entry is missing, the same form
     * resolveKey splits. Example: lookup(map, "home", "title") with no "home" group returns
     * "home|title".
     */
    private String lookup(Map<String, Map<String, String>> source, String key, String name, String... args) {
        String temp = key + "|" + name;
        if (source == null) return temp;
        Map<String, String> choice = source.get(key);
        if (choice != null) {
            String item = choice.get(name);
            if (item != null) {
                temp = item;
            }
        }
        // A varargs call with no arguments arrives as an empty array, which StringFormatter
        // returns unchanged.
        if (args == null) return temp;
        return StringFormatter.format(temp, args);
    }

    public void setLanguage(String language) {
        Map<String, Map<String, String>> map = prefs.switchLanguage(language);
        if (map != null) {
            translations = map;
            Intent intent = new Intent("language_action");
            intent.putExtra("language_type", language);
            context.sendBroadcast(intent);
            // Observers receive null params, while the "language_action" broadcast carries the
            // type in its "language_type" extra.
            notifyUnchanged();
        }
    }

    /**
     * Reads another language's map without changing the saved type or the current map; a null or
     * empty language uses the current map.
     */
    public String getTextFrom(String language, String key, String name, String... args) {
        if (TextUtils.isEmpty(language)) {
            return getText(key, name, args);
        } else {
            Map<String, Map<String, String>> map = prefs.getMap(language);
            if (map != null) {
                return lookup(map, key, name, args);
            } else {
                return getText(key, name, args);
            }
        }
    }

    /**
     * Example: "home|title" becomes getText("home", "title"), and only the first two parts of a
     * longer key are used. A string with no "|" is returned as is.
     */
    public String resolveKey(String key, String... args) {
        if (key == null) return null;
        String[] value = key.split("\\|");
        if (value.length > 1) {
            return getText(value[0], value[1], args);
        }
        return key;
    }
}
