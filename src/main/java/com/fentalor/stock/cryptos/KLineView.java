package com.fentalor.stock.cryptos;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.drawing.AbstractDrawView;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.KLineData;
import com.yx.quote.domainmodel.stream.KLineStream;
import com.zaldavex.draw.DrawListener;
import com.zaldavex.draw.DrawPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The K-line chart of the cryptos chart layouts (ChartsPortLayout, ChartsLandLayout): candles (or
 * a close line) with the MA overlay in the main area and the volume bars of the sub indicator
 * below; drag scrolls, pinch zooms, a long press shows the cross line. In "BTC line" mode it draws
 * the minute bars as a time-sharing line.
 */
public class KLineView extends AbstractDrawView {

    private static final int PAGE_MARGIN = 50;

    private final List<KLineNode> mNodes = new ArrayList<>();
    private KLineCoreMA mCoreMA;
    private Stock mStock;
    private QuoteInfo mQuoteInfo;
    private int mKLineType = 7;
    private int mPriceBase = 2;
    private String mKLineChartType = "ma";
    private String mTechChartType = "volume";

    private boolean mShowAboutIcon;
    private boolean mShowAdjustType;
    private boolean mAutoHideCrossLine;
    private boolean mTechChartChangeEnable;
    private boolean mTechChartPopEnable;
    private boolean mShowPriceLine = true;
    private boolean mShowCostLine = true;
    private boolean mShowOrderTrade = true;
    private boolean mShowCompanyAct = true;
    private int mKLineShape;
    private boolean mBtcLineMode;
    private int mShowTodayTime = 1;
    private int mTextHeight = ChartUtils.dip2px(18);
    private int mTopLabelMargin;

    private OnKLineListener mKLineListener;
    private IKlineChatListener mKlineChatListener;

    /** Width of one bar; the gap between bars is a quarter of it. */
    private float mCandleWidth = ChartUtils.dip2px(6);
    /** Index of the newest visible bar; -1 keeps the newest bar at the right edge. */
    private int mEndIndex = -1;
    private float mScrollRemainder;
    private int mCrossIndex = -1;
    private double mMaxPrice;
    private double mMinPrice;
    private double mMaxVolume;

    private final Rect mMainRect = new Rect();
    private final Rect mTechRect = new Rect();
    private final Rect mMainTextRect = new Rect();
    private final Rect mTechTextRect = new Rect();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private final Runnable mHideCrossRunnable = this::hideCrossLine;

    public KLineView(Context context) {
        this(context, null);
    }

    public KLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ChartUtils.init(context);
        initDrawingView();
        mPaint.setTypeface(ChartUtils.getTextTypeFace());
        mPaint.setTextSize(ChartUtils.dip2px(10));
        mGestureDetector = new GestureDetector(context, new GestureListener());
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    // ---------------------------------------------------------------- data

    /**
     * A requested page replaces the bars, or, when it starts before the first bar (an older page),
     * puts its older bars in front of them; a push replaces the last bar or adds newer ones.
     */
    public void addKLineData(KLineStream stream) {
        List<KLineData> datas = stream.getDatas();
        if (datas == null || datas.isEmpty()) {
            postInvalidate();
            return;
        }
        List<KLineNode> incoming = new ArrayList<>(datas.size());
        for (KLineData data : datas) {
            incoming.add(new KLineNode(data));
        }
        if (stream.isRequestSource()) {
            if (!mNodes.isEmpty() && incoming.get(0).mTime < mNodes.get(0).mTime) {
                long first = mNodes.get(0).mTime;
                int older = 0;
                while (older < incoming.size() && incoming.get(older).mTime < first) older++;
                mNodes.addAll(0, incoming.subList(0, older));
                if (mEndIndex >= 0) mEndIndex += older;
            } else {
                mNodes.clear();
                mNodes.addAll(incoming);
                mEndIndex = -1;
            }
        } else {
            for (KLineNode node : incoming) {
                int last = mNodes.size() - 1;
                if (last >= 0 && mNodes.get(last).mTime == node.mTime) {
                    mNodes.set(last, node);
                } else if (last < 0 || mNodes.get(last).mTime < node.mTime) {
                    mNodes.add(node);
                }
            }
        }
        mCoreMA = new KLineCoreMA(mNodes);
        if (stream.getPrice_base() > 0) {
            mPriceBase = stream.getPrice_base();
        }
        if (mBtcLineMode && mKLineListener != null) {
            double allVolume = 0;
            for (KLineNode node : mNodes) allVolume += node.mVolume;
            mKLineListener.onTimeShareDateChanged(new ArrayList<>(mNodes), (int) allVolume);
        }
        postInvalidate();
    }

