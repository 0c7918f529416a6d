/*
 * Answers connectivity questions from the active NetworkInfo of the application context's
 * ConnectivityManager, and gives operator names from TelephonyManager. Every method built on
 * activeInfo treats a null context, a missing service or no active network as disconnected,
 * returning false, "none" or an empty string. isNetworkAvailable and isConnected are plain aliases
 * of isNetworkConnected.
 */
package com.yx.basic.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network state read from the system's ConnectivityManager and TelephonyManager.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * The active network, or null when context is null, the service is missing or no network is
     * active; callers must null-check it.
     */
    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeInfo(context);
        // Requires both a connected state and TYPE_WIFI, so a Wi-Fi network that is still
        // connecting gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * "wifi", "2g", "3g", "4g", "5g", "mobile" or "none".
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any other connected type goes to the subtype switch, so a type whose subtype matches no
        // case is reported as "mobile".
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Groups the mobile subtype by generation; for example NETWORK_TYPE_LTE gives "4g" and
        // NETWORK_TYPE_HSPAP gives "3g".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            // Unknown or unlisted subtypes report "mobile", never "none", because the link is
            // known to be connected here.
            default:
                return "mobile";
        }
    }

    public static String getApn(Context context) {
        NetworkInfo info = activeInfo(context);
        // Returns an empty string, not null, when there is no active network or it has no extra
        // info, so callers can concatenate the result directly.
        return info == null || info.getExtraInfo() == null ? "" : info.getExtraInfo();
    }

    public static String getOperatorName(Context context) {
        // Requires a non-null context, which is used directly here; the result is empty only when
        // the telephony service is missing.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getServiceProvider(Context context) {
        // Gives the SIM's operator, whereas getOperatorName gives the network's; the two can
        // differ, for instance while roaming.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getSimOperatorName();
    }
}
