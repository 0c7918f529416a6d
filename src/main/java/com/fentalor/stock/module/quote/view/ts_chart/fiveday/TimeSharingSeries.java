/*
 * Holds the intraday chart data for one stock as a grid of points indexed by day and by
 * trading-time slot, plus an optional previous-day row. The ascending slot list tradeTimeNodes
 * comes from TimeSharingConfig, and findNodeIndex maps the last four digits of each data timestamp
 * to a slot in it. updateFromStream and updateFromProStream fill the grid in one of two ways: push
 * data is merged in, while history data rebuilds the current-day row. Each stored point is given
 * the price it is drawn from. applyQuoteEvents attaches event records to slots that already hold a
 * point, and push merges keep those events when they replace a point.
 */
package com.fentalor.stock.module.quote.view.ts_chart.fiveday;

import android.text.TextUtils;

import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingConfig;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingPoint;
import com.yx.quote.conduct.http.api.response.QuoteEventsResponse;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.data.TimeSharingData;
import com.yx.quote.domainmodel.stream.TimeSharingProStream;
import com.yx.quote.domainmodel.stream.TimeSharingStream;

import java.lang.reflect.Array;
import java.util.List;

/**
 * 线图数据源
 */
public class TimeSharingSeries {
    public Stock stock;
    /**
     * Grid of points as [day][slot]; allocateNodes creates exactly one day row, and every update
     * method writes only into row 0.
     */
    public TimeSharingPoint[][] nodes;
    /**
     * Previous-day row, created only by history updates whose getDays() is 2; each history update
     * resets it to null first.
     */
    public TimeSharingPoint[] prevDayNodes;
    /**
     * Set to true once a data-source stream delivers non-empty data; nothing in this class sets it
     * back to false.
     */
    public boolean hasData;
    public int priceBase = 2; // 小数点位数
    protected int sharingType; // 线图的类型

    /**
     * Must stay in ascending order, because findNodeIndex binary-searches it; its length is the
     * slot count of each day row.
     */
    public int[] tradeTimeNodes; // 交易时间的时间节点列表

    public TimeSharingSeries(Stock stock, int sharingType) {
        this.stock = stock;
        this.sharingType = sharingType;
        priceBase = TimeSharingConfig.getPriceBaseWithStock(stock);
        // allocateNodes runs before the next line assigns tradeTimeNodes, so getNodeSlots builds
        // the list lazily here; the next line then rebuilds it with the same stock and type.
        nodes = allocateNodes();
        tradeTimeNodes = TimeSharingConfig.buildTradeTimeNodes(stock, this.sharingType);
    }

    /**
     * 初始化 nodes 数组
     */
    @SuppressWarnings("unchecked")
    protected TimeSharingPoint[][] allocateNodes() {
        int nodeSlotCount = getNodeSlots(sharingType);
        // Creates a 1 x slotCount array with every slot null; slots stay null until an update
        // fills them.
        return (TimeSharingPoint[][]) (Array.newInstance(TimeSharingPoint.class, new int[]{1, nodeSlotCount}));
    }

    /**
     * 返回最后一个有效点
     */
    public TimeSharingPoint getLatestNode() {
        TimeSharingPoint latestPoint = null;
        // The label lets the inner loop exit both loops as soon as a non-null point is found. Days
        // are scanned from last to first, and slots within each day from last to first.
        loop1:
        for (int i = nodes.length - 1; i >= 0; i--) {
            TimeSharingPoint[] nodeList = nodes[i];
            for (int i2 = nodeList.length - 1; i2 >= 0; i2--) {
                latestPoint = nodeList[i2];
                if (latestPoint != null)
                    break loop1;
            }
        }
        // Null when every slot of every day is empty.
        return latestPoint;
    }