    /**
     * Removes the bars and puts the view back at the newest end.
     */
    public void clearData() {
        mNodes.clear();
        mCoreMA = null;
        mEndIndex = -1;
        mCrossIndex = -1;
        postInvalidate();
    }

    public void clear() {
        removeCallbacks(mHideCrossRunnable);
        clearData();
    }

    /**
     * Leaves the time-sharing (BTC line) look for the candles.
     */
    public void resetTimeShareState() {
        mBtcLineMode = false;
        postInvalidate();
    }

    public KLineNode getNode(int index) {
        return index >= 0 && index < mNodes.size() ? mNodes.get(index) : null;
    }

    public KLineNode getScreenEndNode() {
        return getNode(getEndIndex());
    }

    /**
     * The time of the first bar, from which an older page is asked; 0 while empty.
     */
    public long getBeginNodeTime() {
        return mNodes.isEmpty() ? 0 : mNodes.get(0).mTime;
    }

    /**
     * More bars are wanted once the screen shows bars within a page margin of the first.
     */
    public boolean isNeedMoreData() {
        return mNodes.isEmpty() || getStartIndex() <= PAGE_MARGIN;
    }

    public int getPriceBase() {
        return mPriceBase;
    }

    public void setStock(Stock stock) {
        mStock = stock;
        if (stock != null) {
            loadStock(stock.getCode(), stock.getMarket(), stock.isUSStock());
        }
    }

    public void updateQuote(QuoteInfo quoteInfo) {
        mQuoteInfo = quoteInfo;
        if (quoteInfo != null && quoteInfo.getPrice_base() > 0) {
            mPriceBase = quoteInfo.getPrice_base();
        }
        postInvalidate();
    }

    // ---------------------------------------------------------------- settings

    public int getKLineType() {
        return mKLineType;
    }

    public void setKLineType(int kLineType) {
        mKLineType = kLineType;
        setDrawType(kLineType);
    }

    public String getKLineChartType() {
        return mKLineChartType;
    }

    public void setKLineChartType(String type) {
        mKLineChartType = type == null ? "" : type;
        postInvalidate();
    }

    public String getTechChartType() {
        return mTechChartType;
    }

    public void setTechChartType(String type) {
        mTechChartType = type == null ? "" : type;
        requestLayout();
        postInvalidate();
    }

    public void setShowAboutIcon(boolean show) {
        mShowAboutIcon = show;
    }

    public void setShowAdjustType(boolean show) {
        mShowAdjustType = show;
    }

    public void setAutoHideCrossLine(boolean autoHide) {
        mAutoHideCrossLine = autoHide;
    }

    public void setTechChartChangeEnable(boolean enable) {
        mTechChartChangeEnable = enable;
    }

