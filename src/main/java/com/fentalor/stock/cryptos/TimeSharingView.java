/*
 * Hosts the time-sharing price chart, the volume bars below it and a drawing layer in one view. A
 * chart is built lazily in addData, with one day or five depending on setDays, and rebuilt when
 * the stock, the day count or the stream's time-sharing type changes. layoutRects splits the view
 * into the price rect and the volume rect; the charts get copies of these, which are updated on
 * resize. Touch input drives a cross line that snaps to nodes and reports each new node to the
 * listener. The dataConvert methods turn drawing points between x/y and time/price through the
 * chart.
 */
package com.fentalor.stock.cryptos;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.drawing.AbstractDrawView;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.stream.TimeSharingProStream;
import com.zaldavex.draw.DrawPoint;

/**
 * The time-sharing chart of the cryptos chart layouts: the price chart of one day
 * (TimeSharingChart) or five days (TimeSharingFiveDayChart) above the volume bars; a long press
 * shows the cross line.
 */
public class TimeSharingView extends AbstractDrawView {

    private Stock mStock;
    private QuoteInfo mQuoteInfo;
    /**
     * Anything but 5 builds the one-day chart.
     */
    private int mDays = 1;
    private TimeSharingChart mChart;
    private TimeSharingVolumeChart mVolumeChart;
    private boolean mVolumeLabel = true;
    private boolean mAvgLineEnable = true;
    private boolean mAutoHideCrossLine;
    private boolean mShowPriceLine = true;
    private boolean mShowCostLine = true;
    private boolean mShowOrderTrade = true;
    /**
     * The node under the cross line; null means the cross line is hidden.
     */
    private TimeSharingNode mCrossNode;
    /**
     * x of mCrossNode as given by the chart.
     */
    private float mCrossX = -1;
    private OnTimeSharingListener mListener;

    private final Rect mPriceRect = new Rect();
    private final Rect mVolumeRect = new Rect();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    private final Runnable mHideCrossRunnable = this::hideCrossLine;

    public TimeSharingView(Context context) {
        this(context, null);
    }

