/*
 * Holds process-wide configuration read lazily from the app's manifest meta-data and from shared
 * preferences, plus directory paths computed once by init. Each getter caches its value in a
 * static field. While that cache is still empty, every call repeats the package-manager lookup, so
 * a missing key costs one lookup per call. getConnEnv depends on getBuildMode through isRelease,
 * and init reads the saved log switch only once isRelease can answer. init must run before any
 * path field is read; until then the path fields are null.
 */
package com.yx.basic.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.yx.basic.base.BaseApplication;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.LanguagePrefs;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.utils.log.AppLog;

import java.io.File;

public class GlobalConfig {
    private static final String LOG_TAG = "Global";
    /**
     * Starts true, but init overwrites it from preferences; the default there is open unless the
     * build is release.
     */
    private static boolean logOpen = true;
    private static volatile String channelCache = "";
    private static volatile String apkChannelCache = "";
    private static volatile String buildModeCache;
    private static volatile String connEnvCache;
    private static volatile String buildTimeCache;

    public static String appDir;
    public static String cameraDir;
    public static String webviewCacheDir;
    public static String webviewCameraDir;

    public static String cacheDir;
    public static String filesDir;
    public static String picturesDir;
    public static String downloadsDir;

    public static String picturesRelDir;
    public static String downloadsRelDir;

    public static String getBuildTime() {
        if (CheckUtils.isTextEmpty(buildTimeCache)) {
            try {
                ApplicationInfo info = BaseApplication.getInstance()
                        .getPackageManager()
                        .getApplicationInfo(
                                BaseApplication.getInstance().getPackageName(),
                                PackageManager.GET_META_DATA);

                // If the app declares no meta-data, info.metaData is null and the resulting
                // exception is logged, leaving the cache empty so the next call retries.
                buildTimeCache = info.metaData.getString("yxstock_build_time");
            } catch (Exception e) {
                AppLog.logException(LOG_TAG, e);
            }
        }
        return buildTimeCache;
    }

    public static boolean isLogOpen() {
        return logOpen;
    }

    public static void setLogOpen(boolean isOpen) {
        logOpen = isOpen;
        // Persisted under the same key that init reads, so the switch survives a restart.
        SharedPrefsHolder.getPrefs().putBoolean("key_log_open", logOpen);
    }

    public static boolean isRatelsOpen() {
        // Defaults to false when the key was never written.
        return SharedPrefsHolder.getPrefs().getBoolean("key_ratels_open", false);
    }

    public static void setRatelsOpen(boolean isOpen) {
        SharedPrefsHolder.getPrefs().putBoolean("key_ratels_open", isOpen);
    }

    public static int getLogLevel() {
        // Returns the language type stored in LanguagePrefs, the same value that setLogLevel
        // writes.
        return LanguagePrefs.requireInstance().getLanguageType();
    }

    public static void setLogLevel(int level) {
        // Only the three LanguagePrefs language constants are accepted; any other value is ignored
        // without error.
        if (level != LanguagePrefs.LANG_TYPE_ZH_CN && level != LanguagePrefs.LANG_TYPE_ZH_TW && level != LanguagePrefs.LANG_TYPE_EN) {
            return;
        }
        LanguagePrefs.requireInstance().setLanguageType(level);
    }

    public static String getBuildMode() {
        if (CheckUtils.isTextEmpty(buildModeCache)) {
            try {
                ApplicationInfo info = BaseApplication.getInstance()
                        .getPackageManager()
                        .getApplicationInfo(
                                BaseApplication.getInstance().getPackageName(),
                                PackageManager.GET_META_DATA);

                buildModeCache = info.metaData.getString("yxstock_build_mode");

            } catch (Exception e) {
                AppLog.logException(LOG_TAG, e);
            }
            AppLog.log(LOG_TAG, "getBuildModel " + buildModeCache);
        }
        return buildModeCache;
    }

    public static boolean isDebug() {
        // Both checks compare the exact meta-data string, so a mode other than these two makes
        // isDebug and isRelease both false.
        return "debug".equals(GlobalConfig.getBuildMode());
    }

    public static boolean isRelease() {
        return "release".equals(GlobalConfig.getBuildMode());
    }