    public void setTechChartPopEnable(boolean enable) {
        mTechChartPopEnable = enable;
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setTextHeight(int textHeight) {
        mTextHeight = textHeight;
    }

    public void setTopLabelMargin(int margin) {
        mTopLabelMargin = margin;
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

    public void setShowCompanyAct(boolean show) {
        mShowCompanyAct = show;
    }

    /**
     * 0 draws candles; any other shape draws the close line.
     */
    public void setKLineShape(int shape) {
        mKLineShape = shape;
        postInvalidate();
    }

    /**
     * The time-sharing look of the minute bars: a close line without indicators.
     * showTodayTime is the days shown (1 or 5).
     */
    public void setBtcLineMode(boolean btcLineMode, int showTodayTime) {
        mBtcLineMode = btcLineMode;
        mShowTodayTime = showTodayTime;
        postInvalidate();
    }

    public void setOnKLineListener(OnKLineListener listener) {
        mKLineListener = listener;
    }

    public void setKlineChatListener(IKlineChatListener listener) {
        mKlineChatListener = listener;
    }

    /**
     * Shows the cross line on the bar (null hides it).
     */
    public void setCrossIndex(Integer index) {
        if (index == null || index < 0 || index >= mNodes.size()) {
            hideCrossLine();
            return;
        }
        mCrossIndex = index;
        postInvalidate();
    }

    // ---------------------------------------------------------------- geometry

    private float itemSpace() {
        return mCandleWidth * 1.25f;
    }

    private int getVisibleCount() {
        return Math.max(1, (int) (mMainRect.width() / itemSpace()));
    }

    private int getEndIndex() {
        if (mNodes.isEmpty()) return -1;
        return mEndIndex < 0 ? mNodes.size() - 1 : Math.min(mEndIndex, mNodes.size() - 1);
    }

    private int getStartIndex() {
        return Math.max(0, getEndIndex() - getVisibleCount() + 1);
    }

    private float itemCenterX(int index) {
        return mMainRect.left + (index - getStartIndex()) * itemSpace() + mCandleWidth / 2f;
    }

    private int indexAtX(float x) {
        int start = getStartIndex();
        int index = start + (int) Math.floor((x - mMainRect.left) / itemSpace());
        return Math.max(start, Math.min(getEndIndex(), index));
    }

    private float yOfPrice(double price) {
        double range = mMaxPrice - mMinPrice;
        if (range <= 0) return mMainRect.centerY();
        return (float) (mMainRect.bottom - (price - mMinPrice) / range * mMainRect.height());
    }

    private double priceOfY(float y) {
        return mMinPrice + (mMainRect.bottom - y) / Math.max(1, mMainRect.height()) * (mMaxPrice - mMinPrice);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutRects(w, h);
        if (mKlineChatListener != null) {
            mKlineChatListener.onSizeChanged(mMainRect.height());
        }
    }

    private void layoutRects(int w, int h) {
        boolean hasTech = !TextUtils.isEmpty(mTechChartType);
        int techHeight = hasTech ? h / 4 : 0;
        int dateHeight = mTextHeight;
        mMainTextRect.set(0, 0, w, mTextHeight);
        mMainRect.set(0, mTextHeight, w, h - techHeight - dateHeight - (hasTech ? mTextHeight : 0));
        if (hasTech) {
            mTechTextRect.set(0, mMainRect.bottom + dateHeight, w, mMainRect.bottom + dateHeight + mTextHeight);
            mTechRect.set(0, mTechTextRect.bottom, w, h);
        } else {
            mTechTextRect.setEmpty();
            mTechRect.setEmpty();
        }
        setBounds(mMainRect);
    }

    /**
     * The price range of the visible bars (with the MA values when they are drawn) and the largest
     * visible volume; tells the chat listener the range.
     */
    private void calculateRange(int start, int end) {
        mMaxPrice = -Double.MAX_VALUE;
        mMinPrice = Double.MAX_VALUE;
        mMaxVolume = 0;
        boolean drawMa = !mBtcLineMode && "ma".equals(mKLineChartType) && mCoreMA != null;
        for (int i = start; i <= end; i++) {
            KLineNode node = mNodes.get(i);
            double high = mBtcLineMode || mKLineShape != 0 ? node.mClose : node.mHigh;
            double low = mBtcLineMode || mKLineShape != 0 ? node.mClose : node.mLow;
            mMaxPrice = Math.max(mMaxPrice, high);
            mMinPrice = Math.min(mMinPrice, low);
            mMaxVolume = Math.max(mMaxVolume, node.mVolume);
            if (drawMa) {
                for (int c = 0; c < mCoreMA.mMaCycle.length; c++) {
                    double ma = mCoreMA.getMaValue(c, i);
                    if (ma > 0) {
                        mMaxPrice = Math.max(mMaxPrice, ma);
                        mMinPrice = Math.min(mMinPrice, ma);
                    }
                }
            }
        }
        if (mMaxPrice == mMinPrice) {
            mMaxPrice += 1;
            mMinPrice -= 1;
        }
        if (mKlineChatListener != null) {
            mKlineChatListener.onCalculated(mMaxPrice, mMinPrice, mMaxPrice - mMinPrice);
        }
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMainRect.isEmpty()) {
            layoutRects(getWidth(), getHeight());
        }
        drawGrid(canvas);
        int end = getEndIndex();
        if (end < 0) {
            return;
        }
        int start = getStartIndex();
        calculateRange(start, end);
        if (mBtcLineMode || mKLineShape != 0) {
            drawCloseLine(canvas, start, end);
        } else {
            drawCandles(canvas, start, end);
        }
        drawMainLabels(canvas, end);
        drawPriceLine(canvas);
        if (!mTechRect.isEmpty()) {
            drawVolume(canvas, start, end);
        }
        if (getDrawingView().hasShapes()) {
            getDrawingView().drawAll(canvas, (int) mCandleWidth, start, end, (float) priceOfY(mMainRect.top), mCandleWidth);
            setDrawn(true);
        } else {
            setDrawn(false);
        }
        drawCrossLine(canvas);
    }

    private void drawGrid(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setPathEffect(null);
        mPaint.setColor(ChartUtils.getDividerColor());
        for (int i = 0; i <= 4; i++) {
            float y = mMainRect.top + mMainRect.height() * i / 4f;
            canvas.drawLine(mMainRect.left, y, mMainRect.right, y, mPaint);
        }
        if (!mTechRect.isEmpty()) {
            canvas.drawLine(mTechRect.left, mTechRect.top, mTechRect.right, mTechRect.top, mPaint);
            canvas.drawLine(mTechRect.left, mTechRect.bottom - 1, mTechRect.right, mTechRect.bottom - 1, mPaint);
        }
    }

    private void drawCandles(Canvas canvas, int start, int end) {
        mPaint.setStrokeWidth(1);
        for (int i = start; i <= end; i++) {
            KLineNode node = mNodes.get(i);
            float x = itemCenterX(i);
            mPaint.setColor(ChartUtils.getCandleColor(node.mClose - node.mOpen));
            canvas.drawLine(x, yOfPrice(node.mHigh), x, yOfPrice(node.mLow), mPaint);
            float top = yOfPrice(Math.max(node.mOpen, node.mClose));
            float bottom = Math.max(top + 1, yOfPrice(Math.min(node.mOpen, node.mClose)));
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x - mCandleWidth / 2f, top, x + mCandleWidth / 2f, bottom, mPaint);
        }
        if ("ma".equals(mKLineChartType) && mCoreMA != null) {
            mPaint.setStyle(Paint.Style.STROKE);
            for (int c = 0; c < mCoreMA.mMaCycle.length; c++) {
                Path path = null;
                for (int i = start; i <= end; i++) {
                    double ma = mCoreMA.getMaValue(c, i);
                    if (ma <= 0) continue;
                    if (path == null) {
                        path = new Path();
                        path.moveTo(itemCenterX(i), yOfPrice(ma));
                    } else {
                        path.lineTo(itemCenterX(i), yOfPrice(ma));
                    }
                }
                if (path != null) {
                    mPaint.setColor(ChartUtils.getLineColor(c));
                    canvas.drawPath(path, mPaint);
                }
            }
        }
    }

