/*
 * Draws an intraday price line with a shaded area under it, an optional average line and buy/sell
 * order tags, and converts between screen Y positions and prices. Values are stored as offsets
 * from the previous close. recalculateRange scans the series to set prevClose, minValue, maxValue
 * and mYScale, and valueToY, yToPrice and the percent helpers read them back. Data arrives through
 * the add*Async methods, which update the series and rebuild the range while holding the object's
 * lock; drawChart takes the same lock, so drawing does not overlap those rebuilds. updateRange can
 * later widen the range from an external high and low.
 */
package com.fentalor.stock.module.quote.view.ts_chart.timesharing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingConfig;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingPoint;
import com.fentalor.stock.module.quote.view.ts_chart.fiveday.TimeSharingSeries;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.conduct.http.api.response.QuoteEventsResponse;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.stream.TimeSharingProStream;
import com.yx.quote.domainmodel.stream.TimeSharingStream;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

public class BaseTimeSharingChart {
    protected CornerPathEffect cornerEffect;
    /**
     * Pixels per unit of price offset: chart height divided by maxValue - minValue, possibly
     * reduced afterwards by adjustForOrderTag; zero until a range has been computed.
     */
    protected double mYScale;
    protected Context context;
    protected float cornerRadius;
    protected View view;
    protected float tagWidth;
    protected float tagHeight;
    protected float tagLineLength;
    protected Rect tagRect;
    /**
     * Point that has a quote event and the highest price, chosen during recalculateRange;
     * adjustForOrderTag uses it because its tag sits highest on screen.
     */
    protected volatile TimeSharingPoint mLastOrderPoint;
    protected boolean showAvgLine;
    protected float chartWidth;
    protected Stock stock;
    /**
     * maxValue and minValue are offsets from prevClose, not prices; getMaxPrice and getMinPrice
     * add prevClose back.
     */
    protected volatile double maxValue;
    protected volatile double minValue;
    protected volatile double prevClose;
    protected int labelTextSize;
    protected Rect chartRect;
    protected Paint paint;
    protected Paint.FontMetrics textMetrics;
    /**
     * Horizontal distance between consecutive slots, set by setChartRect.
     */
    protected float pointSpacing = 1.0f;
    private float dotRadius = WindowUtils.dpToPx(3.0f);
    protected int priceDecimals = 2;
    /**
     * 1 makes the range symmetric around prevClose (see isSymmetricAxis); 0 lets the top and
     * bottom follow the high and low independently.
     */
    protected int axisMode = 1;
    /**
     * Set once recalculateRange has produced a range; hasData also reports true for a single-day
     * series.
     */
    private boolean dataReady = false;
    protected int chartType;
    protected TimeSharingSeries mSeries;
    /**
     * External high and low prices; zero means not supplied, and they are not stored for chart
     * types 4, 5, 6, 7 and 71.
     */
    protected volatile double rawHigh;
    protected volatile double rawLow;
    protected boolean showLastPriceLine;
    protected boolean showOrders;
    /**
     * Offsets of rawHigh and rawLow from prevClose, computed by applyHighLow; updateRange compares
     * them with the current range.
     */
    protected volatile double extremeMaxValue;
    protected volatile double extremeMinValue;

    /**
     * Order matters here: chartType is assigned before setStock because createSeries reads it, and
     * setChartRect comes last because it needs the series for the slot count and then runs a range
     * pass that uses the rect.
     */
    public BaseTimeSharingChart(View view, Stock stock, int chartType, Rect rect, double prevPrice, double high, double low, boolean isAline) {
        this.cornerRadius = WindowUtils.dpToPx(1.0f);
        this.tagWidth = WindowUtils.dpToPx(9.0f);
        this.tagHeight = WindowUtils.dpToPx(10.0f);
        this.tagLineLength = WindowUtils.dpToPx(7.0f);
        this.tagRect = new Rect();
        this.mLastOrderPoint = null;
        this.showAvgLine = true;
        this.view = view;
        this.context = view.getContext();
        this.prevClose = prevPrice;
        if (chartType != 4 && chartType != 5 && chartType != 6 && chartType != 7 && chartType != 71) {
            this.rawHigh = high;
            this.rawLow = low;
        }
        this.showAvgLine = isAline;
        updateAxisMode(stock);
        this.chartType = chartType;
        setStock(stock);
        // Reached with a null series when stock is null, because setStock then sees no change from
        // the initial null field and skips createSeries.
        if (this.mSeries == null) {
            this.mSeries = createSeries(stock);
        }
        this.cornerEffect = new CornerPathEffect((float) ChartUtils.dip2px(2.0f));
        this.labelTextSize = ChartUtils.dip2px(10.0f);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setTextSize((float) this.labelTextSize);
        this.textMetrics = this.paint.getFontMetrics();
        setChartRect(rect);
    }

