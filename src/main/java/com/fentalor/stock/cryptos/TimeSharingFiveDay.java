/*
 * Holds five trading days of intraday nodes in a grid with one row per day and one column per time
 * slot, and fills it from two kinds of stream. Each addData overload maps a point's HHmm part to a
 * column through getIndexOfTimeNodes. Each overload also picks a row, either by order within a
 * snapshot or by getDayIndex matching the point's date against rows already filled. A pushed point
 * whose date matches no filled row goes to the first empty row, or to row 0 when none is empty.
 * addOrder attaches event beans to nodes that already exist, and a pro snapshot can resize single
 * rows so getTradeTimeSections answers per day.
 */
package com.fentalor.stock.cryptos;

import android.text.TextUtils;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.yx.quote.conduct.http.api.response.QuoteEventsResponseV2;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.data.TimeSharingData;
import com.yx.quote.domainmodel.stream.TimeSharingProStream;
import com.yx.quote.domainmodel.stream.TimeSharingStream;

import java.util.List;

public class TimeSharingFiveDay extends TimeSharing
{
    private static final String TAG = "TimeSharingFiveDay";
    /**
     * Time-sharing type of each day. Only the non-push TimeSharingProStream branch fills it; until
     * then it is null and the base class sections are used.
     */
    private int[] mTsTypeOfDays;
    /**
     * Creates five rows, each sized for mType; the non-push pro snapshot path may later replace
     * single rows with arrays of another length.
     */
    @Override
    protected TimeSharingNode[][] buildTimeSharingNodeArray()
    {
        return new TimeSharingNode[5][getTimeNodeCount(mType)];
    }

    public TimeSharingFiveDay(Stock stock, int type) {
        super(stock, type);
    }

    @Override
    public int[][] getTradeTimeSections(int dayIndex) {
        // Per-day sections apply only once mTsTypeOfDays has been filled and dayIndex is in range;
        // otherwise, including negative or too-large indices, the base class answers.
        if (mTsTypeOfDays != null && dayIndex >= 0 && dayIndex < mTsTypeOfDays.length) {
            return TimeSharingUtil.getTradeTimeSections(mStock, mTsTypeOfDays[dayIndex]);
        } else {
            return super.getTradeTimeSections(dayIndex);
        }
    }


    /**
     * 获取实际日期对应的数据数组索引
     *
     * @param date 时间   yyyyMMddHHmm
     * @param isFx 是否外汇，外汇时也按当日第120个点的日期匹配
     * @return 索引
     */
    private int getDayIndex(long date, boolean isFx) {
        // Scans rows in order and stops at the first empty row, so a date not yet seen lands in
        // the next free day; if every row is filled and none matches, the result stays 0.
        int dayIndex = 0;
        for (int i = 0; i < mNodes.length; i++) {
            if (mNodes[i][0] == null) {
                dayIndex = i;
                break;
            }

            // Dividing a yyyyMMddHHmm value by 10000 drops HHmm, leaving only the day part for
            // comparison.
            long dayDate = mNodes[i][0].mTime / 10000;
            long targetDate = date / 10000;
            if (dayDate == targetDate
                    || (isFx && mNodes[i][120].mTime / 10000 == targetDate)) {
                dayIndex = i;
                break;
            }
        }
        return dayIndex;
    }


