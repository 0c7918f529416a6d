/*
 * Holds up to five trading days of intraday price points in a day-by-slot grid and fills it from
 * two kinds of quote stream, then tags points with quote events. Each record's time is split into
 * a day key (time / 10000) and an intraday key (time % 10000); findNodeIndex turns the intraday
 * key into a slot index, with -1 meaning no slot, and the row comes from findDayIndex or the
 * record's position in the stream. Each point is built with a reference price: the record's
 * previous close at the start of a day, otherwise the price of an earlier record or of the nearest
 * filled slot. Snapshot loads backfill a day's empty leading slots with flat points at previous
 * close, and the pro-stream snapshot also stores a per-day session type that getTradeSections and
 * row lengths follow.
 */
package com.fentalor.stock.module.quote.view.ts_chart.fiveday;

import android.text.TextUtils;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingConfig;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingPoint;
import com.yx.quote.conduct.http.api.response.QuoteEventsResponse;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.data.TimeSharingData;
import com.yx.quote.domainmodel.stream.TimeSharingProStream;
import com.yx.quote.domainmodel.stream.TimeSharingStream;

import java.util.List;

public class FiveDayTimeSharingChart extends TimeSharingSeries {

    /**
     * Per-day session type, one entry per row, starting at all zeros; only the non-push pro-stream
     * path writes it and getTradeSections reads it.
     */
    private int dayTypes[] = new int[5];

    public FiveDayTimeSharingChart(Stock stock, int sharingType) {
        super(stock, sharingType);
    }

    @Override
    protected TimeSharingPoint[][] allocateNodes() {
        // Five rows, one per day, each sized by getNodeSlots for the chart's own sharing type; the
        // pro-stream path may later replace single rows with a different length.
        return new TimeSharingPoint[5][getNodeSlots(sharingType)];
    }

    /**
     * Push updates patch one day in place; anything else is read as a multi-day snapshot in time
     * order, where a change in day key moves to the next row. An empty or missing list returns
     * before hasData is set.
     */
    @Override
    public void updateFromStream(TimeSharingStream stream) {
        if(!stream.isDataSource()) return;
        List<TimeSharingData> list = stream.getDatas();

        ChartUtils.logOut("TimeSharingFiveDay", "setTimeSharingData beginTime = " + System.currentTimeMillis());
        if (list == null || list.size() < 1) {
            return;
        }
        this.hasData = true;
        boolean isPush = stream.isPushSource();

        if (isPush) {
            // The row is resolved once from the first record, so every record in this push lands
            // on the same day: the row already holding that day key, else the first empty row,
            // else row 0.
            int dataIndex = findDayIndex(list.get(0).getTime());
            for (int i = 0; i < list.size(); i++) {
                TimeSharingData data = list.get(i);
                int nodeIndex = findNodeIndex(data.getTime() % 10000);

                if (nodeIndex == 0) {
                    this.nodes[dataIndex][nodeIndex] = new TimeSharingPoint(data, data.getPclose());
                } else if (nodeIndex != -1) {
                    int preIndex = nodeIndex - 1;
                    // Walk left past gaps so the reference price comes from the nearest earlier
                    // filled slot; e.g. slots 0..3 filled and 4..6 empty, a record for slot 7 uses
                    // slot 3's price.
                    while (preIndex >= 0 && nodes[dataIndex][preIndex] == null) {
                        preIndex--;
                    }
                    if (preIndex < 0) {
                        this.nodes[dataIndex][nodeIndex] = new TimeSharingPoint(data, data.getPclose());
                    } else {
                        this.nodes[dataIndex][nodeIndex] = new TimeSharingPoint(data, this.nodes[dataIndex][preIndex].price);
                    }
                }
            }
        } else {
            ChartUtils.logOut("TimeSharingFiveDay", " listSize = " + list.size());

            // A date of 0 means no record has been seen yet; dayStartIndex keeps the list position
            // of the current day's first record.
            long date = 0;
            int dayIndex = 0;
            int dayStartIndex = 0;
            for (int i = 0; i < list.size(); i++) {
                TimeSharingData data = list.get(i);
                if (date == 0) {
                    date = data.getTime() / 10000;
                    dayIndex = 0;
                    dayStartIndex = 0;
                    ChartUtils.logOut("TimeSharingFiveDay", " dayIndex = " + dayIndex + ", dayDate" + date);
                } else {
                    if (date != data.getTime() / 10000) {
                        date = data.getTime() / 10000;
                        dayIndex++;
                        dayStartIndex = i;
                        ChartUtils.logOut("TimeSharingFiveDay", " dayIndex = " + dayIndex + ", dayDate" + date);
                    }
                }
                // With more distinct day keys than rows, the remaining records are dropped instead
                // of indexing past the grid.
                if (dayIndex >= nodes.length) {
                    break;
                }
                int nodeIndex = findNodeIndex(data.getTime() % 10000);

                if (nodeIndex != -1) {
                    // The day's first record is measured against previous close; later ones use
                    // the directly preceding list record, even if that record had no slot of its
                    // own.
                    if (dayStartIndex == i) {
                        this.nodes[dayIndex][nodeIndex] = new TimeSharingPoint(data, data.getPclose());
                    } else {
                        this.nodes[dayIndex][nodeIndex] = new TimeSharingPoint(data, list.get(i - 1).getPrice());
                    }
                }

                // If the day's data begins after slot 0, every empty slot from 0 up to the first
                // filled one gets a flat point at previous close. Its time is rebuilt as day key *
                // 10000 plus the slot's trade time, e.g. day key 1234 and a slot time of 930 gives
                // 12340930. Once slot 0 is set this check is skipped for the rest of the day.
                if (nodes[dayIndex][0] == null) {
                    TimeSharingData dayFirstData = list.get(dayStartIndex);
                    for (int j = 0; j < nodes[dayIndex].length; j++) {
                        if (nodes[dayIndex][j] == null) {
                            nodes[dayIndex][j] = new TimeSharingPoint(dayFirstData.getTime() / 10000 * 10000 + tradeTimeNodes[j], dayFirstData.getPclose(), dayFirstData.getPclose(), dayFirstData.getPclose());
                        } else {
                            break;
                        }
                    }
                }
            }
            ChartUtils.logOut("TimeSharingFiveDay", "setTimeSharingData endTime = " + System.currentTimeMillis());
        }
    }

