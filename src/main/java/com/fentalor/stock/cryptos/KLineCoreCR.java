/*
 * Computes the CR indicator and several moving averages of it from high and low prices. parser
 * walks the nodes once and compares each node with the previous node's midpoint of high and low.
 * It keeps rolling sums over CYCLE_CR steps for the upward part P and the downward part R, and CR
 * is 100 times their ratio. Each CR value feeds a rolling mean per configured cycle, including a
 * value carried over when R sums to zero. Each auxiliary line shows a mean from mMa_refnum steps
 * back, and updateLastNode recomputes only the last CR from the list.
 */
package com.fentalor.stock.cryptos;

import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.BrArConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class KLineCoreCR extends BaseKLineCore {
    public static final String TAG = "KLineCoreCR";

    //指标配置
    public final int CYCLE_CR;//CR回溯长度
    public boolean mCrEnable;
    public boolean mMaEnable[];
    public int mM_cycle[];
    public int mMa_refnum[];

    //计算结果
    public double[] mCrValues;//cr主线
    public double[][] mMaCrValues;//cr辅助线

    public KLineCoreCR(List<KLineNode> dataList) {
        BrArConfig config = KlineSettings.getCrIndicator();
        CYCLE_CR = config.getCycle();
        mCrEnable = config.isCr();
        
        mM_cycle = new int[config.getMaCount()];
        mMaEnable = new boolean[mM_cycle.length];
        for(int i=0; i<config.getMaCount(); ++i){
            mM_cycle[i] = config.getMaCycle(i);
            mMaEnable[i] = config.isMaChecked(i);
        }
        mMa_refnum = new int[mM_cycle.length];
        for(int i=0; i<mMa_refnum.length; ++i){
            // Sets the lag of each auxiliary line: cycle 10 gives floor(10/2.5 + 1) = 5 and cycle
            // 20 gives 9, so any cycle of zero or more lags by at least 1.
            mMa_refnum[i] = (int) Math.floor(mM_cycle[i]/2.5+1);//辅助线向后参考的周期数
        }
        parser(dataList);
    }

    public int getLineCount() {
        // Counts every configured auxiliary line, whether or not its mMaEnable flag is set.
        return (mCrEnable ? 1 : 0) + mMaEnable.length;
    }

    @Override
    public void parser(List<KLineNode> dataList) {
        super.parser(dataList);
        if (dataList == null) return;

        int maManyCount = mM_cycle.length;
        mCrValues = new double[dataList.size()];
        mMaCrValues = new double[maManyCount][dataList.size()];

        KLineNode tempNode = null;
        double cr = 0;
        
        LinkedList<Double> pLineArray = new LinkedList<>();
        LinkedList<Double> rqLineArray = new LinkedList<>();
        ArrayList<LinkedList<Double>> ma_boxes = new ArrayList<>();//动态数组
        ArrayList<LinkedList<Double>> ma_numsItems = new ArrayList<>();
        int ma_nums_counts[] = new int[maManyCount];
        double[] CR_ma_sums = new double[mM_cycle.length];
        for(int i=0; i<maManyCount; ++i){
	        ma_boxes.add(new LinkedList<Double>());
	        ma_numsItems.add(new LinkedList<Double>());
        }

        double pLineSum = 0;
        double rqLineSum = 0;

        for (int i = 0; i < dataList.size(); i++) {
            KLineNode curNode = dataList.get(i);
            // The first node has no predecessor, so it is compared with its own midpoint.
            if (i == 0) {
                tempNode = curNode;
            }

            double tempValue = (tempNode.mHigh + tempNode.mLow) / 2;
            //P线
            double p = Double.max(curNode.mHigh - tempValue, 0);
            pLineArray.add(p);
            //R线
            double rq = Double.max(tempValue - curNode.mLow, 0);
            rqLineArray.add(rq);

            pLineSum = pLineSum + p;
            rqLineSum = rqLineSum + rq;

            // rqLineSum 为 0 时沿用上一个 cr
	        if (rqLineSum != 0) {
                cr = 100 * (pLineSum / rqLineSum);
		        if (mCrEnable) mCrValues[i] = cr;//主线
	        }

	        // Trimming happens after the ratio is taken, so each CR uses the last CYCLE_CR values.
	        // The window is then left one short for the next node to refill.
	        if (pLineArray.size() == CYCLE_CR) {
		        //超出计算长度，移除最开始的记录
		        double first = pLineArray.removeFirst();
		        pLineSum = pLineSum - first;
	        }
	        if (rqLineArray.size() == CYCLE_CR) {
		        //超出计算长度，移除最开始的记录
		        double first = rqLineArray.removeFirst();
		        rqLineSum = rqLineSum - first;
	        }

	        for(int j=0; j<mMa_refnum.length; ++j){
		        ma_boxes.get(j).add(cr);
                CR_ma_sums[j] = CR_ma_sums[j] + cr;

		        if(ma_boxes.get(j).size() == mM_cycle[j]){
			        ma_numsItems.get(j).add(CR_ma_sums[j]/mM_cycle[j]);
			        ma_nums_counts[j] = ma_nums_counts[j] + 1;
			        double removeFirst = ma_boxes.get(j).removeFirst();
			        CR_ma_sums[j] = CR_ma_sums[j] - removeFirst;//超出计算长度，移除最开始的记录
		        }
	        
	        
		        // A mean is appended to ma_numsItems once per full window. p_index points
		        // mMa_refnum entries before the newest mean, so with refnum 5 the line stays 0
		        // until six means exist and then shows the sixth-latest.
		        if(ma_nums_counts[j] > mMa_refnum[j] ){
			        int p_index = ma_nums_counts[j] - mMa_refnum[j] - 1;
			        if(mMaEnable[j])mMaCrValues[j][i] = ma_numsItems.get(j).get(p_index);//辅助线
		        }
	        }
	        tempNode = curNode;
        }


    }

    @Override
    public void updateLastNode(List<KLineNode> dataList, KLineNode node) {
        int count = dataList.size();
        int index = count - 1;

        KLineNode lastNode = dataList.get(index);
        if (Double.compare(lastNode.mHigh, node.mHigh) == 0 &&
                Double.compare(lastNode.mLow, node.mLow) == 0) {
            return;
        }
        if (index >= mCrValues.length) {
            return;
        }

        // Update for CR
        double pLineSum = 0;
        double rqLineSum = 0;
        // Rebuilds the P and R sums over the last CYCLE_CR nodes read from dataList, comparing
        // each node with its predecessor, or with itself at index 0. mCrValues keeps its old entry
        // when R sums to zero.
        for (int i = 0; i < CYCLE_CR && i < count; i ++) {
            KLineNode curNode = dataList.get(index - i);
            KLineNode tempNode = index - i - 1 < 0 ? curNode : dataList.get(index - i - 1);
            double tempValue = (tempNode.mHigh + tempNode.mLow) / 2;
            //P线
            double p = Double.max(curNode.mHigh - tempValue, 0);
            //R线
            double rq = Double.max(tempValue - curNode.mLow, 0);
            pLineSum = pLineSum + p;
            rqLineSum = rqLineSum + rq;
        }

        if (rqLineSum != 0) {
            if (mCrEnable) mCrValues[index] = pLineSum / rqLineSum * 100;//主线
        }

        // The MA lines show averages mMa_refnum (at least 1) periods behind, so none of them holds
        // the last node's CR and they stay as they are.

    }
}
