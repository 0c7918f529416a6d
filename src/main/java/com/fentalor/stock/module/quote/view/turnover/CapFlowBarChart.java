/*
 * A View that draws a bar chart of capital-flow items: a baseline, one bar per item with a height
 * that follows the absolute value, the formatted value above each bar and the item name
 * underneath. Sizes, colors and paddings come from styled attributes read in the constructor.
 * Layout values (pixels per unit, and the bar width or gap) come from updateLayout. Both
 * onSizeChanged and setData call it, and it does nothing until data and a nonzero drawing area are
 * both present, so whichever arrives last completes the layout. draw then reads those values.
 */
package com.fentalor.stock.module.quote.view.turnover;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.WindowUtils;

public class CapFlowBarChart extends View {
    private int barColor;
    private Paint barPaint;
    private float lineWidth;
    private float barWidth;
    private boolean barWidthGiven; // cfb_barWidth is set, so updateLayout derives the gap
    private float barGap;
    private float valueTextSize;
    private float categoryTextSize;
    private int hintColor;
    private TextPaint textPaint;
    private CapNetSummary chartData;
    private float heightScale;
    private RectF barRect;
    private int startPadding;
    private int endPadding;
    private int topPadding;
    private int bottomPadding;
    private int secondaryColor;

    private int chartWidth;
    private int chartHeight;
    private int availableWidth; // 实际绘制宽度 = View宽度 - 左右边距
    private int drawableHeight; // 实际绘制高度 = View高度 - 上下边距

