/*
 * Holds the SAR settings: the cycle, the acceleration step and its limit as whole numbers, and the
 * bb switch. They default to 10, 2, 20 and on. The CoreConfig base applies clearConfig, then
 * readJson on the JSON stored under "sar", and notifyChanged stores writeJson's output. Each
 * setter marks the config changed.
 */
package com.fentalor.stock.module.quote.view.factory.db.indicator.tech;

import com.fentalor.stock.module.quote.view.factory.indicator.core.config.CoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SAR: the first SAR is the lowest low of cycle bars; the acceleration grows by step percent up to limit percent.
 */
public class SarConfig extends CoreConfig {

    private int cycle;
    private int step;
    private int limit;
    private boolean bb;

    public SarConfig() {
        super("sar");
    }

    @Override
    public void clearConfig() {
        cycle = 10;
        step = 2;
        limit = 20;
        bb = true;
        changed = true;
    }

    @Override
    protected void readJson(JSONObject json) throws JSONException {
        // A missing key keeps the value clearConfig set. For example, an object with only "step"
        // keeps cycle 10 and limit 20.
        cycle = json.optInt("cycle", cycle);
        step = json.optInt("step", step);
        limit = json.optInt("limit", limit);
        bb = json.optBoolean("bb", bb);
    }

    @Override
    protected void writeJson(JSONObject json) throws JSONException {
        // Keys must match readJson's, or the value reloads as its default.
        json.put("cycle", cycle);
        json.put("step", step);
        json.put("limit", limit);
        json.put("bb", bb);
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
        changed = true;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
        changed = true;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
        changed = true;
    }

    public boolean isBb() {
        return bb;
    }

    public void setBb(boolean bb) {
        this.bb = bb;
        changed = true;
    }
}