    private void drawCloseLine(Canvas canvas, int start, int end) {
        Path path = new Path();
        for (int i = start; i <= end; i++) {
            float x = itemCenterX(i);
            float y = yOfPrice(mNodes.get(i).mClose);
            if (i == start) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ChartUtils.dip2px(1));
        mPaint.setColor(TimeSharingUtil.getPriceLineColor());
        canvas.drawPath(path, mPaint);
        mPaint.setStrokeWidth(1);
    }

    /**
     * The main indicator's name with its values on the newest visible (or cross) bar, and the
     * high and low prices of the range at the right.
     */
    private void drawMainLabels(Canvas canvas, int end) {
        mPaint.setStyle(Paint.Style.FILL);
        int index = mCrossIndex >= 0 ? mCrossIndex : end;
        float x = mMainTextRect.left + mTopLabelMargin;
        float y = mMainTextRect.centerY() - (mPaint.ascent() + mPaint.descent()) / 2f;
        if (!mBtcLineMode && !TextUtils.isEmpty(mKLineChartType)) {
            mPaint.setColor(ChartUtils.getTextColorTitle());
            String name = mKLineChartType.toUpperCase(Locale.ROOT);
            canvas.drawText(name, x, y, mPaint);
            x += mPaint.measureText(name) + ChartUtils.dip2px(6);
            if ("ma".equals(mKLineChartType) && mCoreMA != null) {
                for (int c = 0; c < mCoreMA.mMaCycle.length; c++) {
                    if (mCoreMA.mMaCycle[c] <= 0) continue;
                    String text = "MA" + mCoreMA.mMaCycle[c] + ":" + ChartUtils.formatNumPriceBase(mCoreMA.getMaValue(c, index), mPriceBase);
                    mPaint.setColor(ChartUtils.getLineColor(c));
                    canvas.drawText(text, x, y, mPaint);
                    x += mPaint.measureText(text) + ChartUtils.dip2px(6);
                }
            }
        }
        mPaint.setColor(ChartUtils.getTextColorDefault());
        String high = ChartUtils.formatNumPriceBase(mMaxPrice, mPriceBase);
        String low = ChartUtils.formatNumPriceBase(mMinPrice, mPriceBase);
        canvas.drawText(high, mMainRect.right - mPaint.measureText(high) - 2, mMainRect.top - mPaint.ascent(), mPaint);
        canvas.drawText(low, mMainRect.right - mPaint.measureText(low) - 2, mMainRect.bottom - mPaint.descent(), mPaint);
    }

