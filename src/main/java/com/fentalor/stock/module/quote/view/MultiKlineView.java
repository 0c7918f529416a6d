package com.fentalor.stock.module.quote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.data.KLineData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * K-line compare: the day closes of several stocks as percent change from each one's first close,
 * on one time axis, with a legend of the stock names in their line colours.
 */
public class MultiKlineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect legendRect = new Rect();
    private final Rect plotRect = new Rect();
    private final Rect axisRect = new Rect();
    private final int rowHeight = ChartUtils.dip2px(18);
    private final List<List<KLineData>> series = new ArrayList<>();
    private final List<Stock> stocks = new ArrayList<>();
    private final List<Long> days = new ArrayList<>();
    private double minPercent;
    private double maxPercent;

    public MultiKlineView(Context context) {
        this(context, null);
    }

    public MultiKlineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(ChartUtils.sp2px(10));
        paint.setTypeface(ChartUtils.getTextTypeFace());
    }

    /**
     * data maps a position in stocks to that stock's bars, oldest first.
     */
    public void setData(Map<Integer, List<KLineData>> data, List<Stock> stocks) {
        series.clear();
        this.stocks.clear();
        this.stocks.addAll(stocks);
        TreeSet<Long> allDays = new TreeSet<>();
        minPercent = 0;
        maxPercent = 0;
        for (int i = 0; i < stocks.size(); i++) {
            List<KLineData> list = data.get(i);
            series.add(list == null ? new ArrayList<>() : list);
            for (KLineData bar : series.get(i)) {
                allDays.add(ChartUtils.toDay(bar.getTime()));
                double percent = percentOf(series.get(i), bar);
                minPercent = Math.min(minPercent, percent);
                maxPercent = Math.max(maxPercent, percent);
            }
        }
        days.clear();
        days.addAll(allDays);
        invalidate();
    }

    /**
     * The change of the bar's close from the first close of its series, in percent.
     */
    static double percentOf(List<KLineData> list, KLineData bar) {
        double base = list.get(0).getClose();
        return base == 0 ? 0 : (bar.getClose() - base) / base * 100;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(ChartUtils.dip2px(240), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int left = getPaddingLeft();
        int right = w - getPaddingRight();
        legendRect.set(left, getPaddingTop(), right, getPaddingTop() + rowHeight);
        axisRect.set(left, h - getPaddingBottom() - rowHeight, right, h - getPaddingBottom());
        plotRect.set(left, legendRect.bottom, right, axisRect.top);
    }

    float dayToX(long day) {
        int index = days.indexOf(day);
        if (days.size() < 2) {
            return plotRect.centerX();
        }
        return plotRect.left + (float) index / (days.size() - 1) * plotRect.width();
    }

    float percentToY(double percent) {
        if (maxPercent <= minPercent) {
            return plotRect.centerY();
        }
        return (float) (plotRect.bottom - (percent - minPercent) / (maxPercent - minPercent) * plotRect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(ChartUtils.getDividerColor());
        canvas.drawRect(plotRect, paint);
        float zeroY = percentToY(0);
        canvas.drawLine(plotRect.left, zeroY, plotRect.right, zeroY, paint);

        int legendX = legendRect.left;
        for (int i = 0; i < series.size(); i++) {
            List<KLineData> list = series.get(i);
            int color = ChartUtils.getLineColor(i);
            if (!list.isEmpty()) {
                Path path = new Path();
                for (int j = 0; j < list.size(); j++) {
                    float x = dayToX(ChartUtils.toDay(list.get(j).getTime()));
                    float y = percentToY(percentOf(list, list.get(j)));
                    if (j == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(ChartUtils.dip2px(1.2f));
                paint.setColor(color);
                canvas.drawPath(path, paint);
            }
            String name = stocks.get(i).getName() != null ? stocks.get(i).getName() : stocks.get(i).getCode();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            ChartUtils.drawText(canvas, paint, name, legendX, legendRect.exactCenterY(), ChartUtils.CENTER_V);
            legendX += ChartUtils.getTextWidth(name, paint) + ChartUtils.dip2px(10);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ChartUtils.getTextColorDefault());
        ChartUtils.drawText(canvas, paint, ChartUtils.reBuildNum(2, maxPercent) + "%", plotRect, ChartUtils.LEFT | ChartUtils.TOP);
        ChartUtils.drawText(canvas, paint, ChartUtils.reBuildNum(2, minPercent) + "%", plotRect, ChartUtils.LEFT | ChartUtils.BOTTOM);
        if (!days.isEmpty()) {
            ChartUtils.drawText(canvas, paint, formatDay(days.get(0)), axisRect, ChartUtils.LEFT | ChartUtils.CENTER_V);
            ChartUtils.drawText(canvas, paint, formatDay(days.get(days.size() - 1)), axisRect, ChartUtils.RIGHT | ChartUtils.CENTER_V);
        }
    }

    private static String formatDay(long day) {
        return String.format(java.util.Locale.US, "%04d-%02d-%02d", day / 10000, day / 100 % 100, day % 100);
    }
}
