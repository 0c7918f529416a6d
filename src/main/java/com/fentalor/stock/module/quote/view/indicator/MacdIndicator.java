/*
 * Reads short, long and signal periods from the DMA settings. diff is the short-period simple
 * average of closes minus the long-period one, and dea is the simple average of diff over
 * signalPeriod bars. setData builds both arrays with sliding sums in one pass; diff stays 0 before
 * bar longPeriod-1, and dea stays 0 before bar longPeriod+signalPeriod-2. update adjusts only the
 * last bar by the change in its close. The two flags are only counted.
 */
package com.fentalor.stock.module.quote.view.indicator;

import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigDMA;

import java.util.List;

/**
 * DMA（平行线差）指标数据实现类
 */
public class MacdIndicator extends Indicator {

    public final int shortPeriod;
    public final int longPeriod;
    public final int signalPeriod;
    public double[] diff;
    public double[] dea;
    public boolean useSimpleMa;
    public boolean useSecondArg;

    public MacdIndicator(List<KLineItem> data) {
        CoreConfigDMA dmaIndicator = KlineSettings.getDmaIndicator();

        shortPeriod = dmaIndicator.getShortCycle();
        longPeriod = dmaIndicator.getLongCycle();
        signalPeriod = dmaIndicator.getMaCycle();

        useSimpleMa = dmaIndicator.isDdd();
        useSecondArg = dmaIndicator.isDddma();

        setData(data);
    }

    @Override
    public void update(List<KLineItem> data, KLineItem updateItem) {
        super.update(data, updateItem);
        // 当前最新K线数据
        int position = data.size() - 1;
        KLineItem item = data.get(position);

        // 新增K线数据判断
        if (Double.compare(item.close, updateItem.close) == 0) {
            return;
        }
        if (position >= dea.length) {
            return;
        }
        // 前面设置为0的点不参与更新
        if (position < longPeriod - 1) {
            return;
        }

        // 更新diff，保留旧值用于更新dea
        double prevDiff = diff[position];
        // Algebraically this adds (new - old)/shortPeriod - (new - old)/longPeriod, the shift of
        // each average when the last close changes. With periods 10 and 20, a close rising by 2
        // raises diff by 0.2 - 0.1 = 0.1.
        diff[position] = (diff[position] * longPeriod * shortPeriod - (longPeriod * updateItem.close - shortPeriod * updateItem.close) + (longPeriod * item.close - shortPeriod * item.close)) / (shortPeriod * longPeriod);

        // 等待第一个 DEA 数据
        if (position < (longPeriod - 1) + (signalPeriod - 1)) {
            return;
        }

        // 更新dea
        dea[position] = (dea[position] * signalPeriod - prevDiff + diff[position]) / signalPeriod;

    }

    public int countEnabledFlags() {
        int res = 0;
        if (useSimpleMa) {
            res += 1;
        }
        if (useSecondArg) {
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
        diff = new double[data.size()]; // DIF
        dea = new double[data.size()];  // DEA

        // short period, long period, Diff
        double shortSum = 0, longSum = 0, shortResult = 0;

        // longSignal sum
        double signalSum = 0;

        for (int i = 0; i < data.size(); i++) {
            KLineItem item = data.get(i);

            // 前longPeriod - 1个，diff[i] = 0
            shortSum += item.close;
            longSum += item.close;
            // From bar shortPeriod-1 on, the sum holds exactly shortPeriod closes. The average is
            // taken before the oldest close is removed, so the sum is ready for the next bar's
            // addition.
            if (i >= shortPeriod - 1) {
                shortResult = shortSum / shortPeriod;
                int index = i - (shortPeriod - 1);

                shortSum -= data.get(index).close;
            }

            if (i < longPeriod - 1) {
                continue;
            }

            double longResult = longSum / longPeriod;
            int index = i - (longPeriod - 1);
            longSum -= data.get(index).close;
            diff[i] = shortResult - longResult;

            signalSum += diff[i];

            // 等待第一个 DEA 数据
            if (i < longPeriod - 1 + (signalPeriod - 1)) {
                continue;
            }

            dea[i] = signalSum / signalPeriod;
            int signalIndex = i - (signalPeriod - 1);
            // Drops the oldest diff so the next addition restores a full signal window.
            signalSum -= diff[signalIndex];
        }
    }
}