    @Override
    public void addData(TimeSharingStream updateData) {

        // Non-data-source updates and empty lists return before mIsHaveData is set, leaving the
        // grid untouched.
        if(!updateData.isDataSource())
        {
            return;
        }
        List<TimeSharingData> listData = updateData.getDatas();

        ChartUtils.logOut(TAG,"setTimeSharingData beginTime = "+System.currentTimeMillis());

        if(listData == null || listData.size() < 1)
        {
            return;
        }

        mIsHaveData = true;

        // Every point of one push batch is written to the row found for the first point's date.
        if(updateData.isPushSource())
        {

            int dataDayIndex = getDayIndex(listData.get(0).getTime(),updateData.isFX());
            for(int i=0;i<listData.size();i++)
            {
                TimeSharingData data = listData.get(i);
                long time = data.getTime();
                // time % 10000 keeps the HHmm part (a point at 09:35 gives 935);
                // getIndexOfTimeNodes turns it into a column or -1, and -1 points are skipped.
                int index = getIndexOfTimeNodes(time % 10000);
                if(index == 0)
                {
                    // Column 0 has no earlier slot, so the previous close is the reference price
                    // passed to the node.
                    this.mNodes[dataDayIndex][index] = new TimeSharingNode(data,data.getPclose());
                }
                else if(index == -1)
                {
                    continue;
                }
                else
                {
                    //推送则不用在乎时间是否连续，获取上一个有数据的点认为相同即可
                    int tmpIndex = index -1;
                    // Walks back over empty columns to the nearest filled one and borrows its
                    // price; if none is filled, the previous close is used.
                    while (tmpIndex>=0 && this.mNodes[dataDayIndex][tmpIndex] == null){
                        tmpIndex--;
                    }
                    if(tmpIndex < 0)
                    {
                        this.mNodes[dataDayIndex][index] = new TimeSharingNode(data,data.getPclose());
                    }
                    else
                    {
                        this.mNodes[dataDayIndex][index] = new TimeSharingNode(data,this.mNodes[dataDayIndex][tmpIndex].mPrice);
                    }
                }
            }
        }
        else
        {
            // In the snapshot path rows are assigned by order: the first point opens row 0, and
            // each change of the day part advances to the next row. The list therefore has to be
            // sorted with each day contiguous, and a date that reappears later takes a new row.
            int listSize = listData.size();
            // 各日数据索引 0 - 4 5日
            int dayIndex = 0;
            long dayStartTime = 0;
            int dayLineBeginIndex = 0;
            ChartUtils.logOut(TAG," listSize = "+listSize);
            for(int i=0;i<listSize;i++)
            {
                TimeSharingData data = listData.get(i);
                long dayDate = data.getTime()/10000;
                if(dayStartTime == 0) {
                    dayStartTime = dayDate;
                    dayIndex = 0;
                    dayLineBeginIndex = 0;
                    ChartUtils.logOut(TAG," dayIndex = "+dayIndex+", dayDate"+dayDate);
                } else if (dayStartTime != dayDate) {
                    dayStartTime = dayDate;
                    dayIndex++;
                    dayLineBeginIndex = i;
                    ChartUtils.logOut(TAG," dayIndex = "+dayIndex+", dayDate"+dayDate);
                }

                // Points from a sixth distinct date onward are dropped.
                if(dayIndex >= this.mNodes.length)
                {
                    break;
                }
                long time = data.getTime();

                int index = getIndexOfTimeNodes(time % 10000);
                if(index != -1)
                {
                    // The first point of each day uses the previous close; later points use the
                    // preceding list item's price, even when columns between them were skipped.
                    if(dayLineBeginIndex == i)
                    {
                        this.mNodes[dayIndex][index] = new TimeSharingNode(data,data.getPclose());
                    }
                    else
                    {
                        TimeSharingData lastData = listData.get(i - 1);
                        this.mNodes[dayIndex][index] = new TimeSharingNode(data,lastData.getPrice());
                    }
                }
                // If the day's first point falls after column 0, leading columns are filled with
                // flat nodes at the previous close until the first filled column. Each filler is
                // timed as the day part times 10000 plus mNodeTimes[j]. The check runs after every
                // point but only does work while column 0 is empty.
                if(this.mNodes[dayIndex][0] == null)
                {
                    TimeSharingData firstData = listData.get(dayLineBeginIndex);
                    for(int j=0;j<this.mNodes[dayIndex].length;j++)
                    {
                        if(this.mNodes[dayIndex][j] != null)
                        {
                            break;
                        }
                        this.mNodes[dayIndex][j] = new TimeSharingNode(
                                (firstData.getTime() / 10000) * 10000 + mNodeTimes[j],
                                firstData.getPclose(), firstData.getPclose(), firstData.getPclose());
                    }
                }
            }
            ChartUtils.logOut(TAG,"setTimeSharingData endTime = "+System.currentTimeMillis());
        }
    }