    public CapFlowBarChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CapFlowBarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CapFlowBarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initPaints();
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CapFlowBarChart);
        try {
            barColor = ta.getColor(R.styleable.CapFlowBarChart_cfb_barColor, getResources().getColor(R.color.colorPrimary));

            lineWidth = ta.getDimension(R.styleable.CapFlowBarChart_cfb_lineWidth, WindowUtils.dpToPx(1.0F));
            barWidth = ta.getDimension(R.styleable.CapFlowBarChart_cfb_barWidth, 0);
            // A zero dimension counts as unset, so an explicit width of 0 also falls back to
            // deriving the width from the gap.
            barWidthGiven = barWidth != 0;

            hintColor = ResUtils.getAppColor(ta.getResourceId(R.styleable.CapFlowBarChart_cfb_hintColor, R.color.textColorHint));
            categoryTextSize = ta.getDimension(R.styleable.CapFlowBarChart_cfb_categoryTextSize, WindowUtils.spToPx(12.0F));

            secondaryColor = ResUtils.getAppColor(ta.getResourceId(R.styleable.CapFlowBarChart_cfb_hintColor, R.color.textColorSecond));
            valueTextSize = ta.getDimension(R.styleable.CapFlowBarChart_cfb_valueTextSize, WindowUtils.spToPx(12.0F));

            startPadding = ta.getDimensionPixelSize(R.styleable.CapFlowBarChart_cfb_startPadding, WindowUtils.dpToPx(18.0F));
            endPadding = ta.getDimensionPixelSize(R.styleable.CapFlowBarChart_cfb_endPadding, WindowUtils.dpToPx(18.0F));
            topPadding = ta.getDimensionPixelSize(R.styleable.CapFlowBarChart_cfb_topPadding, WindowUtils.dpToPx(30.0F));
            bottomPadding = ta.getDimensionPixelSize(R.styleable.CapFlowBarChart_cfb_bottomPadding, WindowUtils.dpToPx(20.0F));

            barGap = ta.getDimension(R.styleable.CapFlowBarChart_cfb_barGap, 0);
            // The 15dp default gap applies only when neither a gap nor a width was given; a given
            // width alone leaves the gap to updateLayout.
            if (barGap == 0 && barWidth == 0) {
                barGap = WindowUtils.dpToPx(15.0F); // 默认15dp的间隔
            }

        } catch (Exception ignored) {
        } finally {
            // Recycling in finally releases the TypedArray even when reading throws. The exception
            // itself is swallowed, leaving later fields at their Java defaults.
            ta.recycle();
        }
    }

    private void updateLayout() {
        if (chartData == null || chartData.getItems() == null
                || chartData.getItems().isEmpty() || availableWidth == 0 || drawableHeight == 0) {
            return;
        }

        // This is pixels per unit of the total: a 200px area with a total of 1000 gives 0.2, so an
        // item of -300 draws a 60px bar.
        heightScale = (float) (drawableHeight / chartData.getTotal());

        int count = chartData.getItems().size();
        // A fixed width derives the gap: 300px for 4 bars of 30px gives (300 - 120) / 3 = 60, and a
        // single bar needs none. Otherwise each call derives the width again from the gap.
        if (barWidthGiven) {
            barGap = count > 1 ? (availableWidth - count * barWidth) / (float) (count - 1) : 0;
        } else {
            // With a 15px gap, 4 bars in 300px get (300 - 45) / 4 = 63.75px each.
            barWidth = (availableWidth - barGap * (count - 1)) / count;
        }
    }

    private void initPaints() {
        // 画图的画笔
        barPaint = new Paint();
        barPaint.setAntiAlias(true);

        // 画文本的画笔
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    }

    private void drawBaseline(Canvas canvas) {
        barPaint.setColor(barColor);
        barPaint.setStrokeWidth(lineWidth);

        // This sits at the same y as the bar bottoms in drawBars, since both use chartHeight minus
        // bottomPadding.
        canvas.drawLine(0, chartHeight - bottomPadding, chartWidth, chartHeight - bottomPadding, barPaint);
    }

    private void drawBars(Canvas canvas) {
        if (barRect == null) {
            // The rect is created once and reused on every draw.
            barRect = new RectF();
        }

        barPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(valueTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;

        int count = chartData.getItems().size();
        float gap = barGap + barWidth;
        float baseline = chartHeight - bottomPadding;

        // 上一个数值文字的位置和宽度，用于避免文字重叠
        float prevTextY = 0;
        float prevTextCenter = 0;
        float prevTextWidth = 0;

        for (int i = 0; i < count; i++) {
            CapNetSummary.CapNetRankItem item = chartData.getItems().get(i);

            // Bars start at startPadding and step by width plus gap. Heights use the absolute
            // value, so negative flows also grow upward.
            barRect.left = startPadding + gap * i;
            barRect.right = barRect.left + barWidth;

            float barHeight = (float) (heightScale * Math.abs(item.getValue()));
            barRect.bottom = baseline;
            barRect.top = baseline - barHeight;

            // The item's rank is used directly as the color int.
            barPaint.setColor(item.getRank());
            canvas.drawRect(barRect, barPaint);

            // 绘制值
            textPaint.setColor(secondaryColor != 0 ? secondaryColor : item.getRank());

            float centerX = barRect.left + barWidth / 2;
            // The value text sits half a text height above the bar top, and drawText uses this y
            // as the text baseline.
            float centerY = barRect.top - textHeight / 2;
            String text = QuoteFormatter.formatAmount(item.getValue());
            float textWidth = textPaint.measureText(text);

            // Only the previous label is checked: the two overlap when they are within one text
            // height vertically and their centers are closer than half their summed widths.
            // Example: previous y 100, new y 95, text height 14, centers 60 apart, widths 80 and
            // 70. Then 5 < 14 and 60 < 75, so the label moves to 86.
            if ((Math.abs(prevTextY - centerY) < textHeight) && (Math.abs(prevTextCenter - centerX) < (textWidth + prevTextWidth) / 2)) {
                // 与上一个文字重叠时，在其上方再上移一行
                prevTextY = prevTextY - textHeight;
            } else {
                prevTextY = centerY;
            }

            canvas.drawText(text, centerX, prevTextY, textPaint);

            // These are kept for the next bar's overlap test; prevTextY already holds the possibly
            // raised y.
            prevTextCenter = centerX;
            prevTextWidth = textWidth;
        }
    }

    private void drawLabels(Canvas canvas) {
        textPaint.setTextSize(categoryTextSize);
        textPaint.setColor(hintColor);
        textPaint.setTextAlign(Paint.Align.CENTER);

        int count = chartData.getItems().size();
        float gap = barGap + barWidth;

        for (int i = 0; i < count; i++) {
            CapNetSummary.CapNetRankItem item = chartData.getItems().get(i);

            // This uses the same x formula as drawBars, so each name is centered under its bar,
            // with its baseline 2dp above the bottom of the content height.
            float centerX = startPadding + gap * i + (barWidth / 2);
            float centerY = chartHeight - WindowUtils.dpToPx(2.0F);

            canvas.drawText(item.getName(), centerX, centerY, textPaint);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw paints the background first, so the chart lands on top of it.
        super.draw(canvas);

        // The baseline is drawn even when there is no data.
        drawBaseline(canvas);
        if (chartData == null || chartData.getItems() == null || chartData.getItems().isEmpty()) {
            return;
        }
        drawBars(canvas);
        drawLabels(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 绘图宽高
        chartWidth = w - getPaddingStart() - getPaddingEnd();
        chartHeight = h - getPaddingTop() - getPaddingBottom();

        // chartWidth and chartHeight follow the view's own padding, while availableWidth and
        // drawableHeight follow the styled paddings used for bar layout.
        availableWidth = w - startPadding - endPadding;
        drawableHeight = h - topPadding - bottomPadding;
        updateLayout();
    }

    public void setData(CapNetSummary data) {
        this.chartData = data;
        updateLayout();
        // postInvalidate schedules the redraw and may be called from any thread.
        postInvalidate();
    }

}
