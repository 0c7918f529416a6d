/*
 * Computes Williams %R for a short and a long window over K-line highs, lows and closes. The value
 * is the distance of the close below the window's highest high, as a percent of the window's
 * high-low range, and 0 when the range is flat. setData fills both arrays in one forward pass,
 * keeping running extremes and rescanning a window only when the item about to leave held an
 * extreme. update recomputes just the last index by scanning backward. The periods and visibility
 * flags come from KlineSettings, and getOutputCount counts the flags.
 */
package com.fentalor.stock.module.quote.view.indicator;

import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigWR;
import com.yx.basic.utils.log.AppLog;

import java.util.List;

/**
 * 威廉姆斯指标 Williams % R
 * PR(N) = (HIGH(N) - CLOSE)/(HIGH(N)-LOW(N)) * 100%
 * HIGH(N) : N日内最高价
 * LOW(N) : N日内最低价
**/
public class WilliamsRIndicator extends Indicator {
	public final int shortPeriod,longPeriod;
	public boolean showShort;// 短期%
	public boolean showLong;// 长期%

	public double[] percentRShort;// 短期%
	public double[] percentRLong;// 长期%

	public WilliamsRIndicator(List<KLineItem> data) {
		CoreConfigWR configTR = KlineSettings.getWrIndicator();
		shortPeriod = configTR.getCycle(0);
		longPeriod = configTR.getCycle(1);
		showShort = configTR.isEnabled(0);
		showLong = configTR.isEnabled(1);
		setData(data);
	}

	@Override
	public void update(List<KLineItem> data, KLineItem add) {
		int size = data.size();
		// If the list is shorter than only one of the periods, that period's final index is never
		// reached in the loop and its slot keeps its previous value.
		if (size < shortPeriod && size < longPeriod) {
			return;
		}
		int lastIdx = size - 1;
		KLineItem current = data.get(lastIdx);
		// The -1 start lets the first high replace the maximum when highs are non-negative. A
		// minimum below 0 marks it as unset, so the first low is taken.
		double maxShort = -1, minShort = -1;
		double maxLong = -1, minLong = -1;
		for (int i=0; (i<shortPeriod || i<longPeriod) && i<size; i++){
			KLineItem recentItem = data.get(lastIdx - i);
			if(i < shortPeriod) {
				maxShort = Math.max(recentItem.high, maxShort);// 短期最大值
				if (minShort < 0) {
					minShort = recentItem.low;
				} else {
					minShort = Math.min(recentItem.low, minShort);// 短期最小值
				}
				if(i == shortPeriod - 1) {
					double shortDiff = maxShort - minShort;
					// Example: window high 12, low 8 and close 9 give (12-9)*100/4 = 75.
					percentRShort[lastIdx] = (shortDiff == 0) ? 0 : (maxShort - current.close) * 100 / shortDiff;// 短期%R
				}
			}
			if(i < longPeriod) {
				maxLong = Math.max(recentItem.high, maxLong);// 长期最大值
				if (minLong < 0) {
					minLong = recentItem.low;
				} else {
					minLong = Math.min(recentItem.low, minLong);// 长期最小值
				}
				if(i == longPeriod - 1) {
					double longDiff = maxLong - minLong;
					percentRLong[lastIdx] = (longDiff == 0) ? 0 : (maxLong - current.close) * 100 / longDiff;// 长期%R
				}
			}
		}
	}

	
	// 需要显示的输出个数
	public int getOutputCount() {
		int count = 0;
		if (showShort) count++;
		if (showLong) count++;
		return count;
	}