    @Override
    public void addOrder(QuoteEventsResponseV2 responseV2) {
        if(responseV2 == null) {
            return;
        }
        List<QuoteEventsResponseV2.ListBean> listOrder = responseV2.getListBeans();
        if(listOrder == null) {
            return;
        }
        if (listOrder.isEmpty()) {
            return;
        }
        // Nothing is attached until row 0 has its first node, that is, after some data has been
        // loaded.
        if (mNodes == null || mNodes.length == 0) {
            return;
        }
        if (mNodes[0] == null || mNodes[0][0] == null) {
            return;
        }
        for (int i = 0; i < listOrder.size(); i++) {
            QuoteEventsResponseV2.ListBean order = listOrder.get(i);
            // getLatestTime() / 100000 is passed where the other methods pass yyyyMMddHHmm values;
            // the FX flag comes from the response's market string.
            int dayIndex =  getDayIndex(order.getLatestTime() / 100000,"fx".equals(responseV2.getMarket()));
            int index = getIndexOfTimeNodes(order.getLatestTime() / 100000 % 10000);
            // Orders at a time with no column or no node are skipped; a later order at the same
            // node replaces an earlier one.
            if (index != -1 && dayIndex != -1 && mNodes[dayIndex][index] != null) {
                mNodes[dayIndex][index].mEventListBean = order;
            }
        }
    }

    
    @Override
    public void addData(TimeSharingProStream updateData) {

        // Non-data-source streams and streams with zero days are ignored; otherwise mIsHaveData is
        // set even if every day's bean turns out to be null.
        if (!updateData.isDataSource()) {
            return;
        }

        if (updateData.getDataOfDays() == 0) {
            return;
        }

        ChartUtils.logOut(TAG,"TimeSharingProStream beginTime = "+System.currentTimeMillis());

        mIsHaveData = true;

        // In the push path the row is looked up for each point from its own date, so one batch may
        // span several days.
        if (updateData.isPushSource()) {
            for (int index = 0; index < updateData.getDataOfDays(); index++) {
                TimeSharingProStream.TimeSharingBean timeSharingBean = updateData.getTimeSharingBean(index);
                if (timeSharingBean == null) {
                    continue;
                }

                for (int keyIndex = 0; keyIndex < timeSharingBean.size(); keyIndex++) {
                    List<TimeSharingData> listData = timeSharingBean.valueAtIndex(keyIndex);
                    if (listData == null) {
                        continue;
                    }
                    for (int i = 0; i < listData.size(); i++) {
                        TimeSharingData data = listData.get(i);
                        int dayIndex = getDayIndex(data.getTime(), updateData.isFX());
                        
                        long time = data.getTime();
                        int targetIndex = getIndexOfTimeNodes(time % 10000);
                        if (targetIndex == 0) {
                            mNodes[dayIndex][targetIndex] = new TimeSharingNode(data, data.getPclose());
                        } else if (targetIndex == -1) {
                            continue;
                        } else {
                            //推送则不用在乎时间是否连续，获取上一个有数据的点认为相同即可
                            int tmpIndex = targetIndex -1;
                            // Uses the same backward walk as the plain push path: the nearest
                            // filled earlier column, else the previous close.
                            while (tmpIndex>=0 && mNodes[dayIndex][tmpIndex] == null){
                                tmpIndex--;
                            }
                            if (tmpIndex < 0) {
                                this.mNodes[dayIndex][targetIndex] = new TimeSharingNode(data,data.getPclose());
                            } else {
                                this.mNodes[dayIndex][targetIndex] = new TimeSharingNode(data,this.mNodes[dayIndex][tmpIndex].mPrice);
                            }
                        }
                    }
                }
            }
        } else {
            // 先按各日的分时类型调整节点数组长度
            for (int index = 0; index < 5; index++) {
                int tsType = TimeSharingUtil.getTimeSharingType(updateData, index);
                if (mTsTypeOfDays == null) {
                    // Created once and kept; from then on getTradeTimeSections answers per day.
                    mTsTypeOfDays = new int[5];
                }
                if (mTsTypeOfDays[index] != tsType) {
                    mTsTypeOfDays[index] = tsType;
                }
                TimeSharingNode[] nodesOfDay = this.mNodes[index];
                // 仅需要判断非相同的情况
                if (tsType != mType) {
                    int typeCount = getTimeNodeCountForType(tsType);
                    if (nodesOfDay != null && nodesOfDay.length != typeCount) {
                        this.mNodes[index] = new TimeSharingNode[typeCount];
                        for (int j = 0; j < this.mNodes[index].length; j++) {
                            if (j >= nodesOfDay.length) {
                                break;
                            }
                            this.mNodes[index][j] = nodesOfDay[j];
                        }
                    }
                }
            }

            // The row is the stream's day index, not a date lookup; with more than five days,
            // later days hit the length check and are skipped.
            for (int index = 0; index < updateData.getDataOfDays(); index++) {
                TimeSharingProStream.TimeSharingBean timeSharingBean = updateData.getTimeSharingBean(index);
                if (timeSharingBean == null) {
                    continue;
                }


                for (int keyIndex = 0; keyIndex < timeSharingBean.size(); keyIndex++) {
                    List<TimeSharingData> listData = timeSharingBean.valueAtIndex(keyIndex);
                    if (listData == null) {
                        continue;
                    }

                    for (int i = 0; i < listData.size(); i++) {


                        TimeSharingData data = listData.get(i);
                        int dayIndex = index;
                        if(dayIndex >= this.mNodes.length) {
                            break;
                        }

                        long time = data.getTime();
                        int targetIndex = getIndexOfTimeNodes(time % 10000);
                        if (targetIndex != -1) {
                            // Only the day's very first point (first list, first item) uses the
                            // previous close. A first item in a later list takes its price from
                            // the last item of the nearest earlier non-empty list.
                            if (keyIndex == 0 && i ==0) {
                                this.mNodes[dayIndex][targetIndex] = new TimeSharingNode(data,data.getPclose());
                            } else {
                                TimeSharingData lastData;
                                if (i == 0) {
                                    // For example, at keyIndex 3 with lists 2 and 1 empty, the
                                    // walk ends on list 0 and its last item supplies the price; if
                                    // list 0 is empty too, the previous close is used.
                                    int tempKeyIndex = keyIndex - 1;
                                    List<TimeSharingData> lastListData = timeSharingBean.valueAtIndex(tempKeyIndex);
                                    while (lastListData == null || lastListData.size() == 0) {
                                        if (tempKeyIndex > 0) {
                                            tempKeyIndex--;
                                            lastListData = timeSharingBean.valueAtIndex(tempKeyIndex);
                                        } else {
                                            break;
                                        }
                                    }
                                    // 前面没有任何数据时以昨收价为准
                                    lastData = (lastListData == null || lastListData.isEmpty())
                                            ? null : lastListData.get(lastListData.size() - 1);
                                } else {
                                    lastData = listData.get(i - 1);
                                }

                                this.mNodes[dayIndex][targetIndex] = new TimeSharingNode(data,
                                        lastData != null ? lastData.getPrice() : data.getPclose());
                            }
                        }

                        // Fills leading columns as in the plain snapshot path, but times them from
                        // the first item of the current list rather than the day's first point.
                        if(this.mNodes[dayIndex][0] == null)
                        {
                            TimeSharingData firstData = listData.get(0);
                            for(int j=0;j<this.mNodes[dayIndex].length;j++)
                            {
                                if(this.mNodes[dayIndex][j] != null)
                                {
                                    break;
                                }
                                this.mNodes[dayIndex][j] = new TimeSharingNode(
                                        (firstData.getTime() / 10000) * 10000 + mNodeTimes[j],
                                        firstData.getPclose(), firstData.getPclose(), firstData.getPclose());
                            }
                        }
                    }
                }

                // For the US market, the first and last points of the list returned by
                // timeSharingBean.get(0) are rewritten after the general fill.
                if (TextUtils.equals(updateData.getId().getMarket(), "us")) {
                    List<TimeSharingData> listData = timeSharingBean.get(0);
                    if (listData == null || listData.isEmpty()) {
                        continue;
                    }

                    // The step is size − 1, at least 1, so only the first and last items are
                    // visited: size 5 gives i = 0 then 4, size 2 gives 0 and 1, and size 1 gives
                    // only 0.
                    for (int i = 0 ; i < listData.size() ; i = i + Math.max(listData.size() - 1, 1)) {
                        TimeSharingData data = listData.get(i);
                        if (data == null) {
                            continue;
                        }
                        int targetIndex = getIndexOfTimeNodes(data.getTime() % 10000);
                        if (targetIndex != -1) {
                            if (i == 0) {
                                this.mNodes[index][targetIndex] = new TimeSharingNode(data,data.getPclose());
                            } else {
                                // The last point takes the preceding item's previous close, not
                                // its price as the other paths do.
                                TimeSharingData lastData = listData.get(i - 1);

                                this.mNodes[index][targetIndex] = new TimeSharingNode(data,lastData.getPclose());
                            }
                        }
                    }
                }
            }

            ChartUtils.logOut(TAG,"TimeSharingProStream endTime = "+System.currentTimeMillis());
        }
    }

}
