/*
 * Draws one trading day's price line, and optionally its average line, over evenly spaced time
 * slots, with a dashed previous-close line and the max and min labels. The constructor builds a
 * TimeSharing for the stock and type, then sizes the slots from the display rect. addData feeds
 * streams into it and recomputes the price range, which calculateMaxPrice keeps centred on the
 * previous close. getY and getPrice convert between price and y within that range; getNodeAt and
 * getX convert between x and a node. TimeSharingView uses these conversions for the cross line and
 * the drawing layer.
 */
package com.fentalor.stock.cryptos;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.stream.TimeSharingProStream;

/**
 * The price chart of one trading day of the time-sharing view: the price line (and the average
 * line) over the day's time slots, around the previous close. TimeSharingFiveDayChart lays five
 * days side by side.
 */
public class TimeSharingChart {
    private static final String TAG = "TimeSharingChart";

    protected final TimeSharingView mTimeSharingView;
    protected Stock mStock;
    /** The time-sharing type (TimeSharingUtil.getTimeSharingType) the slots are built for. */
    protected int mType;
    protected TimeSharing mTimeSharing;
    protected Rect mDisplayRect;
    protected float mDayWidth;
    protected float mNodeWidth;
    /**
     * Bottom of the price range, mapped to the bottom of the display rect.
     */
    protected double mMinValue;
    /**
     * Top of the price range, mapped to the top of the display rect plus mStartY.
     */
    protected double mMaxValue;
    /** Top offset of the price area inside the display rect. */
    protected double mStartY;
    protected boolean mIsHKSTType;
    protected boolean mAvgLineEnable = true;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimeSharingChart(TimeSharingView timeSharingView, Stock stock, int type, Rect rect, double minValue, double maxValue, double startY, boolean isHKSTType) {
        mTimeSharingView = timeSharingView;
        mStock = stock;
        mType = type;
        mMinValue = minValue;
        mMaxValue = maxValue;
        mStartY = startY;
        mIsHKSTType = isHKSTType;
        // The TimeSharing is built first, because setDisplayRect reads its slot count. Once data
        // exists, calculateMaxPrice replaces the min and max passed in.
        mTimeSharing = buildTimeSharing(stock);
        setDisplayRect(rect);
    }

    protected TimeSharing buildTimeSharing(Stock stock) {
        // Called from inside the constructor, before any subclass field initializers have run.
        return new TimeSharing(stock, mType);
    }

    /**
     * Whether a tap on the chart may switch the technical indicator.
     */
    protected boolean isSupportSwitchTech() {
        return true;
    }

    public TimeSharing getTimeSharing() {
        return mTimeSharing;
    }

    public void addData(TimeSharingProStream stream) {
        mTimeSharing.addData(stream);
        // Each new stream can widen the range, so it is recomputed after every merge.
        calculateMaxPrice();
    }

    public void setAvgLineEnable(boolean enable) {
        mAvgLineEnable = enable;
    }

    public void setDisplayRect(Rect displayRect) {
        mDisplayRect = displayRect;
        mDayWidth = mDisplayRect.width();
        // Divides by slot count minus one so the first slot sits on the left edge and the last on
        // the right edge. For example, a width of 240 with 241 slots gives 1 px per slot. Math.max
        // keeps the divisor at least 1 when there are 0 or 1 slots.
        mNodeWidth = mDayWidth / Math.max(1, mTimeSharing.getTimeNodeCount(mType) - 1);
        calculateMaxPrice();
    }

    /**
     * Returns the same width whatever index is passed.
     */
    public float getNodeWidth(int index) {
        return mNodeWidth;
    }

    public float getDayWidth() {
        return mDayWidth;
    }

    /**
     * The price range of all days, kept symmetric around the previous close so that the close
     * sits in the middle.
     */
    protected void calculateMaxPrice() {
        if (mTimeSharing == null || !mTimeSharing.mIsHaveData) {
            return;
        }
        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        // The previous close is taken from the first non-null node found.
        double pClose = 0;
        for (TimeSharingNode[] day : mTimeSharing.mNodes) {
            for (TimeSharingNode node : day) {
                if (node == null) continue;
                if (pClose == 0) pClose = node.mPClose;
                max = Math.max(max, node.mPrice);
                min = Math.min(min, node.mPrice);
                // Average values count toward the range only while the average line is shown.
                if (mAvgLineEnable && node.mAvg > 0) {
                    max = Math.max(max, node.mAvg);
                    min = Math.min(min, node.mAvg);
                }
            }
        }
        // Still inverted only when no non-null node was found, so the previous range is kept.
        if (max < min) {
            return;
        }
        if (pClose > 0) {
            // Example: close 10, high 10.4, low 9.8 gives delta max(0.4, 0.2) = 0.4 and a range of
            // 9.6 to 10.4. If every price equals the close, the delta is 1% of the close, so 9.9
            // to 10.1.
            double delta = Math.max(Math.abs(max - pClose), Math.abs(pClose - min));
            if (delta == 0) delta = pClose * 0.01;
            max = pClose + delta;
            min = pClose - delta;
        } else if (max == min) {
            // With no previous close and one flat price, the range is widened by 1 each way so it
            // is never zero.
            max += 1;
            min -= 1;
        }
        mMaxValue = max;
        mMinValue = min;
    }

    public double getPClose() {
        TimeSharingNode node = mTimeSharing.getLastTimeSharingNode();
        return node == null ? 0 : node.mPClose;
    }

    protected float getY(double price) {
        float top = (float) (mDisplayRect.top + mStartY);
        double range = mMaxValue - mMinValue;
        // An empty or inverted range puts every price at the vertical middle.
        if (range <= 0) return (top + mDisplayRect.bottom) / 2f;
        // Linear map from the range to the pixels between the price top and the bottom. With top
        // 0, bottom 200 and range 9 to 11, price 10 gives 200 - 0.5 * 200 = 100.
        return (float) (mDisplayRect.bottom - (price - mMinValue) / range * (mDisplayRect.bottom - top));
    }