    /**
     * Subclasses override this to supply another series type; since the constructor calls it, an
     * override runs before the subclass constructor body.
     */
    protected TimeSharingSeries createSeries(Stock stock) {
        return new TimeSharingSeries(stock, this.chartType);
    }

    public void setAxisMode(int axisMode) {
        this.axisMode = axisMode;
    }

    public double getPrevClose() {
        return this.prevClose;
    }

    /**
     * HK stocks, US stocks and US stock options get the asymmetric mode 0; every other stock,
     * including null, gets the symmetric mode 1.
     */
    private void updateAxisMode(Stock stock) {
        if (stock == null || !(stock.isHKStock() || stock.isUSStock() || stock.isUSStockOpt())) {
            setAxisMode(1);
        } else {
            setAxisMode(0);
        }
    }

    /**
     * Maps a price to a canvas Y with chartRect.bottom at the level of minValue. Example:
     * prevClose 10, range -0.5..0.5 and height 200 give mYScale 200, so price 10 lands 100 px
     * above the bottom and 10.5 at the top edge.
     */
    public float valueToY(double value) {
        return (float) (((double) this.chartRect.bottom) - (this.mYScale * (value - this.prevClose - this.minValue)));
    }

    /**
     * valueAt plus prevClose, giving an absolute price; a zero fullSize returns 0, not prevClose.
     */
    public double pixelToPrice(float pixel, float fullSize) {
        if (fullSize == 0.0f) {
            return 0.0d;
        }
        return getPrevClose() + valueAt(pixel, fullSize);
    }

    /**
     * Linear interpolation of the offset, with pixel measured up from the bottom: 0 gives minValue
     * and fullSize gives maxValue. Example: range -0.5..0.5, pixel 150 of 200 gives 0.25. A zero
     * fullSize returns 0 instead of dividing.
     */
    public double valueAt(float pixel, float fullSize) {
        if (fullSize == 0.0f) {
            return 0.0d;
        }
        return ((getMaxValue() - getMinValue()) * ((double) pixel) / ((double) fullSize)) + getMinValue();
    }

    public void setShowLastPriceLine(boolean showLastPrice) {
        if (this.showLastPriceLine != showLastPrice) {
            this.showLastPriceLine = showLastPrice;
        }
    }

    /**
     * Turns a canvas Y into a height above the bottom and clamps it to 0..height, so touches above
     * or below the chart read as the max or min price. Example: bottom 300, height 200, y 50 gives
     * 250, which is clamped to 200 and so returns getMaxPrice().
     */
    public double yToPrice(float y) {
        float prict_y = ((float) this.chartRect.bottom) - y;
        if (prict_y > ((float) this.chartRect.height())) {
            prict_y = (float) this.chartRect.height();
        } else if (prict_y < 0.0f) {
            prict_y = 0.0f;
        }
        return pixelToPrice(prict_y, (float) this.chartRect.height());
    }

    /**
     * Spreads the slots over the whole width, with the first slot on the left edge and the last on
     * the right: width 240 with 241 slots gives 1 px. The range is rebuilt because mYScale depends
     * on the rect height.
     */
    public void setChartRect(Rect rect) {
        this.chartRect = rect;
        this.chartWidth = (float) rect.width();
        this.pointSpacing = this.chartWidth / ((float) (this.mSeries.getNodeSlots(this.chartType) - 1));
        recalculateRange();
    }

