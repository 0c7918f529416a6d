/*
 * Builds a channel around the 20-bar simple average of closes. Its half-width is the 20-bar
 * average true range, expressed as a percent of the current close. setData fills every bar with
 * running sums, adding the newest bar and subtracting the one leaving the window; bars before
 * index 19 stay 0. update recomputes only the last bar by summing the final 20 bars from scratch.
 * The arrays are sized in the constructor and not resized.
 */
package com.fentalor.stock.module.quote.view.indicator;

import com.fentalor.stock.module.quote.view.chart.KLineItem;

import java.util.List;

/**
 * Keltner指標，基於ATR計算
 */
public class KeltnerIndicator extends Indicator {
    private final int period = 20;

    /**
     * 中轨
     * 20日的收盘价的平均值
     */
    private final double[] middle;
    /**
     * 平均真实波幅占收盘价的百分比
     */
    private final double[] percent;
    //上軌
    public double[] upper;
    //下軌
    public double[] lower;

    public KeltnerIndicator(List<KLineItem> data) {
        middle = new double[data.size()];
        percent = new double[data.size()];
        upper = new double[data.size()];
        lower = new double[data.size()];

        setData(data);
    }

    /**
     * Takes the previous close from the bar's own preClose field rather than from the prior list
     * element. The result is the largest of high minus low and the two gaps between preClose and
     * the extremes.
     */
    private double trueRange(KLineItem item) {
        double prevClose = item.preClose;
        double high = item.high;
        double low = item.low;
        return Math.max(high - low, Math.max(Math.abs(prevClose - high), Math.abs(prevClose - low)));
    }

    @Override
    public void update(List<KLineItem> data, KLineItem updateItem) {
        int position = data.size() - 1;
        KLineItem item = data.get(position);

        // 新增K线数据判断
        if (Double.compare(item.close, updateItem.close) == 0
            && Double.compare(item.high, updateItem.high) == 0
            && Double.compare(item.low, updateItem.low) == 0) {
            return;
        }

        // With fewer than 20 bars there is no full window. A position past the arrays has no slot
        // to write to.
        if (data.size() < period
                || position >= upper.length
        ) {
            return;
        }
        double close_20Sum = 0.00;
        // 只重新计算最后 period 根K线
        int remainderCount = period;

        // True Range 之和
        double tr20Sum = 0.00;

        // Starts 20 bars before the end. Middle and percent are stored only at the last bar, when
        // both sums cover the full window.
        for (int index = data.size() - remainderCount; index < data.size(); index++) {
            KLineItem klineItem = data.get(index);
            close_20Sum += klineItem.close;
            if (index == position) {
                middle[position] = close_20Sum / period;
            }
            tr20Sum += trueRange(klineItem);
            if (index == position) {
                percent[index] = tr20Sum / period / klineItem.close * 100;    //中轨有涨跌就需要更新percent
            }
        }
        // For example, middle 100 and percent 2 give upper 102 and lower 98, so the bands sit
        // symmetrically about the middle.
        upper[position] = middle[position] + (middle[position] * percent[position] * 0.01);// 上軌的值，
        lower[position] = middle[position] - (middle[position] * percent[position] * 0.01);// 下軌的值
    }

    @Override
    public void setData(List<KLineItem> data) {
        super.setData(data);
        double close20Sum = 0;
        double tr20Sum = 0;
        for (int i = 0; i < data.size(); i++) {
            // 第i根K線的資料
            KLineItem klineItem = data.get(i);
            close20Sum += klineItem.close;
            // Subtracting bar i-20 after adding bar i keeps exactly 20 closes in the sum; at i 20
            // it holds bars 1 to 20.
            if (i >= period) {  // 减去移出窗口的收盘价
                KLineItem frst = data.get(i - period);
                close20Sum -= frst.close;
            }
            // Index 19 is the first bar with a full 20-bar window.
            if (i >= period - 1) {
                // Middle = Σclose / period
                middle[i] = close20Sum / period;
            }
            tr20Sum += trueRange(klineItem);
            if (i >= period) {
                // 减去移出窗口的 True Range
                KLineItem frstDiff = data.get(i - period);
                // The true range removed is recomputed from the same bar, so it matches the amount
                // that bar added earlier.
                tr20Sum -= trueRange(frstDiff);
            }
            if (i >= period - 1) {
                percent[i] = tr20Sum / period / klineItem.close * 100;
            }
            if (i >= period - 1) {
                upper[i] = middle[i] + (middle[i] * percent[i] * 0.01);// 上軌的值，
                lower[i] = middle[i] - (middle[i] * percent[i] * 0.01);// 下軌的值
            }
        }
    }
}
