/*
 * Holds the chart's main and secondary indicator choice, plus an optional separate choice read
 * through getEffectiveUsoptionTech. The values load from the JSON stored under kline_core_config
 * when the base constructor calls setupDefaults. Setters mark the object changed, and
 * saveIfChanged writes toJson back to KlineSettingsPrefs.
 */
package com.fentalor.stock.module.quote.view.factory.indicator;

import android.text.TextUtils;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.db.KlineSettingsPrefs;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.utils.log.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class KLineConfig extends KlineConfigBase {

    private String klineChartType;
    private String techChartType;
    private String usoptionTechType;

    public KLineConfig() {
        super("kline");
    }

    @Override
    protected void setupDefaults() {
        loadFromJson(KlineSettingsPrefs.getKlineCoreConfig());
    }

    /**
     * usoptionTechType is written only when non-null, so a null value is absent on reload and
     * stays null; for the other two fields, org.json drops a key whose value is null. Returns ""
     * on JSONException, which the loader reads as the defaults.
     */
    @Override
    public String toJson() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("klineChartType", klineChartType);
            jsonObject.put("techChartType", techChartType);
            if (usoptionTechType != null) {
                jsonObject.put("usoptionTechType", usoptionTechType);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            AppLog.logError("KLineConfig", "saveDate Error:" + e.toString());
        }
        return "";
    }

    /**
     * Empty input gives "ma" and "mavol". A present but incomplete object behaves differently: a
     * missing klineChartType becomes "", not "ma", while techChartType still falls back to
     * "mavol". On a parse error the two fields are reset, but usoptionTechType keeps its prior
     * value.
     */
    @Override
    protected void loadFromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            klineChartType = "ma";
            techChartType = "mavol";
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            klineChartType = jsonObject.optString("klineChartType", "");
            techChartType = jsonObject.optString("techChartType", "mavol");
            if (jsonObject.has("usoptionTechType")) {
                usoptionTechType = jsonObject.getString("usoptionTechType");
            }
        } catch (Exception e) {
            AppLog.logVerbose("KLineConfig", e.toString());
            klineChartType = "ma";
            techChartType = "mavol";
        }
    }

    public String getKlineChartType() {
        return this.klineChartType;
    }

    public void setKlineChartType(String klineChartType) {
        this.changed = true;
        // The localized display name of the channel indicator, in any letter case, is stored as
        // the fixed key "zaldavex_channel". Other values are stored as given. The flag is set even
        // when the value does not change.
        if (ResUtils.getAppString(R.string.zaldavex_channel).equalsIgnoreCase(klineChartType)) {
            this.klineChartType = "zaldavex_channel";
        } else {
            this.klineChartType = klineChartType;
        }
    }

    public void setTechChartType(String techChartType) {
        this.changed = true;
        this.techChartType = techChartType;
    }

    public String getTechChartType() {
        return this.techChartType;
    }

    public boolean saveIfChanged() {
        if (changed) {
            KlineSettingsPrefs.setKlineCoreConfig(toJson());
            this.changed = false;
            return true;
        }
        return false;
    }

    public void setUsoptionTechType(String usoptionTechType) {
        this.changed = true;
        this.usoptionTechType = usoptionTechType;
    }

    /**
     * null means there is no separate choice and "" means follow techChartType, e.g. "" with
     * techChartType "macd" returns "macd". Any other value is returned as it is.
     */
    public String getEffectiveUsoptionTech() {
        if (usoptionTechType == null) {
            return null;
        }
        if (usoptionTechType.isEmpty()) {
            return techChartType;
        }
        return usoptionTechType;
    }
}