    /**
     * Rebuilds prevClose, the range and mYScale from scratch. The running high and low start from
     * rawHigh and rawLow when these are non-zero, then take in the price of every non-null point,
     * and its average as well when the stock supports the average line. prevClose comes from the
     * first non-null point's preClose, or from its price when that preClose is zero. If the series
     * has no data, the range and the scale stay zero.
     */
    protected synchronized void recalculateRange() {
        this.maxValue = 0.0d;
        this.minValue = 0.0d;
        this.mYScale = 0.0d;
        if (!(this.mSeries == null || this.mSeries.nodes == null)) {
            if (this.mSeries.hasData) {
                Double maxHigh = null;
                Double minLow = null;
                if (this.rawHigh != 0.0d) {
                    maxHigh = Double.valueOf(this.rawHigh);
                }
                if (this.rawLow != 0.0d) {
                    minLow = Double.valueOf(this.rawLow);
                }
                // Cleared before the scan so the result reflects only the current points.
                this.mLastOrderPoint = null;
                Double preClose = null;
                boolean isAline = TimeSharingConfig.isAvgLineAvailable(this.stock);
                for (TimeSharingPoint[] points : this.mSeries.nodes) {
                    for (TimeSharingPoint point : points) {
                        if (point != null) {
                            if (preClose == null) {
                                preClose = point.preClose;
                                if (ChartUtils.doubleEqualsZero(preClose)) {
                                    preClose = Double.valueOf(point.price);
                                }
                            }
                            // Among points with a quote event, keeps the highest price; an equal
                            // price moves the choice to the later point because of >=.
                            if (point.quoteEvent != null && (this.mLastOrderPoint == null || Double.compare(point.price, this.mLastOrderPoint.price) >= 0)) {
                                this.mLastOrderPoint = point;
                            }
                            if (maxHigh == null) {
                                maxHigh = Double.valueOf(point.price);
                            } else {
                                maxHigh = Double.valueOf(Math.max(point.price, maxHigh.doubleValue()));
                            }
                            if (minLow == null) {
                                minLow = Double.valueOf(point.price);
                            } else {
                                minLow = Double.valueOf(Math.min(point.price, minLow.doubleValue()));
                            }
                            if (isAline) {
                                maxHigh = Double.valueOf(Math.max(point.avg, maxHigh.doubleValue()));
                                minLow = Double.valueOf(Math.min(point.avg, minLow.doubleValue()));
                            }
                        }
                    }
                }
                if (preClose != null) {
                    this.prevClose = preClose.doubleValue();
                }
                if (!(maxHigh == null || minLow == null)) {
                    // Symmetric mode takes the larger distance on either side: prevClose 10, high
                    // 10.3 and low 9.8 give ±0.3, while asymmetric mode gives 0.3 and -0.2.
                    if (isSymmetricAxis()) {
                        this.maxValue = Math.max(Math.abs(maxHigh.doubleValue() - this.prevClose), Math.abs(minLow.doubleValue() - this.prevClose));
                        this.minValue = -this.maxValue;
                    } else {
                        this.maxValue = maxHigh.doubleValue() - this.prevClose;
                        this.minValue = minLow.doubleValue() - this.prevClose;
                    }
                }
                // Guards a flat or empty range before the division below: the span becomes ±2
                // units of the last price decimal, for example ±0.02 with 2 decimals.
                if (this.maxValue - this.minValue < 1.0E-5d) {
                    this.maxValue = Math.pow(10.0d, (double) (-this.priceDecimals)) * 2.0d;
                    this.minValue = -this.maxValue;
                }
                this.mYScale = ((double) this.chartRect.height()) / (this.maxValue - this.minValue);
                this.dataReady = true;
                // Must come after mYScale is set, since it may shrink the scale just computed.
                adjustForOrderTag();
            }
        }
    }

