/*
 * Fills a triangle whose base runs along the top edge and whose tip sits at the middle of the
 * bottom edge, so its shape follows the view's size. It uses the secondary text colour.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fentalor.stock.R;

/**
 * A small downward triangle, the drop-down mark beside a selectable field.
 */
public class Triangle extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public Triangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.textColorSecond));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt from the current size on each draw; reset clears the previous outline first.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() / 2f, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
