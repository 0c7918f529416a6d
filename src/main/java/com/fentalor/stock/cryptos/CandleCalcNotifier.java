/*
 * Static hook for candle-calculation results; its body is empty, so calls do nothing.
 */
package com.fentalor.stock.cryptos;

public final class CandleCalcNotifier {

    public static void onCandleCalculated(KLineChartCandle.ICalculateListener listener, double newValue, double max, double min) {
    }
}