    /**
     * Stores the given high/low and derives their offsets from the previous close.
     * Returns true when those offsets were updated and may widen the visible range.
     */
    public boolean applyHighLow(double high, double low) {
        // For all other chart types, rawHigh and rawLow are replaced even when the method then
        // returns false; the offsets are computed only once data exists and both values are
        // non-zero, since zero means not supplied.
        if (this.chartType != 4 && this.chartType != 5 && this.chartType != 6 && this.chartType != 7 && this.chartType != 71) {
            this.rawHigh = high;
            this.rawLow = low;
            if (hasData() && this.rawHigh != 0.0d && this.rawLow != 0.0d) {
                if (isSymmetricAxis()) {
                    this.extremeMaxValue = Math.max(Math.abs(this.rawHigh - this.prevClose), Math.abs(this.rawLow - this.prevClose));
                    this.extremeMinValue = -this.extremeMaxValue;
                } else {
                    this.extremeMaxValue = this.rawHigh - this.prevClose;
                    this.extremeMinValue = this.rawLow - this.prevClose;
                }
                return true;
            }
            return false;
        }
        if (hasData() && this.extremeMaxValue != this.maxValue || this.extremeMinValue != this.minValue) {
            // For the listed chart types the extremes just follow the current range. The scale is
            // recomputed here and false is returned, so updateRange does nothing more.
            this.extremeMaxValue = this.maxValue;
            this.extremeMinValue = this.minValue;
            if (this.maxValue - this.minValue < 1.0E-5d) {
                this.maxValue = Math.pow(10.0d, (double) (-this.priceDecimals)) * 2.0d;
                this.minValue = -this.maxValue;
            }
            this.mYScale = ((double) this.chartRect.height()) / (this.maxValue - this.minValue);
            adjustForOrderTag();
            this.view.postInvalidate();
        }
        return false;
    }

    /**
     * Widens the range and never narrows it: only a bound that the extremes exceed is moved.
     * Example: range -0.3..0.2 with extremes -0.1..0.5 becomes -0.3..0.5. postInvalidate, unlike
     * invalidate, may be called off the UI thread.
     */
    public synchronized void updateRange(double high, double low) {
        if (applyHighLow(high, low) && (this.extremeMaxValue > this.maxValue || this.extremeMinValue < this.minValue)) {
            if (this.extremeMaxValue > this.maxValue) {
                this.maxValue = this.extremeMaxValue;
            }
            if (this.extremeMinValue < this.minValue) {
                this.minValue = this.extremeMinValue;
            }
            if (this.maxValue - this.minValue < 1.0E-5d) {
                this.maxValue = Math.pow(10.0d, (double) (-this.priceDecimals)) * 2.0d;
                this.minValue = -this.maxValue;
            }
            this.mYScale = ((double) this.chartRect.height()) / (this.maxValue - this.minValue);
            adjustForOrderTag();
            this.view.postInvalidate();
        }
    }

    public boolean hasData() {
        // True for a series that holds exactly one day, or once recalculateRange has produced a
        // range.
        return this.mSeries.nodes.length == 1 || this.dataReady;
    }

    public boolean isSymmetricAxis() {
        return this.axisMode == 1;
    }

    public TimeSharingSeries getSeries() {
        return this.mSeries;
    }

    public void setShowOrders(boolean showOrders) {
        if (this.showOrders != showOrders) {
            this.showOrders = showOrders;
        }
    }

    public void setShowAvgLine(boolean showAvgLine) {
        this.showAvgLine = showAvgLine;
    }

    public float getBaseY() {
        return valueToY(getPrevClose());
    }

    public double getMinValue() {
        return this.minValue;
    }

    public double getMaxValue() {
        return this.maxValue;
    }

    public double getMinPrice() {
        return getPrevClose() + getMinValue();
    }

    public double getMaxPrice() {
        return getPrevClose() + getMaxValue();
    }

    /**
     * Here y is already a height above the bottom and goes straight to valueAt, unlike yToPercent,
     * which takes a canvas Y. Example: prevClose 10, range -0.5..0.5, y 150 of 200 gives 0.25 /
     * 10, shown as 2.50%.
     */
    public String formatPercent(float y, float full) {
        if (getPrevClose() == 0.0d) {
            return "0.00%";
        }
        double p = (valueAt(y, full) / getPrevClose()) * 100.0d;
        return ChartUtils.reBuildNum(2, p) + "%";
    }

    /**
     * Uses the same clamping as yToPrice, but returns the change from prevClose in percent as a
     * number.
     */
    public double yToPercent(float y) {
        float prict_y = ((float) this.chartRect.bottom) - y;
        if (prict_y > ((float) this.chartRect.height())) {
            prict_y = (float) this.chartRect.height();
        } else if (prict_y < 0.0f) {
            prict_y = 0.0f;
        }
        return (valueAt(prict_y, (float) this.chartRect.height()) / getPrevClose()) * 100.0d;
    }

