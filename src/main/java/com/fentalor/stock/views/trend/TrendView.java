/*
 * Scales the previous close and the prices into the padded area between the highest and lowest of
 * them. It draws the close as a dashed line and the prices as one path, coloured by StockUtils
 * from the latest price minus the previous close. Touches go to a GestureDetector, whose long
 * press sets pressedIndex through press. While pressedIndex is set, moves pick the point again and
 * lifting clears it and reports state 0. onDraw draws a vertical marker at pressedIndex.
 */
package com.fentalor.stock.views.trend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.DensityUtils;
import com.fentalor.stock.utils.StockUtils;
import com.yx.quote.domainmodel.model.quote.data.TimeSharingData;
import com.yx.quote.domainmodel.model.quote.data.TrendData;

import java.util.List;

/**
 * Small intraday chart of a list row: the price line of the day against a dashed previous-close
 * line, in the rise or fall colour of the latest price. A long press marks the point under the
 * finger and reports it (state 1) until the finger lifts (state 0, no point).
 */
public class TrendView extends View {

    public interface OnLongPressingListener {
        void onLongPressing(int state, TimeSharingData data);
    }

    /**
     * Neither adds a method, so an instance of either can be passed to setOnLongPressingListener.
     */
    public interface Listener extends OnLongPressingListener {
    }

    public interface TrendListener extends OnLongPressingListener {
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint closePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final GestureDetector gestureDetector;
    private TrendData data;
    private OnLongPressingListener listener;
    /**
     * -1 means no point is pressed. Only press sets it to a point.
     */
    private int pressedIndex = -1;

    public TrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtils.dp2px(1));
        closePaint.setStyle(Paint.Style.STROKE);
        closePaint.setStrokeWidth(1);
        closePaint.setColor(ContextCompat.getColor(context, R.color.dividerColor));
        // The 1-pixel close line is drawn as 6-pixel dashes with 6-pixel gaps.
        closePaint.setPathEffect(new DashPathEffect(new float[]{6, 6}, 0));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                press(e.getX());
            }
        });
    }

    /** The trend to draw; null draws nothing. */
    public void setData(TrendData data) {
        this.data = data;
        invalidate();
    }

    public void setOnLongPressingListener(OnLongPressingListener listener) {
        this.listener = listener;
    }

    private List<TimeSharingData> points() {
        return data == null ? null : data.getDatas();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector so it can time a long press from DOWN. Returning true
        // keeps the gesture's later events coming to this view.
        gestureDetector.onTouchEvent(event);
        // Before a long press, pressedIndex is -1, so ordinary taps and moves report nothing.
        if (pressedIndex >= 0) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                press(event.getX());
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                    || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                pressedIndex = -1;
                invalidate();
                if (listener != null) {
                    listener.onLongPressing(0, null);
                }
            }
        }
        return true;
    }

    private void press(float x) {
        List<TimeSharingData> points = points();
        // With no points or zero width this returns before pressedIndex is set, so there is no
        // report and the lift sends no state 0 either.
        if (points == null || points.isEmpty() || getWidth() == 0) {
            return;
        }
        // Uses the full view width. Example: width 200, 5 points and x 130 give 130 / 200 * 4 =
        // 2.6, rounded to 3. Every call reports, even when the index is unchanged.
        int index = Math.round(x / getWidth() * (points.size() - 1));
        pressedIndex = Math.max(0, Math.min(points.size() - 1, index));
        invalidate();
        if (listener != null) {
            listener.onLongPressing(1, points.get(pressedIndex));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<TimeSharingData> points = points();
        if (points == null || points.isEmpty()) {
            return;
        }
        // Starting from the previous close keeps the close line inside the chart.
        double max = data.getPclose();
        double min = data.getPclose();
        for (TimeSharingData point : points) {
            max = Math.max(max, point.getPrice());
            min = Math.min(min, point.getPrice());
        }
        // When every price equals the close, the range is forced to 1 to avoid dividing by zero,
        // and all lines draw at the top padding.
        double range = max - min == 0 ? 1 : max - min;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // A single point gets step 0 and is drawn at the left padding.
        float step = points.size() > 1 ? width / (points.size() - 1) : 0;

        // Example: close 10, prices from 9.5 to 10.5 and height 100 give range 1, so closeY is the
        // top padding plus 50, and a price of 10.5 sits at the top.
        float closeY = getPaddingTop() + (float) ((max - data.getPclose()) / range * height);
        canvas.drawLine(getPaddingLeft(), closeY, getPaddingLeft() + width, closeY, closePaint);

        path.reset();
        for (int i = 0; i < points.size(); i++) {
            float x = getPaddingLeft() + i * step;
            float y = getPaddingTop() + (float) ((max - points.get(i).getPrice()) / range * height);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // The colour is chosen by StockUtils from the latest price minus the previous close.
        linePaint.setColor(StockUtils.getPriceColorForApp(data.getLatestPrice() - data.getPclose()));
        canvas.drawPath(path, linePaint);
        // The size check guards against data replaced with fewer points since the press.
        if (pressedIndex >= 0 && pressedIndex < points.size()) {
            float x = getPaddingLeft() + pressedIndex * step;
            canvas.drawLine(x, getPaddingTop(), x, getPaddingTop() + height, closePaint);
        }
    }
}
