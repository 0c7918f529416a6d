/*
 * Computes the stochastic K, D and J series from the configured window and two smoothing lengths.
 * setData reallocates the three arrays to the list size and passes every bar through updateAt.
 * updateAt needs the previous bar's K and D, so bars must be computed in order from index 0.
 * update recomputes only the last bar, and falls back to a full setData when the list has outgrown
 * the arrays. The three boolean flags are only counted here; they do not affect the values.
 */
package com.fentalor.stock.module.quote.view.indicator;

import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigKdj;

import java.util.List;

/**
 * 随机指标指标数据实现类
 * 1. RSV的计算比较简单，用5日为例，就是：（收盘价-最低价）÷（最高价-最低价）×100。其中最高价和最低价指的是5天（包括当天）的最高价和最低价，而收盘价指的是当前交易日的收盘价
 * 2. K值的计算：当日K值= ⅔ 第（K-1）日K值 + ⅓ 第K日RSV
 * 3. D值的计算：当日D值=⅔第（K-1）日D值+ ⅓第K日K值
 * 4. J值的计算：J=3K-2D
 */
public class KdjIndicator extends Indicator {

    public final int period;       //  N
    public final int smoothK;      //  M1
    public final int smoothD;      //  M2
    public boolean useHighLow;     //  K，D，J : CheckBox status
    public boolean useClose;
    public boolean useRsv;

    public double[] k; // 第一条曲线 Kn
    public double[] d;
    public double[] j;

    // kdj 的计算字段需要用的是    最高（high ）或最低价（low）或收盘价（close）
    public KdjIndicator(List<KLineItem> data) {
        CoreConfigKdj kdjIndicator = KlineSettings.getKdjIndicator();

        period = kdjIndicator.getCycle();
        smoothK = kdjIndicator.getMa1();
        smoothD = kdjIndicator.getMa2();

        useHighLow = kdjIndicator.isK();
        useClose = kdjIndicator.isD();
        useRsv = kdjIndicator.isJ();

        setData(data);
    }

    /**
     * Scans back from bar i over at most period bars, fewer near the start of the list, to find
     * the window high and low. It then places the close within that range on a 0–100 scale. A flat
     * window, where high equals low, would divide by zero, so it returns 80 instead.
     */
    private double computeRsv(List<KLineItem> data, int i) {
        // 求RSV
        double highest_9 = 0;
        // Starts very high so the first bar's low replaces it.
        double lowest_9 = 1E9;
        for (int j = i, count = 0; j >= 0; j--) {
            KLineItem item = data.get(j);
            highest_9 = Math.max(highest_9, item.high);
            lowest_9 = Math.min(lowest_9, item.low);

            count++;
            if (count == period) {
                break;
            }
        }
        // 现价
        double close = data.get(i).close;
        double rsv;
        if (Double.compare(highest_9, lowest_9) == 0) {
            rsv = 80.0;
        } else {
            // （现价 - 最低价） / （最高价 - 最低价）
            rsv = (close - lowest_9) / (highest_9 - lowest_9) * 100;
        }
        return rsv;
    }

    private void updateAt(List<KLineItem> data, int i) {
        if (i == 0) {
            // 初始值都为80
            k[i] = 80.0;
            d[i] = 80.0;
            j[i] = 80.0;

        } else {
            double rsv1 = computeRsv(data, i);
            // Smooths with weight 1/smoothK, and D then smooths the new K, so K must be set first.
            // With both lengths 3, previous K and D 80 and RSV 50: K = (160 + 50) / 3 = 70, D =
            // (160 + 70) / 3 ≈ 76.67 and J ≈ 56.67.
            k[i] = (k[i - 1] * (smoothK - 1) + rsv1) / smoothK;    // 历史1 的K,
            d[i] = (d[i - 1] * (smoothD - 1) + k[i]) / smoothD;    // 历史的D
            j[i] = 3 * k[i] - 2 * d[i];
        }
    }

    public int countEnabledFlags() {
        int res = 0;
        if (useHighLow) {
            res += 1;
        }

        if (useClose) {
            res += 1;
        }
        if (useRsv) {
            res += 1;
        }

        return res;
    }

    @Override
    public void update(List<KLineItem> data, KLineItem updateItem) {
        int position = data.size() - 1;
        // A null array means setData has not allocated yet. A larger list means a bar was
        // appended, which needs the arrays resized.
        if (k == null || position >= k.length) {
            setData(data);
            return;
        }
        updateAt(data, position);
    }

    @Override
    public void setData(List<KLineItem> data) {
        super.setData(data);
        if (data == null) {
            return;
        }

        k = new double[data.size()];
        d = new double[data.size()];
        j = new double[data.size()];

        for (int i = 0; i < data.size(); i++) {
            updateAt(data, i);
        }
    }
}
