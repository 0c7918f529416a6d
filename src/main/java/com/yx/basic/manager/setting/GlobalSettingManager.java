/*
 * Holds the app-wide GlobalSetting and exposes its parameter values and server URL beans through
 * getters. loadSetting first tries a JSON copy cached in prefs under a per-environment key; if
 * that fails, it fills the built-in defaults. Either successful path ends in resetHttpDomain,
 * which calls ServerUrls.registerCenterUrls. Getters read whatever globalSetting holds at call
 * time, so before loadSetting they read a freshly constructed GlobalSetting.
 */
package com.yx.basic.manager.setting;

import com.yx.basic.common.AppEnv;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.model.setting.api.entity.GlobalSetting;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.InstanceHolder;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.utils.log.AppLog;

import java.util.List;

/**
 * @Description APP全局配置管理
 */
public class GlobalSettingManager {

    private String tag = "GlobalSettingManager";

    /**
     * Volatile with double-checked locking ensures other threads see a fully built instance once
     * it is non-null.
     */
    private static volatile GlobalSettingManager instance;
    /**
     * The cache path replaces this object; the default path fills the existing one in place.
     */
    private GlobalSetting globalSetting = new GlobalSetting();

    private GlobalSettingManager() {
    }

    public static GlobalSettingManager getInstance() {
        if (instance == null) {
            synchronized (GlobalSettingManager.class) {
                if (instance == null) {
                    instance = new GlobalSettingManager();
                }
            }
        }
        return instance;
    }

    public void loadSetting() {
        // Defaults are loaded only when the cache path returns false.
        if (!loadCachedSetting()) {
            //读取内置默认配置
            loadDefaultSetting();
        }
    }

    /**
     * 获取行情重发频率
     */
    public int getQuotesResendFreq() {
        // Each frequency and limit getter goes through getParamConfig() with no null check, so it
        // relies on the loaded setting having a param config.
        return globalSetting.getParamConfig().getQuotes_resend_freq();
    }

    /**
     * 获取延时行情实时刷新频率
     */
    public int getDelayQuoteRealtimeFreq() {
        return globalSetting.getParamConfig().getDelay_quote_realtime_freq();
    }

    /**
     * 获取自选股最多条数
     */
    public int getOptStocksMaxNum() {
        return globalSetting.getParamConfig().getOpt_stocks_maxNum();
    }

    /**
     * 获取分时频率
     */
    public int getTimesharingFreq() {
        return globalSetting.getParamConfig().getTimesharing_freq();
    }

    /**
     * 获取 webCenterInner 服务地址
     */
    public GlobalSetting.UrlBean getWebCenterInner2() {
        // URL getters return the bean from getServerUrls() as is; the cache path accepts a setting
        // only if all these beans are present.
        return globalSetting.getServerUrls().getWebCenterInner();
    }


    /**
     * 获取webview 是否缓存
     *
     * @return true为开启, false为关闭
     */
    public boolean isWebviewCacheEnabled() {
        // Only the value 1 maps to true; 0 or any other number gives false.
        return globalSetting.getParamConfig().getWebview_cache_enable() == 1;
    }

    /**
     * 获取行情排名刷新时间间隔
     */
    public int getMarketRankFreq() {
        return globalSetting.getParamConfig().getMarket_rank_freq();
    }

    /**
     * 获取延迟行情分时数据频率
     */
    public int getDelayTimesharingFreq() {
        return globalSetting.getParamConfig().getDelay_timesharing_freq();
    }

    /**
     * 获取 jyCenterInner 服务地址
     */
    public GlobalSetting.UrlBean getJyCenterInner2() {
        return globalSetting.getServerUrls().getJyCenterInner();
    }

    /**
     * 是否强制从googleplay去下载
     *
     * @return true 从googleplay去下载升级包
     */
    public boolean isAppUpgradeFromGooglePlay() {
        // Same mapping as the webview flag: only 1 means true.
        return globalSetting.getParamConfig().getApp_upgrade_from_googleplay() == 1;
    }

    /**
     * 获取 quotes_bmp_upgrade_price 配置
     */
    public String getQuotesBmpUpgradePrice() {
        return globalSetting.getParamConfig().getQuotes_bmp_upgrade_price();
    }

