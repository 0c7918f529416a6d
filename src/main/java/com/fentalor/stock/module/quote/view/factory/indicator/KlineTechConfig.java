/*
 * Keeps the ordered lists of main-chart and sub-chart indicators shown for the chart.
 * setupDefaults builds the fixed default lists, five main and nine sub. loadFromJson then reads
 * the stored order, maps each saved key back to a default item with readTechs and keysOf, and
 * mergeTechs reconciles the result with the defaults. Setters replace a list and set the change
 * flag, and saveIfChanged stores the lists as keys via toJson. Items are matched throughout by
 * their description resource id.
 */
package com.fentalor.stock.module.quote.view.factory.indicator;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.db.KlineSettingsPrefs;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.util.InstanceHolder;
import com.yx.basic.utils.log.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

public class KlineTechConfig extends KlineConfigBase {

    private List<TechItem> mainTechs;
    private List<TechItem> defaultMainTechs;
    private List<TechItem> subTechs;
    private List<TechItem> defaultSubTechs;

    public KlineTechConfig() {
        super("kline_tech");
    }

    /**
     * Runs from the base constructor; the four list fields have no initialisers, so these values
     * survive it. The defaults must be built before loadFromJson, which resolves saved keys
     * against them.
     */
    @Override
    protected void setupDefaults() {
        defaultMainTechs = new ArrayList<>();
        defaultMainTechs.add(new TechItem(R.string.ma, R.string.ma_tech));
        defaultMainTechs.add(new TechItem(R.string.zaldavex_channel, R.string.zaldavex_channel_tech));
        defaultMainTechs.add(new TechItem(R.string.ema, R.string.ema_tech));
        defaultMainTechs.add(new TechItem(R.string.boll, R.string.boll_tech));
        defaultMainTechs.add(new TechItem(R.string.sar, R.string.sar_tech));

        defaultSubTechs = new ArrayList<>();
        defaultSubTechs.add(new TechItem(R.string.arbr, R.string.arbr_tech));
        defaultSubTechs.add(new TechItem(R.string.dma, R.string.dma_tech));
        defaultSubTechs.add(new TechItem(R.string.macd, R.string.macd_tech));
        defaultSubTechs.add(new TechItem(R.string.kdj, R.string.kdj_tech));
        defaultSubTechs.add(new TechItem(R.string.mavol, R.string.mavol_tech));
        defaultSubTechs.add(new TechItem(R.string.rsi, R.string.rsi_tech));
        defaultSubTechs.add(new TechItem(R.string.emv, R.string.emv_tech));
        defaultSubTechs.add(new TechItem(R.string.wr, R.string.wr_tech));
        defaultSubTechs.add(new TechItem(R.string.cr, R.string.cr_tech));

        loadFromJson(KlineSettingsPrefs.getTechConfig());
    }

