package com.fentalor.stock.cryptos;

import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigKdj;

import java.util.List;

/**
 *  KDJ:
 * 1. 计算最近N日的 RSV 未成熟随机值    KDJ.RSV
 * 2. 计算RSV的移动平均值--K值   KDJ.K
 * 3. 计算K的移动平均值--D值     KDJ.D
 * 4. 计算J值                     KDJ.J
 *
 * 　　RSV(N) = (C - LN) / (HN - LN) * 100
 * 　　其中，C 为当日的收盘价，LN 为最近 N 日内最低价，HN 为最近 N 日内最高价。
 * 　　
 * 　　K = (K' * (mKCycle - 1) + RSV) / mKCycle
 * 　　其中 K' 为前 1 日 K 值
 * 　　
 * 　　D = (D' * (mDCycle - 1) + K) / mDCycle
 * 　　其中，D' 为前 1 日 D 值
 * 　　
 * 　　J = 3 * K - 2 * D
 */
public class KLineCoreKDJ extends BaseKLineCore {
	//指标配置
	public final int mRsvCycle; // RSV 周期
	public final int mKCycle; // K 值周期
	public final int mDCycle; // D 值周期
	public boolean mKEnable,mDEnable,mJEnable;


	//计算结果
	public double[] mKValues, mDValues, mJValues;

	public KLineCoreKDJ(List<KLineNode> dataList) {
		CoreConfigKdj config = KlineSettings.getKdjIndicator();
		mRsvCycle = config.getCycle();
		mKCycle = config.getMa1();
		mDCycle = config.getMa2();
		mKEnable = config.isK();
		mDEnable = config.isD();
		mJEnable = config.isJ();
		parser(dataList);
	}

	private void calculateNode(List<KLineNode> data, int index) {
		double rsv = 0;
		if (index == 0) {
			mKValues[index] = rsv + 80;//K 一般初始值为50，但是这里一开始就显示80
			mDValues[index] = mKValues[index];
			mJValues[index] = mKValues[index];
		} else {
			rsv = calculateRSV(data, index);
			// K and D read the previous node's values, so nodes must be computed in ascending
			// order.
			mKValues[index] = (mKValues[index - 1] * (mKCycle - 1) + rsv) / mKCycle;
			mDValues[index] = (mDValues[index - 1] * (mDCycle - 1) + mKValues[index]) / mDCycle;
			mJValues[index] = mKValues[index] * 3 - mDValues[index] * 2;
		}
	}

	private double calculateRSV(List<KLineNode> data, int index) {
		double maxHigh = 0;
		// The starting values 0 and 1000000000 give a correct range only for prices inside that
		// span.
		double minLow = 1000000000;
		// Walks back up to mRsvCycle nodes. Near the start of the list, fewer nodes are used.
		for (int i = index, c = 0; i >= 0; i--) {
			KLineNode klineObj = data.get(i);
			maxHigh = Math.max(maxHigh, klineObj.mHigh);//最近 mRsvCycle 日内最高价
			minLow = Math.min(minLow, klineObj.mLow);//最近 mRsvCycle 日内最低价
			c++;
			if (c == mRsvCycle) {
				break;
			}
		}

		final double diff = maxHigh - minLow;
		// A flat window, where the high equals the low, returns 80 instead of dividing by zero.
		if (Double.compare(maxHigh, minLow) != 0) {
			return (data.get(index).mClose - minLow) /diff * 100; // c -- 收盘价
		}
		return 80;
	}

	public int getLineCount() {
		int count = 0;
		if (mKEnable) count +=1;
		if (mDEnable) count +=1;
		if (mJEnable) count +=1;
		return count;
	}

	@Override
	public void parser(List<KLineNode> dataList) {
		super.parser(dataList);
		if (dataList == null) return;
		mKValues = new double[dataList.size()];
		mDValues = new double[dataList.size()];
		mJValues = new double[dataList.size()];

		for (int i = 0; i < dataList.size(); i++) {
			calculateNode(dataList, i);
		}
	}

	@Override
	public void updateLastNode(List<KLineNode> data, KLineNode node) {
		int index = data.size() - 1;
		// node is not read here. The list must already hold the new last node, and the arrays must
		// cover its index.
		calculateNode(data, index);
	}
}
