/*
 * Computes a ratio of upward to downward pressure over a rolling window of bars, measuring each
 * bar against the midpoint of the previous bar's high and low. It also computes shifted simple
 * moving averages of that ratio for several configured periods. The constructor reads the window,
 * the average periods, the visibility flags and the ratio-line switch from KlineSettings, derives
 * each shift, then calls setData. setData rebuilds values and lineValues from the whole list, and
 * update later re-derives only the last bar's ratio in the arrays that setData sized.
 */
package com.fentalor.stock.module.quote.view.indicator;

import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.BrArConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BrArIndicator extends Indicator {

    /**
     * Length of the rolling window, in bars, for the up and down totals; setData and update both
     * sum over this many bars.
     */
    public final int period;
    public int[] periods;
    public int[] maPeriods;
    public boolean[] visible;
    public boolean withSum;
    /**
     * values holds the ratio per bar and lineValues one array per average period, both sized to
     * the list last given to setData; slots never written stay 0.
     */
    public double[] values;
    public double[][] lineValues;

    public BrArIndicator(List<KLineItem> dataArray) {
        BrArConfig crConfig = KlineSettings.getCrIndicator();
        this.period = crConfig.getCycle();
        this.withSum = crConfig.isCr();
        periods = new int[crConfig.getMaCount()];
        visible = new boolean[periods.length];
        for (int i = 0; i < crConfig.getMaCount(); i++) {
            periods[i] = crConfig.getMaCycle(i);
            visible[i] = crConfig.isMaChecked(i);
        }
        maPeriods = new int[periods.length];
        for (int i = 0; i < maPeriods.length; i++) {
            // The shift is floor(period / 2.5 + 1) bars: a 10-bar average gives 10 / 2.5 + 1 = 5,
            // and a 6-bar one gives 3.4, floored to 3.
            maPeriods[i] = (int) Math.floor(periods[i] / 2.5 + 1);
        }
        setData(dataArray);
    }

    @Override
    public void update( List<KLineItem> arItems,KLineItem lastestItem) {
        int arIndex = arItems.size()-1;
        KLineItem itemLast = arItems.get(arIndex);
        if (Double.compare(itemLast.high,lastestItem.high) == 0
                && Double.compare(itemLast.low, lastestItem.low) == 0 ) {
            //没有更新
            return;
        }
        // Writes only when the last index falls inside values as setData sized it; a list that has
        // grown since then leaves values untouched.
        if (arIndex < values.length) {
            double totalHigh = 0, totalLow = 0;
            // Walks back from the last bar over at most period bars; the size check keeps arIndex
            // - j from going below 0.
            for (int j = 0; j < period && j < arItems.size(); j++) {
                KLineItem item = arItems.get(arIndex - j);
                KLineItem prevItem;
                // The list's first bar has no predecessor, so it is measured against its own
                // midpoint, as in setData.
                if ((arIndex - j) - 1 < 0) {
                    prevItem = item;
                } else {
                    prevItem = arItems.get((arIndex - j) - 1);
                }
                double pyz = (prevItem.high + prevItem.low) / 2;
                double high = Math.max(item.high - pyz, 0);
                double low = Math.max(pyz - item.low, 0);
                totalHigh += high;
                totalLow += low;
            }

            // A zero down-total keeps the old value.
            if (totalLow != 0) {
                if (withSum) {
                    values[arIndex] = totalHigh / totalLow * 100;
                }
            }

            // The averages are shifted back by maPeriods (at least 1) bars, so none of them holds
            // the last bar's ratio and a tick leaves them as they are.
        }
    }

    /**
     * One line per average slot, visible or not, plus the ratio line when withSum is set.
     */
    public int getLineCount() {
        return visible.length + (withSum ? 1 : 0);
    }

    @Override
    public void setData(List<KLineItem> dataArray) {
        super.setData(dataArray);
        if (dataArray == null) return;
        int count = dataArray.size();

        values = new double[dataArray.size()];
        lineValues = new double[periods.length][dataArray.size()];

        KLineItem itemPrev = null;

        LinkedList<Double> upList = new LinkedList<Double>();
        LinkedList<Double> downList = new LinkedList<Double>();
        List<LinkedList<Double>> arList = new ArrayList<LinkedList<Double>>();
        List<LinkedList<Double>> maList = new ArrayList<LinkedList<Double>>();
        int maCount[] = new int[periods.length];

        for (int i = 0; i < periods.length; i++) {
            arList.add(new LinkedList<Double>());
            maList.add(new LinkedList<Double>());
        }
        double maSum[] = new double[periods.length];

        // arValue carries over from the previous bar whenever the down total is zero, and that
        // carried value (0 before any nonzero total) still feeds the averages.
        double totalHigh = 0, totalLow = 0, arValue = 0;

        for (int i = 0; i < count; i++) {
            KLineItem item = dataArray.get(i);
            KLineItem curItem, preItem;
            if (i == 0) {
                itemPrev = item;
            }
            curItem = item;
            preItem = itemPrev;
            double pyz = (preItem.high + preItem.low) / 2;
            double high = Math.max(curItem.high - pyz, 0);

            upList.add(high);
            double low = Math.max(pyz - curItem.low, 0);
            downList.add(low);

            totalHigh += high;
            totalLow += low;

            // ar
            if (totalLow != 0) {
                arValue = totalHigh / totalLow * 100;
                if (withSum) {
                    values[i] = arValue;
                }
            }
            // The ratio is taken before the oldest entry is dropped, so it spans the last period
            // bars including this one: with period 3, bar 2 covers bars 0 to 2, then bar 0 is
            // removed before bar 3 is added.
            if (upList.size() == period) {
                totalHigh -= upList.removeFirst();
            }

            if (downList.size() == period) {
                totalLow -= downList.removeFirst();
            }

            for (int j = 0; j < maPeriods.length; j++) {
                arList.get(j).add(arValue);
                maSum[j] += arValue;
                // Once periods[j] ratios are queued, their mean goes into maList and the oldest
                // leaves maSum, giving a simple moving average whose k-th entry belongs to bar
                // periods[j] - 1 + k.
                if (arList.get(j).size() == periods[j]) {
                    maList.get(j).add(maSum[j] / periods[j]);
                    maCount[j]++;
                    maSum[j] -= arList.get(j).removeFirst();
                }
                // With period 10 and shift 5, the first average lands at bar 9 and maCount reaches
                // 6 at bar 14, giving index 0, so bar 14 shows bar 9's average; hidden slots stay
                // 0.
                if (maCount[j] > maPeriods[j]) {
                    int index = maCount[j] - maPeriods[j] - 1;
                    if (visible[j])
                        lineValues[j][i] = maList.get(j).get(index);
                }
            }
            itemPrev = item;
        }
    }
}
