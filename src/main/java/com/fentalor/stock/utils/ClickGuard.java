package com.fentalor.stock.utils;

import android.os.SystemClock;

/**
 * App-wide guard against double clicks: a click counts only when the previous counted click is
 * more than the interval (500 ms unless set) in the past.
 */
public final class ClickGuard {
    private static long interval = 500;
    private static long lastClickTime = -1;

    private ClickGuard() {
    }

    public static void setInterval(int millis) {
        interval = millis;
    }

    public static synchronized boolean isValidClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime <= interval) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isAllowed() {
        return isValidClick();
    }

    public static boolean canClick() {
        return isValidClick();
    }

    public static boolean isClickAllowed() {
        return isValidClick();
    }

    public static boolean check() {
        return isValidClick();
    }
}
