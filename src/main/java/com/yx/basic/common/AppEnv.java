/*
 * Stores the chosen server environment (sit, uat or prd) in shared prefs and maps it to a display
 * name. Release builds ignore changes and always report prd.
 */
package com.yx.basic.common;

import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.SharedPrefsHolder;

/**
 * 动态环境切换工具
 */
public class AppEnv {

    /**
     * Order matters: the new value is written first so that the settings reload and the TCP reload
     * both read it.
     */
    public static void setEnv(String connEnv){
        if (GlobalConfig.isRelease()) return;
        SharedPrefsHolder.getPrefs().putString2("key_app_conn_env", connEnv);
        GlobalSettingManager.getInstance().loadSetting();
        GlobalSettingManager.getInstance().release();
        StreamManager.getInstance().reloadTcpManager();
    }

    public static String getEnv(){
        if (GlobalConfig.isRelease()) return "prd";
        return SharedPrefsHolder.getPrefs().getStringWithDefault("key_app_conn_env",GlobalConfig.getConnEnv());
    }

    /**
     * A null env throws NullPointerException from the String switch.
     */
    public static String envName(String env){
        switch (env){
            case "sit" :
                return "测试环境";
            case "uat" :
                return "UAT环境";
            case "prd" :
                return "生产环境";
            default:
                return "未知环境";
        }
    }

    public static String currentEnvName(){
        return envName(getEnv());
    }
}
