/*
 * Computes the parabolic SAR line for a K-line list from an initial period, an acceleration step
 * and a limit; the step and limit are in hundredths. parser makes one pass over the list. Bars
 * before the end of the initial period stay 0, and that last bar takes the lowest low so far.
 * Later bars follow a rising or falling trend that flips when price crosses the previous SAR.
 */
package com.fentalor.stock.cryptos;

import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.SarConfig;

import java.util.List;

/**
 * Description:抛物线 SAR指标
 */
public class KLineCoreSAR extends BaseKLineCore {
    public double[] mSar;
    public final int mNaCycle;
    public final int mNbCycle;
    public final int mNcCycle;
    public boolean mBBEnable;

    public KLineCoreSAR(List<KLineNode> modelList) {
        SarConfig config = KlineSettings.getSarIndicator();

        mNaCycle = config.getCycle();
        mNbCycle = config.getStep();
        mNcCycle = config.getLimit();
        mBBEnable = config.isBb();

        parser(modelList);
    }

    @Override
    public void parser(List<KLineNode> modelList) {
        super.parser(modelList);
        if (modelList == null) {
            return;
        }

        int nodeSize = modelList.size();

        mSar = new double[nodeSize];
        // When the indicator is disabled, or the list is shorter than the initial period, mSar is
        // left all zeros.
        if (!mBBEnable) {
            return;
        }

        if (mNaCycle > nodeSize) {
            return;
        }

        // 起始周期的最低值
        double extreme = modelList.get(0).mLow;
        // 起始为首根K线最高值，之后为当前极值点
        double up = modelList.get(0).mHigh;
        // 加速因子
        double AF = (double) mNbCycle / 100;
        // 涨跌线的标识 0:看涨  1：看跌
        int upDownFlag = 0;
        // up holds the trend's extreme point: the highest high while rising and the lowest low
        // while falling. AF starts at step / 100, so a step of 2 gives 0.02.
        KLineNode lastNode = null;
        for (int i = 0; i < nodeSize; i++) {
            KLineNode node = modelList.get(i);

            if (i < mNaCycle - 1) {
                extreme = Math.min(extreme, node.mLow);
            } else if (i == mNaCycle - 1) {
                extreme = Math.min(extreme, node.mLow);
                mSar[i] = extreme;
            } else {
                if (upDownFlag == 0) {
                    if (node.mLow < mSar[i - 1]) {
                        AF = (double) mNbCycle / 100;
                        mSar[i] = Math.max(Math.max(node.mHigh, lastNode.mHigh), up + (node.mLow - up) * AF);
                        up = node.mLow;
                        upDownFlag = 1;
                    } else {
                        // A new high raises AF by one step, up to limit / 100. With step 2 and
                        // limit 20, AF goes 0.02, 0.04 and so on up to 0.20.
                        if (node.mHigh > up) {
                            up = node.mHigh;
                            AF = Math.min(AF + (double) mNbCycle / 100, (double) mNcCycle / 100);
                        }
                        // SAR moves toward the extreme by AF but may not exceed this bar's low or
                        // the previous bar's low. A previous SAR of 100, extreme 110 and AF 0.02
                        // give 100.2.
                        mSar[i] = Math.min(Math.min(node.mLow, lastNode.mLow), mSar[i - 1] + ((up - mSar[i - 1]) * AF));
                        upDownFlag = 0;
                    }
                } else {
                    // The falling trend mirrors the rising one: a high above the previous SAR
                    // flips the trend back to rising.
                    if (node.mHigh > mSar[i - 1]) {
                        AF = (double) mNbCycle / 100;
                        mSar[i] = Math.min(Math.min(node.mLow, lastNode.mLow), up + ((node.mHigh - up) * AF));
                        up = node.mHigh;
                        upDownFlag = 0;
                    } else {
                        if (node.mLow < up) {
                            up = node.mLow;
                            AF = Math.min(AF + (double) mNbCycle / 100, (double) mNcCycle / 100);
                        }
                        mSar[i] = Math.max(Math.max(node.mHigh, lastNode.mHigh), mSar[i - 1] + ((up - mSar[i - 1]) * AF));
                        upDownFlag = 1;
                    }
                }
            }

            lastNode = node;
        }
    }
}