    @Override
    public int[][] getTradeSections(int day) {
        // Days outside the five-entry table use the base sections; inside it the stored type
        // decides, which stays 0 until a pro-stream snapshot sets it.
        if (dayTypes == null || day < 0 || day >= dayTypes.length) {
            return super.getTradeSections(day);
        } else {
            return TimeSharingConfig.getTradeTimeSections(stock, dayTypes[day]);
        }
    }

    @Override
    public void applyQuoteEvents(QuoteEventsResponse response) {
        if (response == null) return;
        List<QuoteEventsResponse.ListBean> eventsResponses = response.getListBeans();
        if (eventsResponses == null || eventsResponses.isEmpty()) return;
        // Events are attached only once the first day's first slot exists, and they never create
        // points, only tag points already present.
        if (nodes == null || nodes.length == 0 || nodes[0] == null || nodes[0][0] == null) return;
        for (int i = 0; i < eventsResponses.size(); i++) {
            QuoteEventsResponse.ListBean event = eventsResponses.get(i);
            // Event dates carry five more low digits than point times, so dividing by 100000 gives
            // a point-style time; e.g. 1234093000000 / 100000 = 12340930.
            int dayIndex = findDayIndex(event.getDate() / 100000);
            int nodeIndex = findNodeIndex((event.getDate() / 100000) % 10000);
            if (nodeIndex == -1 || dayIndex == -1) continue;
            if (nodes[dayIndex][nodeIndex] != null) {
                nodes[dayIndex][nodeIndex].quoteEvent = event;
            }
        }
    }

