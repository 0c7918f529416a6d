/*
 * Computes MACD for a K-line list: short and long exponential averages of the close, their
 * difference DIF, an exponential average of DIF (DEA), and the bar value 2 × (DIF − DEA). parser
 * allocates the arrays and fills them bar by bar through calculateNode, and each step uses the
 * previous bar's values. updateLastNode reruns that step for the final bar only.
 */
package com.fentalor.stock.cryptos;

import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigMacd;

import java.util.List;

public class KLineCoreMACD extends BaseKLineCore {
    // 短周期EMA
    public double[] mShort;
    // 长周期EMA
    public double[] mLong;
    // DIF = 短周期EMA - 长周期EMA
    public double[] mDIF;
    // DEA = DIF的EMA
    public double[] mDEA;
    // MACD = (DIF - DEA)*2
    public double[] mCandle;
    public final int mShortCycle;
    public final int mLongCycle;
    public final int mDeaCycle;
    // 是否显示指定曲线
    public boolean mDifEnable;
    public boolean mDeaEnable;
    public boolean mMacdEnable;

    public KLineCoreMACD(List<KLineNode> modelList) {
        CoreConfigMacd config = KlineSettings.getMacdIndicator();

        mShortCycle = config.getShort();
        mLongCycle = config.getLong();
        mDeaCycle = config.getMa();

        mDifEnable = config.isDif();
        mDeaEnable = config.isDea();
        mMacdEnable = config.isMacd();

        parser(modelList);
    }

    /**
     * 计算某一个位置MACD值
     *
     * @param index    K线位置
     * @param curPrice 当前收盘价
     */
    private void calculateNode(int index, double curPrice) {
        // The first bar seeds both averages with its own close, so DIF, DEA and the bar value all
        // start at 0.
        if (index == 0) {
            mShort[index] = curPrice;
            mLong[index] = curPrice;
            mDIF[index] = 0f;
            mDEA[index] = 0f;
            mCandle[index] = 0f;
        } else {
            // 计算短周期EMA
            mShort[index] = (mShort[index - 1] * (mShortCycle - 1) + 2 * curPrice) / (mShortCycle + 1);
            // 计算长周期EMA
            mLong[index] = (mLong[index - 1] * (mLongCycle - 1) + 2 * curPrice) / (mLongCycle + 1);
            // 计算DIF、DEA和MACD
            mDIF[index] = mShort[index] - mLong[index];
            // Each average weights the new value by 2/(N+1). With N = 12, a previous value of 10
            // and a close of 13, (10 × 11 + 2 × 13) / 13 ≈ 10.46. DEA applies the same rule to
            // DIF.
            mDEA[index] = (mDEA[index - 1] * (mDeaCycle - 1) + 2 * mDIF[index]) / (mDeaCycle + 1);
            mCandle[index] = 2 * (mDIF[index] - mDEA[index]);
        }
    }

    public int getLineCount() {
        int result = 0;
        if (mDifEnable) {
            result++;
        }

        if (mDeaEnable) {
            result++;
        }

        if (mMacdEnable) {
            result++;
        }

        return result;
    }

    @Override
    public void parser(List<KLineNode> modelList) {
        super.parser(modelList);

        // A null list leaves the arrays as they were, which is null when parser is reached from
        // the constructor.
        if (modelList == null) {
            return;
        }

        mShort = new double[modelList.size()];
        mLong = new double[modelList.size()];
        mDIF = new double[modelList.size()];
        mDEA = new double[modelList.size()];
        mCandle = new double[modelList.size()];
        // 循环计算
        for (int i = 0; i < modelList.size(); i++) {
            calculateNode(i, modelList.get(i).mClose);
        }
    }

    @Override
    public void updateLastNode(List<KLineNode> model, KLineNode node) {
        int lastIndex = model.size() - 1;
        // Uses the close already in the list, not node's close. lastIndex must lie within the
        // arrays built by the last parser run.
        calculateNode(lastIndex, model.get(lastIndex).mClose);
    }
}