    @Override
    protected void loadFromJson(String json) {
        // Each list is stored as JSON text held in a string value, e.g. mainTech holding the text
        // ["ma_tech","boll_tech"]. A missing or empty entry, or a parse error, leaves that list as
        // it was (null on first load), and the merge below turns that into the defaults.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                String mainTech = object.optString("mainTech", "");
                if (!TextUtils.isEmpty(mainTech)) {
                    mainTechs = readTechs(mainTech, defaultMainTechs);
                }
                String subTech = object.optString("subTech", "");
                if (!TextUtils.isEmpty(subTech)) {
                    subTechs = readTechs(subTech, defaultSubTechs);
                }
            } catch (Exception e) {
                AppLog.logVerbose("KlineTechConfig", e.getLocalizedMessage());
            }
        }

        // e.g. sub items [macd, dma] become [macd, dma, arbr, kdj, mavol, rsi, emv, wr, cr].
        mainTechs = mergeTechs(defaultMainTechs, mainTechs);
        subTechs = mergeTechs(defaultSubTechs, subTechs);
    }

    /**
     * Reads a list saved by toJson as the defaults it names. A list saved as TechItems, with
     * resource ids (by earlier versions), is read as before.
     */
    private static List<TechItem> readTechs(String json, List<TechItem> defs) {
        // A saved key list holds only resource entry names, which cannot contain "{", so a brace
        // marks the older item form.
        if (json.contains("{")) {
            return InstanceHolder.getInstance().fromJson(json, new TypeToken<List<TechItem>>() {
            }.getType());
        }
        List<String> keys = InstanceHolder.getInstance().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        List<String> defKeys = keysOf(defs);
        List<TechItem> result = new ArrayList<>();
        // Keys not among the defaults are dropped and order is kept, e.g. sub keys
        // ["macd_tech","foo","dma_tech"] give [macd, dma]. The items added are the default objects
        // themselves.
        for (String key : keys) {
            int index = defKeys.indexOf(key);
            if (index >= 0) {
                result.add(defs.get(index));
            }
        }
        return result;
    }

    /**
     * Saved items are keyed by their description resource's name (e.g. "ma_tech"): an update
     * may renumber the resource ids.
     */
    private static List<String> keysOf(List<TechItem> techs) {
        List<String> keys = new ArrayList<>();
        for (TechItem tech : techs) {
            // getResourceEntryName throws Resources.NotFoundException for an id that is not a
            // resource.
            keys.add(BaseApplication.getInstance().getResources().getResourceEntryName(tech.getDescRes()));
        }
        return keys;
    }

    /**
     * For an empty or missing stored list, returns defs itself, not a copy, so the current and
     * default getters then share one list. If the stored list has the same size and holds every
     * default, its order is kept as it is. Otherwise stored items that are defaults keep their
     * order, and missing defaults follow in default order, e.g. defaults [A,B,C] and stored
     * [C,X,A] give [C,A,B]. All matching uses TechItem.equals.
     */
    private List<TechItem> mergeTechs(@NonNull List<TechItem> defs, List<TechItem> subTechs) {
        if (subTechs == null || subTechs.isEmpty()) {
            return defs;
        } else if (subTechs.size() == defs.size() && subTechs.containsAll(defs)) {
            return subTechs;
        }
        List<TechItem> result = new ArrayList<>();
        for (TechItem tech : subTechs) {
            if (defs.contains(tech)) {
                result.add(tech);
            }
        }
        for (TechItem def : defs) {
            if (!result.contains(def)) {
                result.add(def);
            }
        }
        return result;
    }

    @Override
    public String toJson() {
        try {
            JSONObject object = new JSONObject();
            // Each list becomes a JSON string inside the object, matching what loadFromJson reads.
            // On JSONException the method returns "", which loads as the defaults.
            object.put("mainTech", InstanceHolder.getInstance().toJson(keysOf(mainTechs)));
            object.put("subTech", InstanceHolder.getInstance().toJson(keysOf(subTechs)));
            return object.toString();
        } catch (JSONException e) {
            AppLog.logError("KlineTechConfig", "saveDate Error:" + e.toString());
        }
        return "";
    }


    public boolean saveIfChanged() {

        if (changed) {
            KlineSettingsPrefs.setTechConfig(toJson());
            changed = false;
            return true;
        }
        return false;
    }

    public List<TechItem> getMainTechs() {
        return mainTechs;
    }

    /**
     * null is ignored. The comparison is order-sensitive and by description id, so a reorder sets
     * the change flag while an equal list does not. The caller's list is stored, not copied.
     */
    public void setMainTechs(List<TechItem> mainTechs) {
        if (mainTechs == null) {
            return;
        } else if (mainTechs.size() != this.mainTechs.size() || !mainTechs.equals(getMainTechs())) {
            changed = true;
            this.mainTechs = mainTechs;
        }
    }

    public List<TechItem> getDefaultMainTechs() {
        return defaultMainTechs;
    }

    public List<TechItem> getSubTechs() {
        return subTechs;
    }

    public void setSubTechs(List<TechItem> subTechs) {
        if (subTechs == null) {
            return;
        } else if (subTechs.size() != this.subTechs.size() || !subTechs.equals(getSubTechs())) {
            changed = true;
            this.subTechs = subTechs;
        }
    }

    public List<TechItem> getDefaultSubTechs() {
        return defaultSubTechs;
    }

    /**
     * Builds a new list of display names on every call, in the current order.
     */
    public List<String> getMainTechNames() {
        List<String> result = new ArrayList<>();
        for (TechItem item : getMainTechs()) {
            result.add(item.getName());
        }
        return result;
    }

    public List<String> getSubTechNames() {
        List<String> result = new ArrayList<>();
        for (TechItem item : getSubTechs()) {
            result.add(item.getName());
        }
        return result;
    }

    /**
     * Two items are equal when their description ids match, and the name id plays no part. This
     * equality drives all matching in mergeTechs and in the setters.
     */
    public static class TechItem {
        private int nameRes;
        private int descRes;

        public TechItem(int nameRes, @StringRes int descRes) {
            this.nameRes = nameRes;
            this.descRes = descRes;
        }


        public String getName() {
            return ResUtils.getAppString(nameRes);
        }

        public int getDescRes() {
            return descRes;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            return obj instanceof TechItem && ((TechItem) obj).descRes == descRes;
        }
    }
}
