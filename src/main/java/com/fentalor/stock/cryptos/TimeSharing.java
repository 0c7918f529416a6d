/*
 * Keeps one trading day of minute-slot quote nodes for a stock, plus an optional previous day, and
 * fills them from full snapshots or incremental pushes. mNodeTimes lists the slot times of day,
 * and getIndexOfTimeNodes maps a record's last four time digits to a slot by binary search; every
 * record or event write goes through it. Snapshot loads clear row 0 and rebuild it, while pushes
 * overwrite single slots and clear the row only when a newer day arrives. Each node gets a
 * reference price from the previous close, the nearest earlier filled slot or the previous record.
 * addOrder only tags nodes that already exist, so it has effect only after data is loaded.
 */
package com.fentalor.stock.cryptos;

import android.text.TextUtils;

import com.yx.quote.conduct.http.api.response.QuoteEventsResponseV2;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.data.TimeSharingData;
import com.yx.quote.domainmodel.stream.TimeSharingProStream;
import com.yx.quote.domainmodel.stream.TimeSharingStream;

import java.util.List;

/**
 * 分时数据
 */
public class TimeSharing {

	/**
	 * Overwritten by the constructor from the stock and again by each addData call from the
	 * stream, so the 2 only stands until construction finishes.
	 */
	public int mPriceBase = 2;
	/**
	 * Slot times of day in ascending order (per half for type 8); its length fixes the width of
	 * every row that addData rebuilds.
	 */
	public int[]                   mNodeTimes;
	/**
	 * Built with exactly one row; every read and write in this class treats row 0 as the current
	 * day.
	 */
	public TimeSharingNode[][] mNodes;
	public TimeSharingNode[] mPreDayNodes; //获取多日的时候的前天的数据
	public Stock                   mStock;
	/**
	 * Selects the slot layout; addData replaces it from the stream without rebuilding mNodeTimes,
	 * and getIndexOfTimeNodes reads it for the type-8 split.
	 */
	protected int mType;
	public boolean mIsHaveData; //是否有数据

	public TimeSharing(Stock stock, int type) {
		this.mStock = stock;
		this.mType = type;
		this.mPriceBase = TimeSharingUtil.getPriceBaseWithStock(stock);
		// Must come after mType is set: the row width comes from getTimeNodeCount, which builds
		// mNodeTimes lazily here, and the next line then builds it again.
		this.mNodes = this.buildTimeSharingNodeArray();
		this.mNodeTimes = TimeSharingUtil.buildTradeTimeNodes(this.mStock, this.mType);
	}