    /**
     * Compared by reference; a different stock object resets the price decimals and replaces the
     * series, which drops any loaded points.
     */
    public void setStock(Stock stock) {
        if (this.stock != stock) {
            this.stock = stock;
            this.priceDecimals = TimeSharingConfig.getPriceBaseWithStock(this.stock);
            this.mSeries = createSeries(stock);
        }
    }

    public float getPointSpacing() {
        return this.pointSpacing;
    }

    /**
     * The single-day chart uses one spacing everywhere; the five-day subclass returns a value for
     * each day.
     */
    public float getPointSpacingAt(int dayOffset) {
        return getPointSpacing();
    }

    /**
     * Returns early while chartRect has no right edge yet. Drawing holds the lock so the add
     * methods cannot rebuild the series and range in the middle of a frame.
     */
    public void drawChart(Canvas canvas, int scrollX, int touchX, float scaleFactor) {
        ChartUtils.logOut("TimeSharingChart", "TimeSharingChart onDraw start");
        if (this.chartRect.right == 0) {
            return;
        }
        synchronized (this) {
            if (this.mSeries == null || !this.mSeries.hasData) {
                return;
            }
            drawTimeSharingLine(canvas);
        }
        ChartUtils.logOut("TimeSharingChart", "TimeSharingChart onDraw end");
    }

