/*
 * A horizontal bar split into a buy segment and a sell segment, each labelled with a name and its
 * percentage of the total. setAmounts clamps and stores the two amounts, recomputes the segment
 * widths and invalidates; onLayout recomputes them again because the widths depend on the view's
 * width, which is 0 before layout. onDraw then paints the two rectangles side by side and draws
 * the buy text from the left edge and the sell text right-aligned at the bar's end. The segment
 * sized from its own share is held to at least minBarWidth so a tiny share stays visible.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.WindowUtils;

public class PercentRatioBar extends View {

    public PercentRatioBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentRatioBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        // The width is still 0 here, so this takes the zero branch; the 1:1 amounts give an even
        // split once onLayout recalculates.
        setAmounts(1, 1);
    }

    /**
     * These fields are initialised right after super() returns, before readAttributes runs, even
     * though they are declared below the constructors.
     */
    final int DEFAULT_BUY_COLOR = Color.parseColor("#4577F7");
    final int DEFAULT_SELL_COLOR = Color.parseColor("#F1A935");

    final int DEFAULT_MIN_WIDTH = WindowUtils.dpToPx(8);

    final int DEFAULT_PADDING = WindowUtils.dpToPx(8);

    /**
     * Used as the getDimension default, so it is taken as 12 pixels, not sp.
     */
    final float DEFAULT_TEXT_SIZE = 12F;
    final int DEFAULT_TEXT_COLOR = Color.parseColor("#FFFFFF");

    private int buyColor;
    private int sellColor;

    // 保留两位小数
    private int decimalPlaces = 2;

    private String buyLabel = "";
    private String sellLabel = "";

    /**
     * 左侧文本padding
     */
    private int leftTextPadding;
    /**
     * 右侧文本padding
     */
    private int rightTextPadding;

    private float textSize;
    private int textColor;

    /**
     * Zero before the first layout.
     */
    private int getTotalWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PercentRatioBar);
        try {
            buyColor = a.getColor(R.styleable.PercentRatioBar_prb_buyColor, DEFAULT_BUY_COLOR);
            sellColor = a.getColor(R.styleable.PercentRatioBar_prb_sellColor, DEFAULT_SELL_COLOR);

            // Both paddings come from the same prb_textPadding attribute; only the fallback
            // constants differ.
            leftTextPadding = a.getDimensionPixelSize(R.styleable.PercentRatioBar_prb_textPadding, DEFAULT_MIN_WIDTH);
            rightTextPadding = a.getDimensionPixelSize(R.styleable.PercentRatioBar_prb_textPadding, DEFAULT_PADDING);
            textSize = a.getDimension(R.styleable.PercentRatioBar_prb_textSize, DEFAULT_TEXT_SIZE);
            textColor = ResUtils.getAppColor(a.getResourceId(R.styleable.PercentRatioBar_prb_textColor, R.color.white));
            decimalPlaces = a.getInteger(R.styleable.PercentRatioBar_prb_decimalPlaces, 2);
        } finally {
            a.recycle();
        }
    }


    private long buyAmount;
    private long sellAmount;

    private long totalAmount;


    private int leftBarWidth;
    private int rightBarWidth;

    private double buyPercent;
    private double sellPercent;

    private int minBarWidth = DEFAULT_MIN_WIDTH;

    private void calculateBarWidths() {
        int totalWidth = getTotalWidth();
        // Nothing to divide or no room: each side gets half by integer division, e.g. width 101
        // gives 50 and 50, and both percentages show 0.
        if (totalAmount == 0 || totalWidth == 0) {
            leftBarWidth = totalWidth / 2;
            rightBarWidth = totalWidth / 2;
            buyPercent = 0;
            sellPercent = 0;
            return;
        }
        //求买入金额的百分比
        buyPercent = CommonUtils.roundHalfUp((buyAmount * 100D / totalAmount), decimalPlaces);
        // Taken as the remainder of the rounded buy share, so the two figures add up to 100 apart
        // from rounding.
        sellPercent = CommonUtils.roundHalfUp((100 - buyPercent), decimalPlaces);
        // Example at width 400: buy 1, sell 3 gives left 100 and right 300; buy 1, sell 999 gives
        // a proportional left of 0, raised to minBarWidth, and the right side takes the rest. At
        // exactly 50 the else branch sizes the right side.
        if (buyPercent < 50) {
            // 若买入占比小于50%，左侧宽度按比例计算，且不小于最小宽度
            leftBarWidth = Math.max((int) (buyAmount * totalWidth / totalAmount), minBarWidth);
            rightBarWidth = totalWidth - leftBarWidth;
        } else {
            // 否则右侧宽度按比例计算，且不小于最小宽度
            rightBarWidth = Math.max((int) (sellAmount * totalWidth / totalAmount), minBarWidth);
            leftBarWidth = totalWidth - rightBarWidth;
        }
    }

    /**
     * 设置左侧右侧文本
     */
    public void setLabels(@NonNull String buyLabel, @NonNull String sellLabel) {
        // No invalidate here; the labels show on the next draw.
        this.buyLabel = buyLabel;
        this.sellLabel = sellLabel;
    }

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 颜色之间没有间隔
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int buyStart = getPaddingStart();
        int buyEnd = buyStart + leftBarWidth;
        // Both rectangles run from the top padding to the full height, and the sell one starts
        // where the buy one ends, so no gap appears.
        Rect buyRect = new Rect(buyStart, getPaddingTop(), buyEnd, getHeight());
        paint.setColor(buyColor);
        canvas.drawRect(buyRect, paint);
        int sellEnd = buyEnd + rightBarWidth;
        paint.setColor(sellColor);
        Rect sellRect = new Rect(buyEnd, getPaddingTop(), sellEnd, getHeight());
        canvas.drawRect(sellRect, paint);

        //画文字
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(ResUtils.getFont(R.font.dinpro_bold));

        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Centres the text vertically in the bar: with top 0, bottom 40, font top -12 and font
        // bottom 3, the baseline is (40 + 0 - 3 + 12) / 2 = 24.
        int baseline = (sellRect.bottom + sellRect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
        // The x position is leftTextPadding from the view's own left edge; the percentage is a
        // double, so 25 prints as 25.0.
        canvas.drawText(buyLabel + " " + buyPercent + "%", leftTextPadding, baseline, paint);
        float buyLabelWidth = paint.measureText(sellLabel + " " + sellPercent + "%");
        // Right-aligned: the measured width of the sell text is subtracted so the text ends
        // rightTextPadding before the bar's end.
        canvas.drawText(sellLabel + " " + sellPercent + "%", sellEnd - rightTextPadding - buyLabelWidth, baseline, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Widths depend on getWidth, which has its real value only once layout has run.
        calculateBarWidths();
    }

    /**
     * Neither colour setter invalidates; the change appears on the next draw.
     */
    public void setBuyColor(int buyColor) {
        this.buyColor = buyColor;
    }

    public void setSellColor(int sellColor) {
        this.sellColor = sellColor;
    }

    public void setAmounts(long buyAmount, long sellAmount) {
        // Negative amounts count as 0; if both end up 0 the bar falls back to an even split.
        if (buyAmount < 0)
            buyAmount = 0;
        if (sellAmount < 0)
            sellAmount = 0;
        this.buyAmount = buyAmount;
        this.sellAmount = sellAmount;
        totalAmount = buyAmount + sellAmount;
        calculateBarWidths();
        invalidate();
    }


}
