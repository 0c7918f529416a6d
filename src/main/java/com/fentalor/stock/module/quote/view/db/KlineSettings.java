/*
 * Hands out one shared settings object per chart indicator key, creating each on first request and
 * caching it for the life of the process. Each public getter passes a fixed key to getIndicator,
 * which takes the class lock and reads the singleton's cache. On a miss it uses classForKey to
 * pick the config class and builds it by its no-arg constructor, which loads stored values through
 * KlineSettingsPrefs. Every caller receives the same cached object, so edits made through its
 * setters are seen by all callers, both before and after its saveIfChanged persists them.
 */
package com.fentalor.stock.module.quote.view.db;

import com.fentalor.stock.module.quote.view.factory.indicator.AdjustedConfig;
import com.fentalor.stock.module.quote.view.factory.indicator.KLineConfig;
import com.fentalor.stock.module.quote.view.factory.indicator.KlineConfigBase;
import com.fentalor.stock.module.quote.view.factory.indicator.KlineTechConfig;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.ArbrIndicator;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.BollIndicator;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.BrArConfig;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigDMA;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigEMA;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigEMV;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigKdj;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigMA;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigMAVol;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigMacd;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigRsi;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigWR;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.SarConfig;
import com.yx.basic.utils.log.AppLog;

import java.util.HashMap;

/**
 * K线技术指标设置
 */
public class KlineSettings {
    /**
     * Created on first use by getInstance; only getIndicator calls that, and it already holds the
     * KlineSettings class monitor at that point.
     */
    private static KlineSettings instance;

    /**
     * Keyed by the names classForKey accepts; each value is an instance of the class mapped to
     * that key. A capacity of 32 with the default 0.75 load factor holds 24 entries before
     * resizing, more than the 16 keys classForKey knows.
     */
    private HashMap<String, KlineConfigBase> indicatorCache;
    private long settingsUpdateTime = -1;
    private boolean settingsChanged;

    /**
     * Reads the change flag and the last update time from KlineSettingsPrefs once, when the
     * singleton is built; the time is -1 if none was stored.
     */
    public KlineSettings() {
        AppLog.logVerbose("KLineSettings", "create");
        indicatorCache = new HashMap<>(32);

        this.settingsChanged = KlineSettingsPrefs.isSettingsChanged();
        this.settingsUpdateTime = KlineSettingsPrefs.getSettingsUpdateTime();
    }

    private static KlineSettings getInstance() {
        if (null == instance) {
            synchronized (KlineSettings.class) {
                instance = new KlineSettings();
            }
        }
        return instance;
    }

    /**
     * Each typed getter passes the key that classForKey maps to its own return type, so the
     * unchecked cast in getIndicator matches. A getter returns null only if building that config
     * failed.
     */
    public static KlineTechConfig getKlineTechConfig() {
        return getIndicator("kline_tech");
    }

    public static ArbrIndicator getArbrIndicator() {
        return getIndicator("arbr");
    }

    public static SarConfig getSarIndicator() {
        return getIndicator("sar");
    }

    public static BrArConfig getCrIndicator() {
        return getIndicator("cr");
    }

    public static CoreConfigWR getWrIndicator() {
        return getIndicator("wr");
    }

    public static CoreConfigEMV getEmvIndicator() {
        return getIndicator("emv");
    }

    public static CoreConfigMAVol getMavolIndicator() {
        return getIndicator("mavol");
    }

    public static CoreConfigRsi getRsiIndicator() {
        return getIndicator("rsi");
    }

    public static KLineConfig getKlineConfig() {
        return getIndicator("kline");
    }

    public static BollIndicator getBollIndicator() {
        return getIndicator("boll");
    }

    public static AdjustedConfig getAdjustedConfig() {return getIndicator("adjusted");}

    public static CoreConfigDMA getDmaIndicator() {
        return getIndicator("dma");
    }

    public static CoreConfigEMA getEmaIndicator() {
        return getIndicator("ema");
    }
    public static CoreConfigMA getMaIndicator() {
        return getIndicator("ma");
    }

    public static CoreConfigKdj getKdjIndicator() {
        return getIndicator("kdj");
    }

    public static CoreConfigMacd getMacdIndicator() {
        return getIndicator("macd");
    }

    /**
     * Static synchronized, so lookups and lazy creation are serialised on the class object. On a
     * miss the instance is built by reflection. An unknown key leaves the cache without an entry,
     * and any Throwable from construction is only logged, so the method returns null and the next
     * call tries again. The cast to T is unchecked: a caller asking for a type other than the one
     * mapped to the key gets a ClassCastException at its own assignment, not here.
     */
    private static synchronized <T extends KlineConfigBase> T getIndicator(String configName) {
        KlineSettings settings = getInstance();
        HashMap<String, KlineConfigBase> cache = settings.indicatorCache;
        if (cache.get(configName) == null) {
            try {
                Class<? extends KlineConfigBase> c = classForKey(configName);
                if (c != null) {
                    // newInstance needs an accessible no-arg constructor; anything thrown inside
                    // that constructor propagates out of it and is caught below.
                    cache.put(configName, c.newInstance());
                }
            } catch (Throwable e) {
                AppLog.logInfo("KLineSettings", e.getLocalizedMessage());
            }
        }
        return (T) cache.get(configName);
    }

    /**
     * Maps a config key to the class to build and returns null for any key not listed, e.g. "foo"
     * gives null. Adding an indicator needs a case here and a typed getter that uses the same key.
     */
    private static Class<? extends KlineConfigBase> classForKey(String key) {
        Class<? extends KlineConfigBase> clazz = null;
        switch (key) {
            case "arbr":
                clazz = ArbrIndicator.class;
                break;
            case "boll":
                clazz = BollIndicator.class;
                break;
            case "dma":
                clazz = CoreConfigDMA.class;
                break;
            case "macd":
                clazz = CoreConfigMacd.class;
                break;
            case "cr":
                clazz = BrArConfig.class;
                break;
            case "ema":
                clazz = CoreConfigEMA.class;
                break;
            case "sar":
                clazz = SarConfig.class;
                break;
            case "kline_tech":
                clazz = KlineTechConfig.class;
                break;
            case "kline":
                clazz = KLineConfig.class;
                break;
            case "rsi":
                clazz = CoreConfigRsi.class;
                break;
            case "wr":
                clazz = CoreConfigWR.class;
                break;
            case "emv":
                clazz = CoreConfigEMV.class;
                break;
            case "mavol":
                clazz = CoreConfigMAVol.class;
                break;
            case "ma":
                clazz = CoreConfigMA.class;
                break;
            case "kdj":
                clazz = CoreConfigKdj.class;
                break;
            case "adjusted":
                clazz = AdjustedConfig.class;
                break;
            default:
                break;
        }
        return clazz;
    }

}
