/*
 * Base for the panels of a time-sharing chart: it holds the series, the drawing bounds, the bar
 * spacing and one shared paint whose text metrics are measured once. It also keeps a vertical
 * scale that subclasses compute in updateScale. Both the constructor and setBounds feed in bounds
 * and spacing, while updateData swaps the series. Either path recomputes the scale only once data
 * exists and the bounds have a nonzero right edge. draw is empty here and is overridden to paint.
 */
package com.fentalor.stock.module.quote.view.ts_chart.volume;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.ts_chart.fiveday.TimeSharingSeries;
import com.yx.quote.domainmodel.model.Stock;

public abstract class TimeSharingChart {
    protected String logTag = getClass().getSimpleName();

    protected TimeSharingSeries data;
    protected Rect bounds;
    protected Paint paint;

    protected CornerPathEffect cornerEffect;
    protected Paint.FontMetrics fontMetrics;
    protected Stock stock;

    protected int textHeight;

    protected int smallTextSize = ChartUtils.dip2px(10);
    protected int labelTextSize = ChartUtils.dip2px(12);

    protected int precision;
    protected float groupSpacing;
    protected float barWidth;
    protected volatile double prevMax = 0;
    protected volatile double maxValue = 0;
    protected double scale;

    public TimeSharingChart(Rect bounds, TimeSharingSeries data, float groupSpacing,
                            float barWidth) {
        // This runs before data is assigned, so no scale is computed here, and scale stays 0 until
        // a later updateData or setBounds.
        setBounds(bounds, groupSpacing, barWidth);
        this.data = data;
        this.precision = data.priceBase;
        this.stock = data.stock;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(smallTextSize);
        paint.setTypeface(ChartUtils.getTextMediumTypeFace());
        fontMetrics = paint.getFontMetrics();
        textHeight = ChartUtils.getTextHeight(fontMetrics);

        cornerEffect = new CornerPathEffect(ChartUtils.dip2px(2));

    }

    /**
     * 更新数据，更新以后重新计数目标
     */
    public void updateData(TimeSharingSeries data) {
        ChartUtils.logOut(logTag, "updateData begin:" + System.currentTimeMillis());
        this.data = data;
        this.precision = data.priceBase;
        // The rescale is skipped while the series has no points or the bounds still have a right
        // edge of 0; a later setBounds then computes it.
        if (data != null && data.hasData && bounds.right != 0) {
            updateScale();
        }
        ChartUtils.logOut(logTag, "updateData end:" + System.currentTimeMillis());
    }

    public synchronized void draw(Canvas canvas, int width, int height, float turtlePx) {

    }

    public void setBounds(Rect bounds, float groupSpacing, float barWidth) {
        this.bounds = bounds;
        this.groupSpacing = groupSpacing;
        this.barWidth = barWidth;
        if (data != null && data.hasData && bounds.right != 0) {
            updateScale();
        }
    }

    // 由子类实现
    protected void updateScale() {
        // Throws a NullPointerException if reached, so a subclass that gets data and laid-out
        // bounds has to override it.
        throw null;
    }
}
