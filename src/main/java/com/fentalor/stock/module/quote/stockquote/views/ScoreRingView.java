/*
 * Draws a full grey track and an accent arc over it, sweeping clockwise from the top by score ×
 * 3.6 degrees. setScore clamps scores to 0–100, so the arc never passes a full circle.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.WindowUtils;

/**
 * A ring whose coloured arc covers score / 100 of the circle, starting at the top.
 */
public class ScoreRingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private double score;

    public ScoreRingView(Context context) {
        this(context, null);
    }

    public ScoreRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(WindowUtils.dpToPx(4f));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setScore(double score) {
        this.score = Math.max(0, Math.min(100, score));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by half the stroke so the stroke stays inside the view; the ring becomes an oval
        // if the view is not square.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(ResUtils.getAppColor(R.color.dividerColor));
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(ResUtils.getAppColor(R.color.colorAccent));
        // -90 degrees is the top, so a score of 25 sweeps 90 degrees, ending at three o'clock.
        canvas.drawArc(bounds, -90, (float) (score * 3.6), false, paint);
    }
}