    public TimeSharingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeSharingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ChartUtils.init(context);
        initDrawingView();
        mGestureDetector = new GestureDetector(context, new GestureListener());
    }

    public void setStock(Stock stock) {
        // Only a different stock drops the charts and the cross line; passing the same stock again
        // keeps them.
        if (stock != mStock) {
            mStock = stock;
            mChart = null;
            mVolumeChart = null;
            hideCrossLine();
        }
        if (stock != null) {
            // Runs on every call with a non-null stock, including a repeated one.
            loadStock(stock.getCode(), stock.getMarket(), stock.isUSStock());
        }
        postInvalidate();
    }

    public int getDays() {
        return mDays;
    }

    /**
     * 1 or 5 days; the chart is rebuilt for the next data.
     */
    public void setDays(int days) {
        mDays = days;
        mChart = null;
        mVolumeChart = null;
        // The cross node is cleared directly here, so the listener gets no onCrossLineChange(null)
        // call from this method.
        mCrossNode = null;
        setDrawType(days);
        postInvalidate();
    }

    public void updateQuote(QuoteInfo quoteInfo) {
        mQuoteInfo = quoteInfo;
        postInvalidate();
    }

    /**
     * Puts the stream's data in the chart; a stream of another time-sharing type (session) or
     * stock builds the chart anew.
     */
    public void addData(TimeSharingProStream stream) {
        if (mStock == null) {
            return;
        }
        int type = TimeSharingUtil.getTimeSharingType(stream);
        // A change of time-sharing type replaces both charts, so data from the old type is not
        // kept.
        if (mChart == null || mChart.mType != type) {
            // The chart gets its own copy of the price rect. Later changes to mPriceRect only
            // reach it through setDisplayRect in layoutRects.
            Rect rect = new Rect(mPriceRect);
            // Min, max and startY start at 0; the range is computed once data has been added.
            mChart = mDays == 5
                    ? new TimeSharingFiveDayChart(this, mStock, type, rect, 0, 0, 0, false)
                    : new TimeSharingChart(this, mStock, type, rect, 0, 0, 0, false);
            mChart.setAvgLineEnable(mAvgLineEnable);
            // The volume chart shares the price chart's TimeSharing and slot widths, so each bar
            // lines up under its price slot.
            mVolumeChart = new TimeSharingVolumeChart(new Rect(mVolumeRect), mChart.getTimeSharing(),
                    mChart.getDayWidth(), mChart.getNodeWidth(0), mVolumeLabel);
        }
        mChart.addData(stream);
        mVolumeChart.updateData(mChart.getTimeSharing());
        postInvalidate();
    }

    public void setTimeSharingListener(OnTimeSharingListener listener) {
        mListener = listener;
    }

    public void setAutoHideCrossLine(boolean autoHide) {
        mAutoHideCrossLine = autoHide;
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setVolumeLabel(boolean volumeLabel) {
        mVolumeLabel = volumeLabel;
        if (mVolumeChart != null) mVolumeChart.setVolumeLabel(volumeLabel);
    }

    public void setAvgLineEnable(boolean enable) {
        mAvgLineEnable = enable;
        if (mChart != null) {
            mChart.setAvgLineEnable(enable);
            // Turning the average line on or off changes which values bound the range, so the
            // range is recomputed now rather than on the next data.
            mChart.calculateMaxPrice();
        }
        postInvalidate();
    }

    public void setShowPriceLine(boolean show) {
        mShowPriceLine = show;
        postInvalidate();
    }

    public void setShowCostLine(boolean show) {
        mShowCostLine = show;
    }

    public void setShowOrderTrade(boolean show) {
        mShowOrderTrade = show;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutRects(w, h);
    }

    private void layoutRects(int w, int h) {
        int textHeight = ChartUtils.dip2px(16);
        int volumeHeight = h / 4;
        // The volume rect takes the bottom quarter, and a 16 dp text band sits between it and the
        // price rect. For example, with h 400 the volume rect runs from 300 to 400 and the price
        // rect ends at 300 minus that band.
        mPriceRect.set(0, 0, w, h - volumeHeight - textHeight);
        mVolumeRect.set(0, h - volumeHeight, w, h);
        setBounds(mPriceRect);
        if (mChart != null) {
            // Charts built before the first layout get the real rects here.
            mChart.setDisplayRect(new Rect(mPriceRect));
            mVolumeChart.setDisplayRect(new Rect(mVolumeRect), mChart.getDayWidth(), mChart.getNodeWidth(0));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Covers a draw that comes before onSizeChanged has laid out the rects.
        if (mPriceRect.isEmpty() && getWidth() > 0) {
            layoutRects(getWidth(), getHeight());
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(ChartUtils.getDividerColor());
        canvas.drawRect(mPriceRect, mPaint);
        canvas.drawLine(mVolumeRect.left, mVolumeRect.top, mVolumeRect.right, mVolumeRect.top, mPaint);
        // The frame and divider are drawn even before any data has arrived.
        if (mChart == null) {
            return;
        }
        mChart.onDraw(canvas);
        drawPriceLine(canvas);
        mVolumeChart.onDraw(canvas, 0, 0, mChart.getNodeWidth(0));
        if (getDrawingView().hasShapes()) {
            getDrawingView().drawAll(canvas, (int) mChart.getNodeWidth(0), 0, 0, (float) mChart.getPrice(mPriceRect.top), mChart.getNodeWidth(0));
            setDrawn(true);
        } else {
            setDrawn(false);
        }
        // The cross line is drawn last so it lies over the chart, the volume bars and the shapes.
        // Its vertical line runs from the price top down through the volume area.
        if (mCrossNode != null) {
            float y = mChart.getY(mCrossNode.mPrice);
            mPaint.setColor(ChartUtils.getCrossLineColor());
            canvas.drawLine(mCrossX, mPriceRect.top, mCrossX, mVolumeRect.bottom, mPaint);
            canvas.drawLine(mPriceRect.left, y, mPriceRect.right, y, mPaint);
        }
    }

    /**
     * The latest price as a dashed line across the chart.
     */
    private void drawPriceLine(Canvas canvas) {
        TimeSharingNode last = mChart.getTimeSharing().getLastTimeSharingNode();
        if (!mShowPriceLine || last == null) return;
        float y = mChart.getY(last.mPrice);
        // Skips the line when the last price maps outside the price rect.
        if (y < mPriceRect.top || y > mPriceRect.bottom) return;
        mPaint.setPathEffect(ChartUtils.getDashPathEffect());
        mPaint.setColor(ChartUtils.getPriceDashLineColor());
        canvas.drawLine(mPriceRect.left, y, mPriceRect.right, y, mPaint);
        mPaint.setPathEffect(null);
    }

    private void moveCrossLine(float x) {
        if (mChart == null) return;
        TimeSharingNode node = mChart.getNodeAt(x);
        if (node == null) return;
        // The listener is told only when the cross line moves to a different node, but the view
        // redraws on every move.
        if (node != mCrossNode) {
            mCrossNode = node;
            mCrossX = mChart.getX(node);
            if (mListener != null) mListener.onCrossLineChange(node);
        }
        postInvalidate();
    }

    private void hideCrossLine() {
        if (mCrossNode == null) return;
        mCrossNode = null;
        if (mListener != null) mListener.onCrossLineChange(null);
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the drawing layer is drawing or editing, touches are left to it.
        if (getDrawingView().isDrawing() || getDrawingView().isEditing()) {
            return false;
        }
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Once the cross line shows, a drag moves it, and the parent is stopped from taking the
        // gesture as a scroll.
        if (mCrossNode != null && action == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
            moveCrossLine(event.getX());
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mCrossNode != null && mAutoHideCrossLine) {
            // With auto-hide on, the cross line goes 3 s after the finger lifts; a new press
            // cancels that pending hide.
            postDelayed(mHideCrossRunnable, 3000);
        } else if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mHideCrossRunnable);
        }
        // Returns true for every event so the view keeps getting the rest of the gesture.
        return true;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A tap while the cross line shows only hides it and is not passed on as a chart
            // click.
            if (mCrossNode != null) {
                hideCrossLine();
            } else if (mListener != null) {
                mListener.onChartClick();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return mListener != null && mListener.onChartDoubleClick();
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press is what first shows the cross line; after that, ACTION_MOVE in
            // onTouchEvent moves it.
            getParent().requestDisallowInterceptTouchEvent(true);
            moveCrossLine(e.getX());
        }
    }

    // ---------------------------------------------------------------- drawing layer

    @Override
    public void invalidateBg() {
        postInvalidate();
    }

    @Override
    public void drawShape(@NonNull Canvas canvas) {
        getDrawingView().drawShapes(canvas);
    }

    @NonNull
    @Override
    public DrawPoint dataConvertValue(@NonNull DrawPoint point, boolean magnet) {
        // x picks the node and so the time; y is turned into a price. With no node under x the
        // time is set to -1.
        TimeSharingNode node = mChart == null ? null : mChart.getNodeAt(point.getX());
        if (node == null) {
            point.setTime(-1);
            return point;
        }
        point.setTime(node.mTime);
        point.setPrice(mChart.getPrice(point.getY()));
        return point;
    }

    @NonNull
    @Override
    public DrawPoint dataConvertXY(@NonNull DrawPoint point, boolean magnet) {
        float x = -1;
        if (mChart != null) {
            for (TimeSharingNode[] day : mChart.getTimeSharing().mNodes) {
                for (TimeSharingNode node : day) {
                    // The scan does not stop at the first match, so the last node with that time
                    // decides x; x stays -1 if no node has it.
                    if (node != null && node.mTime == point.getTime()) {
                        x = mChart.getX(node);
                    }
                }
            }
        }
        point.setX(x);
        point.setY(mChart == null ? -1 : mChart.getY(point.getPrice()));
        return point;
    }

    @NonNull
    @Override
    public DrawPoint dataConvertMove(@NonNull DrawPoint point, float offsetX, float offsetY, boolean magnet) {
        // A move coordinate of -1 means it is not set, and the point's own x or y is used instead.
        float baseX = point.getMoveX() != -1 ? point.getMoveX() : point.getX();
        float baseY = point.getMoveY() != -1 ? point.getMoveY() : point.getY();
        DrawPoint moved = new DrawPoint(baseX + offsetX, baseY + offsetY);
        moved.setMoveX(moved.getX());
        moved.setMoveY(moved.getY());
        // The moved point keeps its raw position as move coordinates and is then snapped to a node
        // time and price like a new point.
        return dataConvertValue(moved, magnet);
    }

    public interface OnTimeSharingListener {
        void onCrossLineChange(TimeSharingNode node);

        void onChartClick();

        boolean onChartDoubleClick();
    }
}
