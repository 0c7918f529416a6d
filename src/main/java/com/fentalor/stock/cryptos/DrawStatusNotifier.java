/*
 * Static hook for draw-status changes; its empty body leaves the listener untouched.
 */
package com.fentalor.stock.cryptos;

public final class DrawStatusNotifier {

    public static void onDrawStatusChanged(KLineView.OnDrawStatusChangeListener listener, String status) {
    }
}
