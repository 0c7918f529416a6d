/*
 * Computes one simple moving average of close for each configured slot, with periods read from
 * KlineSettings and disabled slots set to period 0. setData first resizes any row whose length
 * differs from the list, then fills it with sliding sums. update corrects only the last bar when
 * its close changes. Bars before a full window, and every bar of a disabled slot, hold 0, which
 * update treats as a marker to skip.
 */
package com.fentalor.stock.module.quote.view.indicator;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigMA;

import java.util.List;

/**
 * 移动平均线指标数据实现类
 * SMA 指標
 */
public class SmaIndicator extends Indicator {

    // 各周期的均线值
    public final double[][] values;
    // SMA 的週期
    public final int[] periods;

    public SmaIndicator(List<KLineItem> data) {

        CoreConfigMA maIndicator = KlineSettings.getMaIndicator();

        periods = new int[maIndicator.getCount()];
        for (int i = 0; i < periods.length; i++) {
            periods[i] = maIndicator.isCycleEnabled(i)
                    ? maIndicator.getCycle(i) : 0;
        }
        values = new double[periods.length][data.size()];

        setData(data);
    }

    @Override
    public void update(List<KLineItem> data, KLineItem updateItem) {
        // 当前最新K线数据
        int dataLength = data.size();
        int position = dataLength - 1;
        KLineItem item = data.get(position);

        // 新增K线数据判断
        if (Double.compare(item.close, updateItem.close) == 0) {
            return;
        }
        if (position >= values[0].length) {
            return;
        }

        // 遍历所有计算MA的周期
        for (int i = 0; i < this.values.length; i++) {
            // A zero marks a partial window or a disabled slot, where periods[i] may be 0, so that
            // bar is skipped. Otherwise the average shifts by the difference of the closes over n:
            // with n 5, MA 10, old close 10 and new close 15, the MA becomes 11.
            if (ChartUtils.doubleEqualsZero(this.values[i][position])) {
                continue;
            }
            // MA = MA + (item - updateItem) / n
            this.values[i][position] = (this.values[i][position] * periods[i] - updateItem.close + item.close) / periods[i];
        }

    }

    /**
     * Returns 0 rather than throwing when the slot or the bar position is outside the arrays.
     */
    public double getValue(int index, int period) {
        // 获取指标数据
        if (index < 0 || index >= this.values.length || period < 0 || period >= values[0].length) {
            return 0;
        }
        return values[index][period];
    }

    @Override
    public void setData(List<KLineItem> data) {
        super.setData(data);
        for (int j = 0; j < periods.length; j++) {
            if (values[j].length != data.size()) {
                values[j] = new double[data.size()];
            }
        }
        double[] movAvgSum = new double[periods.length];
        for (int i = 0; i < data.size(); i++) {
            KLineItem item = data.get(i);
            for (int j = 0; j < this.periods.length; j++) {
                movAvgSum[j] += item.close;
                // The close is added to the sum before this check, so the sum already holds a full
                // window when i reaches period-1. Earlier bars and slots with period 0 or less
                // store 0.
                if (periods[j] <= 0 || i < periods[j] - 1) {
                    values[j][i] = 0;
                    continue;
                }
                values[j][i] = movAvgSum[j] / periods[j];
                // 減去新增n期之前的K線資料
                KLineItem sl = data.get(i - (periods[j] - 1));
                movAvgSum[j] -= sl.close;
            }
        }
    }
}
