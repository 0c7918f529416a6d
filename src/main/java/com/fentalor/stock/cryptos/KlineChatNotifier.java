/*
 * Two static hooks for chart index and price-range changes; both bodies are empty, so nothing is
 * passed on.
 */
package com.fentalor.stock.cryptos;

public final class KlineChatNotifier {

    public static void onChatIndexChanged(KLineView.IKlineChatListener listener, int selectedIndex) {
    }

    public static void onChatPriceChanged(KLineView.IKlineChatListener listener, double minY, double maxY, double scale) {
    }
}
