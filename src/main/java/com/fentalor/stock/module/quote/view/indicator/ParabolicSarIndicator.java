/*
 * Computes a parabolic stop-and-reverse level per bar into sarValues and rebuilds it whenever
 * setData gets a list. The constructor reads the warm-up length, the step and the cap (both in
 * hundredths) and an on flag from KlineSettings, then calls setData. Output starts at bar period -
 * 1 with the lowest low so far. From there the level trails price in an upward or downward trend
 * and switches sides when price crosses it.
 */
package com.fentalor.stock.module.quote.view.indicator;

import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.SarConfig;

import java.util.List;

public class ParabolicSarIndicator extends Indicator {

    public final int period;
    /**
     * The step and its cap are stored as whole hundredths: a step of 2 and a cap of 20 mean 0.02
     * and 0.20.
     */
    public final int accelStep;
    public final int accelMax;
    public double[] sarValues;
    public boolean enabled;

    public ParabolicSarIndicator(List<KLineItem> dataArray) {
        SarConfig config = KlineSettings.getSarIndicator();
        this.period = config.getCycle();
        this.accelStep = config.getStep();
        this.accelMax = config.getLimit();
        this.enabled = config.isBb();
        setData(dataArray);
    }

    @Override
    public void setData(List<KLineItem> dataArray) {
        super.setData(dataArray);
        if (dataArray == null) return;
        int count = dataArray.size();
        sarValues = new double[count];

        // When switched off, or with fewer bars than period, sarValues stays all zeros.
        if (!enabled)
            return;
        if (period > count)
            return;
        int trend;  //  0: SAR below price, 1: SAR above price
        // ep starts at the first bar's high and does not move during the warm-up.
        double sar = dataArray.get(0).low, ep = dataArray.get(0).high;
        double af = accelStep / 100.0;
        KLineItem prevItem = null;
        trend = 0;
        for (int i = 0; i < count; i++) {
            KLineItem item = dataArray.get(i);
            if (i < period - 1) {
                sar = Math.min(sar, item.low);
            } else if (i == period - 1) {
                sar = Math.min(sar, item.low);
                sarValues[i] = sar;
            } else {
                double nextEp;
                if (trend == 0) {
                    nextEp = item.low;
                    // A low below the previous level flips to the downtrend: af resets, the level
                    // starts from the old extreme moved toward the low but no lower than this or
                    // the previous bar's high, and the low becomes the new extreme.
                    if (nextEp < sarValues[i - 1]) {
                        af = accelStep / 100.0;
                        sar = Math.max(Math.max(item.high, prevItem.high), ep + (nextEp - ep) * af);
                        trend = 1;
                    } else {
                        if (item.high > ep) {
                            // Each new extreme adds one step to af up to the cap: with step 2 and
                            // cap 20, af goes 0.02, 0.04 and so on, stopping at 0.20 after nine
                            // increases.
                            af = Math.min(af + accelStep / 100.0, accelMax / 100.0);
                            ep = item.high;
                        }
                        // The level moves toward the extreme by af of the gap, but never above
                        // this or the previous bar's low.
                        sar = Math.min(Math.min(item.low, prevItem.low), sarValues[i - 1] + (ep - sarValues[i - 1]) * af);
                        nextEp = ep;
                    }
                } else {
                    nextEp = item.high;
                    // A high that does not exceed the previous level keeps the downtrend; this
                    // mirrors the uptrend branch, using lows as extremes and the two highs as a
                    // floor.
                    if (!(nextEp > sarValues[i - 1])) {
                        if (item.low < ep) {
                            af = Math.min(af + accelStep / 100.0, accelMax / 100.0);
                            ep = item.low;
                        }
                        sar = Math.max(Math.max(item.high, prevItem.high), sarValues[i - 1] + (ep - sarValues[i - 1]) * af);
                        nextEp = ep;
                    } else {
                        af = accelStep / 100.0;
                        sar = Math.min(Math.min(item.low, prevItem.low), ep + (nextEp - ep) * af);
                        trend = 0;
                    }
                }
                sarValues[i] = sar;
                ep = nextEp;
            }
            prevItem = item;
        }
    }

}