    /**
     * Nothing runs until the Single is subscribed; subscribeOn moves the work onto SingleManager's
     * serial executor, which the other two add methods also use, instead of the subscriber's
     * thread.
     */
    public Single<Boolean> addDataAsync(TimeSharingStream stream) {
        return Single.<Boolean>create(callback -> addTimeSharingData(stream, callback))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.from(SingleManager.getThreadPool().getSerialExecutor()));
    }

    /**
     * Emits false for a missing stream or data list, and true after the series is updated and the
     * range rebuilt. priceDecimals is read from the stream first, so the minimum-span guard in
     * recalculateRange uses the new value.
     */
    private void addTimeSharingData(TimeSharingStream stream, SingleEmitter<Boolean> callback) throws Throwable {
        if (stream == null || stream.getDatas() == null) {
            callback.onSuccess(false);
            return;
        }
        AppLog.logDebug("TimeSharingChart", "addData size = " + stream.getDatas().size());
        this.priceDecimals = stream.getPrice_base();
        synchronized (this) {
            AppLog.logDebug("TimeSharingChart", "real run addData size = " + stream.getDatas().size());
            if (this.mSeries != null) {
                this.mSeries.updateFromStream(stream);
            }
            recalculateRange();
        }
        callback.onSuccess(true);
    }

    public float getChartWidth() {
        return this.chartWidth;
    }

    /**
     * Returns a day column index, not a point index, because x is divided by chartWidth, the width
     * of one day. A position within 0.1 px past a column boundary counts as the previous column,
     * and the result is clamped to the existing days. Example: left 0, chartWidth 100: x 250 gives
     * 2, x 200.05 gives 1, and x 0 gives -1, clamped to 0.
     */
    public int xToIndex(float x) {
        int i = (int) ((x - ((float) this.chartRect.left)) / this.chartWidth);
        if ((x - ((float) this.chartRect.left)) - (((float) i) * this.chartWidth) < 0.1d) {
            i--;
        }
        if (i >= this.mSeries.nodes.length) {
            return this.mSeries.nodes.length - 1;
        }
        if (i < 0) {
            return 0;
        }
        return i;
    }

    public int getPointCount() {
        return this.mSeries.getNodeSlots(this.chartType);
    }

    public Single<Boolean> addOrderEventsAsync(QuoteEventsResponse response) {
        return Single.<Boolean>create(callback -> addOrderEvents(response, callback))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.from(SingleManager.getThreadPool().getSerialExecutor()));
    }

    /**
     * Follows the same flow as addTimeSharingData for order events: a missing or empty list emits
     * false; otherwise the events are attached to the series and the range is rebuilt, which also
     * chooses mLastOrderPoint again.
     */
    private void addOrderEvents(QuoteEventsResponse data, SingleEmitter<Boolean> callback) throws Throwable {
        if (data == null || data.getListBeans() == null || data.getListBeans().isEmpty()) {
            callback.onSuccess(false);
            return;
        }
        AppLog.logDebug("TimeSharingChart", "addOrderData size = " + data.getListBeans().size());
        synchronized (this) {
            AppLog.logDebug("TimeSharingChart", "real run addOrderData size = " + data.getListBeans().size());
            if (this.mSeries != null) {
                this.mSeries.applyQuoteEvents(data);
            }
            recalculateRange();
        }
        callback.onSuccess(true);
    }

    public Single<Boolean> addProDataAsync(TimeSharingProStream stream) {
        return Single.<Boolean>create(callback -> addTimeSharingProData(stream, callback))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.from(SingleManager.getThreadPool().getSerialExecutor()));
    }

    /**
     * Pro streams are checked by their day count instead of a data list; zero days emits false.
     */
    private void addTimeSharingProData(TimeSharingProStream stream, SingleEmitter<Boolean> callback) throws Throwable {
        if (stream == null || stream.getDataOfDays() == 0) {
            callback.onSuccess(false);
            return;
        }
        AppLog.logDebug("TimeSharingChart", "addData size = " + stream.getDataOfDays());
        this.priceDecimals = stream.getPrice_base();
        synchronized (this) {
            AppLog.logDebug("TimeSharingChart", "real run addData size = " + stream.getDataOfDays());
            if (this.mSeries != null) {
                this.mSeries.updateFromProStream(stream);
            }
            recalculateRange();
        }
        callback.onSuccess(true);
    }

    /**
     * Draws only the first day, starting at chartRect.left, which also allows the latest-price
     * line.
     */
    protected void drawTimeSharingLine(Canvas canvas) {
        if (this.mSeries != null && this.mSeries.nodes != null) {
            TimeSharingPoint[] todays = this.mSeries.nodes[0];
            drawSeriesLine(canvas, todays, (float) this.chartRect.left, 2.5f, WindowUtils.dpToPx(1.0f));
        }
    }

    protected void drawSeriesLine(Canvas canvas, TimeSharingPoint[] points, float deltaX, float line_width, float shadow_width) {
        drawSeries(canvas, points, deltaX, line_width, shadow_width, this.pointSpacing);
    }

    /**
     * Walks the slots from left to right. A null slot only advances x, so the line bridges a gap
     * straight to the next point. Each non-null point extends the price line, the shaded outline
     * and the average line, and may get an order tag. Tags are drawn before the clip below and so
     * are not clipped, which is why adjustForOrderTag keeps room at the top.
     */
    protected void drawSeries(Canvas canvas, TimeSharingPoint[] points, float deltaX, float line_width, float shadow_width, float spacing) {
        if (points != null && spacing != 0.0f) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(shadow_width);
            this.paint.setShader(null);
            int nodeCount = 0;
            TimeSharingPoint lastPoint = null;
            Path path = null;
            Path shadowPath = null;
            Path avgPath = null;
            float x = deltaX;
            float lastX = deltaX;
            for (int i = 0; i < points.length; i++) {
                if (points[i] == null) {
                    x += spacing;
                } else {
                    nodeCount++;
                    lastPoint = points[i];
                    drawOrderTag(canvas, lastPoint, x, getPriceY(lastPoint));
                    if (path == null) {
                        path = new Path();
                        shadowPath = new Path();
                        path.moveTo(x, getPriceY(lastPoint));
                        shadowPath.moveTo(x, getPriceY(lastPoint));
                    } else {
                        path.lineTo(x, getPriceY(lastPoint));
                        shadowPath.lineTo(x, getPriceY(lastPoint));
                    }
                    if (avgPath == null) {
                        avgPath = new Path();
                        avgPath.moveTo(x, getAvgY(lastPoint));
                    } else {
                        avgPath.lineTo(x, getAvgY(lastPoint));
                    }
                    lastX = x;
                    x += spacing;
                }
            }
            // A lone point would leave zero-length paths, so all three paths get a flat segment
            // ending at deltaX + spacing.
            if (nodeCount == 1 && lastPoint != null) {
                float nx = deltaX + spacing;
                path.lineTo(nx, getPriceY(lastPoint));
                shadowPath.lineTo(nx, getPriceY(lastPoint));
                avgPath.lineTo(nx, getAvgY(lastPoint));
            }
            TimeSharingPoint last = this.mSeries.getLatestNode();
            // Only a series starting at chartRect.left draws the dashed latest-price line, so a
            // multi-day chart draws it once; the line spans the full width at the series' latest
            // node.
            if (last != null && deltaX == ((float) this.chartRect.left) && this.showLastPriceLine) {
                this.paint.setColor(ChartUtils.getPriceDashLineColor());
                this.paint.setPathEffect(ChartUtils.getDashPathEffect());
                this.paint.setStrokeWidth(2.5f);
                float y = getPriceY(last);
                canvas.drawLine((float) this.chartRect.left, y, (float) this.chartRect.right, y, this.paint);
                this.paint.setPathEffect((PathEffect) null);
            }
            // The dot is considered only for a single-day series. The first matching test sets the
            // cutoff, with the stock checks ahead of the chart-type checks and 1600 as the
            // default. The cutoff is compared with the last four digits of the point's time read
            // as a number, so a time ending in 1459 is below 1500.
            if (lastPoint != null && this.mSeries.nodes.length == 1) {
                long info_time = 1600;
                String point_time = String.valueOf(lastPoint.time);
                float y2 = getPriceY(lastPoint);
                if (this.stock.isStmStock() || this.stock.isGemStock()) {
                    info_time = 1530;
                } else if (this.stock.isHSStock()) {
                    info_time = 1500;
                } else if (this.stock.getGrey_flag() == 1) {
                    info_time = 1830;
                } else if (this.stock.getGrey_flag() == 2) {
                    info_time = 1630;
                } else if (this.chartType == 4) {
                    info_time = 930;
                } else if (this.chartType == 5 || this.chartType == 7) {
                    info_time = 2000;
                } else if (this.chartType == 6 || this.chartType == 71) {
                    info_time = 1700;
                }
                // The dot on the last price is only shown before the session's closing time
                if (Integer.parseInt(point_time.substring(point_time.length() - 4)) < info_time) {
                    this.paint.setStyle(Paint.Style.FILL);
                    this.paint.setColor(TimeSharingConfig.getPriceLineColor());
                    canvas.drawCircle(lastX, y2, this.dotRadius, this.paint);
                }
            }
            // The fill, price line and average line are clipped to chartRect; the fill is drawn
            // first so the lines paint over it.
            canvas.save();
            canvas.clipRect(this.chartRect);
            if (shadowPath != null) {
                // Closes the area under the line by dropping to the bottom at the last drawn x and
                // going back to the start x.
                shadowPath.lineTo(lastX, (float) this.chartRect.bottom);
                shadowPath.lineTo(deltaX, (float) this.chartRect.bottom);
                shadowPath.close();
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setStrokeWidth(line_width);
                if (TimeSharingConfig.getPriceLineShadowColors() != null) {
                    // Vertical gradient from y = height to y = 0 in canvas coordinates, mirrored
                    // outside that band.
                    LinearGradient gradient = new LinearGradient(0.0f, (float) this.chartRect.height(), 0.0f, 0.0f, TimeSharingConfig.getPriceLineShadowColors(), (float[]) null, Shader.TileMode.MIRROR);
                    this.paint.setShader(gradient);
                } else {
                    this.paint.setColor(TimeSharingConfig.getPriceLineShadowColor());
                }
                canvas.drawPath(shadowPath, this.paint);
            }
            // Cleared so the line strokes use a plain color instead of the gradient.
            this.paint.setShader(null);
            if (path != null) {
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(line_width);
                this.paint.setColor(TimeSharingConfig.getPriceLineColor());
                canvas.drawPath(path, this.paint);
            }
            if (this.showAvgLine && TimeSharingConfig.isAvgLineAvailable(this.stock) && avgPath != null) {
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(line_width);
                this.paint.setColor(TimeSharingConfig.getAvgLineColor());
                canvas.drawPath(avgPath, this.paint);
            }
            canvas.restore();
        }
    }

    private float getPriceY(TimeSharingPoint point) {
        return valueToY(point.price);
    }

    private float getAvgY(TimeSharingPoint point) {
        return valueToY(point.avg);
    }

    /**
     * Draws the label B when there are only buys, S when there are only sells and T when there are
     * both; nothing is drawn when both lists are empty or showOrders is off. The box is centered
     * on x with its bottom tagLineLength above the point, and a dashed line joins it to the point.
     */
    private void drawOrderTag(Canvas canvas, TimeSharingPoint timeSharingPoint, float x, float y) {
        String lable;
        if (this.mSeries.nodes.length != 0 && timeSharingPoint.quoteEvent != null && timeSharingPoint.quoteEvent.getOrderEvent() != null && timeSharingPoint.quoteEvent.getOrderEvent().getContent() != null && this.showOrders) {
            QuoteEventsResponse.ContentBean content = timeSharingPoint.quoteEvent.getOrderEvent().getContent();
            List<QuoteEventsResponse.OrderBean> boughtBeans = content.getBoughtBeans();
            List<QuoteEventsResponse.OrderBean> soldBeans = content.getSoldBeans();
            if ((boughtBeans == null || boughtBeans.isEmpty()) && (soldBeans == null || soldBeans.isEmpty())) {
                return;
            }
            this.paint.setPathEffect((PathEffect) null);
            this.paint.setStyle(Paint.Style.FILL);
            if (soldBeans == null || soldBeans.isEmpty()) {
                this.paint.setColor(ChartUtils.getOrderBuyColor());
                lable = "B";
            } else if (boughtBeans == null || boughtBeans.isEmpty()) {
                this.paint.setColor(ChartUtils.getOrderSellColor());
                lable = "S";
            } else {
                this.paint.setColor(ChartUtils.getOrderDoubleColor());
                lable = "T";
            }
            if (!TextUtils.isEmpty(lable)) {
                this.tagRect.left = (int) (x - (this.tagWidth / 2.0f));
                this.tagRect.bottom = (int) (y - this.tagLineLength);
                this.tagRect.top = (int) (((float) this.tagRect.bottom) - this.tagHeight);
                this.tagRect.right = (int) (((float) this.tagRect.left) + this.tagWidth);
                canvas.drawRoundRect((float) this.tagRect.left, (float) this.tagRect.top, (float) this.tagRect.right, (float) this.tagRect.bottom, this.cornerRadius, this.cornerRadius, this.paint);
                this.paint.setPathEffect(ChartUtils.getOrderDashPathEffect());
                canvas.drawLine(x, y, x, y - this.tagLineLength, this.paint);
                this.paint.setPathEffect((PathEffect) null);
                // -1 is opaque white as an ARGB int.
                this.paint.setColor(-1);
                this.paint.setTextSize(WindowUtils.spToPx(8.0f));
                // Raises the bottom of the text box by 2 px before the letter is centered in it.
                this.tagRect.bottom -= 2;
                ChartUtils.drawText(canvas, this.paint, lable, this.tagRect, ChartUtils.CENTER_H | ChartUtils.CENTER_V);
            }
        }
    }

    // Shrinks the vertical scale so that the tag of the last order point stays inside the chart
    private void adjustForOrderTag() {
        if (this.mLastOrderPoint != null) {
            if (this.mSeries.nodes.length != 0 && this.mLastOrderPoint.quoteEvent != null && this.mLastOrderPoint.quoteEvent.getOrderEvent() != null && this.mLastOrderPoint.quoteEvent.getOrderEvent().getContent() != null && this.showOrders) {
                QuoteEventsResponse.ContentBean content = this.mLastOrderPoint.quoteEvent.getOrderEvent().getContent();
                List<QuoteEventsResponse.OrderBean> boughtBeans = content.getBoughtBeans();
                List<QuoteEventsResponse.OrderBean> soldBeans = content.getSoldBeans();
                if ((boughtBeans != null && !boughtBeans.isEmpty()) || (soldBeans != null && !soldBeans.isEmpty())) {
                    // n is how far the tag top sits above chartRect.top, in pixels. When it is
                    // negative, the scale is recomputed as if the chart were that much shorter:
                    // height 200 and a tag 15 px too high give mYScale = 185 / span. Because
                    // valueToY keeps the bottom fixed, all points move down.
                    float tagY = (valueToY(this.mLastOrderPoint.price) - this.tagHeight) - this.tagLineLength;
                    int n = (int) (tagY - ((float) this.chartRect.top));
                    if (n < 0) {
                        this.mYScale = ((double) (this.chartRect.height() + n)) / (this.maxValue - this.minValue);
                    }
                }
            }
        }
    }
}
