/*
 * Clips the image's drawing to a path rebuilt on every draw. With circle set, the path is a circle
 * centred in the view whose diameter is the shorter side; otherwise it is the view's bounds with 4
 * dp rounded corners.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fentalor.stock.utils.DensityUtils;

/**
 * Image view clipped to rounded corners, or to a circle with setCircle(true).
 */
public class YLCircleImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final float radius = DensityUtils.dp2px(4);
    private boolean circle;

    public YLCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        // Redraws so the new shape shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        if (circle) {
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clip.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        }
        // save and restore confine the clip to the image's own drawing.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
