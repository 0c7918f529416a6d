/*
 * Plots a company's valuation history. setValuationData reverses the newest-first response into
 * oldest-first order and stores the vertical range. onSizeChanged keeps the plot area inside the
 * padding. onDraw maps each day to x by its index and each value to y within that range, then
 * draws four lines.
 */
package com.fentalor.stock.module.quote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fentalor.stock.module.quote.stockquote.api.response.ValuationResponse;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A company's valuation over time: the value line, its historical mean and the band of one
 * standard deviation around the mean, oldest day on the left.
 */
public class CompanyValuationView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect plotRect = new Rect();
    /**
     * Oldest day first; index i is drawn at x(i).
     */
    private final List<ValuationResponse.ListBean> beans = new ArrayList<>();
    /**
     * Lowest value or lower band edge over all days; the mean is not part of the range.
     */
    private double min;
    private double max;

    public CompanyValuationView(Context context) {
        this(context, null);
    }

    public CompanyValuationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(ChartUtils.sp2px(10));
    }

    /**
     * The list comes newest first; an empty or null response clears the chart.
     */
    public void setValuationData(ValuationResponse data) {
        beans.clear();
        if (data != null && data.getBeanList() != null) {
            for (Object bean : data.getBeanList()) {
                // Inserting at the front reverses the order, so newest-first [c, b, a] becomes [a,
                // b, c].
                beans.add(0, (ValuationResponse.ListBean) bean);
            }
        }
        // Start from the widest extremes so the first bean sets both bounds; with no beans they
        // stay crossed (max < min).
        min = Double.MAX_VALUE;
        max = -Double.MAX_VALUE;
        for (ValuationResponse.ListBean bean : beans) {
            min = Math.min(min, Math.min(bean.getValue(), bean.getStdDown()));
            max = Math.max(max, Math.max(bean.getValue(), bean.getStdUp()));
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 160dp unless the parent's spec asks for less or an exact height.
        int height = resolveSize(ChartUtils.dip2px(160), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        plotRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    /**
     * Spreads indices evenly across the width, e.g. 5 days on a 400px plot from 0 put index 2 at
     * 200; a single day sits in the middle.
     */
    private float x(int index) {
        return beans.size() < 2 ? plotRect.centerX()
                : plotRect.left + (float) index / (beans.size() - 1) * plotRect.width();
    }

    /**
     * Linear from min at the bottom to max at the top, e.g. min 10, max 20, plot 0..100 puts 15 at
     * 50; a flat or empty range draws on the centre line.
     */
    private float y(double value) {
        return max <= min ? plotRect.centerY()
                : (float) (plotRect.bottom - (value - min) / (max - min) * plotRect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The last draw left the style at FILL for the labels, so STROKE must be set again before
        // the frame.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(ChartUtils.getDividerColor());
        canvas.drawRect(plotRect, paint);
        // The frame is drawn even with no data; the lines and range labels are not.
        if (beans.isEmpty()) {
            return;
        }
        Path value = new Path();
        Path mean = new Path();
        Path up = new Path();
        Path down = new Path();
        for (int i = 0; i < beans.size(); i++) {
            ValuationResponse.ListBean bean = beans.get(i);
            lineTo(value, i, bean.getValue());
            lineTo(mean, i, bean.getMean());
            lineTo(up, i, bean.getStdUp());
            lineTo(down, i, bean.getStdDown());
        }
        paint.setStrokeWidth(ChartUtils.dip2px(1.2f));
        paint.setColor(ChartUtils.getLineColor(1));
        canvas.drawPath(value, paint);
        paint.setColor(ChartUtils.getLineColor(0));
        canvas.drawPath(mean, paint);
        // Only the band edges are dashed; the effect is cleared again so the labels and the next
        // frame are drawn without it.
        paint.setPathEffect(ChartUtils.getDashPathEffect());
        paint.setColor(ChartUtils.getTextColorDefault());
        canvas.drawPath(up, paint);
        canvas.drawPath(down, paint);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        // The range bounds at the plot's top-left and bottom-left corners.
        ChartUtils.drawText(canvas, paint, ChartUtils.reBuildNum(2, max), plotRect, ChartUtils.LEFT | ChartUtils.TOP);
        ChartUtils.drawText(canvas, paint, ChartUtils.reBuildNum(2, min), plotRect, ChartUtils.LEFT | ChartUtils.BOTTOM);
    }

    private void lineTo(Path path, int index, double value) {
        // The first point must move rather than draw, or the path would start with a segment from
        // the origin.
        if (index == 0) {
            path.moveTo(x(index), y(value));
        } else {
            path.lineTo(x(index), y(value));
        }
    }
}
