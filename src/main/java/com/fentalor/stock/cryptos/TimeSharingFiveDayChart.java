/*
 * Draws the five-day chart as five equal-width columns side by side, one for each row of the
 * TimeSharingFiveDay model it builds, with indicator switching turned off.
 */
package com.fentalor.stock.cryptos;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.domainmodel.model.Stock;

public class TimeSharingFiveDayChart extends TimeSharingChart
{
    private static final String TAG = "TimeSharingFiveDayChart";
    @Override
    protected TimeSharing buildTimeSharing(Stock stock) {
        return new TimeSharingFiveDay(stock, mType);
    }

    protected boolean isSupportSwitchTech() {
        return false;
    }

    public TimeSharingFiveDayChart(TimeSharingView timeSharingView, Stock stock, int type, Rect rect, double minValue, double maxValue, double startY, boolean isHKSTType)
    {
        super(timeSharingView,stock,type,rect,minValue,maxValue,startY,isHKSTType);
    }

    @Override
    public void setDisplayRect(Rect displayRect)
    {
        mDisplayRect = displayRect;
        // A width of 1000 px gives 200 px per day; n nodes span n − 1 gaps, so 241 nodes give 200
        // / 240 ≈ 0.83 px between nodes.
        mDayWidth = mDisplayRect.width() / 5f;
        mNodeWidth = mDayWidth / (mTimeSharing.getTimeNodeCount(mType) - 1);
        calculateMaxPrice();
    }

    @Override
    protected void drawTimeSharingLine(Canvas canvas)
    {
        if (mTimeSharing == null || mTimeSharing.mNodes == null)
            return;


        ChartUtils.logOut(TAG,"drawTimeSharingLine  mNodes length = "+mTimeSharing.mNodes.length);
        for(int index=0;index<mTimeSharing.mNodes.length;index++)
        {
            // Each day starts at left + index × day width and uses its own node width.
            drawTimeSharingLine(canvas,mTimeSharing.mNodes[index],mDisplayRect.left + index*mDayWidth, 5/2f, WindowUtils.dpToPx(1.0F),getNodeWidth(index));
        }
    }

    @Override
    public float getNodeWidth(int index) {
        // Passes the day index for the node count, so a row resized to another time-sharing type
        // still spans exactly one day width.
        return mDayWidth / (mTimeSharing.getTimeNodeCount(mType, index) - 1);
    }
}
