/*
 * While attached, the view runs a 1200 ms animation from 0 to 1 that repeats forever. Each frame
 * stores the animation's value in progress and asks for a redraw. dispatchDraw first draws the
 * children, then draws a soft white band one third of the width wide, sliding from just off the
 * left edge to just off the right edge. Detaching cancels the animation.
 */
package com.fentalor.stock.common.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Skeleton placeholder shown while a page loads: its children (grey blocks) with a light band
 * sweeping across them while the layout is attached.
 */
public class ShimmerLayout extends FrameLayout {
    private final Paint paint = new Paint();
    private ValueAnimator animator;
    private float progress;

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is made on each attach; the one from the last attach was cancelled on
        // detach.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the band is painted over them.
        super.dispatchDraw(canvas);
        float band = getWidth() / 3f;
        // Example for a width of 300: band = 100; progress 0 gives x = -100 (band fully off the
        // left), 0.5 gives x = -100 + 400 × 0.5 = 100, and 1 gives x = 300 (band fully off the
        // right).
        float x = -band + (getWidth() + band) * progress;
        // The ARGB colours are white that is clear at both edges and partly opaque in the middle.
        // A new gradient is built on each frame because x moves.
        paint.setShader(new LinearGradient(x, 0, x + band, 0,
                new int[]{0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(x, 0, x + band, getHeight(), paint);
    }
}
