package com.fentalor.stock.cryptos;

/**
 * The candle chart of the cryptos K-line view. So far it holds the listener type its callers use.
 */
public class KLineChartCandle {

    /**
     * Gets the newest value and the price range once the candles are calculated.
     */
    public interface ICalculateListener {
        void onCalculated(double newValue, double max, double min);
    }
}
