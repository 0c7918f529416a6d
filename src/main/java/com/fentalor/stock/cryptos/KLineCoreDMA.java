/*
 * Computes DMA: DIF is the difference between the short and long rolling means of closes, and AMA
 * is the rolling mean of the last mAmaCycle DIF values. parser fills both arrays in one pass,
 * using running sums that drop their oldest entry after each average. updateLastNode adjusts only
 * the final slot when the last close changes.
 */
package com.fentalor.stock.cryptos;

import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigDMA;

import java.util.List;

/**
 * DMA平均差，要求:
 * DIF = MA(CLOSE, mShortCycle) - MA(CLOSE, mLongCycle)
 * AMA = MA(DIF, mAmaCycle)
 */

public class KLineCoreDMA extends BaseKLineCore {
    //指标配置
    public final int mShortCycle; //短周期
    public final int mLongCycle; //长周期
    public final int mAmaCycle; //趋势均值周期
    public boolean mDddEnable, mDddMaEnable;

    //计算结果
    public double[] mDiFValues;//DIF 短周期-长周期数据
    public double[] mAmaValues;//趋势均值

    public KLineCoreDMA(List<KLineNode> dataList) {
        CoreConfigDMA config = KlineSettings.getDmaIndicator();
        mShortCycle = config.getShortCycle();
        mLongCycle = config.getLongCycle();
        mAmaCycle = config.getMaCycle();
        mDddEnable = config.isDdd();
        mDddMaEnable = config.isDddma();
        parser(dataList);
    }

    public int getLineCount() {
        int count = 0;
        if(mDddEnable)count+=1;
        if(mDddMaEnable)count+=1;
        return count;
    }

    @Override
    public void parser(List<KLineNode> data) {
        super.parser(data);
        if (data == null) return;
        mDiFValues = new double[data.size()];
        mAmaValues = new double[data.size()];

        // Calculate DIF and AMA
        double shortSum = 0;
        double shortMa = 0;
        double longSum = 0;
        double longMa = 0;
        double diffSum = 0;
        for (int i = 0; i < data.size(); i++) {
            double close = data.get(i).mClose;
            shortSum += close;
            longSum += close;
            if (i >= mShortCycle - 1) {
                shortMa = shortSum / mShortCycle;
                shortSum -= data.get(i - (mShortCycle - 1)).mClose;
            }
            if (i >= mLongCycle - 1) {
                longMa = longSum / mLongCycle;
                longSum -= data.get(i - (mLongCycle - 1)).mClose;
                mDiFValues[i] = shortMa - longMa;
                diffSum += mDiFValues[i];
                // AMA needs mAmaCycle DIF values, and the first DIF is at mLongCycle - 1. For
                // example, long 26 and AMA cycle 10 start AMA at index 34, and earlier slots stay
                // 0.
                if (i >= mLongCycle + (mAmaCycle - 1) - 1) {
                    mAmaValues[i] = diffSum / mAmaCycle;
                    diffSum -= mDiFValues[i - (mAmaCycle - 1)];
                }
            }
        }
    }

    @Override
    public void updateLastNode(List<KLineNode> data, KLineNode node) {
        super.updateLastNode(data, node);
        int lastIndex = data.size() - 1;
        KLineNode old = data.get(lastIndex);
        if (Double.compare(old.mClose, node.mClose) == 0) {
            return;
        }

        // Skips when the slot is past the arrays or when no DIF exists yet.
        if (lastIndex >= mAmaValues.length || lastIndex < mLongCycle - 1) {
            return;
        }

        // Keeps the previous DIF so the AMA update can swap it out of the window sum.
        double last = mDiFValues[lastIndex];
        // Scales DIF by mShortCycle * mLongCycle, shifts it by the old and new closes, each
        // weighted by mLongCycle - mShortCycle, and then scales it back.
        double sum = mDiFValues[lastIndex] * mLongCycle * mShortCycle;
        sum -= (mLongCycle * node.mClose - mShortCycle * node.mClose);
        sum += (mLongCycle * old.mClose - mShortCycle * old.mClose);
        mDiFValues[lastIndex] = sum / (mShortCycle * mLongCycle);
        // Rebuilds AMA from its window sum, with the old DIF replaced by the new one.
        if (lastIndex >= mLongCycle + (mAmaCycle - 1) - 1) {
            mAmaValues[lastIndex] = (mAmaValues[lastIndex] * mAmaCycle - last + mDiFValues[lastIndex]) / mAmaCycle;
        }
    }
}
