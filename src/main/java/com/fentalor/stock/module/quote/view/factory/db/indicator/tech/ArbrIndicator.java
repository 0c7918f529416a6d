/*
 * Holds the ARBR settings as a CoreConfig: clearConfig sets the defaults (cycle 26, both lines
 * on), readJson overlays stored keys, writeJson saves all three, and every setter marks the config
 * changed.
 */
package com.fentalor.stock.module.quote.view.factory.db.indicator.tech;

import com.fentalor.stock.module.quote.view.factory.indicator.core.config.CoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ARBR: AR and BR over cycle bars.
 */
public class ArbrIndicator extends CoreConfig {

    private int cycle;
    private boolean ar;
    private boolean br;

    public ArbrIndicator() {
        super("arbr");
    }

    @Override
    public void clearConfig() {
        cycle = 26;
        ar = true;
        br = true;
        // A reset counts as a change, the same as every setter.
        changed = true;
    }

    @Override
    protected void readJson(JSONObject json) throws JSONException {
        // A missing key keeps the current field value, so defaults hold only if clearConfig ran
        // before reading.
        cycle = json.optInt("cycle", cycle);
        ar = json.optBoolean("ar", ar);
        br = json.optBoolean("br", br);
    }

    @Override
    protected void writeJson(JSONObject json) throws JSONException {
        // All three keys are written each time, so a saved object is complete.
        json.put("cycle", cycle);
        json.put("ar", ar);
        json.put("br", br);
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
        changed = true;
    }

    public boolean isAr() {
        return ar;
    }

    public void setAr(boolean ar) {
        this.ar = ar;
        changed = true;
    }

    public boolean isBr() {
        return br;
    }

    public void setBr(boolean br) {
        this.br = br;
        changed = true;
    }
}
