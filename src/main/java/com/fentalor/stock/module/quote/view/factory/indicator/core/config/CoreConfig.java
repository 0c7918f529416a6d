package com.fentalor.stock.module.quote.view.factory.indicator.core.config;

import android.text.TextUtils;

import com.fentalor.stock.module.quote.view.db.KlineSettingsPrefs;
import com.fentalor.stock.module.quote.view.factory.indicator.KlineConfigBase;
import com.yx.basic.utils.log.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parameters of one technical indicator. They start from the defaults, are overlaid with the JSON
 * stored under the indicator's name, and are stored again by notifyChanged.
 */
public abstract class CoreConfig extends KlineConfigBase {

    public CoreConfig(String name) {
        super(name);
    }

    @Override
    protected void setupDefaults() {
        clearConfig();
        String json = KlineSettingsPrefs.getCoreParams(name);
        if (!TextUtils.isEmpty(json)) {
            try {
                loadFromJson(json);
            } catch (RuntimeException e) {
                AppLog.logInfo(className, e.toString());
                clearConfig();
            }
        }
    }

    /**
     * Puts every parameter back to its default.
     */
    public abstract void clearConfig();

    protected abstract void readJson(JSONObject json) throws JSONException;

    protected abstract void writeJson(JSONObject json) throws JSONException;

    @Override
    protected void loadFromJson(String json) {
        try {
            readJson(new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            writeJson(object);
        } catch (JSONException e) {
            AppLog.logError(className, "toJson Error:" + e);
        }
        return object.toString();
    }

    /**
     * Stores the current parameters; the charts read them when they are built again.
     */
    public void notifyChanged() {
        KlineSettingsPrefs.saveCoreParams(name, toJson());
        changed = false;
    }

    protected static JSONArray toArray(int[] values) {
        JSONArray array = new JSONArray();
        for (int v : values) {
            array.put(v);
        }
        return array;
    }

    protected static JSONArray toArray(boolean[] values) {
        JSONArray array = new JSONArray();
        for (boolean v : values) {
            array.put(v);
        }
        return array;
    }

    /**
     * Copies as many stored values as both arrays hold; the rest keep their defaults.
     */
    protected static void readArray(JSONObject json, String key, int[] target) throws JSONException {
        JSONArray array = json.optJSONArray(key);
        for (int i = 0; array != null && i < array.length() && i < target.length; i++) {
            target[i] = array.getInt(i);
        }
    }

    protected static void readArray(JSONObject json, String key, boolean[] target) throws JSONException {
        JSONArray array = json.optJSONArray(key);
        for (int i = 0; array != null && i < array.length() && i < target.length; i++) {
            target[i] = array.getBoolean(i);
        }
    }
}
