/*
 * Computes MACD from K-line closes as exponential moving averages. computeAt derives each index
 * from the previous index's fast EMA, slow EMA and DEA, so setData fills indices in order from 0,
 * and update recomputes just the last index from its predecessor. The periods and the three
 * visibility flags come from KlineSettings. All arrays are filled whatever the flags say, and
 * getOutputCount only counts the flags.
 */
package com.fentalor.stock.module.quote.view.indicator;

import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigMacd;

import java.util.List;

public class MacdIndicator2 extends Indicator  {
    public final int shortPeriod;
    public final int longPeriod;
    public final int signalPeriod;
    public boolean showDiff;
    public boolean showDea;
    public boolean showHistogram;

    public double[] diff;// dif
    public double[] dea;// dea
    public double[] histogram;// 直方图

    public double[] fastEma,slowEma;


    public MacdIndicator2(List<KLineItem> data) {
        CoreConfigMacd configMacd = KlineSettings.getMacdIndicator();
        shortPeriod = configMacd.getShort();
        longPeriod = configMacd.getLong();
        signalPeriod = configMacd.getMa();
        showDiff = configMacd.isDif();
        showDea = configMacd.isDea();
        showHistogram = configMacd.isMacd();
        setData(data);
    }


    // 按前一点的 EMA 递推计算第 i 点的快慢线、DIF、DEA 与柱状值
    private void computeAt(int i, double close){
        if (i == 0) {
            fastEma[i] = close;
            slowEma[i] = close;
            diff[i] = 0;
            dea[i] = 0;
            histogram[i] = 0;
        } else {
            // Each EMA puts weight 2/(n+1) on the new close. Example with short 12, long 26,
            // previous EMAs of 10 and close 12: fast = (24+110)/13 ≈ 10.308, slow = (24+250)/27 ≈
            // 10.148, diff ≈ 0.160.
            fastEma[i] = (2 * close + (shortPeriod - 1) * fastEma[i - 1]) / (shortPeriod + 1);
            slowEma[i] = (2 * close + (longPeriod - 1) * slowEma[i - 1]) / (longPeriod + 1);
            diff[i] = fastEma[i] - slowEma[i];
            dea[i] = (2 * diff[i] + (signalPeriod - 1) * dea[i - 1]) / (signalPeriod + 1);
            histogram[i] = 2 * (diff[i] - dea[i]);
        }
    }

    // 需要显示的输出个数
    public int getOutputCount() {
        int count = 0;
        if (showDiff) count++;
        if (showDea) count++;
        if (showHistogram) count++;
        return count;
    }


    @Override
    public void update(List<KLineItem> data, KLineItem add) {
        int lastIdx = data.size() - 1;
        // Only values at lastIdx-1 are read, so repeating update on the same last item gives the
        // same result. The arrays must already have room for lastIdx, which means setData must
        // have seen a list at least this long.
        computeAt(lastIdx,data.get(lastIdx).close);
    }


    @Override
    public void setData(List<KLineItem> items) {
        super.setData(items);
        if (items == null) return;
        fastEma = new double[items.size()];
        slowEma = new double[items.size()];
        diff = new double[items.size()];
        dea = new double[items.size()];
        histogram = new double[items.size()];

        for (int i = 0;i< items.size();i++){
            computeAt(i,items.get(i).close);
        }
    }
}
