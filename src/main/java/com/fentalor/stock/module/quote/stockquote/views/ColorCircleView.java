/*
 * Draws a colour swatch: a 1dp ring in the divider colour at the view's edge and, inside it, a
 * filled circle in the colour given to setInnerCircleColor. The colour is black until one is set,
 * and setting it redraws the view.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.WindowUtils;

/**
 * The drawing tools' colour button: a filled circle in the current line colour inside a thin
 * ring.
 */
public class ColorCircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int innerCircleColor = Color.BLACK;

    public ColorCircleView(Context context) {
        this(context, null);
    }

    public ColorCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInnerCircleColor(int color) {
        innerCircleColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Uses the shorter side minus 1dp so the ring's stroke stays inside the view; for example,
        // a 40×30px view uses min(20, 15) less 1dp.
        float radius = Math.min(cx, cy) - WindowUtils.dpToPx(1f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(WindowUtils.dpToPx(1f));
        paint.setColor(ResUtils.getAppColor(R.color.dividerColor));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(innerCircleColor);
        // The fill's radius is 3dp smaller than the ring's, leaving a visible gap between the ring
        // and the dot.
        canvas.drawCircle(cx, cy, radius - WindowUtils.dpToPx(3f), paint);
    }
}
