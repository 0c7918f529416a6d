/*
 * Computes one exponential moving average series of closing prices for each configured slot, with
 * periods read from KlineSettings at construction and disabled slots given period 0. setData walks
 * every bar from the first and seeds each series with the first close. update recomputes only the
 * last bar from the bar before it.
 */
package com.fentalor.stock.module.quote.view.indicator;

import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigEMA;

import java.util.List;

/**
 * EMA指標
 */
public class EmaIndicator extends Indicator {

    // EMA 周期
    public final int[] periods;

    // EMA的数值
    public final double[][] values;

    public EmaIndicator(List<KLineItem> data) {
        CoreConfigEMA emaIndicator = KlineSettings.getEmaIndicator();

        periods = new int[emaIndicator.getCount()];
        for (int i = 0; i < periods.length; i++) {
            periods[i] = emaIndicator.isEnabled(i)
                    ? emaIndicator.getCycle(i) : 0;
        }
        // Rows are sized once from the initial list and never reallocated, so setData and
        // updateEma assume the list is no longer than this.
        values = new double[periods.length][data.size()];


        setData(data);
    }

    /**
     * Uses weight 2/(n+1) on the new value. For example, n 12, previous EMA 10 and close 13 give
     * (26 + 110) / 13 ≈ 10.46. Index 0 has no previous point, so it takes the value itself.
     */
    private void updateEma(int index, double value) {
        if (index == 0) {   // 第一個
            for (int i = 0; i < periods.length; i++) {
                values[i][index] = value;
            }
        } else {    // 计算
            for (int i = 0; i < periods.length; i++) {
                values[i][index] = (2 * value + (periods[i] - 1) * values[i][index - 1])
                        / (periods[i] + 1);
            }
        }
    }

    /**
     * Returns 0 rather than throwing when the slot or the bar position falls outside the arrays.
     */
    public double getValue(int index, int period) {
        if (index < 0 || index >= this.values.length || period < 0 || period >= values[0].length) {
            return 0;
        }
        return values[index][period];
    }

    @Override
    public void update(List<KLineItem> data, KLineItem updateItem) {
        int position = data.size() - 1;
        KLineItem item = data.get(position);
        // An unchanged close leaves every series unchanged.
        if (Double.compare(item.close, updateItem.close) == 0) {    // 没有新数据
            return;
        }
        if (position >= values[0].length) {
            return;
        }

        for (int i = 0; i < this.values.length; i++) {  // 只会最新有一個 其實不用for
            updateEma(position, item.close);
        }
    }

    @Override
    public void setData(List<KLineItem> data) {
        super.setData(data);
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {

            updateEma(i, data.get(i).close);
        }
    }
}
