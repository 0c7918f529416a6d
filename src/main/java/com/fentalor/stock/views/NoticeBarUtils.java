package com.fentalor.stock.views;

/**
 * The default handling of a NotificationBar listener: closing a notice only hides it, which the
 * bar itself does.
 */
public final class NoticeBarUtils {
    private NoticeBarUtils() {
    }

    public static void handleClose(NotificationBar.MarqueeListener<?> listener, Object data, int position) {
    }
}
