/*
 * Computes one relative strength line per configured period from each bar's close minus its
 * preClose and stores the lines in rsiValues. setData rebuilds every line from the whole list and
 * leaves the last smoothed averages in avgGain and avgLoss. update then adjusts those averages in
 * place for the last bar when its close changes, so it must follow setData on the same list.
 */
package com.fentalor.stock.module.quote.view.indicator;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigRsi;

import java.util.List;

public class RsiIndicator extends Indicator {

    public final int[] periods;
    public final boolean[] visible;
    public double[][] rsiValues;
    /**
     * avgGain and avgLoss hold one entry per period and are shared between setData and update.
     */
    public double[] avgGain;
    public double[] avgLoss;

    public RsiIndicator(List<KLineItem> dataArray) {
        CoreConfigRsi rsiConfig = KlineSettings.getRsiIndicator();

        periods = new int[rsiConfig.getCount()];
        visible = new boolean[periods.length];
        for (int i = 0; i < rsiConfig.getCount(); i++) {
            periods[i] = rsiConfig.getCycle(i);
            visible[i] = rsiConfig.isEnabled(i);
        }
        avgGain = new double[periods.length];
        avgLoss = new double[periods.length];
        setData(dataArray);
    }

    @Override
    public synchronized void update(List<KLineItem> rsiItems,KLineItem lastItem) {
        int rsiIndex = rsiItems.size()-1;
        KLineItem currItem = rsiItems.get(rsiIndex);
        if (Double.compare(currItem.close,lastItem.close) == 0){
            return;
        }

        double preWarDiff = lastItem.close - lastItem.preClose;
        double currWarDiff = currItem.close - currItem.preClose;

        for (int j = 0; j < periods.length; j++) {
            // Runs only once the bar index reaches the period's length.
            if (rsiIndex >= periods[j] - 1) {
                // Multiplies the average back into a period sum, removes lastItem's gain when
                // positive and adds the current bar's gain before dividing again; avgLoss below
                // does the same with absolute moves.
                if (preWarDiff > 0){
                    //第一个没有了
                    avgGain[j] = avgGain[j] * periods[j] - preWarDiff;
                } else {
                    //增长是负数
                    avgGain[j] = avgGain[j] * periods[j];
                }
                if (currWarDiff > 0){
                    avgGain[j] = (avgGain[j]  + currWarDiff) / periods[j];
                } else {
                    //增长是负数
                    avgGain[j] = avgGain[j] / periods[j];
                }

                avgLoss[j] = (avgLoss[j] * periods[j] - Math.abs(preWarDiff) + Math.abs(currWarDiff)) / periods[j];

                //计算rsy
                if (ChartUtils.doubleEqualsZero(avgLoss[j])) {
                    // A zero average move gives 100 here.
                    rsiValues[j][rsiIndex] = 100;
                } else {
                    rsiValues[j][rsiIndex] = avgGain[j] / avgLoss[j] * 100;
                }
            }
        }
    }

    @Override
    public void setData(List<KLineItem> dataArray) {
        super.setData(dataArray);
        if (dataArray == null) return;

        rsiValues = new double[periods.length][dataArray.size()];

        for (int j = 0; j < periods.length; j++) {
            avgGain[j] = 0;
            avgLoss[j] = 0;
        }

        // Bar 0 is skipped and keeps 0. Both averages use avg = (x + avg * (p - 1)) / p, and
        // avgLoss averages the absolute move, gains plus losses, so the ratio stays within 0 to
        // 100: an average gain of 3 over an average move of 4 gives 75.
        for (int i = 1; i < dataArray.size(); i++) {
            KLineItem bar = dataArray.get(i);
            double diff = bar.close - bar.preClose;
            // 针对每一个周期
            for (int j = 0; j < periods.length; j++) {
                //记录新的平均增长和下降 = (之前下涨p * (p-1) + 当前下跌)/p
                avgGain[j] = (Math.max(diff, 0) + avgGain[j] * (periods[j] - 1)) / periods[j];
                //记录新的平均损失
                avgLoss[j] = (Math.abs(diff) + avgLoss[j] * (periods[j] - 1)) / periods[j];
                //计算rsy
                if (ChartUtils.doubleEqualsZero(avgLoss[j])) {
                    // While no bar has moved yet, the value is 0.
                    rsiValues[j][i] = 0;
                } else {
                    rsiValues[j][i] = avgGain[j] / avgLoss[j] * 100;
                }
            }
        }
    }
}
