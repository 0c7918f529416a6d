/*
 * Computes one exponential moving average of closes per configured line. Disabled lines get cycle
 * 0 and still run through the same recurrence. calculateNode seeds index 0 with the close and
 * derives each later value from the previous one, and parser applies it across the list.
 */
package com.fentalor.stock.cryptos;

import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigEMA;

import java.util.List;

/**
 * 指数加权平均数
 */

public class KLineCoreEMA extends BaseKLineCore {
    //指标配置
    public final int[] mEMaCycle; // EMA回溯长度


    //计算结果
    public final double[][] mEMaValues;//ema 每条dataList.size()


    public KLineCoreEMA(List<KLineNode> dataList) {
        CoreConfigEMA config = KlineSettings.getEmaIndicator();
        mEMaCycle = new int[config.getCount()];
        for(int i = 0; i< mEMaCycle.length; ++i){
            mEMaCycle[i] = config.isEnabled(i) ? config.getCycle(i) : 0;//未启用的线周期为0
        }

        mEMaValues = new double[mEMaCycle.length][dataList.size()];
        parser(dataList);
    }

    private void calculateNode(int index, double closePrice) {
        // Each value is ((n - 1) * previous + 2 * close) / (n + 1); for example, n 12, previous 10
        // and close 13 give (110 + 26) / 13, about 10.46.
        if (index != 0) {
            for (int i = 0; i < mEMaCycle.length; i++) {
                mEMaValues[i][index] =
                        ((mEMaCycle[i] - 1) * mEMaValues[i][index - 1]
                                + 2 * closePrice) / (mEMaCycle[i] + 1);
            }
        } else {
            for (int i = 0; i < mEMaCycle.length; i++) {
                mEMaValues[i][index] = closePrice;
            }
        }
    }

    public double getEMaValue(int emaIndex, int index) {
        // Checks bounds against the first line's length, since every row is sized to the same
        // list; an index out of range returns 0.
        if (emaIndex >= 0 && emaIndex < mEMaValues.length && index >= 0 && index < mEMaValues[0].length) {
            return mEMaValues[emaIndex][index];
        }
        return 0;
    }

    @Override
    public void parser(List<KLineNode> data) {
        super.parser(data);
        if (data == null) return;
        for (int i = 0; i < data.size(); i++) {
            calculateNode(i, data.get(i).mClose);
        }
    }

    @Override
    public void updateLastNode(List<KLineNode> data, KLineNode node) {
        // update ema
        int lastIndex = data.size() - 1;
        KLineNode old = data.get(lastIndex);
        if (Double.compare(old.mClose, node.mClose) == 0) {
            return;
        }

        // Returns when the list has grown past the arrays sized in the constructor.
        if (lastIndex >= mEMaValues[0].length) {
            return;
        }

        for (int i = 0; i < mEMaValues.length; i++) {
            calculateNode(lastIndex, old.mClose);
        }
    }
}