    public static String getConnEnv() {
        if (CheckUtils.isTextEmpty(connEnvCache)) {
            try {
                ApplicationInfo info = BaseApplication.getInstance()
                        .getPackageManager()
                        .getApplicationInfo(
                                BaseApplication.getInstance().getPackageName(),
                                PackageManager.GET_META_DATA);

                connEnvCache = info.metaData.getString("app_conn_env_default");


            } catch (Exception e) {
                AppLog.logException(LOG_TAG, e);
            }

            // A release build always reports prd whatever the meta-data says; other builds use the
            // meta-data value and fall back to sit when it is missing or empty.
            if (isRelease()) {
                connEnvCache = "prd";
            } else {
                if (TextUtils.isEmpty(connEnvCache)) {
                    connEnvCache = "sit";
                }
            }
        }
        return connEnvCache;
    }

    public static int getTargetSdk() {
        // A constant of API level 28, not read from the manifest.
        return Build.VERSION_CODES.P;
    }

    public static String getChannel() {
        if (CheckUtils.isTextEmpty(channelCache)) {

            // The saved preference wins over the APK's meta-data, so a channel stored once sticks
            // even if a later APK carries a different value.
            channelCache = SharedPrefsHolder.getPrefs().getString("key_channel_id");

            if (CheckUtils.isTextEmpty(channelCache)) {
                channelCache = getApkChannel();

                // Writing the APK channel back means later cold lookups take the preference branch
                // above.
                if (CheckUtils.isNotNull(channelCache)) {
                    SharedPrefsHolder.getPrefs().putString("key_channel_id", channelCache);
                }
            }

            AppLog.log(LOG_TAG, "getChannel " + channelCache);
        }
        return channelCache;
    }

    public static String getApkChannel() {
        if (CheckUtils.isTextEmpty(apkChannelCache)) {
            try {
                ApplicationInfo info = BaseApplication.getInstance()
                        .getPackageManager()
                        .getApplicationInfo(
                                BaseApplication.getInstance().getPackageName(),
                                PackageManager.GET_META_DATA);

                apkChannelCache = info.metaData.getString("yxstock_channel_value");
            } catch (Exception e) {
                AppLog.logException(LOG_TAG, e);
            }
            AppLog.log(LOG_TAG, "getApkChannel " + apkChannelCache);
        }
        return apkChannelCache;
    }

    /**
     * Absolute dirs end with a separator and relative ones do not, e.g. picturesRelDir is
     * "Pictures/fentalor" while picturesDir ends in "Pictures/fentalor/".
     */
    public static void init(Context context) {
        // A failure anywhere in this block leaves every field assigned after it null, but the log
        // switch below is still loaded.
        try {
            filesDir = context.getFilesDir().getAbsolutePath();
            // Ensures the trailing separator the concatenations below rely on; appDir becomes
            // filesDir followed by fentalor and a separator.
            if (!filesDir.endsWith(File.separator)) {
                filesDir += File.separator;
            }

            cacheDir = context.getCacheDir().getAbsolutePath();
            if (!cacheDir.endsWith(File.separator)) {
                cacheDir += File.separator;
            }

            appDir = filesDir + "fentalor" + File.separator;
            picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "fentalor" + File.separator;
            picturesRelDir = Environment.DIRECTORY_PICTURES + File.separator + "fentalor";

            downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "fentalor" + File.separator;
            downloadsRelDir = Environment.DIRECTORY_DOWNLOADS + File.separator + "fentalor";

            AppLog.logVerbose(LOG_TAG, "APP_DIR:" + appDir);

            webviewCacheDir = appDir + "webview_cache" + File.separator;
            webviewCameraDir = webviewCacheDir + "camera" + File.separator;
            cameraDir = appDir + "camera" + File.separator;

            // Only appDir and cameraDir are created here; the webview directories and the public
            // Pictures and Downloads directories are not.
            new File(appDir).mkdirs();
            new File(cameraDir).mkdirs();
        } catch (Exception e) {
            AppLog.logException(LOG_TAG, e);
        }

        // Runs after the try block, so the log switch is set even when path setup failed;
        // isRelease here may trigger the first manifest lookup.
        logOpen = SharedPrefsHolder.getPrefs().getBoolean("key_log_open", !isRelease());
    }
}
