/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here), its pie chart part.
 * PieChart: draws one slice per entry, sized by its share of the total, in the data set's colours,
 * starting at the rotation angle; with a hole and centre text, the values inside or outside the slices
 * (with value lines), and the entry labels. A tap selects a slice, a drag turns the pie.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends View {
    /**
     * The description and legend are kept only for their getters; this stub never draws them,
     * while the library's chart draws both.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int touchSlop;

    private PieData data;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private boolean drawCenterText = true;
    private CharSequence centerText;
    private int centerTextColor = Color.BLACK;
    private float centerTextSizePx;
    private boolean rotationEnabled = true;
    private float rotationAngle = 270f;
    private boolean drawEntryLabels = true;
    private boolean highlightPerTapEnabled = true;
    private Highlight highlight;
    private float extraLeft, extraTop, extraRight, extraBottom;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private float phase = 1f;
    private float touchStartX, touchStartY, touchStartAngle, touchStartRotation;
    private boolean touchMoved;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerTextSizePx = dp(12);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // region settings

    public void setData(PieData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadiusPercent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setCenterTextSizePixels(float sizePx) {
        centerTextSizePx = sizePx;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    /** Selects the slices of the given highlights; null or empty clears the selection. */
    public void highlightValues(Highlight[] highs) {
        // Only the first highlight is kept, so at most one slice is selected, while the library
        // marks every highlight it is given.
        highlight = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    /** Space, in dp, kept free around the pie. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = dp(left);
        extraTop = dp(top);
        extraRight = dp(right);
        extraBottom = dp(bottom);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /** Grows the slices from nothing to their full sweep. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        // One animator runs for the longer of the two durations and drives a single phase, whereas
        // the library keeps separate X and Y phases, each with its own duration.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(durationMillisX, durationMillisY));
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    // endregion

    // region drawing

    private float total() {
        float total = 0f;
        for (PieEntry entry : data.getDataSet().getEntries()) {
            total += Math.abs(entry.getValue());
        }
        return total;
    }

    private boolean hasData() {
        return data != null && !data.getDataSet().getEntries().isEmpty();
    }

    private float radius() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - extraLeft - extraRight;
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - extraTop - extraBottom;
        float radius = Math.min(width, height) / 2f;
        PieDataSet set = data.getDataSet();
        if (set.isDrawValuesEnabled() && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
            radius /= 1f + set.getValueLinePart1Length();
        }
        return radius - dp(set.getSelectionShift()) / 2f;
    }

    private float centerX() {
        return getPaddingLeft() + extraLeft + (getWidth() - getPaddingLeft() - getPaddingRight() - extraLeft - extraRight) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + extraTop + (getHeight() - getPaddingTop() - getPaddingBottom() - extraTop - extraBottom) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(noDataTextColor);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = total();
        float cx = centerX();
        float cy = centerY();
        float radius = radius();
        float gap = set.getSliceSpace() <= 0 ? 0f : (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total == 0 ? 0 : Math.abs(entries.get(i).getValue()) / total * 360f * phase;
            if (sweep > 0) {
                // The selected slice is moved out from the centre by the selection shift; the
                // library instead draws it with a radius that is larger by that shift.
                float shift = highlight != null && (int) highlight.getX() == i ? dp(set.getSelectionShift()) : 0f;
                double middle = Math.toRadians(angle + sweep / 2f);
                float sx = cx + (float) Math.cos(middle) * shift;
                float sy = cy + (float) Math.sin(middle) * shift;
                oval.set(sx - radius, sy - radius, sx + radius, sy + radius);
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle + gap / 2f, Math.max(0f, sweep - gap), true, paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            if (transparentCircleRadiusPercent > holeRadiusPercent) {
                // The translucent ring takes the hole colour here, while the library gives the
                // transparent circle its own colour, white by default.
                paint.setColor(holeColor);
                paint.setAlpha(100);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, paint);
            }
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, paint);
        }
        drawValuesAndLabels(canvas, set, total, cx, cy, radius);
        if (drawCenterText && centerText != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(centerTextColor);
            paint.setTextSize(centerTextSizePx);
            paint.setTypeface(null);
            paint.setTextAlign(Paint.Align.CENTER);
            // The centre text is drawn as one line with drawText, so line breaks in it are not
            // honoured, unlike the library, which lays the text out over several lines.
            canvas.drawText(centerText.toString(), cx, cy - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    private void drawValuesAndLabels(Canvas canvas, PieDataSet set, float total, float cx, float cy, float radius) {
        List<PieEntry> entries = set.getEntries();
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = total == 0 ? 0 : Math.abs(entry.getValue()) / total * 360f * phase;
            double middle = Math.toRadians(angle + sweep / 2f);
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            angle += sweep;
            if (sweep <= 0) {
                continue;
            }
            float inner = drawHole ? radius * holeRadiusPercent / 100f : 0f;
            float labelRadius = (radius + inner) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues && total != 0 ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
                PercentFormatter formatter = data.getValueFormatter();
                String text = formatter != null ? formatter.getFormattedValue(value) : String.format("%.1f", value);
                paint.setTextSize(dp(set.getValueTextSize()));
                paint.setTypeface(set.getValueTypeface());
                float x = cx + cos * labelRadius;
                float y = cy + sin * labelRadius;
                if (outside) {
                    float start = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                    float bend = radius * (1f + set.getValueLinePart1Length());
                    float side = radius * set.getValueLinePart2Length() * (cos >= 0 ? 1 : -1);
                    float bx = cx + cos * bend;
                    float by = cy + sin * bend;
                    paint.setColor(set.isUsingSliceColorAsValueLineColor() ? set.getColor(i) : set.getValueLineColor());
                    paint.setStrokeWidth(dp(1));
                    canvas.drawLine(cx + cos * start, cy + sin * start, bx, by, paint);
                    canvas.drawLine(bx, by, bx + side, by, paint);
                    paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    x = bx + side + (cos >= 0 ? dp(2) : -dp(2));
                    y = by;
                }
                paint.setColor(set.getValueTextColor());
                canvas.drawText(text, x, y - (paint.ascent() + paint.descent()) / 2f, paint);
            }
            if (drawEntryLabels && entry.getLabel() != null) {
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(Color.WHITE);
                paint.setTextSize(dp(13));
                paint.setTypeface(null);
                canvas.drawText(entry.getLabel(), cx + cos * labelRadius, cy + sin * labelRadius, paint);
            }
        }
    }

    // endregion

    // region touch

    private float angleOf(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - centerY(), x - centerX()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData() || (!rotationEnabled && !highlightPerTapEnabled)) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                touchStartY = event.getY();
                touchStartAngle = angleOf(event.getX(), event.getY());
                touchStartRotation = rotationAngle;
                touchMoved = false;
                getParent().requestDisallowInterceptTouchEvent(rotationEnabled);
                return true;
            case MotionEvent.ACTION_MOVE:
                touchMoved |= Math.hypot(event.getX() - touchStartX, event.getY() - touchStartY) > touchSlop;
                if (rotationEnabled && touchMoved) {
                    rotationAngle = touchStartRotation + angleOf(event.getX(), event.getY()) - touchStartAngle;
                    invalidate();
                }
                return true;
            // Letting go stops the turn at once, with none of the deceleration spin that the
            // library's chart has by default.
            case MotionEvent.ACTION_UP:
                if (!touchMoved && highlightPerTapEnabled) {
                    int index = sliceAt(event.getX(), event.getY());
                    highlightValues(index < 0 || (highlight != null && (int) highlight.getX() == index)
                            ? null : new Highlight[]{new Highlight(index)});
                }
                return true;
            default:
                return true;
        }
    }

    private int sliceAt(float x, float y) {
        if (Math.hypot(x - centerX(), y - centerY()) > radius()) {
            return -1;
        }
        float touchAngle = ((angleOf(x, y) - rotationAngle) % 360f + 360f) % 360f;
        List<PieEntry> entries = data.getDataSet().getEntries();
        float total = total();
        float angle = 0f;
        for (int i = 0; i < entries.size(); i++) {
            angle += total == 0 ? 0 : Math.abs(entries.get(i).getValue()) / total * 360f;
            if (touchAngle < angle) {
                return i;
            }
        }
        return -1;
    }

    // endregion
}
