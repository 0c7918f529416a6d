/*
 * Holds the BOLL settings as a CoreConfig: clearConfig sets cycle 20, stdMultiple 2 and all three
 * bands on, readJson overlays whatever keys are stored, writeJson saves all five, and each setter
 * marks the config changed.
 */
package com.fentalor.stock.module.quote.view.factory.db.indicator.tech;

import com.fentalor.stock.module.quote.view.factory.indicator.core.config.CoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BOLL: the middle band is the MA of the close over cycle, the bands lie stdMultiple standard deviations above and below it.
 */
public class BollIndicator extends CoreConfig {

    private int cycle;
    /**
     * An int, so the band distance can only be a whole number of standard deviations.
     */
    private int stdMultiple;
    /**
     * Switches for the middle, upper and lower bands, read and written under the keys mid, upper
     * and lower.
     */
    private boolean mid;
    private boolean upper;
    private boolean lower;

    public BollIndicator() {
        super("boll");
    }

    @Override
    public void clearConfig() {
        cycle = 20;
        stdMultiple = 2;
        mid = true;
        upper = true;
        lower = true;
        changed = true;
    }

    @Override
    protected void readJson(JSONObject json) throws JSONException {
        // optInt and optBoolean fall back to the current value for a missing key, so a partial
        // object replaces only the fields it lists, and the others keep defaults only if
        // clearConfig ran first.
        cycle = json.optInt("cycle", cycle);
        stdMultiple = json.optInt("stdMultiple", stdMultiple);
        mid = json.optBoolean("mid", mid);
        upper = json.optBoolean("upper", upper);
        lower = json.optBoolean("lower", lower);
    }

    @Override
    protected void writeJson(JSONObject json) throws JSONException {
        json.put("cycle", cycle);
        json.put("stdMultiple", stdMultiple);
        json.put("mid", mid);
        json.put("upper", upper);
        json.put("lower", lower);
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
        changed = true;
    }

    public int getStdMultiple() {
        return stdMultiple;
    }

    public void setStdMultiple(int stdMultiple) {
        this.stdMultiple = stdMultiple;
        changed = true;
    }

    public boolean isMid() {
        return mid;
    }

    public void setMid(boolean mid) {
        this.mid = mid;
        changed = true;
    }

    public boolean isUpper() {
        return upper;
    }

    public void setUpper(boolean upper) {
        this.upper = upper;
        changed = true;
    }

    public boolean isLower() {
        return lower;
    }

    public void setLower(boolean lower) {
        this.lower = lower;
        changed = true;
    }
}