	public void addData(TimeSharingStream timeSharingStream) {
		if (!timeSharingStream.isDataSource()) return;

		this.mPriceBase = timeSharingStream.getPrice_base();
		this.mType = timeSharingStream.getType();
		List<TimeSharingData> dataList = timeSharingStream.getDatas();
		// Price base and type are already taken from the stream when the list is empty; only
		// mIsHaveData and the nodes wait for real records.
		if (dataList == null || dataList.isEmpty()) return;
		mIsHaveData = true;

		if (timeSharingStream.isPushSource()) {
			// Date part of the first pushed record, found by zeroing the last four time-of-day
			// digits, e.g. 1234561030 becomes 1234560000.
			long lastTime = (dataList.get(0).getTime() / 10000L) * 10000L;
			if (!timeSharingStream.isFX()) {
				// Non-FX pushes clear today's row when the pushed date is later than the first
				// slot's date, so a new session does not mix with the old one.
				if (this.mNodes[0][0] != null) { //判断推过来的数据是不是全新一个新的一天了
					if (lastTime > this.mNodes[0][0].mTime) {
						this.mNodes[0] = new TimeSharingNode[this.mNodeTimes.length];
					}
				}
			}

			for (int i = 0; i < dataList.size(); ++i) {
				TimeSharingData data = dataList.get(i);
				int index = this.getIndexOfTimeNodes(data.getTime() % 10000L);
				QuoteEventsResponseV2.ListBean eventListBean = null;
				// An event attached by addOrder is carried over to the replacement node, which
				// would otherwise drop it.
				if (index != -1 && this.mNodes[0][index] != null) {
					eventListBean = this.mNodes[0][index].mEventListBean;
				}
				// Slot 0 uses the previous close as reference; other slots use the price of the
				// nearest earlier filled slot, or the previous close if none is filled. Pushing
				// slot 5 while slots 3 and 4 are empty uses slot 2's price.
				if (index == 0) {
					this.mNodes[0][index] = new TimeSharingNode(data, data.getPclose());
				} else if (index != -1) {
					int realIndex = index - 1;
					while (realIndex >= 0) {
						if (this.mNodes[0][realIndex] != null) {
							break;
						}
						realIndex--;
					}
					if (realIndex < 0) {
						this.mNodes[0][index] = new TimeSharingNode(data, data.getPclose());
					} else {
						this.mNodes[0][index] = new TimeSharingNode(data, this.mNodes[0][realIndex].mPrice);
					}
				}

				if (index != -1 && this.mNodes[0][index] != null) {
					this.mNodes[0][index].mEventListBean = eventListBean;
				}
			}
		} else {
			// Today's date is taken from the last record; earlier-dated records are routed away
			// from row 0.
			long lastTime = (dataList.get(dataList.size() - 1).getTime() / 10000L) * 10000L;
			this.mNodes[0] = new TimeSharingNode[this.mNodeTimes.length];
			mPreDayNodes = null;

			for (int i = 0; i < dataList.size(); ++i) {
				TimeSharingData data = dataList.get(i);
				TimeSharingNode[] nodes = this.mNodes[0];
				// With days 1 every record goes to today; with days 2 older records go to
				// mPreDayNodes; for any other day count the first older record ends the whole
				// loop.
				if (timeSharingStream.getDays() == 1 || data.getTime() >= lastTime) {
					nodes = this.mNodes[0];
				} else if (timeSharingStream.getDays() == 2) { // 请求两天时，前一天的数据存入 mPreDayNodes
					if (mPreDayNodes == null) {
						mPreDayNodes = new TimeSharingNode[getTimeNodeCount(mType)];
					}
					nodes = mPreDayNodes;
				} else {
					break;
				}
				int index = this.getIndexOfTimeNodes(data.getTime() % 10000L);
				if (index != -1) {
					// Reference is the previous record in the list, even if that record landed in
					// the other day's row or in no slot.
					if (i == 0) {
						nodes[index] = new TimeSharingNode(data, data.getPclose());
					} else {
						TimeSharingData preData = dataList.get(i - 1);
						nodes[index] = new TimeSharingNode(data, preData.getPrice());
					}
				}
			}
			// If slot 0 is still empty, each leading empty slot up to the first filled one gets a
			// flat node at the first record's previous close, dated with the first record's date;
			// if slot 3 is the first filled, slots 0 to 2 are filled.
			if (this.mNodes[0][0] == null) {
				TimeSharingData firstData = dataList.get(0);
				for (int i = 0; i < this.mNodes[0].length; i++) {
					if (this.mNodes[0][i] != null) {
						break;
					}
					this.mNodes[0][i] = new TimeSharingNode(
							(firstData.getTime() / 10000L) * 10000L + this.mNodeTimes[i],
							firstData.getPclose(), firstData.getPclose(), firstData.getPclose());
				}
			}
		}
	}


	public void addOrder(QuoteEventsResponseV2 response) {
		if (response == null) {
			return;
		}
		List<QuoteEventsResponseV2.ListBean> beans = response.getListBeans();
		if (beans == null || beans.isEmpty()) {
			return;
		}

		// Only the single-row layout is tagged, and an empty first slot means no data has been
		// loaded yet.
		if (this.mNodes == null || this.mNodes.length != 1) {
			return;
		}

		if (this.mNodes[0] == null || this.mNodes[0][0] == null) {
			return;
		}

		for (int i = 0; i < beans.size(); i++) {
			QuoteEventsResponseV2.ListBean bean = beans.get(i);
			// Event times carry five more trailing digits than quote times; dividing by 100000
			// removes them before the time of day is taken.
			int index = this.getIndexOfTimeNodes((bean.getLatestTime() / 100000L) % 10000L);
			// Events whose slot has no node are dropped, not kept for later.
			if (index != -1 && this.mNodes[0][index] != null) {
				this.mNodes[0][index].mEventListBean = bean;
			}
		}
	}

	protected TimeSharingNode[][] buildTimeSharingNodeArray() {
		int count = getTimeNodeCount(this.mType);
		return new TimeSharingNode[1][count];
	}

	public int getIndexOfTimeNodes(long time) {
		int begin = 0;
		int end = this.mNodeTimes.length - 1;
		// For type 8, times from 2200 to 2359 are searched only in slots 0 to 119 and all other
		// times only from slot 120 on, so each half must be ascending on its own.
		if(mType==8){
			if(!(time >=2200 && time <=2359)){
				begin=120;
			}else  {
				end=119;
			}
		}
		// 二分查找, 找不到返回 -1
		while (begin <= end) {
			int index = (begin + end) / 2;
			if (this.mNodeTimes[index] == time) {
				return index;
			} else if (this.mNodeTimes[index] > time) {
				end = index - 1;
			} else if (this.mNodeTimes[index] < time) {
				begin = index + 1;
			}
		}
		return -1;
	}

