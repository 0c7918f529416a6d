/*
 * Computes the AR and BR ratios over the configured period. AR is the sum of high minus open
 * divided by the sum of open minus low. BR is the sum of how far each high rose above the previous
 * close divided by how far each low fell below it. Both are multiplied by 100. setData slides all
 * four sums across the list in one pass, while update rebuilds the last bar's window by walking
 * back from the end. A ratio is 0 when its flag is off, its denominator is zero, or, in setData,
 * the bar comes before a full window.
 */
package com.fentalor.stock.module.quote.view.indicator;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.ArbrIndicator;

import java.util.List;

/**
 * ARBR（人气意愿）指标
 */
public class UltimateOscillator extends Indicator {

    public final int period;           // N
    public boolean useA;
    public boolean useB;
    public double[] oscillatorA;
    public double[] oscillatorB;

    public UltimateOscillator(List<KLineItem> data) {
        ArbrIndicator ultimateOscillatorIndicator = KlineSettings.getArbrIndicator();
        period = ultimateOscillatorIndicator.getCycle();

        useA = ultimateOscillatorIndicator.isAr();
        useB = ultimateOscillatorIndicator.isBr();

        setData(data);
    }

    /**
     * Uses the prior bar's close when there is one. The first bar falls back to its own preClose
     * field. A high below that close counts as 0.
     */
    private double buyingPressure(KLineItem start, KLineItem end) {
        double prevClose = start != null ? start.close : end.preClose;
        double high = end.high;
        // 最高价高于前收盘的部分
        return Math.max(0, high - prevClose);
    }

    /**
     * Mirrors buyingPressure for the low side: a low above the previous close counts as 0.
     */
    private double maxDown(KLineItem start, KLineItem end) {
        double prevClose = start != null ? start.close : end.preClose;
        double low = end.low;
        // 前收盘高于最低价的部分
        return Math.max(0, prevClose - low);
    }

    @Override
    public void update(List<KLineItem> data, KLineItem updateItem) {
        int position = data.size() - 1;
        // Walks backward from the last bar and writes only when count reaches period. With fewer
        // bars than period, the loop ends without writing and leaves the stored values as they
        // were.
        int i = position;

        int count = 0;
        double bpA = 0, trA = 0, bpB = 0, maxDownB = 0;

        while (i >= 0) {
            count++;

            KLineItem item = data.get(i);
            // 最高价 - 开盘价
            bpA += item.high - item.open;
            // 开盘价 - 最低价
            trA += item.open - item.low;

            // Null at index 0, so the helpers fall back to preClose, matching setData.
            KLineItem itemB = null;
            if (i > 0) {
                itemB = data.get(i - 1);
            }
            bpB += buyingPressure(itemB, item);

            maxDownB += maxDown(itemB, item);
            // For example, with period 3, highs minus opens summing 6 and opens minus lows summing
            // 4, AR is 150.
            if (count == period) {
                // A = SUM(最高价 - 开盘价, N) / SUM(开盘价 - 最低价, N)
                if (!ChartUtils.doubleEqualsZero(trA) && useA) {
                    oscillatorA[position] = bpA / trA * 100;
                } else {
                    oscillatorA[position] = 0;
                }

                // B = SUM(最高价 - 前收盘, N) / SUM(前收盘 - 最低价, N)
                if (!ChartUtils.doubleEqualsZero(maxDownB) && useB) {
                    oscillatorB[position] = bpB / maxDownB * 100;
                } else {
                    oscillatorB[position] = 0;
                }
                return;
            }
            i--;
        }
    }

    public int countEnabledFlags() {
        int res = 0;

        if (useA) {
            res += 1;
        }
        if (useB) {
            res += 1;
        }
        return res;
    }

    @Override
    public void setData(List<KLineItem> data) {
        super.setData(data);
        if (data == null) {
            return;
        }

        oscillatorA = new double[data.size()];
        oscillatorB = new double[data.size()];
        double bpA = 0, trA = 0, bpB = 0, maxDownB = 0;
        for (int i = 0; i < data.size(); i++) {
            KLineItem item = data.get(i);
            // 最高价 - 开盘价
            bpA += item.high - item.open;
            // 开盘价 - 最低价
            trA += item.open - item.low;
            KLineItem lastItem = null;
            // 如果至少有2根數據
            if (i > 0) {
                lastItem = data.get(i - 1); // 前1根
            }
            bpB += buyingPressure(lastItem, item);
            maxDownB += maxDown(lastItem, item);

            // From bar period-1 on, the sums hold exactly period bars. The ratios are taken first,
            // then the oldest bar's terms are removed so the next bar's addition restores a full
            // window.
            if (i >= period - 1) {

                // A = SUM(最高价 - 开盘价, N) / SUM(开盘价 - 最低价, N)
                if (!ChartUtils.doubleEqualsZero(trA) && useA) {
                    oscillatorA[i] = bpA / trA * 100;
                } else {
                    oscillatorA[i] = 0;
                }

                // B = SUM(最高价 - 前收盘, N) / SUM(前收盘 - 最低价, N)
                if (!ChartUtils.doubleEqualsZero(maxDownB) && useB) {
                    oscillatorB[i] = bpB / maxDownB * 100;
                } else {
                    oscillatorB[i] = 0;
                }

                // 减去窗口中最早的一根
                KLineItem lastLastItem1 = data.get(i - (period - 1));

                bpA -= lastLastItem1.high - lastLastItem1.open;
                trA -= lastLastItem1.open - lastLastItem1.low;

                // The BR terms removed must use the same previous bar as when they were added: the
                // bar before the oldest, or null when the oldest is bar 0. Otherwise the sums
                // would drift.
                KLineItem lastLastItem2 = null;
                if (i - (period - 1) > 0) {
                    lastLastItem2 = data.get(i - (period - 1) - 1);
                }
                bpB -= buyingPressure(lastLastItem2, lastLastItem1);
                maxDownB -= maxDown(lastLastItem2, lastLastItem1);
            }
        }
    }
}
