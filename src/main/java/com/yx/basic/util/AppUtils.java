/*
 * Collects device and app facts for the rest of the app: hardware identifiers, root and debug
 * state, process and thread checks, version and channel values, and intents for settings, calls
 * and the camera. Identifier getters (IMEI, MEID, per-slot device id, MAC) first look in the
 * shared idCache and query the system only when the cached value is empty. getUniqueId tries those
 * sources in a fixed order and falls back to a UUID persisted in default SharedPreferences.
 * getDeviceId hashes that result once and persists it, so later launches reuse it. Several other
 * values are computed lazily and kept in volatile static fields.
 */
package com.yx.basic.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions3.RxPermissions;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.utils.log.AppLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.skin.core.loader.common.SkinPreference;

/**
 * 应用帮助类
 */
public class AppUtils {

    /**
     * Channel name from BaseApplication, cached by getAppId; it is fetched again while it is null
     * or empty.
     */
    private static volatile String appKey;

    /**
     * MD5-based id built once by getDeviceId and also persisted under "device_id".
     */
    private static volatile String deviceId;
    /**
     * Boxed so that null can mean "not computed yet"; isDebuggable and isRooted fill them on first
     * call.
     */
    private static volatile Boolean debuggable;
    private static volatile Boolean rooted;
    /**
     * 0 means "not fetched yet", so a real value of 0 would be fetched again on each call.
     */
    private static volatile int versionCode;
    /**
     * "brand-model" string built lazily by getDeviceName.
     */
    private static volatile String brandModel;

    /**
     * Keys used: "imei", "meid", "mac_address", "slot_device_id0", "slot_device_id1". Empty
     * results are stored too, but because getters re-query whenever the cached value is empty,
     * only non-empty entries spare a system call.
     */
    private static final Map<String, String> idCache = new HashMap<>();
    /**
     * Holds only permissions seen as granted, so a denial is re-checked on the next call and a
     * later grant is picked up.
     */
    private static final Set<String> grantedPermissions = new HashSet<>();

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 应用+设备信息可以生成唯一标识。 本方法结合了在手机设备上采集到的诸如IMEI、ANDROID_ID、MEID、MAC等，
     * 如果都没有的情况下，则会生成一个随机值，并存储本地。
     *
     * @param context 调用者上下文
     * @return 返回生成的唯一标识
     */
    @SuppressLint({"HardwareIds"})
    public static String getUniqueId(Context context) {
        // Sources are tried in order: IMEI, ANDROID_ID, slot 0, slot 1, MEID, MAC. The first
        // non-empty value wins. An exception from any step skips the remaining sources and goes
        // straight to the persisted UUID.
        try {
            String id = getImei(context);
            if (CheckUtils.hasText(id)) {
                AppLog.logDebug("AppUtils", "getUniqueId --- imei = " + id);
                return id;
            }

            id = getAndroidId(context);
            if (CheckUtils.hasText(id)) {
                AppLog.logDebug("AppUtils", "getUniqueId --- androidId = " + id);
                return id;
            }

            id = getSlotDeviceId(context, 0);
            if (CheckUtils.hasText(id)) {
                AppLog.logDebug("AppUtils", "getUniqueId --- slot0  = " + id);
                return id;
            }

            id = getSlotDeviceId(context, 1);
            if (CheckUtils.hasText(id)) {
                AppLog.logDebug("AppUtils", "getUniqueId --- slot1  = " + id);
                return id;
            }

            id = getMeid(context);
            if (CheckUtils.hasText(id)) {
                AppLog.logDebug("AppUtils", "getUniqueId --- meid  = " + id);
                return id;
            }

            id = getMacAddress(context);
            if (CheckUtils.hasText(id)) {
                AppLog.logDebug("AppUtils", "getUniqueId --- mac  = " + id);
                return id;
            }

        } catch (Exception e) {
            AppLog.logErrorWithThrowable("AppUtils", "unipueId  error ", e);
        }
        return getOrCreateUuid(context);
    }