	@Override
	public void setData(List<KLineItem> items) {
		super.setData(items);
		if (items == null) return;
		int size = items.size();
		AppLog.logDebug("KTechCCI", "setData items.length = " + size);
		percentRShort = new double[size];// 短期%
		percentRLong = new double[size];// 长期%
		double maxShort = 0, minShort = 0;
		double maxLong = 0, minLong = 0;
		boolean isSet = false;
		
		// 非有效数据，全为零
		if (size < shortPeriod && size < longPeriod) {
			return;
		}
		
		for (int i = 0; i < size; i++) {
			KLineItem df_item = items.get(i);
			
			// When isSet is false, the extremes are seeded from this item instead of being
			// widened.
			if (isSet == true) {
				maxShort = Math.max(df_item.high, maxShort);// 短期最大值
				minShort = Math.min(df_item.low, minShort);// 短期最小值
	
				maxLong = Math.max(df_item.high, maxLong);// 长期最大值
				minLong = Math.min(df_item.low, minLong);// 长期最小值
			} else {
				minShort = maxShort = df_item.high;// 短期最大值
				minShort = minShort = df_item.low;// 短期最小值
				
				maxLong = maxShort = df_item.high;// 长期最大值
				minLong = minLong = df_item.low;// 长期最小值
				
				isSet = true;
			}

			if (i >= (shortPeriod-1)) {
				double shortDiff = maxShort - minShort;
				percentRShort[i] = (shortDiff == 0) ? 0 : (maxShort - df_item.close) * 100 / shortDiff;// 短期
				
				// Before the next item is added, this checks whether the item leaving the window
				// holds the current high or low while the incoming item will not reach it. Only
				// then are the extremes rebuilt from the remaining window items; otherwise
				// widening with the new item on the next iteration already yields the right window
				// extremes. Example with period 3: at i=2, if item 0 holds high 10 and item 3 has
				// high 9, items 1 and 2 are rescanned.
				if (i < size - 1) {
					KLineItem m_item = items.get(i - (shortPeriod-1));
					KLineItem df_item1 = items.get(i + 1);

					// 跟随计算最大最小值
					if ((Double.compare(m_item.high, maxShort) == 0 && Double.compare(df_item1.high, maxShort) < 0)
							|| (Double.compare(m_item.low, minShort) == 0 && Double.compare(df_item1.low, minShort) > 0)) {
						isSet = false;
						for (int mm = i - (shortPeriod - 1) + 1; mm <= i; mm++) {
							df_item = items.get(mm);

							if (isSet == true) {
								maxShort = Math.max(df_item.high, maxShort);// 短期最大值
								minShort = Math.min(df_item.low, minShort);// 短期最小值
							} else {
								minShort = maxShort = df_item.high;// 短期最大值
								minShort = minShort = df_item.low;// 短期最小值
								
								isSet = true;
							}
						}
					}
				}				
			}
			if (i >= (longPeriod-1)) {

				double longDiff = maxLong - minLong;
				percentRLong[i] = (longDiff == 0) ? 0 : (maxLong - df_item.close) * 100 / longDiff;// 长期
			
				// The long period gets the same window maintenance, rescanning items
				// i-longPeriod+2 through i.
				if (i < size - 1) {
					KLineItem m_item = items.get(i - (longPeriod-1));
					KLineItem df_item1 = items.get(i + 1);

					// 跟随计算最大最小值
					if ((Double.compare(m_item.high, maxLong) == 0 && Double.compare(df_item1.high, maxLong) < 0)
							|| (Double.compare(m_item.low, minLong) == 0 && Double.compare(df_item1.low, minLong) > 0)) {
						isSet = false;
						for (int mm = i - (longPeriod - 1) + 1; mm <= i; mm++) {
							df_item = items.get(mm);

							if (isSet == true) {
								maxLong = Math.max(df_item.high, maxLong);// 长期最大值
								minLong = Math.min(df_item.low, minLong);// 长期最小值
							} else {
								minLong = maxLong = df_item.high;// 长期最大值
								minLong = minLong = df_item.low;// 长期最小值
			
								isSet = true;
							}
						}		
					}
				}				
			}
						
		}
		
		AppLog.logDebug("KTechCCI", "setData end"  );
	}

}
