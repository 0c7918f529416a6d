/*
 * Computes simple moving averages of trading volume for each configured slot. It reads the amount
 * field instead of volume when ChartUtils.isHkIndex is true for the stock. setData fills each row
 * with sliding sums, and update adjusts only the last bar when its volume changes. Bars before a
 * full window, and slots with period 0, hold 0, which update skips. Rows are sized once in the
 * constructor and, unlike SmaIndicator, setData does not resize them.
 */
package com.fentalor.stock.module.quote.view.indicator;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigMAVol;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

/**
 * 交易量-移动平均线指标数据实现类
 */
public class VolumeSmaIndicator extends Indicator {
    public final double[][] values;
    public final int[] periods;
    // 港股指数取另一个成交量字段
    private boolean hkIndex;

    public VolumeSmaIndicator(Stock stock, List<KLineItem> data) {
        hkIndex = ChartUtils.isHkIndex(stock);
        CoreConfigMAVol volumeSmaIndicator = KlineSettings.getMavolIndicator();

        periods = new int[volumeSmaIndicator.getCount()];
        for (int i = 0; i < periods.length; i++) {
            periods[i] = volumeSmaIndicator.isEnabled(i)
                    ? volumeSmaIndicator.getCycle(i) : 0;
        }
        values = new double[periods.length][data.size()];

        setData(data);
    }

    @Override
    public void update(List<KLineItem> data, KLineItem updateItem) {
        // 当前最新K线数据
        int position = data.size() - 1;
        KLineItem item = data.get(position);
        // The same field choice is applied to the new and the stored item, so the comparison and
        // the adjustment use like values.
        double newVolume = hkIndex ? item.amount : item.volume;
        double oldVolume = hkIndex ? updateItem.amount : updateItem.volume;

        // 新增K线数据判断

        if (Double.compare(newVolume, oldVolume) == 0) {
            return;
        }
        if (position >= values[0].length) {
            return;
        }
        // 遍历所有计算MA的周期
        for (int i = 0; i < this.values.length; i++) {
            // A zero marks a partial window or a disabled slot. Otherwise the average shifts by
            // (new - old)/n: with n 5 and average 1000, volume rising from 1000 to 1500 gives
            // 1100.
            if (ChartUtils.doubleEqualsZero(this.values[i][position])) {
                continue;
            }
            // MA = MA + (新成交量 - 旧成交量) / n
            this.values[i][position] = (this.values[i][position] * periods[i] - oldVolume + newVolume) / periods[i];;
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
        double[] movAvgSum = new double[periods.length];
        for (int i = 0; i < data.size(); i++) {
            KLineItem item = data.get(i);
            for (int j = 0; j < this.periods.length; j++) {
                movAvgSum[j] += hkIndex ? item.amount : item.volume;
                // The volume is added before this check, so the sum already holds the full window
                // when i reaches period-1.
                if (periods[j] <= 0 || i < periods[j] - 1) {
                    values[j][i] = 0;
                    continue;
                }
                values[j][i] = movAvgSum[j] / periods[j];   // 求Mavg
                // 减去移出窗口的成交量
                KLineItem sl = data.get(i - (periods[j] - 1));
                movAvgSum[j] -= hkIndex ? sl.amount : sl.volume;
            }
        }
    }
}
