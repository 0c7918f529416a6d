/*
 * Computes simple moving averages of closing prices, one row per configured cycle, each row
 * aligned with the K-line list. parser fills the table with a running window sum. getMaValue reads
 * it with bounds checks, and updateLastNode patches only the newest column.
 */
package com.fentalor.stock.cryptos;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigMA;

import java.util.List;

/**
 * Description:K线均线计算
 */
public class KLineCoreMA extends BaseKLineCore {
    // 均值周期 使用时若需要开启某一个，枚举指定
    public final int[] mMaCycle;
    // 均值数组
    public final double[][] mMaValues;

    public KLineCoreMA(List<KLineNode> modelList) {
        CoreConfigMA config = KlineSettings.getMaIndicator();
        mMaCycle = new int[config.getCount()];
        for (int i = 0; i < mMaCycle.length; ++i) {
            // A cycle of 0 marks a disabled slot, and parser writes only zeros for it.
            mMaCycle[i] = config.isCycleEnabled(i) ? config.getCycle(i) : 0;
        }
        // 初始化数组
        mMaValues = new double[mMaCycle.length][modelList.size()];
        parser(modelList);
    }

    /**
     * 获取指定周期指定位置均价
     *
     * @param cycleIndex 周期下标
     * @param day        K线位置
     * @return 均价，越界时为0
     */
    public double getMaValue(int cycleIndex, int day) {
        // With no cycles the first test already returns, so mMaValues[0] is not reached.
        if (cycleIndex < 0 || cycleIndex >= mMaValues.length || day < 0 || day >= mMaValues[0].length) {
            return 0f;
        }


        return mMaValues[cycleIndex][day];
    }

    @Override
    public void parser(List<KLineNode> model) {
        super.parser(model);
        // 循环计算均价
        double[] cycleTotal = new double[mMaCycle.length];

        for (int i = 0; i < model.size(); ++i) {
            KLineNode node = model.get(i);
            for (int cycle = 0; cycle < mMaCycle.length; ++cycle) {
                cycleTotal[cycle] += node.mClose;

                // 每次累加都需要计算均价
                if (mMaCycle[cycle] > 0 && i >= mMaCycle[cycle] - 1) {
                    mMaValues[cycle][i] = cycleTotal[cycle] / mMaCycle[cycle];
                    // 因为赋值了当前位置的均值，所以需要减去最后一个值
                    cycleTotal[cycle] -= model.get(i - (mMaCycle[cycle] - 1)).mClose;
                } else {
                    mMaValues[cycle][i] = 0F;
                }
            }
        }
    }


    @Override
    public void updateLastNode(List<KLineNode> model, KLineNode node) {
        int lastIndex = model.size() - 1;
        KLineNode lastNode = model.get(lastIndex);
        if (Double.compare(lastNode.mClose, node.mClose) == 0) {
            return;
        }

        if (lastIndex >= mMaValues[0].length) {
            return;
        }

        for (int cycle = 0; cycle < mMaValues.length; cycle++) {
            if (!ChartUtils.doubleEqualsZero(mMaValues[cycle][lastIndex])) {
                // Turns the average back into a window sum, swaps node's close for the list's last
                // close and divides again. Zero entries from warm-up bars or disabled cycles stay
                // zero.
                mMaValues[cycle][lastIndex] = (mMaValues[cycle][lastIndex] * mMaCycle[cycle] - node.mClose + lastNode.mClose) / mMaCycle[cycle];
            }
        }
    }
}