	public TimeSharingNode getLastTimeSharingNode() {
		// Scans rows from last to first and slots from end to start, returning the latest filled
		// node, or null when all are empty.
		for (int i = this.mNodes.length - 1; i >= 0; --i) {
			TimeSharingNode[] nodes = this.mNodes[i];
			for (int j = nodes.length - 1; j >= 0; --j) {
				if (nodes[j] != null) {
					return nodes[j];
				}
			}
		}
		return null;
	}

	public int getTimeNodeCount(int type) {
		// The type argument is used only while mNodeTimes is null; after that the cached length is
		// returned for any type.
		if (this.mNodeTimes == null) {
			this.mNodeTimes = TimeSharingUtil.buildTradeTimeNodes(this.mStock, type);
		}
		return mNodeTimes.length;
	}

	public int getTimeNodeCountForType(int type) {
		// A different type is counted by TimeSharingUtil without replacing the cached mNodeTimes.
		if (type != this.mType) {
			return TimeSharingUtil.getTradeTimeNodeCount(this.mStock, type);
		}
		if (this.mNodeTimes == null) {
			this.mNodeTimes = TimeSharingUtil.buildTradeTimeNodes(this.mStock, type);
		}
		return mNodeTimes.length;
	}

	public int[][] getTradeTimeSections(int type) {
		return TimeSharingUtil.getTradeTimeSections(this.mStock, this.mType);
	}

	protected boolean isIndex() {
		if (this.mStock == null) {
			return false;
		}
		// Returns true only for type1 6; a null stock or type1 9 gives false.
		if (this.mStock.getType1() == 9) {
			return false;
		}
		return this.mStock.getType1() == 6;
	}

	public int getTimeNodeCount(int type, int index) {
		// Falls back to the type's slot count when there is no row at that index.
		if (mNodes == null || index >= mNodes.length || index < 0) {
			return getTimeNodeCountForType(type);
		}
		return mNodes[index].length;
	}

	public TimeSharingNode getLastTimeSharingNode(int index) {
		if (index < 0 || index >= mNodes.length) {
			return null;
		}

		TimeSharingNode[] nodes = this.mNodes[index];

		for (int i = nodes.length - 1; i >= 0; --i) {
			if (nodes[i] != null) {
				return nodes[i];
			}
		}
		return null;
	}

