/*
 * Draws the volume bar panel of an intraday chart. Each minute node becomes a vertical line
 * coloured by its volume direction and scaled so the largest value fills the panel height.
 * calculateMaxPrice sets mMaxValue and mHeightScale from every day's nodes, and onDraw uses both
 * for bar heights and for the max and half-max labels. For Hong Kong indexes the panel uses
 * turnover amount instead of volume everywhere, a choice made once in the constructor.
 */
package com.fentalor.stock.cryptos;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.CommonUtils;

public class TimeSharingVolumeChart extends TimeSharingTechChart {
    private final static String TAG = "TimeSharingVolumeChart";
    
    public static final String VOLUME = ResUtils.getAppString(R.string.stock_detail_vol);

    private boolean mVolumeLabel = true;//是否 显示VOL及数值

    private boolean mIsHkIndex;
    
    /**
     * Delegates with the label flag false, so charts built this way hide the VOL label and value
     * unless setVolumeLabel is called.
     */
    public TimeSharingVolumeChart(Rect displayRect, TimeSharing timeSharing,
			float heightScale, float dayWidth) {
		this(displayRect,timeSharing,heightScale,dayWidth,false);
	}
    
    @Override
    protected synchronized void calculateMaxPrice() {
        mMaxValue = 0;
        TimeSharingNode[][] nodes = mTimeSharing.mNodes;
        for (int i = 0, count = nodes.length; i < count; i++) {
            TimeSharingNode[] ts = nodes[i];
            for (TimeSharingNode n : ts) {
                if (n != null) {
                    mMaxValue = Math.max(mIsHkIndex ? n.mAmount : n.mVolume, mMaxValue);
                }
            }
        }
        if (mMaxValue < 0.1) {
            mHeightScale = 0;
        } else {
            mHeightScale = mDisplayRect.height() / mMaxValue;
        }
    }
    
    @Override
    public synchronized void onDraw(Canvas canvas, int baseLine, int yCloseTo, float maxOffset) {
        super.onDraw(canvas, baseLine, yCloseTo, maxOffset);
        if (mTimeSharing != null && mTimeSharing.mIsHaveData) {
            ChartUtils.logOut(TAG, "onDraw begin:" + System.currentTimeMillis());
            canvas.save();
            // Clipping keeps bars and labels inside the panel; the matching restore at the end
            // undoes it.
            canvas.clipRect(mDisplayRect);
            mPaint.setStyle(Paint.Style.STROKE);
            // A single-day chart has room for thicker bars than a multi-day one.
            if (mTimeSharing.mNodes.length == 1) {
                mPaint.setStrokeWidth(3);
            } else {
                mPaint.setStrokeWidth(1.5f);
            }
            float x = 0, y;
            for (int i = 0, count = mTimeSharing.mNodes.length; i < count; i++) {
                // Each day starts at its own column offset. x advances only for non-null nodes, so
                // a null node does not leave a gap.
                x = mDisplayRect.left + i * mDayWidth;
                TimeSharingNode[] ts = mTimeSharing.mNodes[i];
                for (int j = 0, counti = ts.length; j < counti; j++) {
                    if (ts[j] != null) {
                        if (ts[j].mVolumeDirect > 0) {
                            mPaint.setColor(ChartUtils.getRiseColor());
                        } else if (ts[j].mVolumeDirect == 0) {
                            mPaint.setColor(ChartUtils.getFlatColor());
                        } else {
                            mPaint.setColor(ChartUtils.getFallColor());
                        }
                        // The bar runs from the panel bottom up by value times scale, using amount
                        // for HK indexes and volume otherwise.
                        y = (float) (mDisplayRect.bottom - (mIsHkIndex ? ts[j].mAmount : ts[j].mVolume) * mHeightScale);
                        canvas.drawLine(x, y, x, mDisplayRect.bottom, mPaint);
                        x += mNodeWidth;
                    }
                }
            }
            
            mPaint.setTypeface(null);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(1);

            mPaint.setTextSize(mVolumeFontSize);
            mPaint.setColor(ChartUtils.getTextColorDefault());
            if (mVolumeLabel) {
                ChartUtils.drawText(canvas, mPaint, VOLUME, mDisplayRect.left + mTopLabelMargin,
                        mDisplayRect.top - 2, ChartUtils.LEFT | ChartUtils.TOP);
                int volumeWidth = (int) mPaint.measureText(VOLUME);
                int height2 = (int) (mPaint.getFontMetrics().bottom - mPaint.getFontMetrics().top);
                mPaint.setTextSize(mFontSize);
                int voumeHeight = (int) (mPaint.getFontMetrics().bottom - mPaint.getFontMetrics().top);
                // Half the height difference between the label font and the value font, used to
                // align the smaller value text vertically with the VOL label.
                int dx = (height2 - voumeHeight) / 2;
                ChartUtils.drawText(canvas, mPaint, String.format(mIsHkIndex || mStock.isFXStock()? "%s" : ResUtils.getAppString(R.string.stock_unit_str), ChartUtils.formatNumWithUnit(mMaxValue)),
                        mDisplayRect.left + volumeWidth + ChartUtils.dip2px(10), mDisplayRect.top - 2 + dx, ChartUtils.LEFT | ChartUtils.TOP);
            }
            boolean isShowAvg = mIsHkIndex;
            mPaint.setStyle(Paint.Style.FILL);

            mPaint.setTextSize(mFontSize);
            mPaint.setColor(ChartUtils.getTextColorTitle());
            String unitValue;
            int scaleCount = 0;
            // FX stocks always format with two decimals; other stocks use none when the maximum is
            // near zero.
            if(mStock.isFXStock()){
                scaleCount = 2;
            } else{
                scaleCount = CommonUtils.isNearZero(mMaxValue)?0:2;
            }
            unitValue = ChartUtils.formatNumWithUnitPriceBase(mMaxValue,scaleCount);
            ChartUtils.drawText(canvas, mPaint, unitValue, mDisplayRect.left + mTopLabelMargin,
                    mDisplayRect.top - 2 - ChartUtils.dip2px(2), ChartUtils.TOP);
            // Half of the maximum is drawn at the vertical centre of the panel, matching the bar
            // scale at mid-height.
            ChartUtils.drawText(canvas, mPaint, ChartUtils.formatNumWithUnitPriceBase(mMaxValue/2,CommonUtils.isNearZero(mMaxValue)?0:2),
                    mDisplayRect, mTopLabelMargin, ChartUtils.CENTER_V);

            // Restores the medium typeface that was cleared before the labels.
            mPaint.setTypeface(ChartUtils.getTextMediumTypeFace());
            
            canvas.restore();
            ChartUtils.logOut(TAG, "onDraw end:" + System.currentTimeMillis());
        }
    }
    
	public TimeSharingVolumeChart(Rect displayRect, TimeSharing timeSharing,
			float heightScale, float dayWidth,boolean volumeLabel) {
		super(displayRect, timeSharing, heightScale, dayWidth);
		mVolumeLabel = volumeLabel;
		// Decided once here from the time-sharing's stock; both calculateMaxPrice and onDraw read
		// it.
		mIsHkIndex = ChartUtils.isHkIndex(timeSharing.mStock);
	}

	public void setVolumeLabel(boolean volumeLabel) {
		mVolumeLabel = volumeLabel;
	}

}