    /**
     * 检查手机是否Root
     *
     * @return true为手机已经Root ; false 为手机未Root
     */
    public static boolean isRooted() {
        // The answer is computed once and then served from the field.
        if (null == rooted) {
            AppLog.logInfo("AppUtils", "checkRootDevice");
            String[] paths = {
                    "/system/bin/su", "/system/xbin/su", "/system/sd/xbin/su",
                    "/system/bin/failsafe/su", "/system/sbin/su", "/sbin/su",
                    "/vendor/bin/su", "/su/bin/su", "/data/local/xbin/su",
                    "/data/local/bin/su", "/data/local/su"};
            // The result is set to false before scanning, so an exception that breaks the loop
            // leaves the result false.
            rooted = false;
            for (String path : paths) {
                try {
                    // A path counts as su only if the file exists and hasSuidBit also accepts its
                    // ls -l line.
                    if (new File(path).exists() && hasSuidBit(path)) {
                        AppLog.logDebug("AppUtils", "path = " + path + " , isRooted = true");
                        rooted = true;
                        break;
                    }
                } catch (Exception e) {
                    AppLog.logException("AppUtils", e);
                    break;
                }
            }
        }
        return rooted;
    }

    /**
     * 获取MEID
     *
     * @return 如果没有获取到为空""
     */
    @SuppressLint("MissingPermission")
    public static String getMeid(Context context) {
        // An empty or missing cache entry causes a fresh query; an empty result is what callers
        // get when permission is lacking.
        String meid = "";
        if (idCache.containsKey("meid")) {
            meid = idCache.get("meid");
        }
        if (TextUtils.isEmpty(meid)) {
            if (hasPhoneStatePermission(context)) {
                TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // getMeid exists only from API 26, so on older systems meid stays "" and "" is
                // cached.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    meid = phone.getMeid();
                }
                idCache.put("meid", meid);
            }
        }
        return meid;
    }

    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        // An empty process name is treated as the main process, so a failed lookup does not
        // exclude the caller.
        return TextUtils.isEmpty(processName) || context.getPackageName().equals(processName);
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * 是否是白色皮肤
     */
    public static boolean isWhiteSkin() {
        return "white.skin".equals(SkinPreference.getInstance().getSkinName());
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    private static boolean hasPhoneStatePermission(Context context) {
        // From API 29 the check uses READ_PRECISE_PHONE_STATE; up to API 28 it uses
        // READ_PHONE_STATE.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (!checkPermission(context, Manifest.permission.READ_PRECISE_PHONE_STATE)) {
                AppLog.logInfo("AppUtils", "Don't have permission " + Manifest.permission.READ_PRECISE_PHONE_STATE + ",getDeviceID failed");
                return false;
            }
        } else {
            if (!checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                AppLog.logInfo("AppUtils", "Don't have permission " + Manifest.permission.READ_PHONE_STATE + ",getDeviceID failed");
                return false;
            }
        }
        return true;
    }


    /**
     * 打开应用内部的settings，引导用户设置应用的权限
     */
    @SuppressLint("NewApi")
    public static void openAppSettings(Context context) {
        try {
            Intent localIntent = new Intent();
            // NEW_TASK lets this start from a non-Activity context such as the application
            // context.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            localIntent.setData(uri);
            context.startActivity(localIntent);
        } catch (Exception e) {
            AppLog.logError("AppUtils", e.toString());
        }
    }

    /**
     * 获取android_id
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            AppLog.logErrorWithThrowable("AppUtils", "getAndroid Error ", e);
        }
        return androidId;
    }

    public static String getAppId(Context context) {
        // Re-read from BaseApplication until a non-empty value is obtained; the context argument
        // is not used.
        if (TextUtils.isEmpty(appKey)) {
            appKey = BaseApplication.getInstance().getChannelName();
        }
        return appKey;
    }

    /**
     * 获取手机IMEI
     *
     * @param context object
     * @return 如果没有获取到为空""
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        String imei = "";
        try {
            if (idCache.containsKey("imei")) {
                imei = idCache.get("imei");
            }
            if (TextUtils.isEmpty(imei)) {
                if (hasPhoneStatePermission(context)) {
                    TelephonyManager phone = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    if (phone != null) {
                        // Above API 28 the IMEI is read only when the app has carrier privileges,
                        // otherwise it stays "". API 26–28 use getImei, and older releases use
                        // getDeviceId.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            if (phone.hasCarrierPrivileges()) {
                                imei = phone.getImei();
                            }
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            imei = phone.getImei();
                        } else {
                            imei = phone.getDeviceId();
                        }
                        // The cache is written only when a TelephonyManager was obtained, even if
                        // the value is empty.
                        idCache.put("imei", imei);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.logError("AppUtils", "getIMEI error " + e);
        }
        return imei;
    }


    /**
     * Returns null when the class is absent, which checkPermission uses to detect which compat
     * library is on the classpath.
     */
    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (Exception e) {
            AppLog.logException("AppUtils", e);
        }
        return null;
    }


    public static void restartApp(@NonNull Context context) {
        String packageName = context.getApplicationContext().getPackageName();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Targets one fixed launcher activity class inside this package, with flags that clear the
        // existing task.
        intent.setComponent(new ComponentName(packageName, "com.fentalor.stock.enter.LauncherActivity"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        // The process is killed right after startActivity returns; the new launcher task then
        // starts in a fresh process.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * 打开通知设置界面
     */
    public static void openNotificationSettings(Context context) {
        try {
            //获取应用程序包名
            String packageName = context.getApplicationContext().getPackageName();
            int uid = context.getApplicationInfo().uid;
            Intent intent = new Intent();
            //跳转的Action
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            //应用程序包名
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
            //通知渠道ID
            intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
            //应用程序包名
            intent.putExtra("app_package", packageName);
            //应用程序对应的uid
            intent.putExtra("app_uid", uid);
            //开始跳转
            context.startActivity(intent);
        } catch (Exception e) {
            // If the notification settings screen cannot be started, the app details screen is
            // opened instead.
            openAppSettings(context);
            AppLog.logError("AppUtils", e.toString());
        }
    }

    public static String getDeviceName() {
        if (TextUtils.isEmpty(brandModel)) {
            // Example: brand "Foo" and model "X1" give "Foo-X1". The value is built once and then
            // cached.
            brandModel = getBrand() + "-" + getModel();
        }
        return brandModel;
    }


    public static int getVersionCode(Context context) {
        // The context argument is unused; the value comes from BaseApplication.
        if (versionCode == 0) {
            versionCode = BaseApplication.getInstance().getVersionCode();
        }
        return versionCode;
    }

    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        return getProcessNameByPid(context, pid);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取用户uuid.
     *
     * @param context context
     * @return 返回当前用户的惟一标识
     */
    public static String getOrCreateUuid(Context context) {
        // Shares the default preferences file with getDeviceId but uses the separate key "uuid".
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String uuid = sp.getString("uuid", null);
        // The first call creates the id and later calls return it; apply writes asynchronously, so
        // the value is in memory at once.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    @SuppressLint("CheckResult")
    public static void callPhone(FragmentActivity activity, String phone) {
        // The call intent is started only when CALL_PHONE is granted; a denial does nothing, and
        // the subscription result is not kept.
        new RxPermissions(activity).request(Manifest.permission.CALL_PHONE).subscribe(aBoolean -> {
            if (aBoolean) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 从网络接口列表中读取wlan0的硬件地址
     *
     * @return wlan0的MAC地址；没有硬件地址时为空""，找不到wlan0或出错时为null
     */
    private static String getWlanMacAddress() {
        // Scans all interfaces by name and stops at the first "wlan0".
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if ("wlan0".equalsIgnoreCase(intf.getName())) {
                    byte[] mac = intf.getHardwareAddress();
                    if (mac == null) return "";
                    // Each byte is formatted as two uppercase hex digits followed by a colon. For
                    // example, bytes 0x1A, 0x2B give "1A:2B:", and the trailing colon is then
                    // removed to give "1A:2B".
                    StringBuilder buf = new StringBuilder();
                    for (byte b : mac) {
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    return buf.toString();
                }
            }
        } catch (Exception e) {
            // Ignore
        }
        return null;
    }

    /**
     * 获取手机Mac 地址
     *
     * @param context 调用者上下文
     * @return 根据权限来判断，如果有获取到则会返回，否则返回空值
     */
    @SuppressLint({"HardwareIds"})
    public static String getMacAddress(Context context) {
        // Returns "" without ACCESS_WIFI_STATE or when WifiInfo reports no address.
        String address = "";
        try {
            if (idCache.containsKey("mac_address")) {
                address = idCache.get("mac_address");
            }
            if (TextUtils.isEmpty(address)) {
                if (checkPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                    WifiManager wifiMgr = (WifiManager) context.getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);

                    if (null != wifiMgr) {
                        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();

                        if (null != wifiInfo && null != wifiInfo.getMacAddress()) {
                            address = wifiInfo.getMacAddress();
                            // When the Wi-Fi API reports exactly this fixed address, the address
                            // read from the wlan0 interface replaces it. If wlan0 is not found the
                            // fixed value is kept, while a wlan0 with no hardware address yields
                            // "".
                            if ("02:00:00:00:00:00".equals(address)) {
                                String wlanMac = getWlanMacAddress();
                                if (wlanMac != null) {
                                    address = wlanMac;
                                }
                            }
                            // The resolved address, including the fixed value or "", is cached
                            // under "mac_address".
                            idCache.put("mac_address", address);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLog.logDebug("AppUtils", "getMacAddress " + e);
        }
        return address;
    }

    private static boolean hasSuidBit(String filepath) {
        Process process = null;
        try {
            // Runs the shell ls -l on the path and inspects only the first output line.
            process = Runtime.getRuntime().exec("ls -l " + filepath);
            try (BufferedReader stdout = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line = stdout.readLine();
                if (line != null && line.length() >= 4) {
                    // In a line such as "-rwsr-xr-x" the fourth character is the owner-execute
                    // slot, which holds 's' when the setuid bit is set. Here 'x' is accepted as
                    // well.
                    char flag = line.charAt(3);
                    return flag == 's' || flag == 'x';
                }
            }
        } catch (IOException e) {
            AppLog.logException("AppUtils", e);
        } finally {
            if (process != null) {
                // The child process is destroyed whether or not the read succeeded.
                process.destroy();
            }
        }
        return false;
    }

    /**
     * 检查权限
     *
     * @param context    上下文
     * @param permission 权限名
     * @return true如果授权，否则false
     */
    public static boolean checkPermission(Context context, String permission) {
        try {
            // Cached grants return at once, without reflection.
            if (grantedPermissions.contains(permission)) {
                return true;
            }
            // ContextCompat is looked up by reflection, first under the support-library name and
            // then under the AndroidX name, so this code does not link against either directly.
            Class<?> contextCompat = loadClass("android.support.v4.content.ContextCompat");
            if (contextCompat == null) {
                contextCompat = loadClass("androidx.core.content.ContextCompat");
            }
            // With neither class present, the permission is recorded as granted and true is
            // returned.
            if (null == contextCompat) {
                // context support package not included, assuming permissions are ok
                grantedPermissions.add(permission);
                return true;
            }
            Method checkSelfPermissionMethod = contextCompat.getMethod("checkSelfPermission",
                    new Class[]{Context.class, String.class});
            // The static checkSelfPermission is invoked with a null receiver; its int result is
            // compared to PERMISSION_GRANTED.
            int result = (Integer) checkSelfPermissionMethod.invoke(null, context, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                AppLog.logInfo("AppUtils", "You can fix this by adding the following to your AndroidManifest.xml file:"
                        + "\n"
                        + "<uses-permission android:name=\"" + permission + "\" />");
                return false;
            } else {
                grantedPermissions.add(permission);
                return true;
            }
        } catch (Exception e) {
            // by default it's ok.
            AppLog.logInfo("AppUtils", e.toString());
        }
        // Reached only after an exception, so any reflection or invocation failure yields true.
        return true;
    }

    public static String getBrand() {
        return Build.BRAND;
    }


    public static boolean isDebuggable(Context context) {
        // Computed once from ApplicationInfo.FLAG_DEBUGGABLE. A null ApplicationInfo gives false.
        if (debuggable == null) {
            debuggable = context.getApplicationInfo() != null &&
                    (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return debuggable != null && debuggable;
    }


    /**
     * 构建图片拍照意图
     *
     * @param imageFile 保存拍照的文件，为空时返回null
     */
    public static Intent buildImageCaptureIntent(Activity activity, File imageFile) {
        // A null file returns null. Otherwise the parent directory is created when missing, and
        // the mkdirs result is not checked.
        if (imageFile == null) {
            return null;
        } else if (!imageFile.getParentFile().exists()) {
            imageFile.getParentFile().mkdirs();

        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Uri uri = null;
        // From API 24 a FileProvider content Uri is used, with read permission granted to the
        // receiving camera app. The authority "<package>.provider" must match a provider declared
        // by the app. Older releases pass a file Uri directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(activity, activity.getApplicationInfo().packageName + ".provider", imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            uri = Uri.fromFile(imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }

        // The extra is the enum name string "JPEG".
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    /**
     * 构建唯一设备ID
     *
     * @param context 调用者上下文
     * @return 获取到之后，存储在本地SharedPreferences，用于下次启动，
     * 返回相同的ID
     */
    public static String getDeviceId(Context context) {
        // Fast path without locking once the volatile field holds an id. The synchronized block
        // re-checks so that only one thread builds it.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        synchronized (AppUtils.class) {
            if (TextUtils.isEmpty(deviceId)) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                // A previously persisted id wins over every hardware source.
                String idFromSp = prefs.getString("device_id", "");
                if (!TextUtils.isEmpty(idFromSp)) {
                    deviceId = idFromSp;
                    return deviceId;
                }
                String idFromLocal = getUniqueId(context);
                if (TextUtils.isEmpty(idFromLocal)) {
                    // Used only if getUniqueId returns empty. The device name plus nanoTime makes
                    // a value unique to this run, which is then persisted.
                    idFromLocal = getDeviceName() + "-" + System.nanoTime();
                }

                // Input longer than 64 characters is cut to its first 64 before hashing; a
                // 15-character IMEI is hashed whole. The hash is stored in preferences and in the
                // field.
                String md5Id = StockUtils.md5(idFromLocal.substring(0, Math.min(64, idFromLocal.length())));
                prefs.edit().putString("device_id", md5Id).apply();
                deviceId = md5Id;
            }
        }
        return deviceId;
    }


    /**
     * 根据当前进程ID取得进程名
     *
     * @param context 上下文
     * @param pid     进程ID
     * @return 进程名
     */
    public static String getProcessNameByPid(Context context, int pid) {
        String processName = "";
        // On API 28+ the name comes from Application.getProcessName().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        }
        if (TextUtils.isEmpty(processName)) {
            // /proc/<pid>/cmdline holds NUL-separated arguments without a newline, so readLine
            // returns the whole content. trim then strips the NULs, since they fall below the
            // space character.
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
                processName = reader.readLine();
                if (!TextUtils.isEmpty(processName)) {
                    processName = processName.trim();
                }
            } catch (Throwable throwable) {
                AppLog.logException("AppUtils", throwable);
            }
        }

        if (TextUtils.isEmpty(processName)) {
            // 根据当前进程ID取得进程名
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Falls back to the running-process list only when both earlier lookups gave an empty
            // name. If that list is unavailable, the empty name is returned.
            if (am == null || am.getRunningAppProcesses() == null) {
                return processName;
            }
            for (ActivityManager.RunningAppProcessInfo rs : am.getRunningAppProcesses()) {
                // No break is used, so the last matching entry is kept.
                if (rs.pid == android.os.Process.myPid()) {
                    processName = rs.processName;
                }
            }
        }
        return processName;
    }

    /**
     * 对于双卡读取IMEI
     *
     * @param context object
     * @param slotId  slot
     * @return IMEI号码
     */
    @SuppressLint({"MissingPermission"})
    public static String getSlotDeviceId(Context context, int slotId) {
        String deviceId = "";
        try {
            // Each SIM slot gets its own cache key, for example slot 1 uses "slot_device_id1".
            String keySlotDeviceId = "slot_device_id" + slotId;
            if (idCache.containsKey(keySlotDeviceId)) {
                deviceId = idCache.get(keySlotDeviceId);
            }
            if (TextUtils.isEmpty(deviceId)) {
                if (hasPhoneStatePermission(context)) {
                    TelephonyManager phone = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    if (phone == null) {
                        return deviceId;
                    }
                    // getDeviceId(int) is called only on API 23+. Older releases cache and return
                    // "".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        deviceId = phone.getDeviceId(slotId);
                    }
                    idCache.put(keySlotDeviceId, deviceId);
                }
            }
        } catch (Exception e) {
            AppLog.logErrorWithThrowable("AppUtils", "getSlotDeviceId error", e);
        }
        return deviceId;
    }

}
