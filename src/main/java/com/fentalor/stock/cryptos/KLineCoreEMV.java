/*
 * Computes EMV, a volume-weighted ease-of-movement value, and a moving average of it. From node
 * mNCycle - 1 on, parser derives a raw value from three parts, all taken over mNCycle nodes. They
 * are the percent change of high plus low against the previous node, the ratio of mean volume to
 * this node's volume, and the ratio of this node's range to the mean range. EMV is the mean of the
 * last mNCycle raw values, and MAEMV is the mean of the last mMCycle EMV values. The begin indexes
 * fixed in the constructor mark where each series starts, and updateLastNode rebuilds only the
 * final slots.
 */
package com.fentalor.stock.cryptos;

import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigEMV;

import java.util.LinkedList;
import java.util.List;

/**
 * 简易波动指标
 */

public class KLineCoreEMV extends BaseKLineCore {
    public final int mNCycle;//移动平均周期
    public final int mMCycle; //简易波动指标M值
    public boolean mEmvEnable,mMaEnable;

    public double[] mEMV;
    public double[] mMAEMV;//EMV 的 MA 值
	private final int mEMBeginIndex;
    public final int mEMVBeginIndex;
    public final int mMAEMVBeginIndex;

    public KLineCoreEMV(List<KLineNode> dataList) {
        CoreConfigEMV config = KlineSettings.getEmvIndicator();
        mNCycle = config.getMa1();
        mMCycle = config.getMa2();
        mEmvEnable = config.isEmv();
        mMaEnable = config.isEmva();
        // Sets the first index of each stage: N 14 and M 9 give 13 for raw values, 26 for EMV
        // after 14 raw values, and 34 for MAEMV after 9 EMVs.
        mEMBeginIndex = mNCycle - 1;
        mEMVBeginIndex = mNCycle * 2 - 2;
        mMAEMVBeginIndex = mNCycle * 2 + mMCycle - 3;
        parser(dataList);
    }

    public int getLineCount() {
        int count = 0;
        if(mEmvEnable) count+=1;
        if(mMaEnable) count+=1;
        return count;
    }

    @Override
    public void parser(List<KLineNode> data) {
        super.parser(data);
        if (data == null) return;
        mEMV = new double[data.size()];
        mMAEMV = new double[data.size()];

        KLineNode temp = null;
        double tmpV;
        double sumV_Hs = 0;
        double sumVs = 0;

        LinkedList<Double> vp_array = new LinkedList<>();
        double vp_sum = 0;
        double tmp_MAEMV_sum = 0;
        for (int i = 0; i < data.size(); i++) {
            KLineNode curNode = data.get(i);
            sumV_Hs = sumV_Hs + (curNode.mHigh - curNode.mLow);
            sumVs = sumVs + curNode.mVolume;

            if (i >= mEMBeginIndex && temp != null) {
                // A zero volume sets the volume ratio to 0, and a zero range sum sets the raw
                // value to 0.
                double tmp_vol = curNode.mVolume == 0 ? 0 : sumVs / mNCycle / curNode.mVolume;//MA(VOL, mNCycle) / volume
                double tmp_hs = (curNode.mHigh + curNode.mLow - (temp.mHigh + temp.mLow)) / (curNode.mHigh + curNode.mLow) * 100;
                tmpV = sumV_Hs == 0 ? 0 : tmp_hs * tmp_vol * (curNode.mHigh - curNode.mLow) / (sumV_Hs / mNCycle);
                
                vp_array.add(tmpV);//EMV 数据
                vp_sum = vp_sum + tmpV;

                //超出移除
                KLineNode per_m_node = data.get(i - (mNCycle - 1));
                sumVs = sumVs - per_m_node.mVolume;
                sumV_Hs = sumV_Hs - (per_m_node.mHigh - per_m_node.mLow);
                /** if EMV*/
                if (i >= mEMVBeginIndex) {
                    mEMV[i] = vp_sum / mNCycle;
                    double removeFirst = vp_array.removeFirst();
                    vp_sum = vp_sum - removeFirst;

                    /** if mMAEMV*/
                    tmp_MAEMV_sum = tmp_MAEMV_sum + mEMV[i];//EMV
                     if (i >= mMAEMVBeginIndex) {// 2 * mNCycle + mMCycle - 3
                         mMAEMV[i] = tmp_MAEMV_sum / mMCycle; //EMV 的 MA 值
                         double per_mMAEMV = mEMV[i - (mMCycle - 1)];
                         tmp_MAEMV_sum = tmp_MAEMV_sum - per_mMAEMV;
                    }
                    
                }
            }
            temp = curNode;
        }
    }

    @Override
    public void updateLastNode(List<KLineNode> data, KLineNode node) {
         // Needs at least 2 * mNCycle - 1 nodes to rebuild the last EMV.
         if (mEMVBeginIndex >= data.size()) {
            return;
        }

        // update EVM
        KLineNode lastPrice = null;
        double tmpV;
        double sumV_Hs = 0;
        double sumVs = 0;
         double tmp_EVM_sum = 0;
	    // Replays the last mEMVBeginIndex + 1 nodes read from data. t is the offset within that
	    // window, so t == mEMVBeginIndex is the last node, and only its EMV is written, once
	    // mNCycle raw values have been summed.
	    int start = data.size() - 1 - mEMVBeginIndex;
	    for(int i=start; i<data.size(); ++i){
	    	int t = i-start;
            KLineNode curPrice = data.get(i);
            sumV_Hs = sumV_Hs + (curPrice.mHigh - curPrice.mLow);
            sumVs = sumVs + curPrice.mVolume;

            if (t >= mEMBeginIndex) {
                if (lastPrice != null) {
                    double tmp_vol = curPrice.mVolume == 0 ? 0 : sumVs / mNCycle / curPrice.mVolume;//MA(VOL, mNCycle) / volume
                    double tmp_hs = (curPrice.mHigh + curPrice.mLow - (lastPrice.mHigh + lastPrice.mLow)) / (curPrice.mHigh + curPrice.mLow) * 100;
                    tmpV = sumV_Hs == 0 ? 0 : tmp_hs * tmp_vol * (curPrice.mHigh - curPrice.mLow) / (sumV_Hs / mNCycle);
                     
                    tmp_EVM_sum = tmp_EVM_sum + tmpV;

                    if(t == mEMVBeginIndex){
	                    mEMV[i] = tmp_EVM_sum / mNCycle;//EVM
                    }

                    KLineNode per_m_node = data.get(i - (mNCycle - 1));
                    sumVs = sumVs - per_m_node.mVolume;
                    sumV_Hs = sumV_Hs - (per_m_node.mHigh - per_m_node.mLow);
                }
            }
            lastPrice = curPrice;
        }

        if(mMAEMVBeginIndex >= data.size()){// 数据不足以计算 MAEMV
        	return;
        }
        
        // update MAEVM
        double tmp_MAEMV_sum = 0;
        // Sets MAEMV of the last slot to the plain mean of the last mMCycle EMV entries, including
        // the one just rebuilt.
        int index = data.size() - mMCycle;
        for(int j=index; j<data.size(); ++j){
        	tmp_MAEMV_sum = tmp_MAEMV_sum + mEMV[j];
        }
	    mMAEMV[data.size() - 1] = tmp_MAEMV_sum / mMCycle;
	
    }
}
