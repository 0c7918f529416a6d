/*
 * Computes a volume-weighted price-move ratio (MR) and its simple average (SR) from high, low and
 * volume. For each item it takes the change in high+low against the previous item, scaled by the
 * period-average volume over the item's volume and by the item's range over the period-average
 * range. MR averages period of these values, and SR averages smoothPeriod MR values. setData runs
 * rolling sums and a queue over the whole list, while update recomputes only the last MR and SR by
 * rescanning the tail. Settings are read from KlineSettings in the constructor.
 */
package com.fentalor.stock.module.quote.view.indicator;

import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigEMV;

import java.util.LinkedList;
import java.util.List;

public class SmoothedRatioIndicator extends Indicator {
    private final int warmup;
    public final int period,smoothPeriod,firstIndex,secondIndex;
    public boolean showRatio;// MR
    public boolean showSmoothed;// SR
    public double[] ratio;// MR
    public double[] smoothedRatio;// SR

    public SmoothedRatioIndicator(List<KLineItem> data) {
        CoreConfigEMV configEMV = KlineSettings.getEmvIndicator();
        period = configEMV.getMa1();
        smoothPeriod = configEMV.getMa2();
        showRatio = configEMV.isEmv();
        showSmoothed = configEMV.isEmva();
        // warmup is the first index with a full volume and range window. firstIndex adds period-1
        // more items so that period values are summed for MR, and secondIndex adds smoothPeriod-1
        // more MR values. Example with period 14 and smoothPeriod 9: 13, 26 and 35.
        warmup = period-1;
        firstIndex = period*2-2;
        secondIndex = period*2+smoothPeriod-3;
        setData(data);
    }


    @Override
    public void update(List<KLineItem> data, KLineItem add) {
        // With too few items nothing is written. The scan starts firstIndex items before the last,
        // so when i equals firstIndex, myIndex is the last index, which is the only MR slot
        // written. The add argument is not read.
        if (firstIndex >= data.size()) return;
        int i = 0;
        int myIndex = data.size() - firstIndex - 1;
        double volumeSum = 0;
        double volMA = 0;
        double rangeSum = 0;
        double rangeMA = 0;
        double vpr = 0;
        double vprSum = 0;
        KLineItem lastItem = null;
        while (myIndex < data.size()) {
            KLineItem item = data.get(myIndex);

            rangeSum += (item.high - item.low);
            volumeSum += item.volume;
            if (i >= warmup) {//基准值
                if (lastItem != null) {
                    volMA = volumeSum / period;
                    double vr = (item.volume == 0) ? 0 : (volMA / item.volume);// 成交量变异率
                    double price = (item.high + item.low - (lastItem.high + lastItem.low)) / (item.high + item.low);

                    double ar = 100.0d * price;
                    rangeMA = (rangeSum == 0) ? 0 : (rangeSum / period);// 振幅均值
                    vpr = (rangeMA == 0 ? 0 : ar * vr * (item.high - item.low) / rangeMA);// 量与价的波动比率
                    vprSum += vpr;
                    // volMA and rangeMA were taken before these subtractions, so they cover the
                    // period items ending here. vprSum is never reduced in this loop and sums
                    // every value from warmup to firstIndex, which is period values when period is
                    // at least 2.
                    KLineItem removeItem = data.get(myIndex - (period - 1));
                    volumeSum -= removeItem.volume;
                    rangeSum -= (removeItem.high - removeItem.low);

                    if (i == firstIndex) {//有效值
                        ratio[myIndex] = vprSum / period;//计算 MR
                    }
                }
            }
            i++;
            myIndex++;
            lastItem = item;
        }

        //计算 SR 有效值
        if (secondIndex < data.size()) {
            // Averages the last smoothPeriod MR slots, which must already hold values from setData
            // or earlier updates.
            int myIndex3 = data.size() - smoothPeriod;
            double mmrTemp = 0;
            while (myIndex3 < data.size()) {
                mmrTemp += ratio[myIndex3];
                myIndex3++;
            }
            smoothedRatio[data.size() - 1] = (mmrTemp / smoothPeriod);// 计算 SR 指标
        }
    }


    // 需要显示的输出个数
    public int getOutputCount() {
        int count = 0;
        if (showRatio) count++;
        if (showSmoothed) count++;
        return count;
    }

    @Override
    public void setData(List<KLineItem> items) {
        super.setData(items);
        if (items == null) return;

        double vprSum = 0,vpr;
        double volumeSum = 0, volumeMA = 0, atrSum = 0, rangeSum = 0;
        ratio =  new double[items.size()];
        smoothedRatio = new double[items.size()];

        LinkedList<Double> rangeCache = new LinkedList<Double>(); // VPR 值队列
        KLineItem lastItem = null;
        for (int i = 0; i < items.size(); i++) {
            KLineItem item = items.get(i);

            rangeSum += (item.high - item.low);
            volumeSum += item.volume;

            if (i >= warmup ) {//基准值
                if (lastItem != null) {
                    volumeMA = volumeSum / period;// 成交量均值
                    double vr = (item.volume == 0) ? 0 : (volumeMA / item.volume);// 成交量变异率

                    double price = (item.high + item.low - (lastItem.high + lastItem.low)) / (item.high + item.low);
                    double ar = 100.0d * price;

                    double rangeMA = (rangeSum == 0) ? 0 : (rangeSum / period);// 振幅均值
                    vpr = (rangeMA == 0 ? 0 : ar * vr * (item.high - item.low) / rangeMA);// 量与价的波动比率
                    // The queue keeps each vpr so that, once MR is taken, the oldest one can be
                    // dropped, leaving period-1 values for the next item to complete.
                    rangeCache.add(vpr);
                    vprSum += vpr;
                    KLineItem removeItem = items.get(i - (period - 1));
                    volumeSum -= removeItem.volume;
                    rangeSum -= (removeItem.high - removeItem.low);
                    if (i >= firstIndex ) {//有效值
                        ratio[i] = vprSum / period;//计算 MR
                        vprSum -= rangeCache.removeFirst();
                        atrSum += ratio[i];//计算 SR 求和
                        if (i >= secondIndex ) {
                            smoothedRatio[i] = (atrSum / smoothPeriod);// 计算 SR 指标
                            // SR follows the same pattern: atrSum holds smoothPeriod MR values
                            // when averaged, then loses the oldest.
                            atrSum -= ratio[i - (smoothPeriod - 1)];
                        }
                    }
                }
            }
            lastItem = item;
        }
    }

}
