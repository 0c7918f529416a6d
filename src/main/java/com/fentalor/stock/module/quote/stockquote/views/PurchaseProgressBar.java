/*
 * Draws a horizontal timeline of barCount nodes, each centred in an equal column, with the title
 * above the line and the subtitle and third line below it. Only setHighlightPosition and the text
 * setters redraw; the count, thickness, overlength and half-type setters do not, so set them
 * before the highlight or before the first draw. Text arrays may be shorter than barCount or hold
 * nulls, and a missing entry leaves that slot blank. The default titles give three steps.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.WindowUtils;

/**
 * Steps of a subscription timeline on one line: a node per step with its title above and its
 * date (and an optional third line) below. Steps up to the highlight position are drawn in the
 * accent colour; the line beyond the last highlighted node is highlighted too when
 * highlightOverLength is set, for half a segment in half type.
 */
public class PurchaseProgressBar extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int highlightColor = ResUtils.getAppColor(R.color.colorAccent);
    private final int normalColor = ResUtils.getAppColor(R.color.dividerColor);
    private final int titleColor = ResUtils.getAppColor(R.color.textColorPrimary);
    private final int subTitleColor = ResUtils.getAppColor(R.color.textColorThird);

    private int barCount = 3;
    private float barLineRatio = 1f;
    /**
     * -1 highlights nothing; position i highlights nodes 0 to i and the line up to node i's
     * centre.
     */
    private int highlightPosition = -1;
    private boolean highlightOverLength;
    private boolean halfType;
    private CharSequence[] titleArray = {ResUtils.getAppString(R.string.subscribe_stock_publish),
            ResUtils.getAppString(R.string.grey_stock), ResUtils.getAppString(R.string.subscribe_stock_appear)};
    private CharSequence[] subTitleArray = new CharSequence[0];
    private CharSequence[] thirdTitleArray = new CharSequence[0];

    public PurchaseProgressBar(Context context) {
        this(context, null);
    }

    public PurchaseProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(WindowUtils.dpToPx(11f));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setBarCount(int barCount) {
        this.barCount = barCount;
    }

    /** Thickness of the line between nodes, in dp. */
    public void setBarLineRatio(float barLineRatio) {
        this.barLineRatio = barLineRatio;
    }

    public void setHighlightPosition(int highlightPosition) {
        this.highlightPosition = highlightPosition;
        invalidate();
    }

    public void setHighlighOverLengh(boolean highlightOverLength) {
        this.highlightOverLength = highlightOverLength;
    }

    public void setHalfType(boolean halfType) {
        this.halfType = halfType;
    }

    public CharSequence[] getTitleArray() {
        return titleArray;
    }

    public void setTitleArray(CharSequence... titles) {
        titleArray = titles;
        invalidate();
    }

    public void setSubTitleArray(CharSequence... subTitles) {
        subTitleArray = subTitles;
        invalidate();
    }

    public void setThirdTitleArray(CharSequence... thirdTitles) {
        thirdTitleArray = thirdTitles;
        invalidate();
    }

    private float lineHeight() {
        return textPaint.getFontSpacing();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 80dp per step and four text lines plus 12dp, but takes whatever the parent
        // imposes.
        int width = resolveSize(barCount * WindowUtils.dpToPx(80f), widthMeasureSpec);
        int height = resolveSize((int) (lineHeight() * 4 + WindowUtils.dpToPx(12f)), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (barCount <= 0) {
            return;
        }
        // Each node sits in the middle of its column, at step * (i + 0.5).
        float step = getWidth() / (float) barCount;
        float lineY = lineHeight() + WindowUtils.dpToPx(6f);
        float radius = WindowUtils.dpToPx(3f);
        linePaint.setStrokeWidth(WindowUtils.dpToPx(barLineRatio));
        // For a width of 300 and 3 steps, step is 100, so position 1 ends at 150, node 1's centre.
        // With highlightOverLength it reaches 250, or 200 in half type.
        float highlightEnd = highlightPosition < 0 ? 0 : step * (highlightPosition + 0.5f);
        if (highlightPosition >= 0 && highlightOverLength) {
            highlightEnd += halfType ? step / 2 : step;
        }
        // Clamped so an overlength highlight at the last node stops at the right edge.
        highlightEnd = Math.min(highlightEnd, getWidth());
        linePaint.setColor(normalColor);
        // The grey line is drawn across the full width first, and the highlighted part is drawn
        // over it.
        canvas.drawLine(0, lineY, getWidth(), lineY, linePaint);
        if (highlightEnd > 0) {
            linePaint.setColor(highlightColor);
            canvas.drawLine(0, lineY, highlightEnd, lineY, linePaint);
        }
        for (int i = 0; i < barCount; i++) {
            float x = step * (i + 0.5f);
            linePaint.setColor(i <= highlightPosition ? highlightColor : normalColor);
            // Nodes use the line paint, whose default fill style draws them as solid 3dp dots.
            canvas.drawCircle(x, lineY, radius, linePaint);
            // The title's baseline is one line height from the top, above the line.
            drawText(canvas, titleArray, i, x, lineHeight(), i <= highlightPosition ? highlightColor : titleColor);
            // The subtitle's baseline is one line height below the node's bottom, and the third
            // line is one line further down.
            drawText(canvas, subTitleArray, i, x, lineY + radius + lineHeight(), subTitleColor);
            drawText(canvas, thirdTitleArray, i, x, lineY + radius + lineHeight() * 2, subTitleColor);
        }
    }

    private void drawText(Canvas canvas, CharSequence[] texts, int index, float x, float y, int color) {
        if (texts == null || index >= texts.length || texts[index] == null) {
            return;
        }
        textPaint.setColor(color);
        canvas.drawText(texts[index].toString(), x, y, textPaint);
    }
}