    /**
     * 获取(某种线图)的整个交易时间序列的长度
     */
    public int getNodeCount(int sharingType) {
        int nodeCount;
        // A foreign type asks TimeSharingConfig for its count; the series' own type uses the
        // cached tradeTimeNodes, building it first if needed.
        if (sharingType != this.sharingType) {
            nodeCount = TimeSharingConfig.getTradeTimeNodeCount(stock, sharingType);
        } else {
            if (tradeTimeNodes == null) {
                tradeTimeNodes = TimeSharingConfig.buildTradeTimeNodes(stock, sharingType);
            }
            nodeCount = tradeTimeNodes.length;
        }
        return nodeCount;
    }

    /**
     * 查找到该时间戳的点在数组中的 index
     * 若查询不到, 则返回 -1
     */
    public int findNodeIndex(long time) {
        int left = 0, right = tradeTimeNodes.length - 1;
        int mid, mvalue;
        // Binary search for an exact match. For example, with nodes {930, 931, 932}, time 931 hits
        // mid 1 on the first pass and returns 1, while time 1000 narrows left past right and
        // returns -1.
        while (left <= right) {
            mid = (left + right) / 2;
            mvalue = tradeTimeNodes[mid];
            if (mvalue == time) {
                return mid;
            } else if (mvalue > time) {
                right = mid - 1;
            } else if (mvalue < time) {
                left = mid + 1;
            }
        }
        return -1;
    }

    public int getSlotSize(int field, int dayIndex) {
        // A null grid or a day index outside it falls back to the configured count for field, so
        // callers get a size even before data arrives.
        return (nodes == null || dayIndex >= nodes.length || dayIndex < 0) ? getNodeCount(field) : nodes[dayIndex].length;
    }

