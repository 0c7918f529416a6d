/*
 * Holds the KDJ settings: the RSV cycle, the two smoothing lengths and a switch for each of the K,
 * D and J lines. The defaults are 9, 3 and 3 with all three lines shown. The CoreConfig base calls
 * clearConfig, then readJson on the JSON stored under "kdj", so every key the stored object lacks
 * keeps its default. writeJson supplies what notifyChanged stores. Each setter marks the config
 * changed.
 */
package com.fentalor.stock.module.quote.view.factory.db.indicator.tech;

import com.fentalor.stock.module.quote.view.factory.indicator.core.config.CoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * KDJ: RSV over cycle bars, K smoothed over ma1, D over ma2, J = 3K - 2D.
 */
public class CoreConfigKdj extends CoreConfig {

    private int cycle;
    private int ma1;
    private int ma2;
    private boolean k;
    private boolean d;
    private boolean j;

    public CoreConfigKdj() {
        super("kdj");
    }

    @Override
    public void clearConfig() {
        cycle = 9;
        ma1 = 3;
        ma2 = 3;
        k = true;
        d = true;
        j = true;
        changed = true;
    }

    @Override
    protected void readJson(JSONObject json) throws JSONException {
        // optInt and optBoolean fall back to the field's current value. This is why clearConfig
        // has to run first.
        cycle = json.optInt("cycle", cycle);
        ma1 = json.optInt("ma1", ma1);
        ma2 = json.optInt("ma2", ma2);
        k = json.optBoolean("k", k);
        d = json.optBoolean("d", d);
        j = json.optBoolean("j", j);
    }

    @Override
    protected void writeJson(JSONObject json) throws JSONException {
        // These keys must stay identical to readJson's. A key renamed here alone would make the
        // next load use the default for that value.
        json.put("cycle", cycle);
        json.put("ma1", ma1);
        json.put("ma2", ma2);
        json.put("k", k);
        json.put("d", d);
        json.put("j", j);
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
        changed = true;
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

    public boolean isK() {
        return k;
    }

    public void setK(boolean k) {
        this.k = k;
        changed = true;
    }

    public boolean isD() {
        return d;
    }

    public void setD(boolean d) {
        this.d = d;
        changed = true;
    }

    public boolean isJ() {
        return j;
    }

    public void setJ(boolean j) {
        this.j = j;
        changed = true;
    }
}
