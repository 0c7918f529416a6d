/*
 * Static time-sharing hooks: the intercept check always returns false, and the touch hook does
 * nothing.
 */
package com.fentalor.stock.cryptos;

public final class TimeSharingNotifier {

    public static boolean shouldInterceptTimeSharing(TimeSharingView.OnTimeSharingListener listener) {
        return false;
    }

    public static void onTimeSharingTouched(TimeSharingView.OnTimeSharingListener listener) {
    }
}
