/*
 * Holds the MACD settings: the short and long EMA cycles, the DEA cycle and a switch for each of
 * the DIF, DEA and MACD lines. They default to 12, 26 and 9 with all lines shown. The CoreConfig
 * base resets them with clearConfig, overlays the JSON stored under "macd" via readJson, and saves
 * writeJson's output in notifyChanged. Every setter marks the config changed.
 */
package com.fentalor.stock.module.quote.view.factory.db.indicator.tech;

import com.fentalor.stock.module.quote.view.factory.indicator.core.config.CoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MACD: DIF is the short EMA minus the long EMA of the close, DEA the EMA of DIF over ma, MACD twice their difference.
 */
public class CoreConfigMacd extends CoreConfig {

    private int shortCycle;
    private int longCycle;
    private int ma;
    private boolean dif;
    private boolean dea;
    private boolean macd;

    public CoreConfigMacd() {
        super("macd");
    }

    @Override
    public void clearConfig() {
        shortCycle = 12;
        longCycle = 26;
        ma = 9;
        dif = true;
        dea = true;
        macd = true;
        changed = true;
    }

    @Override
    protected void readJson(JSONObject json) throws JSONException {
        // The stored keys are "short" and "long", not the field names. writeJson uses the same two
        // keys, and a mismatch between them would reload 12 and 26 every time.
        shortCycle = json.optInt("short", shortCycle);
        longCycle = json.optInt("long", longCycle);
        ma = json.optInt("ma", ma);
        dif = json.optBoolean("dif", dif);
        dea = json.optBoolean("dea", dea);
        macd = json.optBoolean("macd", macd);
    }

    @Override
    protected void writeJson(JSONObject json) throws JSONException {
        json.put("short", shortCycle);
        json.put("long", longCycle);
        json.put("ma", ma);
        json.put("dif", dif);
        json.put("dea", dea);
        json.put("macd", macd);
    }

    /**
     * getShort/setShort and getLong/setLong read and write the shortCycle and longCycle fields.
     * Renaming a field does not change these accessors or the stored keys.
     */
    public int getShort() {
        return shortCycle;
    }

    public void setShort(int shortCycle) {
        this.shortCycle = shortCycle;
        changed = true;
    }

    public int getLong() {
        return longCycle;
    }

    public void setLong(int longCycle) {
        this.longCycle = longCycle;
        changed = true;
    }

    public int getMa() {
        return ma;
    }

    public void setMa(int ma) {
        this.ma = ma;
        changed = true;
    }

    public boolean isDif() {
        return dif;
    }

    public void setDif(boolean dif) {
        this.dif = dif;
        changed = true;
    }

    public boolean isDea() {
        return dea;
    }

    public void setDea(boolean dea) {
        this.dea = dea;
        changed = true;
    }

    public boolean isMacd() {
        return macd;
    }

    public void setMacd(boolean macd) {
        this.macd = macd;
        changed = true;
    }
}