    public double getPrice(float y) {
        float top = (float) (mDisplayRect.top + mStartY);
        // Inverse of getY. Math.max guards against a zero-height area.
        return mMinValue + (mDisplayRect.bottom - y) / Math.max(1f, mDisplayRect.bottom - top) * (mMaxValue - mMinValue);
    }

    /**
     * The node under x (the nearest earlier filled slot of that day), or null.
     */
    public TimeSharingNode getNodeAt(float x) {
        if (mTimeSharing == null || mDayWidth <= 0) return null;
        int day = (int) ((x - mDisplayRect.left) / mDayWidth);
        // The day index is clamped, so an x outside the chart resolves to the first or last day.
        day = Math.max(0, Math.min(mTimeSharing.mNodes.length - 1, day));
        TimeSharingNode[] nodes = mTimeSharing.mNodes[day];
        // Rounds to the nearest slot, then walks back to the closest filled slot at or before it.
        // With nodeWidth 1, x 100.4 gives slot 100; if that slot is empty it tries 99, 98 and so
        // on.
        int slot = Math.round((x - mDisplayRect.left - day * mDayWidth) / getNodeWidth(day));
        for (int i = Math.min(slot, nodes.length - 1); i >= 0; i--) {
            if (nodes[i] != null) return nodes[i];
        }
        return null;
    }

    /**
     * The x of a node of the chart (by its time), or -1.
     */
    public float getX(TimeSharingNode node) {
        for (int day = 0; day < mTimeSharing.mNodes.length; day++) {
            TimeSharingNode[] nodes = mTimeSharing.mNodes[day];
            for (int i = 0; i < nodes.length; i++) {
                // Matches by object identity, so only a node held in this chart's own arrays is
                // found.
                if (nodes[i] == node) {
                    return mDisplayRect.left + day * mDayWidth + i * getNodeWidth(day);
                }
            }
        }
        return -1;
    }

    public void onDraw(Canvas canvas) {
        if (mTimeSharing == null || !mTimeSharing.mIsHaveData) {
            return;
        }
        // The dashed previous-close line is drawn before the price line so the price line is
        // painted over it.
        double pClose = getPClose();
        if (pClose > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(1);
            mPaint.setPathEffect(ChartUtils.getDashPathEffect());
            mPaint.setColor(TimeSharingUtil.getPricePCloseLineColor());
            float y = getY(pClose);
            canvas.drawLine(mDisplayRect.left, y, mDisplayRect.right, y, mPaint);
            mPaint.setPathEffect(null);
        }
        drawTimeSharingLine(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(ChartUtils.dip2px(10));
        mPaint.setColor(ChartUtils.getTextColorDefault());
        int priceBase = mTimeSharing.mPriceBase;
        // Subtracting ascent, which is negative, puts the max label just below the top of the
        // price area. Subtracting descent at the bottom keeps the min label inside the rect.
        canvas.drawText(ChartUtils.formatNumPriceBase(mMaxValue, priceBase), mDisplayRect.left + 2, (float) (mDisplayRect.top + mStartY) - mPaint.ascent(), mPaint);
        canvas.drawText(ChartUtils.formatNumPriceBase(mMinValue, priceBase), mDisplayRect.left + 2, mDisplayRect.bottom - mPaint.descent(), mPaint);
    }

    protected void drawTimeSharingLine(Canvas canvas) {
        if (mTimeSharing == null || mTimeSharing.mNodes == null) {
            return;
        }
        ChartUtils.logOut(TAG, "drawTimeSharingLine");
        // Only the first day's array is drawn here, with a 2.5 px end dot and a 1 dp stroke.
        drawTimeSharingLine(canvas, mTimeSharing.mNodes[0], mDisplayRect.left, 5 / 2f, WindowUtils.dpToPx(1.0F), getNodeWidth(0));
    }

    /**
     * Draws one day's price line (and average line) from left, a node every nodeWidth; the last
     * price gets a dot of pointRadius.
     */
    protected void drawTimeSharingLine(Canvas canvas, TimeSharingNode[] nodes, float left, float pointRadius, float strokeWidth, float nodeWidth) {
        Path price = null;
        Path avg = null;
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < nodes.length; i++) {
            TimeSharingNode node = nodes[i];
            // Empty slots are skipped but the path keeps its pen, so a gap is bridged by a
            // straight segment to the next filled slot.
            if (node == null) continue;
            float x = left + i * nodeWidth;
            float y = getY(node.mPrice);
            if (price == null) {
                price = new Path();
                price.moveTo(x, y);
            } else {
                price.lineTo(x, y);
            }
            if (mAvgLineEnable && node.mAvg > 0) {
                float ay = getY(node.mAvg);
                if (avg == null) {
                    avg = new Path();
                    avg.moveTo(x, ay);
                } else {
                    avg.lineTo(x, ay);
                }
            }
            lastX = x;
            lastY = y;
        }
        // A day with no filled slot draws nothing, including no end dot.
        if (price == null) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(TimeSharingUtil.getPriceLineColor());
        canvas.drawPath(price, mPaint);
        if (avg != null) {
            mPaint.setColor(TimeSharingUtil.getAvgLineColor());
            canvas.drawPath(avg, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(TimeSharingUtil.getPriceLineColor());
        canvas.drawCircle(lastX, lastY, pointRadius, mPaint);
        // The stroke width is set back to 1 because the paint is shared with the other draw steps.
        mPaint.setStrokeWidth(1);
    }
}