    public void updateFromStream(TimeSharingStream stream) {
        // Non-data-source streams change nothing. Otherwise priceBase and sharingType are taken
        // from the stream even when its data list is empty; tradeTimeNodes is not rebuilt for the
        // new type.
        if (!stream.isDataSource()) {
            return;
        }
        priceBase = stream.getPrice_base();
        sharingType = stream.getType();
        List<TimeSharingData> datas = stream.getDatas();
        if (datas == null || datas.isEmpty()) {
            return;
        }
        hasData = true;
        if (stream.isPushSource()) {
            // 表示此线图为实时线图
            // 赋值给 nodes
            long firstPointTime = datas.get(0).getTime() / 10000 * 10000;
            if (nodes[0][0] != null && firstPointTime > nodes[0][0].time) {
                nodes[0] = new TimeSharingPoint[tradeTimeNodes.length];
            }
            TimeSharingData timeSharingData;
            for (int i = 0; i < datas.size(); i++) {
                timeSharingData = datas.get(i);
                int index = findNodeIndex(timeSharingData.getTime() % 10000);
                // The event already on the slot is saved so it can be put back on the point that
                // replaces it.
                QuoteEventsResponse.ListBean tmpEvent = (index != -1 && nodes[0][index] != null) ? nodes[0][index].quoteEvent : null;
                // Slot 0 has no earlier slot, so it draws from the datum's previous close.
                // Timestamps with no matching slot (index -1) are skipped.
                if (index == 0) {
                    nodes[0][index] = new TimeSharingPoint(timeSharingData, timeSharingData.getPclose());
                } else if (index != -1) {
                    int lastIndex = index - 1;
                    // Walks back over empty slots so the new point draws from the nearest filled
                    // slot's price.
                    while (lastIndex >= 0 && nodes[0][lastIndex] == null) {
                        lastIndex--;
                    }
                    if (lastIndex < 0) {
                        // 如果前面的点全为 null, 则把自身作为第一个点
                        nodes[0][index] = new TimeSharingPoint(timeSharingData, timeSharingData.getPclose());
                    } else {
                        // 向前寻找, 找到前一个不为 null 的点, 赋值给自身
                        nodes[0][index] = new TimeSharingPoint(timeSharingData, nodes[0][lastIndex].price);
                    }
                }
                if (index != -1 && nodes[0][index] != null) {
                    nodes[0][index].quoteEvent = tmpEvent;
                }
            }
            return;
        }
        // 此线图为历史线图
        long lastPointTime = datas.get(datas.size() - 1).getTime() / 10000 * 10000;
        nodes[0] = new TimeSharingPoint[tradeTimeNodes.length];
        TimeSharingPoint[] targetNodeList;
        prevDayNodes = null;
        for (int i = 0; i < datas.size(); i++) {
            TimeSharingData timeSharingData = datas.get(i);
            // With getDays() of 1, every datum goes to row 0. With 2, earlier-day data goes to
            // prevDayNodes. With any other value, the first earlier-day datum ends the whole loop.
            if (stream.getDays() != 1 && timeSharingData.getTime() < lastPointTime) {
                // 说明此数据为前一天的数据
                if (stream.getDays() != 2)
                    break;
                if (prevDayNodes == null) {
                    prevDayNodes = new TimeSharingPoint[getNodeSlots(sharingType)];
                }
                targetNodeList = prevDayNodes;
            } else {
                targetNodeList = nodes[0];
            }
            // Only the last four digits are matched, so points from both days map into the same
            // slot positions.
            int index = findNodeIndex(timeSharingData.getTime() % 10000);
            if (index == -1) {
                continue;
            }
            // The previous price comes from the preceding datum in the list, even when that datum
            // fell on another day or had no matching slot.
            if (i == 0) {
                //如果是线图里的第一个点,则把昨收作为前一个价格
                targetNodeList[index] = new TimeSharingPoint(timeSharingData, timeSharingData.getPclose());
            } else {
                // 其余点按照前一个点的价格绘制
                TimeSharingData lastData = datas.get(i - 1);
                targetNodeList[index] = new TimeSharingPoint(timeSharingData, lastData.getPrice());
            }
        }
        // When slot 0 is filled there is nothing to pad.
        if (nodes[0][0] != null) {
            return;
        }
        // 第一个点为空时, 用昨收补齐开头的空点
        TimeSharingData tmpData = datas.get(0);
        // Pads the leading empty slots with flat points at the first datum's previous close, timed
        // at its date prefix plus the slot's time, and stops at the first filled slot. For
        // example, with nodes {930, 931, 932} and first data at 932, slots 0 and 1 are padded.
        for (int i = 0; i < nodes[0].length; i++) {
            if (nodes[0][i] != null) {
                return;
            }
            nodes[0][i] = new TimeSharingPoint(
                    tmpData.getTime() / 10000 * 10000 + tradeTimeNodes[i],
                    tmpData.getPclose(),
                    tmpData.getPclose(),
                    tmpData.getPclose());
        }
    }

    /**
     * 返回(分时线以及其派生线图)的交易节点列表
     */
    public int[][] getTradeSections(int sharingType) {
        // Sections are looked up for this series' stock and its stored sharingType.
        return TimeSharingConfig.getTradeTimeSections(stock, this.sharingType);
    }

    public void applyQuoteEvents(QuoteEventsResponse events) {
        if (events == null) {
            return;
        }
        List<QuoteEventsResponse.ListBean> listBeans = events.getListBeans();
        if (listBeans == null || listBeans.isEmpty()) {
            return;
        }
        // Events are applied only when there is exactly one day row and its first slot is filled.
        if (nodes == null || nodes.length != 1 || nodes[0] == null || nodes[0][0] == null) {
            return;
        }
        for (int i = 0; i < listBeans.size(); i++) {
            QuoteEventsResponse.ListBean bean = listBeans.get(i);
            // Drops the last five digits, then keeps the last four. For example, 1234093012345
            // gives 12340930, then 930. Beans with no matching filled slot are skipped, and a
            // later bean for the same slot overwrites an earlier one.
            int index = findNodeIndex((bean.getDate() / 100000) % 10000);
            if (index != -1 && nodes[0][index] != null) {
                nodes[0][index].quoteEvent = bean;
            }
        }
    }

