/*
 * Holds the DMA settings: three cycle lengths and the switches for the DDD and DDDMA lines. They
 * default to 10, 50 and 10, with both lines shown. The CoreConfig base first calls clearConfig and
 * then readJson on the JSON stored under "dma". notifyChanged stores what writeJson produces, so
 * the two methods must use the same keys. Every setter marks the config changed.
 */
package com.fentalor.stock.module.quote.view.factory.db.indicator.tech;

import com.fentalor.stock.module.quote.view.factory.indicator.core.config.CoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DMA: DDD is the short MA minus the long MA of the close, DDDMA the MA of DDD over maCycle.
 */
public class CoreConfigDMA extends CoreConfig {

    private int shortCycle;
    private int longCycle;
    private int maCycle;
    private boolean ddd;
    private boolean dddma;

    public CoreConfigDMA() {
        super("dma");
    }

    @Override
    public void clearConfig() {
        shortCycle = 10;
        longCycle = 50;
        maCycle = 10;
        ddd = true;
        dddma = true;
        // Resetting counts as a change, as each setter does.
        changed = true;
    }

    @Override
    protected void readJson(JSONObject json) throws JSONException {
        // optInt keeps the current field value when the key is missing. A stored object without
        // maCycle therefore leaves it at the 10 that clearConfig set.
        shortCycle = json.optInt("shortCycle", shortCycle);
        longCycle = json.optInt("longCycle", longCycle);
        maCycle = json.optInt("maCycle", maCycle);
        ddd = json.optBoolean("ddd", ddd);
        dddma = json.optBoolean("dddma", dddma);
    }

    @Override
    protected void writeJson(JSONObject json) throws JSONException {
        // Keys must match readJson's, or the next load falls back to the defaults.
        json.put("shortCycle", shortCycle);
        json.put("longCycle", longCycle);
        json.put("maCycle", maCycle);
        json.put("ddd", ddd);
        json.put("dddma", dddma);
    }

    public int getShortCycle() {
        return shortCycle;
    }

    public void setShortCycle(int shortCycle) {
        this.shortCycle = shortCycle;
        changed = true;
    }

    public int getLongCycle() {
        return longCycle;
    }

    public void setLongCycle(int longCycle) {
        this.longCycle = longCycle;
        changed = true;
    }

    public int getMaCycle() {
        return maCycle;
    }

    public void setMaCycle(int maCycle) {
        this.maCycle = maCycle;
        changed = true;
    }

    public boolean isDdd() {
        return ddd;
    }

    public void setDdd(boolean ddd) {
        this.ddd = ddd;
        changed = true;
    }

    public boolean isDddma() {
        return dddma;
    }

    public void setDddma(boolean dddma) {
        this.dddma = dddma;
        changed = true;
    }
}
