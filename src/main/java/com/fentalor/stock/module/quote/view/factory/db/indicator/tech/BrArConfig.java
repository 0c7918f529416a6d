/*
 * Holds the CR settings as a CoreConfig under the key "cr": the main cycle and switch, plus
 * parallel arrays where maCycles[i] and maChecked[i] describe the i-th moving average. clearConfig
 * creates four entries in each, readJson and writeJson go through the inherited readArray and
 * toArray helpers, and every setter marks the config changed.
 */
package com.fentalor.stock.module.quote.view.factory.db.indicator.tech;

import com.fentalor.stock.module.quote.view.factory.indicator.core.config.CoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CR: the CR line over cycle bars and up to four moving averages of it, each with its own cycle
 * and switch.
 */
public class BrArConfig extends CoreConfig {

    private int cycle;
    private boolean cr;
    /**
     * Both arrays are null until clearConfig runs, so the MA accessors need that call first.
     */
    private int[] maCycles;
    private boolean[] maChecked;

    public BrArConfig() {
        super("cr");
    }

    @Override
    public void clearConfig() {
        cycle = 26;
        cr = true;
        maCycles = new int[]{10, 20, 40, 62};
        maChecked = new boolean[]{true, true, true, true};
        changed = true;
    }

    @Override
    protected void readJson(JSONObject json) throws JSONException {
        cycle = json.optInt("cycle", cycle);
        cr = json.optBoolean("cr", cr);
        readArray(json, "maCycles", maCycles);
        readArray(json, "maChecked", maChecked);
    }

    @Override
    protected void writeJson(JSONObject json) throws JSONException {
        json.put("cycle", cycle);
        json.put("cr", cr);
        json.put("maCycles", toArray(maCycles));
        json.put("maChecked", toArray(maChecked));
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
        changed = true;
    }

    public boolean isCr() {
        return cr;
    }

    public void setCr(boolean cr) {
        this.cr = cr;
        changed = true;
    }

    public int getMaCount() {
        return maCycles.length;
    }

    /**
     * index runs from 0 to getMaCount() - 1; outside that range the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getMaCycle(int index) {
        return maCycles[index];
    }

    public void setMaCycle(int index, int cycle) {
        // Writes into the array in place; readJson is handed the same array, so its length stays
        // as clearConfig set it.
        maCycles[index] = cycle;
        changed = true;
    }

    public boolean isMaChecked(int index) {
        return maChecked[index];
    }

    public void setMaChecked(int index, boolean checked) {
        maChecked[index] = checked;
        changed = true;
    }
}