	public void addData(TimeSharingProStream timeSharingStream) {
		if (!timeSharingStream.isDataSource()) return;

		this.mPriceBase = timeSharingStream.getPrice_base();
		mType = TimeSharingUtil.getTimeSharingType(timeSharingStream);
		// As in the list version, price base and type are updated before the empty check.
		if (timeSharingStream.getDataOfDays() == 0) return;

		mIsHaveData = true;
		if (timeSharingStream.isPushSource()) {
			// Only the first record of the first day's first list decides whether today's row is
			// cleared.
			TimeSharingProStream.TimeSharingBean bean = timeSharingStream.getTimeSharingBean(0);
			if (bean != null) {
				List<TimeSharingData> dataList = bean.valueAtIndex(0);
				if (dataList != null && dataList.size() > 0) {
					long lastTime = (dataList.get(0).getTime() / 10000L) * 10000L;
					if (timeSharingStream.isFX()) {
						// FX rows are cleared only when a push at time 2200 comes more than 24
						// hours after the first slot, as judged by DateUtil.
						if (dataList.get(0).getTime() % 10000L == 2200) {
							if (this.mNodes[0][0] != null) {
								if (DateUtil.checkTowDateMoreThan24Hours(this.mNodes[0][0].mTime, dataList.get(0).getTime())) {
									this.mNodes[0] = new TimeSharingNode[this.mNodeTimes.length];
								}
							}
						}
					} else {
						if (this.mNodes[0][0] != null) { //判断推过来的数据是不是全新一个新的一天了
							if (lastTime > this.mNodes[0][0].mTime) {
								this.mNodes[0] = new TimeSharingNode[this.mNodeTimes.length];
							}
						}
					}
				}
			}

			// Every day bean and every list in it is written into row 0; pushes have no
			// previous-day routing.
			for (int j = 0; j < timeSharingStream.getDataOfDays(); j++) {
				TimeSharingProStream.TimeSharingBean bean1 = timeSharingStream.getTimeSharingBean(j);
				if (bean1 == null) continue;
				for (int k = 0; k < bean1.size(); k++) {
					List<TimeSharingData> dataList = bean1.valueAtIndex(k);
					if (dataList == null) continue;
					for (int i = 0; i < dataList.size(); ++i) {
						TimeSharingData data = dataList.get(i);
						int index = this.getIndexOfTimeNodes(data.getTime() % 10000L);
						QuoteEventsResponseV2.ListBean eventListBean = null;
						if (index != -1 && this.mNodes[0][index] != null) {
							eventListBean = this.mNodes[0][index].mEventListBean;
						}
						if (index == 0) {
							this.mNodes[0][index] = new TimeSharingNode(data, data.getPclose());
						} else if (index != -1) {
							int realIndex = index - 1;
							while (realIndex >= 0) {
								if (this.mNodes[0][realIndex] != null) {
									break;
								}
								realIndex--;
							}
							if (realIndex < 0) {
								this.mNodes[0][index] = new TimeSharingNode(data, data.getPclose());
							} else {
								this.mNodes[0][index] = new TimeSharingNode(data, this.mNodes[0][realIndex].mPrice);
							}
						}

						if (index != -1 && this.mNodes[0][index] != null) {
							this.mNodes[0][index].mEventListBean = eventListBean;
						}
					}
				}
			}
		} else {

			// Today's date comes from the stream's last-day date rather than from a record.
			long lastTime = (timeSharingStream.getLastDayDate() / 10000L) * 10000L;
			this.mNodes[0] = new TimeSharingNode[this.mNodeTimes.length];
			mPreDayNodes = null;
			for (int j = 0; j < timeSharingStream.getDataOfDays(); j++) {
				TimeSharingProStream.TimeSharingBean bean = timeSharingStream.getTimeSharingBean(j);
				if (bean == null) continue;
				for (int k = 0; k < bean.size(); k++) {
					List<TimeSharingData> dataList = bean.valueAtIndex(k);
					if (dataList == null) continue;
					for (int i = 0; i < dataList.size(); ++i) {
						TimeSharingData data = dataList.get(i);
						TimeSharingNode[] nodes = this.mNodes[0];
						if (timeSharingStream.getDays() == 1 || data.getTime() >= lastTime) {
							nodes = this.mNodes[0];
						} else if (timeSharingStream.getDays() == 2) { // 请求两天时，前一天的数据存入 mPreDayNodes
							if (mPreDayNodes == null) {
								mPreDayNodes = new TimeSharingNode[getTimeNodeCount(mType)];
							}
							nodes = mPreDayNodes;
						} else {
							// This break leaves only the current list; later lists and day beans
							// are still read.
							break;
						}
						int index = this.getIndexOfTimeNodes(data.getTime() % 10000L);
						if (index != -1) {
							if (i == 0) {
								nodes[index] = new TimeSharingNode(data, data.getPclose());
							} else {
								TimeSharingData preData = dataList.get(i - 1);
								nodes[index] = new TimeSharingNode(data, preData.getPrice());
							}
						}
					}
				}

				// For the us market each day's first list is rewritten into today's row at its
				// first and last record only; the step max(size-1,1) gives i=0 then size-1, so
				// size 5 visits 0 and 4 and size 1 only 0.
				if (TextUtils.equals(timeSharingStream.getId().getMarket(), "us")) {
					List<TimeSharingData> dataList = bean.get(0);
					if (dataList != null && !dataList.isEmpty()) {
						// 只处理第一条和最后一条
						for (int i = 0; i < dataList.size(); i += Math.max(dataList.size() - 1, 1)) {
							TimeSharingData data = dataList.get(i);
							if (data != null) {
								int index = this.getIndexOfTimeNodes(data.getTime() % 10000L);
								if (index != -1) {
									if (i == 0) {
										this.mNodes[0][index] = new TimeSharingNode(data, data.getPclose());
									} else {
										TimeSharingData preData = dataList.get(i - 1);
										// Here the reference is the preceding record's previous
										// close, not its price.
										this.mNodes[0][index] = new TimeSharingNode(data, preData.getPclose());
									}
								}
							}
						}
					}
				}
			}

			// The leading gap is filled from the first day bean's first list; the method returns
			// early if that bean or list is missing or empty.
			if (this.mNodes[0][0] == null) {
				TimeSharingProStream.TimeSharingBean bean1 = timeSharingStream.getTimeSharingBean(0);
				if (bean1 == null) return;
				List<TimeSharingData> dataList = bean1.valueAtIndex(0);
				if (dataList == null || dataList.size() <= 0) return;
				TimeSharingData firstData = dataList.get(0);
				for (int i = 0; i < this.mNodes[0].length; i++) {
					if (this.mNodes[0][i] != null) {
						break;
					}
					this.mNodes[0][i] = new TimeSharingNode(
							(firstData.getTime() / 10000L) * 10000L + this.mNodeTimes[i],
							firstData.getPclose(), firstData.getPclose(), firstData.getPclose());
				}
			}
		}
	}
}
