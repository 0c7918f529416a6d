/*
 * Holds the EMV settings: two cycle lengths, ma1 and ma2, and the switches for the EMV and EMVA
 * lines. They default to 14, 9 and both lines shown. The CoreConfig base resets them with
 * clearConfig, overlays the JSON stored under "emv" through readJson, and stores writeJson's
 * output on notifyChanged. Each setter marks the config changed.
 */
package com.fentalor.stock.module.quote.view.factory.db.indicator.tech;

import com.fentalor.stock.module.quote.view.factory.indicator.core.config.CoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * EMV: the ease of movement summed over ma1 bars, EMVA its MA over ma2.
 */
public class CoreConfigEMV extends CoreConfig {

    private int ma1;
    private int ma2;
    private boolean emv;
    private boolean emva;

    public CoreConfigEMV() {
        super("emv");
    }

    @Override
    public void clearConfig() {
        ma1 = 14;
        ma2 = 9;
        emv = true;
        emva = true;
        changed = true;
    }

    @Override
    protected void readJson(JSONObject json) throws JSONException {
        // A key absent from the stored JSON leaves the value clearConfig set. For example, an
        // object holding only ma1 keeps ma2 at 9.
        ma1 = json.optInt("ma1", ma1);
        ma2 = json.optInt("ma2", ma2);
        emv = json.optBoolean("emv", emv);
        emva = json.optBoolean("emva", emva);
    }

    @Override
    protected void writeJson(JSONObject json) throws JSONException {
        json.put("ma1", ma1);
        json.put("ma2", ma2);
        json.put("emv", emv);
        json.put("emva", emva);
    }

    public int getMa1() {
        return ma1;
    }

    public void setMa1(int ma1) {
        this.ma1 = ma1;
        changed = true;
    }

    public int getMa2() {
        return ma2;
    }

    public void setMa2(int ma2) {
        this.ma2 = ma2;
        changed = true;
    }

    public boolean isEmv() {
        return emv;
    }

    public void setEmv(boolean emv) {
        this.emv = emv;
        changed = true;
    }

    public boolean isEmva() {
        return emva;
    }

    public void setEmva(boolean emva) {
        this.emva = emva;
        changed = true;
    }
}