    // First day slot that is still empty or holds the same date; 0 if none matches
    private int findDayIndex(long time) {
        // Only slot 0 of each row is compared, so a row counts as taken once its first slot is
        // set; rows are scanned from 0 upward.
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i][0] == null || nodes[i][0].time / 10000 == time / 10000) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same split as updateFromStream, but records arrive grouped per day (beans) and, within a
     * day, into sub-lists; a stream reporting zero days changes nothing.
     */
    @Override
    public void updateFromProStream(TimeSharingProStream stream) {
        if(!stream.isDataSource()) return;
        if(stream.getDataOfDays() == 0)
            return;
        ChartUtils.logOut("TimeSharingFiveDay", "TimeSharingProStream beginTime = " + System.currentTimeMillis());

        this.hasData = true;
        boolean isPush = stream.isPushSource();
        TimeSharingData data;
        TimeSharingData lastData;
        if (isPush) {
            for (int i = 0; i < stream.getDataOfDays(); i++) {
                TimeSharingProStream.TimeSharingBean bean = stream.getTimeSharingBean(i);
                if (bean == null) continue;
                for (int j = 0; j < bean.size(); j++) {
                    List<TimeSharingData> list = bean.valueAtIndex(j);
                    if (list == null) continue;
                    for (int k = 0; k < list.size(); k++) {
                        data = list.get(k);
                        // Unlike the plain push path, the row is resolved for each record, so one
                        // push can touch several days.
                        int dataIndex = findDayIndex(data.getTime());
                        int nodeIndex = findNodeIndex(data.getTime() % 10000);
                        if (nodeIndex == 0) {
                            this.nodes[dataIndex][nodeIndex] = new TimeSharingPoint(data, data.getPclose());
                        } else if (nodeIndex != -1) {
                            int preIndex = nodeIndex - 1;
                            while (preIndex >= 0 && nodes[dataIndex][preIndex] == null) {
                                preIndex--;
                            }
                            if (preIndex < 0) {
                                this.nodes[dataIndex][nodeIndex] = new TimeSharingPoint(data, data.getPclose());
                            } else {
                                this.nodes[dataIndex][nodeIndex] = new TimeSharingPoint(data, this.nodes[dataIndex][preIndex].price);
                            }
                        }
                    }
                }
            }
            return;
        } else {
            // Before any points are placed, each row's session type is read from the stream and
            // stored, and a row whose type differs from the chart's own is resized to getNodeCount
            // for that type.
            int[] typeArr = new int[5];
            for (int i = 0; i < typeArr.length; i++) {
                typeArr[i] = TimeSharingConfig.getTimeSharingType(stream, i);
                if (this.dayTypes == null) {
                    this.dayTypes = new int[5];
                }
                if (this.dayTypes[i] != typeArr[i]) {
                    this.dayTypes[i] = typeArr[i];
                }
                TimeSharingPoint[] node = this.nodes[i];
                if (typeArr[i] != this.sharingType) {
                    int size = getNodeCount(typeArr[i]);
                    // The copy keeps the overlapping prefix: e.g. an old row of 240 slots resized
                    // to 330 keeps 0..239 and leaves the rest null, while shrinking drops the
                    // tail.
                    if (node != null && node.length != size) {
                        this.nodes[i] = new TimeSharingPoint[size];
                        for (int j = 0; j < this.nodes[i].length; j++) {
                            if (j >= node.length)
                                break;
                            this.nodes[i][j] = node[j];
                        }
                    }
                }
            }

            for (int i = 0; i < stream.getDataOfDays(); i++) {

                TimeSharingProStream.TimeSharingBean bean = stream.getTimeSharingBean(i);
                if (bean == null) continue;

                for (int j = 0; j < bean.size(); j++) {
                    List<TimeSharingData> list = bean.valueAtIndex(j);
                    if (list == null) continue;
                    for (int k = 0; k < list.size(); k++) {
                        data = list.get(k);
                        // This leaves only the k loop, so a day beyond the grid skips its records
                        // one sub-list at a time.
                        if (i >= nodes.length) {
                            break;
                        }
                        int nodeIndex = findNodeIndex(data.getTime() % 10000);
                        if (nodeIndex != -1) {
                            // The day's very first record uses previous close; the first record of
                            // a later sub-list uses the last record of the nearest earlier
                            // non-empty sub-list; any other record uses its predecessor in the
                            // same sub-list. If no earlier record is found, previous close is
                            // used.
                            if (j != 0 || k != 0) {
                                if (k == 0) {
                                    int m = j - 1;
                                    List<TimeSharingData> preList = bean.valueAtIndex(m);
                                    // The backward search stops at sub-list 0, which is taken as
                                    // is even if it is empty.
                                    while ((preList == null || preList.size() == 0) && m > 0) {
                                        m--;
                                        preList = bean.valueAtIndex(m);
                                    }
                                    lastData = (preList == null || preList.isEmpty()) ? null : preList.get(preList.size() - 1);
                                } else {
                                    lastData = list.get(k - 1);
                                }
                                this.nodes[i][nodeIndex] = new TimeSharingPoint(data, lastData != null ? lastData.getPrice() : data.getPclose());
                            } else {
                                this.nodes[i][nodeIndex] = new TimeSharingPoint(data, data.getPclose());
                            }
                        }
                        // Same leading-gap backfill as the snapshot path, anchored on the first
                        // record of the current sub-list.
                        if (nodes[i][0] == null) {
                            TimeSharingData dayFirstKlinePoint = list.get(0);
                            for (int m = 0; m < nodes[i].length; m++) {
                                if (nodes[i][m] == null) {
                                    nodes[i][m] = new TimeSharingPoint(dayFirstKlinePoint.getTime() / 10000 * 10000 + tradeTimeNodes[m], dayFirstKlinePoint.getPclose(), dayFirstKlinePoint.getPclose(), dayFirstKlinePoint.getPclose());
                                } else {
                                    break;
                                }
                            }
                        }

                    }
                }
                // For US market streams the first sub-list's edge records are written again after
                // the general pass, overriding what that pass stored at their slots.
                if (i < nodes.length && TextUtils.equals("us", stream.getId().getMarket())) { // 第一个点+最后一个点
                    List<TimeSharingData> true_list = bean.get(0);
                    if (true_list != null && !true_list.isEmpty()) {

                        // A step of size - 1 visits index 0 and the last index, e.g. size 4 visits
                        // 0 and 3; with one element the step is 1, so only index 0 is visited.
                        for (int tt = 0; tt < true_list.size(); tt += Math.max(true_list.size() - 1, 1)) {
                            TimeSharingData true_data = true_list.get(tt);
                            if (true_data != null) {
                                int true_node_index = findNodeIndex(true_data.getTime() % 10000);
                                if (true_node_index != -1) {
                                    if (tt == 0) {
                                        nodes[i][true_node_index] = new TimeSharingPoint(true_data, true_data.getPclose());
                                    } else {
                                        // The last point's reference is the previous close carried
                                        // by its predecessor, not that predecessor's price.
                                        TimeSharingData last_data = true_list.get(tt - 1);
                                        nodes[i][true_node_index] = new TimeSharingPoint(true_data, last_data.getPclose());
                                    }
                                }
                            }
                        }

                    }
                }

            }
        }
        ChartUtils.logOut("TimeSharingFiveDay", "TimeSharingProStream endTime = " + System.currentTimeMillis());
    }
}
