/*
 * Base renderer for one economic chart panel. It maps data values to vertical pixels inside bounds
 * and draws a row of colored legend texts inside a separate label rectangle. Each draw call
 * records the bar layout and lets the subclass recompute minValue, maxValue and scale through
 * updateRange when needed. It then draws the legend that buildLabels returns. valueToY, isVisible
 * and the label methods read that state afterwards.
 */
package com.fentalor.stock.module.quote.view.economic.chart;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.CallSuper;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.economic.EconomicData;
import com.fentalor.stock.module.quote.view.economic.EconomicTextHelper;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

public abstract class ChartRenderer {
    protected  Stock stock;
    protected int    textSize;
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int startIndex = -1;
    protected int endIndex = -1;

    double minValue = 0.0d;
    double maxValue = 0.0d;
    double scale;           // 当前数值区间与绘制区域的比例
    int decimalDigits = 2;  // 小数点后几位

    Rect bounds;
    CornerPathEffect cornerEffect;

    private Rect labelRect; // 需要显示label的区域
    private int barWidth;   // 一个柱体的宽度
    private int barGap;     // 柱体间的间隔
    private int labelSpacing;
    private List<EconomicData> points;

    /**
     * Starts true so the first draw always computes a range, whatever indices it receives.
     */
    private volatile boolean dirty;
    private int leftOffset;
    final int columnCount = 3;

    public String midLabel() {
        return EconomicTextHelper.formatValue(decimalDigits, (minValue + maxValue) / 2.0);
    }

    ChartRenderer(Stock stock, List<EconomicData> points, Rect bounds, Rect labelRect, int textSize) {
        this.points = points;
        setStock(stock);
        setBounds(bounds);
        setupText(textSize);
        cornerEffect = new CornerPathEffect(EconomicTextHelper.dpToPx(2f));
        this.labelRect = labelRect;
        dirty = true;
    }

    private void setupText(int textSize) {
        this.textSize = textSize;
        this.labelSpacing = textSize / 2;
        paint.setTextSize(textSize);
        paint.setTypeface(EconomicTextHelper.getTypeface());
    }

    private void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @CallSuper
    public void draw(Canvas canvas, int leftOffset, int i, int j, int barWidth, int barGap, int k) {
        this.leftOffset = leftOffset;
        this.barWidth = barWidth;
        this.barGap = barGap;

        // The base updateRange does not store startIndex and endIndex, so unless a subclass stores
        // them the range is recomputed on every draw.
        if (this.dirty || this.startIndex != i || this.endIndex != j) {
            updateRange(i, j);
            this.dirty = false;
        }

        // A negative k means no selected point, so the legend describes the last visible index j.
        drawLabels(canvas, barWidth, k >= 0 ? k : j);
    }

    /**
     * 在label区域内从左到右依次画出当前点的label
     */
    private void drawLabels(Canvas canvas, int barWidth, int index) {
        canvas.save();
        canvas.clipRect(labelRect);
        LegendItem[] labels = buildLabels(barWidth, index);
        if (labels != null && labels.length > 0) {
            Rect r = labelRect;
            int left = r.left;
            int width = 0;
            int y = r.centerY();

            int textSize = WindowUtils.spToPx(10.0F);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1.2f);
            paint.setPathEffect(null);
            paint.setTextSize(textSize);
            // Texts go left to right, each advanced by its measured width plus labelSpacing (half
            // the constructor text size); null entries are skipped and take no space.
            for (LegendItem label : labels) {
                if (label != null) {
                    paint.setColor(label.color);
                    ChartUtils.drawText(canvas, paint, label.text, left, y, ChartUtils.CENTER_V);
                    width = ChartUtils.getTextWidth(label.text, paint);
                    left += (width + labelSpacing);
                }
            }
        }
        // Restoring drops the labelRect clip so later drawing on this canvas is not confined to
        // it.
        canvas.restore();
    }

    protected abstract LegendItem[] buildLabels(int barWidth, int index);

    protected void updateRange(int startIndex, int endIndex) {

    }

    public void setStock(Stock stock) {
        this.stock = stock;
    }

    public String minLabel() {
        return EconomicTextHelper.formatValue(decimalDigits, minValue);
    }

    public String maxLabel() {
        return EconomicTextHelper.formatValue(decimalDigits, maxValue);
    }

    public float valueToY(double value) {
        // Larger values map higher on screen: with bottom 200, minValue 10 and scale 2, a value of
        // 30 lands at y 160.
        return (float) (bounds.bottom - scale * (value - minValue));
    }

    EconomicData getPoint(int index) {
        EconomicData point = null;
        // Yields null when the list is missing or the index is out of range, so callers must
        // handle a null point.
        if (points != null && index >= 0 && index < points.size()) {
            point = points.get(index);
        }
        return point;
    }

    boolean isVisible(int index) {
        // Bars are laid out from startIndex: with bounds.left 0, leftOffset 5, barWidth 8, barGap
        // 2 and an index two past startIndex, the bar spans x 25 to 33. It counts as visible if
        // any part overlaps the horizontal span of bounds.
        int left = bounds.left + leftOffset + (index - startIndex) * (barWidth + barGap);
        int right = left + barWidth;
        return left <= bounds.right && right >= bounds.left;
    }

    public static class LegendItem {
        final String text;
        final int color;

        protected LegendItem(String text, int color) {
            this.color = color;
            this.text = text;
        }
    }
}
