/*
 * Draws a ChartData as a period chart. Each period gets an equal horizontal slot that holds a
 * group of bars scaled to the left-axis range and a point of each line series scaled to the
 * right-axis range. A tag row is drawn under the plot and value labels beside it. onSizeChanged
 * fixes the plot and tag rectangles, and onDraw works out the period count and slot width and then
 * draws bars, lines and labels in that order, all with one shared Paint. Any drawing step that
 * needs a style or colour sets it itself.
 */
package com.fentalor.stock.module.quote.view.finance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Finance chart: per period a group of bars (left axis) and points of the line series (right
 * axis), the period tags below, and the axis labels beside the plot.
 */
public class FinanceChartView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect plotRect = new Rect();
    private final Rect tagRect = new Rect();
    /**
     * Space kept on each side of the plot for the axis labels.
     */
    private final int labelWidth = ChartUtils.dip2px(44);
    /**
     * Height kept above the plot for the quarter name and below it for the period tags.
     */
    private final int rowHeight = ChartUtils.dip2px(16);
    private ChartData data;
    private String quarterName;

    public FinanceChartView(Context context) {
        this(context, null);
    }

    public FinanceChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(ChartUtils.sp2px(10));
        paint.setTypeface(ChartUtils.getTextTypeFace());
    }

    public void setData(ChartData data) {
        this.data = data;
        invalidate();
    }

    /**
     * The report period shown over the plot, e.g. a quarter.
     */
    public void setQuarterName(String quarterName) {
        this.quarterName = quarterName;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 180dp of height unless the parent imposes a size.
        int height = resolveSize(ChartUtils.dip2px(180), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The plot is inset by the label width left and right and by one row top and bottom. The
        // tag strip fills the bottom row.
        plotRect.set(getPaddingLeft() + labelWidth, getPaddingTop() + rowHeight,
                w - getPaddingRight() - labelWidth, h - getPaddingBottom() - rowHeight);
        tagRect.set(plotRect.left, plotRect.bottom, plotRect.right, h - getPaddingBottom());
    }

    /**
     * Uses the longest bar series, line series or tag row. Shorter series simply end early, and
     * e.g. tags for 5 periods with 4-value series still give 5 slots.
     */
    private int periodCount() {
        int count = 0;
        List<ChartLegendSeries> all = new ArrayList<>(data.getSeries());
        all.addAll(data.getLineSeries());
        for (ChartLegendSeries s : all) {
            count = Math.max(count, s.getValues().size());
        }
        ChartDataSet tags = data.getDataSet(ChartDataSet.TAGS);
        return tags != null ? Math.max(count, tags.getEntries().size()) : count;
    }

    /**
     * Maps min to the bottom and max to the top linearly. For min -10, max 30 and a rect from 0 to
     * 400, value 0 gives 400 - 10/40*400 = 300. Equal or inverted bounds put every value at the
     * vertical centre and avoid dividing by zero.
     */
    static float valueToY(double value, double min, double max, Rect rect) {
        if (max <= min) {
            return rect.centerY();
        }
        return (float) (rect.bottom - (value - min) / (max - min) * rect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The baseline and quarter name are drawn before the null check, so an empty chart still
        // shows them.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(ChartUtils.getDividerColor());
        canvas.drawLine(plotRect.left, plotRect.bottom, plotRect.right, plotRect.bottom, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ChartUtils.getTextColorDefault());
        if (quarterName != null) {
            ChartUtils.drawText(canvas, paint, quarterName, getPaddingLeft(), getPaddingTop(), ChartUtils.TOP);
        }
        // onDraw can run before setData.
        if (data == null) {
            return;
        }
        int count = periodCount();
        if (count == 0) {
            return;
        }
        // For example, an 800px plot with 4 periods gives 200px slots.
        float slot = plotRect.width() / (float) count;
        drawBars(canvas, slot);
        drawLines(canvas, slot);
        drawLabels(canvas, slot);
    }

    private void drawBars(Canvas canvas, float slot) {
        List<ChartLegendSeries> bars = data.getSeries();
        if (bars.isEmpty()) {
            return;
        }
        double min = data.getMinValue();
        double max = data.getMaxValue();
        // ChartData widens the left range to include zero, so this line lies inside the plot and
        // bars grow up or down from it.
        float zeroY = valueToY(0, min, max, plotRect);
        // All bars of a period share 60% of the slot, with a 20% margin on the left. With a 200px
        // slot and 3 series, each bar is 40px and the group spans 40px to 160px of the slot.
        float barWidth = slot * 0.6f / bars.size();
        paint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < bars.size(); s++) {
            ChartLegendSeries series = bars.get(s);
            // A hidden series still counts in the bar width and in the offset s, so the visible
            // bars keep their places.
            if (!series.isVisible()) {
                continue;
            }
            paint.setColor(series.getColor());
            List<Double> values = series.getValues();
            for (int i = 0; i < values.size(); i++) {
                float left = plotRect.left + slot * i + slot * 0.2f + barWidth * s;
                float y = valueToY(values.get(i), min, max, plotRect);
                // min/max order the edges, so negative values extend below the zero line.
                canvas.drawRect(left, Math.min(y, zeroY), left + barWidth, Math.max(y, zeroY), paint);
            }
        }
    }

    private void drawLines(Canvas canvas, float slot) {
        // The line series use their own right-axis range, independent of the bars.
        double min = data.getMinRightValue();
        double max = data.getMaxRightValue();
        float radius = ChartUtils.dip2px(2);
        for (ChartLegendSeries series : data.getLineSeries()) {
            if (!series.isVisible()) {
                continue;
            }
            paint.setColor(series.getColor());
            Path path = new Path();
            List<Double> values = series.getValues();
            for (int i = 0; i < values.size(); i++) {
                // Points sit at the slot centre, the same x as the period tags.
                float x = plotRect.left + slot * i + slot / 2;
                float y = valueToY(values.get(i), min, max, plotRect);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                paint.setStyle(Paint.Style.FILL);
                // Every value gets a dot, whether or not the path is drawn.
                canvas.drawCircle(x, y, radius, paint);
            }
            if (series.isDrawLine()) {
                paint.setStyle(Paint.Style.STROKE);
                // The stroke width stays set on the shared paint. Later fills ignore it.
                paint.setStrokeWidth(ChartUtils.dip2px(1.2f));
                canvas.drawPath(path, paint);
            }
        }
    }

    private void drawLabels(Canvas canvas, float slot) {
        // Reset because drawLines can leave the paint in stroke style.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ChartUtils.getTextColorDefault());
        ChartDataSet tags = data.getDataSet(ChartDataSet.TAGS);
        if (tags != null) {
            List<ChartEntry> entries = tags.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                // Each tag is centred in its slot and in the tag strip, matching the order of
                // periods.
                ChartUtils.drawText(canvas, paint, entries.get(i).text, plotRect.left + slot * i + slot / 2,
                        tagRect.exactCenterY(), ChartUtils.CENTER_H | ChartUtils.CENTER_V);
            }
        }
        // Left labels end 4dp left of the plot and right labels start 4dp right of it, so both
        // face the plot.
        drawAxis(canvas, data.getDataSet(ChartDataSet.LEFT_AXIS), plotRect.left - ChartUtils.dip2px(4), ChartUtils.RIGHT);
        drawAxis(canvas, data.getDataSet(ChartDataSet.RIGHT_AXIS), plotRect.right + ChartUtils.dip2px(4), ChartUtils.LEFT);
    }

    /**
     * Each label goes to the height of its value between the smallest and largest value of the
     * row, which are the bottom and top of the plot.
     */
    private void drawAxis(Canvas canvas, ChartDataSet set, float x, int align) {
        if (set == null || set.getEntries().isEmpty()) {
            return;
        }
        // With one entry or all-equal values, valueToY centres every label. Entries 0, 50 and 100
        // land at the bottom, middle and top.
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (ChartEntry entry : set.getEntries()) {
            min = Math.min(min, entry.value);
            max = Math.max(max, entry.value);
        }
        for (ChartEntry entry : set.getEntries()) {
            ChartUtils.drawText(canvas, paint, entry.text, x, valueToY(entry.value, min, max, plotRect),
                    align | ChartUtils.CENTER_V);
        }
    }
}