    private void drawPriceLine(Canvas canvas) {
        if (!mShowPriceLine || mNodes.isEmpty()) return;
        double price = mNodes.get(mNodes.size() - 1).mClose;
        if (price < mMinPrice || price > mMaxPrice) return;
        float y = yOfPrice(price);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(ChartUtils.getDashPathEffect());
        mPaint.setColor(ChartUtils.getPriceDashLineColor());
        canvas.drawLine(mMainRect.left, y, mMainRect.right, y, mPaint);
        mPaint.setPathEffect(null);
    }

    private void drawVolume(Canvas canvas, int start, int end) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ChartUtils.getTextColorTitle());
        int index = mCrossIndex >= 0 ? mCrossIndex : end;
        String label = mTechChartType.toUpperCase(Locale.ROOT) + " " + ChartUtils.formatNumWithUnit(mNodes.get(index).mVolume);
        canvas.drawText(label, mTechTextRect.left + mTopLabelMargin,
                mTechTextRect.centerY() - (mPaint.ascent() + mPaint.descent()) / 2f, mPaint);
        if (mMaxVolume <= 0) return;
        for (int i = start; i <= end; i++) {
            KLineNode node = mNodes.get(i);
            float x = itemCenterX(i);
            float top = (float) (mTechRect.bottom - node.mVolume / mMaxVolume * mTechRect.height());
            mPaint.setColor(ChartUtils.getCandleColor(node.mClose - node.mOpen));
            canvas.drawRect(x - mCandleWidth / 2f, top, x + mCandleWidth / 2f, mTechRect.bottom, mPaint);
        }
    }

    private void drawCrossLine(Canvas canvas) {
        if (mCrossIndex < 0 || mCrossIndex >= mNodes.size()) return;
        float x = itemCenterX(mCrossIndex);
        float y = yOfPrice(mNodes.get(mCrossIndex).mClose);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(ChartUtils.getCrossLineColor());
        canvas.drawLine(x, mMainRect.top, x, mTechRect.isEmpty() ? mMainRect.bottom : mTechRect.bottom, mPaint);
        canvas.drawLine(mMainRect.left, y, mMainRect.right, y, mPaint);
    }

    // ---------------------------------------------------------------- touch

    private void moveCrossLine(float x) {
        int index = indexAtX(x);
        if (index != mCrossIndex) {
            mCrossIndex = index;
            if (mKLineListener != null) {
                mKLineListener.onCrossLineChange(index, getNode(index));
            }
            postInvalidate();
        }
    }

    private void hideCrossLine() {
        if (mCrossIndex < 0) return;
        mCrossIndex = -1;
        if (mKLineListener != null) {
            mKLineListener.onCrossLineChange(-1, null);
        }
        postInvalidate();
    }

    /**
     * Moves the screen by whole bars (positive shows older bars) and reports the move; near the
     * first bar the listener is asked for an older page.
     */
    private void scrollBars(int bars) {
        int end = getEndIndex();
        if (end < 0) return;
        int minEnd = Math.min(mNodes.size() - 1, getVisibleCount() - 1);
        int newEnd = Math.max(minEnd, Math.min(mNodes.size() - 1, end - bars));
        if (newEnd == end) return;
        mEndIndex = newEnd == mNodes.size() - 1 ? -1 : newEnd;
        if (mKLineListener != null) {
            mKLineListener.onKlineMove(newEnd, false);
            mKLineListener.onKLineMove(getStartIndex(), getStartIndex(), getVisibleCount(), mKLineType < 7);
        }
        postInvalidate();
    }

    private void zoomTo(float width) {
        float old = mCandleWidth;
        mCandleWidth = Math.max(ChartUtils.dip2px(2), Math.min(ChartUtils.dip2px(30), width));
        if (old != mCandleWidth) {
            if (mKLineListener != null) {
                mKLineListener.onKLineZoom(old, mCandleWidth);
            }
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawingView().isDrawing() || getDrawingView().isEditing()) {
            return false;
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (mCrossIndex >= 0 && action == MotionEvent.ACTION_MOVE && !mScaleDetector.isInProgress()) {
            getParent().requestDisallowInterceptTouchEvent(true);
            moveCrossLine(event.getX());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mScrollRemainder = 0;
            if (mKLineListener != null && getEndIndex() >= 0) {
                mKLineListener.onKlineMove(getEndIndex(), true);
            }
            if (mCrossIndex >= 0 && mAutoHideCrossLine) {
                postDelayed(mHideCrossRunnable, 3000);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mHideCrossRunnable);
        }
        return true;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mCrossIndex >= 0) {
                hideCrossLine();
                return true;
            }
            if (mKLineListener == null) return false;
            int x = (int) e.getX();
            int y = (int) e.getY();
            if (mMainTextRect.contains(x, y)) {
                mKLineListener.onMainTechClick(KLineView.this, mMainTextRect, x, y);
            } else if (!mTechTextRect.isEmpty() && mTechTextRect.contains(x, y)) {
                mKLineListener.onSubTechClick(KLineView.this, mTechTextRect);
            } else if (!mTechRect.isEmpty() && mTechRect.contains(x, y) && mTechChartChangeEnable) {
                switchTechChart();
            } else {
                mKLineListener.onChartClick();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return mKLineListener != null && mKLineListener.onChartDoubleClick();
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (mNodes.isEmpty() || mScaleDetector.isInProgress()) return;
            getParent().requestDisallowInterceptTouchEvent(true);
            removeCallbacks(mHideCrossRunnable);
            moveCrossLine(e.getX());
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mCrossIndex >= 0 || mScaleDetector.isInProgress()) return true;
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            mScrollRemainder -= distanceX;
            int bars = (int) (mScrollRemainder / itemSpace());
            if (bars != 0) {
                mScrollRemainder -= bars * itemSpace();
                scrollBars(bars);
            }
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            zoomTo(mCandleWidth * detector.getScaleFactor());
            return true;
        }
    }

    /**
     * A tap on the sub chart shows the next sub indicator of the configured order.
     */
    private void switchTechChart() {
        List<String> names = KlineSettings.getKlineTechConfig().getSubTechNames();
        if (names.isEmpty()) return;
        int current = -1;
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equalsIgnoreCase(mTechChartType)) current = i;
        }
        String next = names.get((current + 1) % names.size()).toLowerCase(Locale.ROOT);
        setTechChartType(next);
        if (mKLineListener != null) {
            mKLineListener.onTechChange(next);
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
        if (mNodes.isEmpty()) {
            point.setTime(-1);
            return point;
        }
        int index = indexAtX(point.getX());
        point.setTime(mNodes.get(index).mTime);
        point.setPrice(priceOfY(point.getY()));
        return point;
    }

    @NonNull
    @Override
    public DrawPoint dataConvertXY(@NonNull DrawPoint point, boolean magnet) {
        int index = -1;
        for (int i = 0; i < mNodes.size(); i++) {
            if (mNodes.get(i).mTime == point.getTime()) {
                index = i;
                break;
            }
        }
        point.setX(index < 0 ? -1 : itemCenterX(index));
        point.setY(yOfPrice(point.getPrice()));
        return point;
    }

    @NonNull
    @Override
    public DrawPoint dataConvertMove(@NonNull DrawPoint point, float offsetX, float offsetY, boolean magnet) {
        float baseX = point.getMoveX() != -1 ? point.getMoveX() : point.getX();
        float baseY = point.getMoveY() != -1 ? point.getMoveY() : point.getY();
        DrawPoint moved = new DrawPoint(baseX + offsetX, baseY + offsetY);
        moved.setMoveX(moved.getX());
        moved.setMoveY(moved.getY());
        return dataConvertValue(moved, magnet);
    }

    /**
     * Touch, zoom, scroll and cross-line events of the chart.
     */
    public interface OnKLineListener {
        boolean onChartDoubleClick();

        void onChartClick();

        void onSubTechClick(View view, Rect rect);

        void onMainTechClick(View view, Rect rect, int clickX, int clickY);

        void onKlineMove(int index, boolean stopMove);

        void onKLineZoom(float prevScale, float scale);

        void onKLineMove(int fromIndex, int toIndex, int screen, boolean isMinTab);

        void onCrossLineChange(int index, KLineNode node);

        void onTechChange(String techType);

        void onTimeShareDateChanged(List<KLineNode> nodeList, int index);
    }

    /**
     * Gets the price range of the visible candles once they are calculated, and the main chart's
     * height when the view is resized.
     */
    public interface IKlineChatListener {
        void onCalculated(double high, double low, double range);

        void onSizeChanged(int height);
    }

    /**
     * The drawing tools' listener, under the name the chart layouts use.
     */
    public interface OnDrawStatusChangeListener extends DrawListener {
    }
}
