/*
 * Abstract base holding what its chart subclasses share: the TimeSharing model, display rect, day
 * and node widths, price base and a text Paint. It gives them empty calculateMaxPrice and onDraw
 * hooks to override. calculateMaxPrice is triggered from setDisplayRect and updateData, but only
 * when data exists and the rect's right edge is nonzero. addPointToPath builds polylines one point
 * at a time.
 */
package com.fentalor.stock.cryptos;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.yx.quote.domainmodel.model.Stock;

/**
 * 分时图表顶级父类
 */
public abstract class TimeSharingTechChart
{

    /**Tag标识*/
    protected String TAG = getClass().getSimpleName();

    /**绘入数据*/
    protected TimeSharing mTimeSharing;

    /**屏幕显示区域*/
    protected Rect mDisplayRect;

    /**记录高度比例*/
    protected double mHeightScale;

    /**是否正在更新数据*/
    protected boolean mIsDataUpdating;

    /**记录最小值*/
    protected volatile double mMinValue = 0.0;

    /**记录最大值*/
    protected volatile double mMaxValue = 0.0;

    /**节点之间的距离*/
    protected float mNodeWidth;

    /**每一天占的距离*/
    protected float mDayWidth;

    protected Paint mPaint;

    protected int mFontHeight;
    protected int mFontSize = ChartUtils.dip2px(10.0F);
    protected int mVolumeFontSize = ChartUtils.dip2px(12.0F);

    protected Paint.FontMetrics mFontMetrics;

    protected CornerPathEffect mCornerPathEffect;

    protected Stock mStock;

    protected int mPriceBase;

    protected int mTopLabelMargin;

    public TimeSharingTechChart(Rect rect, TimeSharing timeSharing,
                        float dayWidth, float nodeWidth)
    {
        // Runs before mTimeSharing is assigned, so the constructor never triggers
        // calculateMaxPrice.
        setDisplayRect(rect,dayWidth,nodeWidth);
        mTimeSharing = timeSharing;
        mPriceBase = timeSharing.mPriceBase;

        mStock = mTimeSharing.mStock;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mFontSize);
        mPaint.setTypeface(ChartUtils.getTextMediumTypeFace());
        // Metrics are read after size and typeface are set, so mFontHeight matches the 10 dp
        // medium text.
        mFontMetrics = mPaint.getFontMetrics();
        mFontHeight = ChartUtils.getTextHeight(mFontMetrics);
        mCornerPathEffect = new CornerPathEffect(ChartUtils.dip2px(2.0F));
    }

    public void setStock(Stock stock) {
        // The price base is recomputed only when a different Stock reference is passed.
        if (mStock != stock) {
            mStock = stock;
            mPriceBase = TimeSharingUtil.getPriceBaseWithStock(stock);
        }
    }

    /**设置布局显示区域*/
    public void setDisplayRect(Rect displayRect,float dayWidth,float nodeWidth)
    {
        mDisplayRect = displayRect;
        mDayWidth = dayWidth;
        mNodeWidth = nodeWidth;
        // Recalculation is skipped while there is no data or the rect's right edge is 0.
        if (mTimeSharing != null && mTimeSharing.mIsHaveData && mDisplayRect.right != 0)
        {
            calculateMaxPrice();
        }
    }

    public void setTopLabelMargin(int margin) {
        mTopLabelMargin = margin;
    }

    /**更新数据*/
    public void updateData(TimeSharing timeSharing)
    {
        ChartUtils.logOut(TAG,"updateData begin:"+System.currentTimeMillis());
        mTimeSharing = timeSharing;
        mPriceBase = timeSharing.mPriceBase;
        if (mTimeSharing != null && mTimeSharing.mIsHaveData && mDisplayRect.right != 0)
        {
            calculateMaxPrice();
        }
        ChartUtils.logOut(TAG,"updateData end:"+System.currentTimeMillis());
    }

    /**计算最大值*/
    protected synchronized void calculateMaxPrice()
    {
    }

    protected void addPointToPath(Path[] path,int index,float x, float y)
    {
        // The first point for a slot creates its Path with moveTo and later points extend it with
        // lineTo, so callers add points left to right and a null slot starts a new line.
        if(path[index] == null)
        {
            path[index] = new Path();
            path[index].moveTo(x, y);
        }
        else
        {
            path[index].lineTo(x, y);
        }
    }

    protected void addPointToPath(Path[] path,int index,double value,float x,float y)
    {
        // Canvas y grows downward, so the scaled value is subtracted from the baseline: a baseline
        // of 300, value 2 and scale 50 give y = 200.
        addPointToPath(path,index,x,(float)(y - value*mHeightScale));
    }

    public synchronized void onDraw(Canvas canvas, int charMinAxis, int charMaxAxis, float nodeWidth)
    {
    }

}
