/*
 * Computes Bollinger bands over closing prices. parser builds a rolling mean of the last mMaCycle
 * closes and, through calculateMD, a standard deviation around that mean scaled by mWidth. It
 * fills the mid, upper and lower arrays with one slot per node. The constructor reads the settings
 * from KlineSettings before parser runs, so each array is sized to the list it was built from.
 * updateLastNode then patches only the final slot when the close changes.
 */
package com.fentalor.stock.cryptos;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.BollIndicator;

import java.util.List;

/**
 * 布林线  要求：MD  MA
 */

public class KLineCoreBoll extends BaseKLineCore {
    //指标配置
    public final int mMaCycle; // BOLL为 MA (回溯天数)
    public final int mWidth; //boll线宽
    public boolean mMidEnable,mUpperEnable,mLowerEnable;//允许计算 mMid,mUpper,mLower

    //计算结果
    public double[] mMB, mUP, mDN;

    public KLineCoreBoll(List<KLineNode> dataList) {
        BollIndicator config = KlineSettings.getBollIndicator();
        mMaCycle = config.getCycle();
        mWidth = config.getStdMultiple();
        mMidEnable = config.isMid();
        mUpperEnable = config.isUpper();
        mLowerEnable = config.isLower();
        parser(dataList);
    }



    /**
     * Returns the population standard deviation of up to mMaCycle closes ending at index, taken
     * around ma and multiplied by mWidth; it returns 0 if index is negative or ma is zero. Example
     * with cycle 3, closes 1, 2, 3 and ma 2: the squares sum to 1+0+1=2, sqrt(2/3) is about 0.816,
     * and width 2 gives about 1.63.
     */
    private double calculateMD(List<KLineNode> data, int index, double ma) {
        double md = 0;
        int count = 0;
        if (index >= 0 && !ChartUtils.doubleEqualsZero(ma)) {
            for (int i = index; i > index - mMaCycle && i >= 0; i--) {
                double diff = data.get(i).mClose - ma;
                md += diff * diff;
                count++;
            }
            if (count != 0) {
                md = Math.sqrt(md / count);
            }
        }
        return md * mWidth;
    }

    public int getLineCount() {
        int count = 0;
        if (mMidEnable) count +=1;
        if (mUpperEnable) count +=1;
        if (mLowerEnable) count +=1;
        return count;
    }

    @Override
    public void parser(List<KLineNode> data) {
        super.parser(data);
        if (data == null) return;
        mMB = new double[data.size()];
        mUP = new double[data.size()];
        mDN = new double[data.size()];
        double sum = 0;
        double ma = 0;
        for (int i = 0; i < data.size(); i++) {
            sum += data.get(i).mClose;
            // Slots before the first full window stay 0. At i = mMaCycle - 1 the sum holds exactly
            // mMaCycle closes, and the oldest close is dropped right after averaging, so the next
            // step adds one close to a full window.
            if (i >= mMaCycle - 1) {
                ma = sum / mMaCycle;
                sum -= data.get(i - (mMaCycle - 1)).mClose;
                double md = calculateMD(data, i, ma);
                if(mMidEnable) mMB[i] = ma;
                if(mUpperEnable) mUP[i] = ma + md;
                if(mLowerEnable) mDN[i] = ma - md;
            } else {
                mMB[i] = 0;
                mUP[i] = 0;
                mDN[i] = 0;
            }
        }
    }

    @Override
    public void updateLastNode(List<KLineNode> data, KLineNode node) {
        // update boll、up、down
        int lastIndex = data.size() - 1;
        KLineNode old = data.get(lastIndex);
        if (lastIndex >= mMaCycle - 1 && Double.compare(old.mClose, node.mClose) != 0) {
            if(ChartUtils.doubleEqualsZero(mMB[lastIndex])){
                return;

            }
            mMB[lastIndex] = (mMB[lastIndex] * mMaCycle - node.mClose + old.mClose) / mMaCycle;
            double md = calculateMD(data, lastIndex, mMB[lastIndex]);
            mUP[lastIndex] = mMB[lastIndex] + md;
            mDN[lastIndex] = mMB[lastIndex] - md;
        }
    }
}
