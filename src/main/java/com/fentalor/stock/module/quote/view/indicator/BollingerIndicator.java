/*
 * Computes Bollinger bands over a list of K-line items. setData fills the middle, upper and lower
 * arrays in one pass using a rolling sum of closes, and update recomputes only the last slot when
 * the newest close differs. The period, multiplier and which lines to fill are read from
 * KlineSettings in the constructor before setData runs, so a settings change needs a new instance.
 * getOutputCount counts the visible lines.
 */
package com.fentalor.stock.module.quote.view.indicator;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.BollIndicator;

import java.util.List;

/**
 * 布林线, 参数n 是计算均线的天数, 参数k 是计算标准差的系数
 */
public class BollingerIndicator extends Indicator {
    public final int period,multiplier;
    public boolean showMiddle;// 中轨
    public boolean showUpper;// 上轨
    public boolean showLower;// 下轨


    public double[] upper;// 上轨
    public double[] middle;// 中轨
    public double[] lower;// 下轨

    public BollingerIndicator(List<KLineItem> data) {
        BollIndicator configBoll = KlineSettings.getBollIndicator();
        period = configBoll.getCycle();
        multiplier = configBoll.getStdMultiple();
        showMiddle = configBoll.isMid();
        showUpper = configBoll.isUpper();
        showLower = configBoll.isLower();
        setData(data);
    }

    // 最近 period 个收盘价相对均值的标准差, 乘以系数
    private double computeDeviation(List<KLineItem> items, int i,double ma) {
        double sum = 0;
        // A negative index, or a mean that ChartUtils treats as zero, gives a deviation of 0, so
        // the bands collapse onto the middle.
        if (i >= 0 && !ChartUtils.doubleEqualsZero(ma)) {
            int num = 0;
            // Walks back from i over at most period items, stopping at index 0, and divides by the
            // count actually seen rather than count minus one. Example: closes 1, 2, 3 with ma 2
            // give sqrt(2/3) ≈ 0.816, and a multiplier of 2 makes that ≈ 1.633.
            for (int d = i; d > i - period && d >= 0; d--) {
                KLineItem ltItem = items.get(d);
                double diff = ltItem.close - ma;
                sum += diff * diff;
                num++;
            }
            if (num != 0) {
                sum = Math.sqrt(sum / num);
            }
        }
        return sum * multiplier;
    }

    // 需要显示的输出个数
    public int getOutputCount() {
        int count = 0;
        if (showMiddle) count++;
        if (showUpper) count++;
        if (showLower) count++;
        return count;
    }


    @Override
    public void update(List<KLineItem> data, KLineItem add) {
        int lastIdx = data.size() - 1;
        KLineItem lastItem = data.get(lastIdx);
        // Items before index period-1 have no full window and stay 0. The arrays come from
        // setData, so data must be no longer than the list last passed there.
        if (lastIdx >= (period - 1)) {
            // Nothing changes when the close is unchanged.
            if (Double.compare(lastItem.close, add.close) != 0) {
                // A hidden middle keeps 0, so the mean is taken again from the last period closes,
                // the last item's close being the new one. Hidden lines keep 0, as in setData.
                double ma = 0;
                for (int d = lastIdx; d > lastIdx - period; d--) ma += data.get(d).close;
                ma /= period;
                double deviation = computeDeviation(data, lastIdx,ma);
                if (showMiddle) middle[lastIdx] = ma;
                if (showUpper) upper[lastIdx] = ma + deviation;
                if (showLower) lower[lastIdx] = ma - deviation;
            }
        }
    }


    @Override
    public void setData(List<KLineItem> items) {
        super.setData(items);
        if (items == null) return;
        middle = new double[items.size()];
        upper = new double[items.size()];
        lower = new double[items.size()];

        double forwardSum = 0;
        for (int i = 0; i < items.size(); i++) {
            KLineItem rowItem = items.get(i);
            forwardSum += rowItem.close;
            if (i >= (period - 1)) {
                // Here forwardSum holds the last period closes. After the mean is taken, the
                // oldest close is subtracted so that the next iteration's add restores a full
                // window. Example with period 3 and closes 1, 2, 3, 4: at i=2 the sum is 6, ma is
                // 2 and the sum drops to 5; at i=3 the sum is 9 and ma is 3.
                double ma = forwardSum / period;
                KLineItem forwardItem = items.get(i - (period - 1));
                forwardSum -= forwardItem.close;
                double deviation = computeDeviation(items, i,ma);
                // Hidden lines keep 0.
                if (showMiddle) middle[i] = ma;// 中轨
                if (showUpper) upper[i] = ma + deviation;// 上轨
                if (showLower) lower[i] = ma - deviation;// 下轨
            }else {
                middle[i]=0;
                upper[i]=0;
                lower[i]=0;
            }
        }
    }

}