    /**
     * 获取行情趋势的刷新频率
     */
    public int getTrendFreq() {
        return globalSetting.getParamConfig().getTrend_freq();
    }


    /**
     * 获取 wjCenter 服务地址
     */
    public GlobalSetting.UrlBean getWjCenter2() {
        return globalSetting.getServerUrls().getWjCenter();
    }

    /**
     * 获取货币刷新频率
     */
    public int getCurrencyFreq() {
        return globalSetting.getParamConfig().getCurrency_freq();
    }

    /**
     * 获取自选股刷新频率
     */
    public int getSelfstockFreq() {
        return globalSetting.getParamConfig().getSelfstock_freq();
    }

    /**
     * 获取市场状态刷新频率
     */
    public int getMarketStatusFreq() {
        return globalSetting.getParamConfig().getMarket_status_freq();
    }


    /**
     * The source label only goes into the debug log; each call re-registers the center URLs.
     */
    public void resetHttpDomain(String srouce) {
        AppLog.logDebug(tag, "resetHttpDomain From " + srouce);
        ServerUrls.registerCenterUrls();
    }

    public void release() {

    }



    /**
     * 获取延时k线行情接口刷新频率
     */
    public int getDelayKlineFreq() {
        return globalSetting.getParamConfig().getDelay_kline_freq();
    }


    /**
     * 获取 quoteInfoCenter 服务地址
     */
    public GlobalSetting.UrlBean getQuoteInfoCenter2() {
        return globalSetting.getServerUrls().getQuoteInfoCenter();
    }


    /**
     * 获取 jyCenter 服务地址
     */
    public GlobalSetting.UrlBean getJyCenter2() {
        return globalSetting.getServerUrls().getJyCenter();
    }


    /**
     * 获取排行的刷新频率
     */
    public int getRankFreq() {
        return globalSetting.getParamConfig().getRank_freq();
    }


    /**
     * 获取 tcp 连接的ip列表
     */
    public List<GlobalSetting.IpBean> getTcpConnectIps() {
        return globalSetting.getTcpConnectIps();
    }


    /**
     * 读取缓存配置文件
     *
     * @return true 成功
     */
    private boolean loadCachedSetting() {
        // Release builds always try the cache; other builds use it only when the
        // key_global_setting_open switch is on.
        if (!GlobalConfig.isRelease()) {
            //未打开缓存开关时，不使用缓存
            if (!SharedPrefsHolder.getPrefs().getBoolean("key_global_setting_open")) {
                return false;
            }
        }

        try {
            //从缓存读取配置
            String s = SharedPrefsHolder.getPrefs().getString("global_setting_" + AppEnv.getEnv(), null);
            AppLog.logDebug(tag, " read setting from Cache: " + s);
            if (CheckUtils.isNull(s)) {
                return false;
            }
            // A cached setting is accepted only if it parses and has a param config plus all six
            // URL beans; otherwise the current setting is kept and false makes the caller load
            // defaults.
            GlobalSetting instance = InstanceHolder.getInstance().fromJson(s, GlobalSetting.class);
            //判断是否成功
            if (instance != null
                    && instance.getParamConfig() != null
                    && instance.getServerUrls() != null
                    && instance.getServerUrls().getJyCenter() != null
                    && instance.getServerUrls().getJyCenterInner() != null
                    && instance.getServerUrls().getQuoteInfoCenter() != null
                    && instance.getServerUrls().getWjCenter() != null
                    && instance.getServerUrls().getWebCenter() != null
                    && instance.getServerUrls().getWebCenterInner() != null) {
                this.globalSetting = instance;
            } else {
                return false;
            }

            // Domains are reset only after a cached setting has been accepted.
            resetHttpDomain("Cache");
            return true;
        } catch (Exception e) {
            AppLog.logException(tag, e);
            return false;
        }
    }


    private void loadDefaultSetting() {
        AppLog.logDebug(tag, " from default");
        // readDefaultSetting fills the existing globalSetting object instead of creating a new
        // one.
        globalSetting.readDefaultSetting();
        AppLog.logDebug(tag, "resetHttpDomain from default");
        resetHttpDomain("Default");
    }
}
