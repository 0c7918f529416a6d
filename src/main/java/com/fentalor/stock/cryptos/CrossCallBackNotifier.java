/*
 * Two static hooks taking a cross callback plus a time-sharing or K-line node and its index; both
 * bodies are empty.
 */
package com.fentalor.stock.cryptos;

public final class CrossCallBackNotifier {

    public static void onTimeSharingCross(BaseChartsLayout.CrossCallBack callBack, TimeSharingNode kResult, int index) {
    }

    public static void onKLineCross(BaseChartsLayout.CrossCallBack callBack, KLineNode node, int index) {
    }
}
