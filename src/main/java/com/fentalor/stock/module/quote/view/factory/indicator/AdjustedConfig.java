/*
 * Holds the chart's price adjustment choice, one of three type codes, loaded from
 * KlineSettingsPrefs when built and written back by saveIfChanged. setupDefaults runs inside the
 * base constructor; adjustedType has no initializer, so the value set there is kept.
 */
package com.fentalor.stock.module.quote.view.factory.indicator;

import com.fentalor.stock.module.quote.view.db.KlineSettingsPrefs;

public class AdjustedConfig extends KlineConfigBase {


    public AdjustedConfig() {
        super("adjusted");
    }

    @Override
    protected void setupDefaults() {
        adjustedType = KlineSettingsPrefs.getAdjustedType();
    }

    @Override
    protected void loadFromJson(String json) {
        throw new AbstractMethodError();
    }

    @Override
    public String toJson() {
        throw new AbstractMethodError();
    }

    private static final int ADJUST_TYPE_BEFORE = 0;
    private static final int ADJUST_TYPE_AFTER = 1;
    private static final int ADJUST_TYPE_NONE = 2;

    private int adjustedType;

    public int getAdjustedType() {
        return adjustedType;
    }

    /**
     * Flags a change even if the value is the same. Codes outside 0 to 2 become
     * getDefaultAdjustedType, which is 1, e.g. -1 becomes 1.
     */
    public void setAdjustedType(int adjustedType) {
        this.changed = true;
        if (adjustedType ==ADJUST_TYPE_BEFORE ||
                adjustedType == ADJUST_TYPE_AFTER ||
                adjustedType == ADJUST_TYPE_NONE) {
            this.adjustedType = adjustedType;
        }else {
            this.adjustedType = getDefaultAdjustedType();
        }
    }

    /**
     * Returns true only when a pending change was written; the flag is then cleared, so a second
     * call returns false.
     */
    public boolean saveIfChanged() {
        if (changed) {
            KlineSettingsPrefs.setAdjustedType(adjustedType);
            this.changed = false;
            return true;
        }
        return false;
    }

    public int getDefaultAdjustedType(){
        return ADJUST_TYPE_AFTER;
    }


}
