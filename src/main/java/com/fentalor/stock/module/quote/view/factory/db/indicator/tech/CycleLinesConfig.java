/*
 * Base for indicators whose settings are a list of lines, each with a cycle and a switch held at
 * the same index of two parallel arrays. Subclasses supply only the default arrays. clearConfig
 * installs them, readJson overwrites them in place from the stored JSON, and writeJson stores them
 * as two JSON arrays.
 */
package com.fentalor.stock.module.quote.view.factory.db.indicator.tech;

import com.fentalor.stock.module.quote.view.factory.indicator.core.config.CoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An indicator drawn as several lines, each with its own cycle and on/off switch.
 */
public abstract class CycleLinesConfig extends CoreConfig {

    protected int[] cycles;
    protected boolean[] enabled;

    CycleLinesConfig(String name) {
        super(name);
    }

    protected abstract int[] defaultCycles();

    protected abstract boolean[] defaultEnabled();

    @Override
    public void clearConfig() {
        // The shown subclasses return newly built arrays, so the in-place setters change only this
        // config's copy.
        cycles = defaultCycles();
        enabled = defaultEnabled();
        changed = true;
    }

    @Override
    protected void readJson(JSONObject json) throws JSONException {
        // readArray writes into the existing arrays, so clearConfig must have created them first.
        // Three stored cycles over four defaults replace only the first three.
        readArray(json, "cycles", cycles);
        readArray(json, "enabled", enabled);
    }

    @Override
    protected void writeJson(JSONObject json) throws JSONException {
        json.put("cycles", toArray(cycles));
        json.put("enabled", toArray(enabled));
    }

    public int getCount() {
        // The line count comes from cycles alone, so defaultEnabled must return at least as many
        // entries. An index at or past the count throws.
        return cycles.length;
    }

    public int getCycle(int index) {
        return cycles[index];
    }

    public void setCycle(int index, int cycle) {
        cycles[index] = cycle;
        changed = true;
    }

    public boolean isEnabled(int index) {
        return enabled[index];
    }

    public void setEnabled(int index, boolean enable) {
        enabled[index] = enable;
        changed = true;
    }

    public void setItem(int index, boolean enable, int cycle) {
        setEnabled(index, enable);
        setCycle(index, cycle);
    }
}
