/*
 * Draws the drawable through two matrices: fit, which centres the whole image in the view, and
 * outer, the user's zoom and pan, applied after it. onTouchEvent gives every event to the scale
 * detector, which drives scaleBy. It then pans one-finger drags itself and passes the event to the
 * gesture detector, whose listener calls doubleTap and fling. Every change to outer ends in
 * updateMatrix, which combines the two matrices into drawMatrix and sets it on the view.
 */
package com.fentalor.stock.views;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Zoomable photo: the image fits the view, two fingers scale it (1x to 4x), one finger moves a
 * scaled image, a double tap zooms to 2x at the tap or back, and a fling glides it. pinchMode is 0
 * with no finger down (free), 1 while one finger drags and 2 while two fingers scale;
 * PinchGestureListener reads it to tell double taps and flings apart.
 */
public class PinchImageView extends AppCompatImageView {
    public static final int PINCH_MODE_FREE = 0;
    public static final int PINCH_MODE_SCROLL = 1;
    public static final int PINCH_MODE_SCALE = 2;
    /**
     * Upper bound of the outer scale; scaleBy clamps every result into [1, 4].
     */
    private static final float MAX_SCALE = 4f;

    public int pinchMode = PINCH_MODE_FREE;
    /**
     * Holds the most recently started double-tap or fling animator.
     */
    public ValueAnimator anim;
    /**
     * Click listeners are kept here instead of being handed to the superclass; onTouchEvent does
     * not call super.onTouchEvent.
     */
    public OnClickListener click;
    public OnLongClickListener clk;

    /**
     * User zoom and pan in view pixels; identity means the image sits exactly as fitted.
     */
    private final Matrix outer = new Matrix();
    private final Matrix fit = new Matrix();
    /**
     * Scratch matrix holding fit followed by outer, reused on every update.
     */
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Pointer position at the previous DOWN or MOVE, so each MOVE pans by the delta since the last
     * event.
     */
    private float lastX;
    private float lastY;

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The image matrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new PinchGestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is the change since its previous callback, so scaleBy
                // multiplies it into the current scale.
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        click = l;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        clk = l;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image starts unzoomed, so the old zoom does not carry over.
        outer.reset();
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    /**
     * Outer only receives uniform scales and translations, so its x scale is the zoom relative to
     * the fitted image (1 when unzoomed).
     */
    private float currentScale() {
        float[] values = new float[9];
        outer.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        // Nothing can be fitted before layout, or for a drawable without an intrinsic size, which
        // reports -1.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        fit.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        drawMatrix.set(fit);
        // postConcat applies outer after fit, so outer's pivots and translations are in view
        // pixels.
        drawMatrix.postConcat(outer);
        setImageMatrix(drawMatrix);
    }

    private void scaleBy(float factor, float x, float y) {
        // Clamps the resulting scale. At 3.5x, a factor of 1.5 gives 5.25, which is capped to 4,
        // so applied = 4 / 3.5 ≈ 1.14.
        float target = Math.max(1f, Math.min(MAX_SCALE, currentScale() * factor));
        float applied = target / currentScale();
        outer.postScale(applied, applied, x, y);
        // At exactly 1x any leftover pan is dropped too, so the image snaps back to its fitted
        // position.
        if (target == 1f) {
            outer.reset();
        }
        updateMatrix();
    }

    /** Zooms to 2x at the point, or back to fit when already zoomed. */
    public void doubleTap(float x, float y) {
        float from = currentScale();
        // Any zoom above 1x counts as zoomed: from 1.5x a double tap returns to 1x, and from 1x it
        // goes to 2x.
        float to = from > 1f ? 1f : 2f;
        anim = ValueAnimator.ofFloat(from, to);
        // Each frame turns the animated absolute scale into a relative factor, pivoting on the tap
        // point. For example, a value of 1.6 at a current 1.2 gives a factor of about 1.33.
        anim.addUpdateListener(a -> scaleBy((float) a.getAnimatedValue() / currentScale(), x, y));
        anim.start();
    }

    /** Glides a zoomed image in the direction of the fling. */
    public void fling(float velocityX, float velocityY) {
        // A fitted image is not moved by a fling, matching the rule that only a zoomed image pans.
        if (currentScale() <= 1f) {
            return;
        }
        anim = ValueAnimator.ofFloat(1f, 0f);
        anim.setDuration(300);
        anim.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            // The animated value falls from 1 to 0, so the steps shrink to a stop. A fling of 1200
            // px/s starts at 20 px per update.
            outer.postTranslate(velocityX * f / 60f, velocityY * f / 60f);
            updateMatrix();
        });
        anim.start();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event, including those the switch handles, so it can track
        // the pointers through a whole pinch.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pinchMode = PINCH_MODE_SCROLL;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // ACTION_POINTER_UP is not handled, so the mode stays 2 until the last finger
                // lifts, and one-finger panning does not resume mid-gesture.
                pinchMode = PINCH_MODE_SCALE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pinchMode == PINCH_MODE_SCROLL && currentScale() > 1f) {
                    outer.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    updateMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pinchMode = PINCH_MODE_FREE;
                break;
            default:
                break;
        }
        // Runs after the switch, so the gesture listener sees pinchMode already updated for this
        // event. Returning true keeps the rest of the gesture coming to this view.
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