    /**
     * Returns the last non-null point of day i. Returns null when i is out of range or the day is
     * empty.
     */
    public TimeSharingPoint getLastNode(int i) {
        TimeSharingPoint timeSharingPoint = null;
        if (i >= 0 && i < nodes.length) {
            TimeSharingPoint[] nodeList = nodes[i];
            for (int j = nodeList.length - 1; j >= 0; j--) {
                timeSharingPoint = nodeList[j];
                if (timeSharingPoint != null) {
                    return timeSharingPoint;
                }
            }
        }
        return timeSharingPoint;
    }

    public void updateFromProStream(TimeSharingProStream stream) {
        if (!stream.isDataSource()) {
            return;
        }
        priceBase = stream.getPrice_base();
        // The type is derived from the stream by TimeSharingConfig rather than read directly;
        // tradeTimeNodes is left as it was.
        sharingType = TimeSharingConfig.getTimeSharingType(stream);
        if (stream.getDataOfDays() == 0) {
            return;
        }
        hasData = true;
        if (stream.isPushSource()) {
            // Only the first list of the first bean decides whether row 0 is cleared for a new
            // period, using the same date-prefix test as updateFromStream.
            TimeSharingProStream.TimeSharingBean timeSharingBean = stream.getTimeSharingBean(0);
            if (timeSharingBean != null) {
                List<TimeSharingData> list = timeSharingBean.valueAtIndex(0);
                if (list != null && list.size() > 0) {
                    long firstPointTime = list.get(0).getTime() / 10000 * 10000;
                    if (nodes[0][0] != null && firstPointTime > nodes[0][0].time) {
                        nodes[0] = new TimeSharingPoint[tradeTimeNodes.length];
                    }
                }
            }
            // Every datum of every day and list is merged into row 0. Matching uses the last four
            // time digits, so days are not kept apart.
            for (int i = 0; i < stream.getDataOfDays(); i++) {
                TimeSharingProStream.TimeSharingBean timeSharingBean1 = stream.getTimeSharingBean(i);
                if (timeSharingBean1 != null) {
                    for (int i1 = 0; i1 < timeSharingBean1.size(); i1++) {
                        List<TimeSharingData> list = timeSharingBean1.valueAtIndex(i1);
                        if (list != null) {
                            for (int i2 = 0; i2 < list.size(); i2++) {
                                TimeSharingData timeSharingData = list.get(i2);
                                int index = findNodeIndex(timeSharingData.getTime() % 10000);
                                QuoteEventsResponse.ListBean tmpEvent = (index == -1 || nodes[0][index] == null) ? null : nodes[0][index].quoteEvent;
                                if (index == 0) {
                                    nodes[0][index] = new TimeSharingPoint(timeSharingData, timeSharingData.getPclose());
                                } else if (index != -1) {
                                    int lastIndex = index - 1;
                                    while (lastIndex >= 0 && nodes[0][lastIndex] == null) {
                                        lastIndex--;
                                    }
                                    if (lastIndex < 0) {
                                        // 如果前面的点全为 null, 则把自身作为第一个点
                                        nodes[0][index] = new TimeSharingPoint(timeSharingData, timeSharingData.getPclose());
                                    } else {
                                        // 向前寻找, 找到前一个不为 null 的点, 赋值给自身
                                        nodes[0][index] = new TimeSharingPoint(timeSharingData, nodes[0][lastIndex].price);
                                    }
                                }
                                if (index != -1 && nodes[0][index] != null) {
                                    nodes[0][index].quoteEvent = tmpEvent;
                                }
                            }
                        }
                    }
                }
            }
            return;
        }
        // The cut between the current day and earlier days comes from getLastDayDate() with its
        // last four digits zeroed, not from the data itself.
        long lastPointTime = stream.getLastDayDate() / 10000 * 10000;
        TimeSharingPoint[] targetNodeList;
        nodes[0] = new TimeSharingPoint[tradeTimeNodes.length];
        prevDayNodes = null;
        for (int i = 0; i < stream.getDataOfDays(); i++) {
            TimeSharingProStream.TimeSharingBean timeSharingBean = stream.getTimeSharingBean(i);
            if (timeSharingBean != null) {
                for (int i2 = 0; i2 < timeSharingBean.size(); i2++) {
                    List<TimeSharingData> list = timeSharingBean.valueAtIndex(i2);
                    if (list != null) {
                        for (int i3 = 0; i3 < list.size(); i3++) {
                            TimeSharingData timeSharingData = list.get(i3);
                            // Same routing as updateFromStream, except that here the break for a
                            // getDays() other than 1 or 2 leaves only the current list, and
                            // processing goes on with the next list.
                            if (stream.getDays() == 1 || timeSharingData.getTime() >= lastPointTime) {
                                targetNodeList = nodes[0];
                            } else if (stream.getDays() != 2)
                                break;
                            else {
                                if (prevDayNodes == null) {
                                    prevDayNodes = new TimeSharingPoint[getNodeSlots(sharingType)];
                                }
                                // 说明是前一天的数据
                                targetNodeList = prevDayNodes;
                            }
                            int index = findNodeIndex(timeSharingData.getTime() % 10000);
                            if (index != -1) {
                                // Each list starts from its first datum's previous close; later
                                // data draw from the preceding datum in the same list.
                                if (i3 == 0) {
                                    targetNodeList[index] = new TimeSharingPoint(timeSharingData, timeSharingData.getPclose());
                                } else {
                                    // 其余点按照前一个点的价格绘制
                                    targetNodeList[index] = new TimeSharingPoint(timeSharingData, list.get(i3 - 1).getPrice());
                                }
                            }
                        }
                    }
                }
                // For market "us", the first and last entries of the bean's get(0) list are
                // written into row 0 again, overriding whatever the loops above stored in those
                // slots.
                if (TextUtils.equals(stream.getId().getMarket(), "us")) {
                    List<TimeSharingData> list = timeSharingBean.get(0);
                    if (list == null || list.isEmpty()) {
                        continue;
                    }
                    // 只处理第一个和最后一个点
                    for (int i5 = 0; i5 < list.size(); i5 = i5 + Math.max(list.size() - 1, 1)) {
                        TimeSharingData tmpData = list.get(i5);
                        if (tmpData == null) {
                            continue;
                        }
                        int index = findNodeIndex(tmpData.getTime() % 10000);
                        if (index != -1) {
                            if (i5 == 0) {
                                nodes[0][index] = new TimeSharingPoint(tmpData, tmpData.getPclose());
                            } else {
                                TimeSharingData lastData = list.get(i5 - 1);
                                // The last entry draws from the preceding entry's previous close,
                                // not its price.
                                nodes[0][index] = new TimeSharingPoint(tmpData, lastData.getPclose());
                            }
                        }
                    }
                }
            }
        }
        if (nodes[0][0] != null) {
            return;
        }
        // 第一个点为空时, 用昨收补齐开头的空点
        TimeSharingProStream.TimeSharingBean sharingBean = stream.getTimeSharingBean(0);
        if (sharingBean != null) {
            List<TimeSharingData> list = sharingBean.valueAtIndex(0);
            if (list != null && list.size() > 0) {
                TimeSharingData tmpData = list.get(0);
                for (int i = 0; i < nodes[0].length; i++) {
                    if (nodes[0][i] != null) {
                        return;
                    }
                    nodes[0][i] = new TimeSharingPoint(
                            tmpData.getTime() / 10000 * 10000 + tradeTimeNodes[i],
                            tmpData.getPclose(),
                            tmpData.getPclose(),
                            tmpData.getPclose());
                }
            }
        }
    }

    public int getNodeSlots(int sharingType) {
        // The argument is used only when the list is first built; after that, the cached length is
        // returned whatever type is passed.
        if (tradeTimeNodes == null)
            tradeTimeNodes = TimeSharingConfig.buildTradeTimeNodes(stock, sharingType);
        return tradeTimeNodes.length;
    }
}
