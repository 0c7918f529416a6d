/*
 * Draws an order-book depth chart from a DepthChartQuoteData, with bids and asks sharing one price
 * axis and one volume axis. setData splits the points into bids (side 1) and asks (any other
 * side), tracks the price range and the largest volume, and requests a redraw. onSizeChanged lays
 * out the plot and the axis strip. onDraw maps points through priceToX and volumeToY and paints
 * each side with drawSide, so the mapping only holds after both setData and a size change.
 */
package com.fentalor.stock.module.quote.view.deep;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.yx.quote.domainmodel.model.quote.data.DepthChartQuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * Depth chart: the cumulative bid volume as a rising-coloured area left of the latest price and
 * the cumulative ask volume as a falling-coloured area right of it, over the price range of the
 * book.
 */
public class DepthChartView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect plotRect = new Rect();
    private final Rect axisRect = new Rect();
    private final int textSize = ChartUtils.sp2px(10);
    private final int axisHeight = ChartUtils.dip2px(16);
    private final List<DepthChartQuoteData.DepthData> bids = new ArrayList<>();
    private final List<DepthChartQuoteData.DepthData> asks = new ArrayList<>();
    private int priceBase = 2;
    private double minPrice;
    private double maxPrice;
    private double maxVolume;

    public DepthChartView(Context context) {
        this(context, null);
    }

    public DepthChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(textSize);
        paint.setTypeface(ChartUtils.getTextTypeFace());
    }

    public void setData(DepthChartQuoteData data) {
        bids.clear();
        asks.clear();
        maxVolume = 0;
        // Starting from opposite extremes lets the first point set both bounds; with no points min
        // stays above max, which priceToX treats like a single price.
        minPrice = Double.MAX_VALUE;
        maxPrice = -Double.MAX_VALUE;
        if (data != null && data.depthDataList != null) {
            priceBase = data.priceBase;
            for (DepthChartQuoteData.DepthData point : data.depthDataList) {
                (point.side == 1 ? bids : asks).add(point);
                maxVolume = Math.max(maxVolume, point.volume);
                minPrice = Math.min(minPrice, point.price);
                maxPrice = Math.max(maxPrice, point.price);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(ChartUtils.dip2px(160), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bottom axisHeight pixels are kept for price labels: with no padding, a 160px view
        // and an axisHeight of 32px give a plot from 0 to 128 and an axis strip from 128 to 160.
        plotRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom() - axisHeight);
        axisRect.set(plotRect.left, plotRect.bottom, plotRect.right, h - getPaddingBottom());
    }

    float priceToX(double price) {
        // A single price or no points leaves no width to divide by, so every x falls on the
        // centre.
        if (maxPrice <= minPrice) {
            return plotRect.centerX();
        }
        // Linear: with prices 10 to 12 on a plot from 0 to 200, a price of 11 lands at x 100.
        return (float) (plotRect.left + (price - minPrice) / (maxPrice - minPrice) * plotRect.width());
    }

    float volumeToY(double volume) {
        if (maxVolume <= 0) {
            return plotRect.bottom;
        }
        // Only 90% of the height is used, so the peak stops a tenth below the top: volume 50 of
        // max 100 on a plot 100px tall with bottom 100 gives y 55.
        return (float) (plotRect.bottom - volume / maxVolume * plotRect.height() * 0.9);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(ChartUtils.getDividerColor());
        // The baseline is drawn before the empty check, so an empty chart still shows it.
        canvas.drawLine(plotRect.left, plotRect.bottom, plotRect.right, plotRect.bottom, paint);
        if (bids.isEmpty() && asks.isEmpty()) {
            return;
        }
        drawSide(canvas, bids, ChartUtils.getRiseColor());
        drawSide(canvas, asks, ChartUtils.getFallColor());

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ChartUtils.getTextColorDefault());
        ChartUtils.drawText(canvas, paint, ChartUtils.reBuildNum(priceBase, minPrice), axisRect, ChartUtils.LEFT | ChartUtils.CENTER_V);
        ChartUtils.drawText(canvas, paint, ChartUtils.reBuildNum(priceBase, maxPrice), axisRect, ChartUtils.RIGHT | ChartUtils.CENTER_V);
        ChartUtils.drawText(canvas, paint, ChartUtils.formatNumWithUnit(maxVolume), plotRect, ChartUtils.LEFT | ChartUtils.TOP);
    }

    /**
     * A stepped line over the points, filled down to the axis with a light tint of the colour.
     */
    private void drawSide(Canvas canvas, List<DepthChartQuoteData.DepthData> points, int color) {
        if (points.isEmpty()) {
            return;
        }
        Path line = new Path();
        float firstX = priceToX(points.get(0).price);
        line.moveTo(firstX, volumeToY(points.get(0).volume));
        float lastX = firstX;
        for (int i = 1; i < points.size(); i++) {
            DepthChartQuoteData.DepthData point = points.get(i);
            float x = priceToX(point.price);
            // A horizontal run at the previous volume to this x, then a vertical jump to this
            // volume, makes a staircase instead of diagonal slopes.
            line.lineTo(x, volumeToY(points.get(i - 1).volume));
            line.lineTo(x, volumeToY(point.volume));
            lastX = x;
        }
        // The fill copies the line and closes it down to the plot bottom under the last and first
        // x.
        Path area = new Path(line);
        area.lineTo(lastX, plotRect.bottom);
        area.lineTo(firstX, plotRect.bottom);
        area.close();
        paint.setStyle(Paint.Style.FILL);
        // Masking the alpha byte with 0x33 turns an opaque colour into a light tint with the same
        // RGB.
        paint.setColor(color & 0x33FFFFFF);
        canvas.drawPath(area, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ChartUtils.dip2px(1));
        paint.setColor(color);
        canvas.drawPath(line, paint);
    }
}
