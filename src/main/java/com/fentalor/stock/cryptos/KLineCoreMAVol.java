/*
 * Computes simple moving averages of trading volume, one row per configured cycle, each row
 * aligned with the K-line list. Turnover is used instead when ChartUtils marks the stock as a Hong
 * Kong index. That mode is fixed in the constructor before parser fills the table with a running
 * window sum. getMaValue reads the table with bounds checks, and updateLastNode patches only the
 * newest column when the last bar's averaged quantity changes.
 */
package com.fentalor.stock.cryptos;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigMAVol;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

/**
 * Description:成交量
 */
public class KLineCoreMAVol extends BaseKLineCore {
    /**
     * 均值周期 使用时若需要开启某一个，枚举指定
     */
    public final int[] mMaCycle;
    /**
     * 均值数组
     */
    public final double[][] mMaValues;
    /**
     * Chooses mAmount over mVolume in every sum, subtraction and comparison below.
     */
    private boolean mIsHkIndex;

    public KLineCoreMAVol(Stock stock, List<KLineNode> modelList) {
        mIsHkIndex = ChartUtils.isHkIndex(stock);

        CoreConfigMAVol config = KlineSettings.getMavolIndicator();

        mMaCycle = new int[config.getCount()];
        for (int i = 0; i < mMaCycle.length; ++i) {
            // Disabled slots get cycle 0 and are filled with zeros.
            mMaCycle[i] = config.isEnabled(i) ? config.getCycle(i) : 0;
        }
        // 初始化数组
        mMaValues = new double[mMaCycle.length][modelList.size()];
        parser(modelList);
    }

    public double getMaValue(int cycleIndex, int day) {
        if (cycleIndex < 0 || cycleIndex >= mMaValues.length || day < 0 || day >= mMaValues[0].length) {
            return 0f;
        }

        return mMaValues[cycleIndex][day];
    }

    @Override
    public void parser(List<KLineNode> model) {
        super.parser(model);

        // 循环计算均价，港股指数使用成交额
        double[] cycleTotal = new double[mMaCycle.length];

        for (int i = 0; i < model.size(); ++i) {
            KLineNode node = model.get(i);
            for (int cycle = 0; cycle < mMaCycle.length; ++cycle) {
                cycleTotal[cycle] += mIsHkIndex ? node.mAmount : node.mVolume;

                // 每次累加都需要计算均价
                if (mMaCycle[cycle] > 0 && i >= mMaCycle[cycle] - 1) {
                    // With cycle 3 and volumes 4, 5, 6, the average at i = 2 is 15 / 3 = 5. Bar
                    // 0's volume is then removed, leaving 11 for the next step.
                    mMaValues[cycle][i] = cycleTotal[cycle] / mMaCycle[cycle];
                    // 因为赋值了当前位置的均值，所以需要减去最后一个值
                    KLineNode node1 = model.get(i - (mMaCycle[cycle] - 1));
                    cycleTotal[cycle] -= mIsHkIndex ? node1.mAmount : node1.mVolume;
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
        // The early return compares the averaged value (turnover for HK indices, else volume).
        if (Double.compare(mIsHkIndex ? lastNode.mAmount : lastNode.mVolume, mIsHkIndex ? node.mAmount : node.mVolume) == 0) {
            return;
        }

        if (lastIndex >= mMaValues[0].length) {
            return;
        }

        for (int cycle = 0; cycle < mMaValues.length; cycle++) {
            if (!ChartUtils.doubleEqualsZero(mMaValues[cycle][lastIndex])) {
                // Zero entries, from warm-up bars or disabled cycles, are skipped. For the others,
                // node's value is swapped for the last bar's within the rebuilt window sum.
                mMaValues[cycle][lastIndex] = (mMaValues[cycle][lastIndex] * mMaCycle[cycle] - (mIsHkIndex ? node.mAmount : node.mVolume) + (mIsHkIndex ? lastNode.mAmount : lastNode.mVolume)) / mMaCycle[cycle];
            }
        }
    }
}
