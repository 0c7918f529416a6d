/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview, a zoomable ImageView, not served here).
 * PhotoView: shows its image fitted and centred; pinching zooms between the minimum (1) and maximum
 * scale, a double tap steps through the medium and maximum scales and back, and a zoomed image can be
 * dragged. The matrix listener hears of every change of the drawn rectangle.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    /**
     * The minimum scale is fixed at 1 here, while the library's PhotoView lets it be set with
     * setMinimumScale.
     */
    private static final float MINIMUM_SCALE = 1f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float mediumScale = 1.75f;
    private float maximumScale = 3f;
    private OnMatrixChangedListener matrixChangeListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                if ((scale < maximumScale || factor < 1f) && (scale > MINIMUM_SCALE || factor > 1f)) {
                    factor = Math.max(MINIMUM_SCALE / scale, Math.min(factor, maximumScale / scale));
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!scaleDetector.isInProgress() && getScale() > MINIMUM_SCALE) {
                    // The image moves only while the finger drags, with no fling afterwards as the
                    // library's PhotoView has.
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target = scale < mediumScale ? mediumScale : scale < maximumScale ? maximumScale : MINIMUM_SCALE;
                // The jump to the target scale is immediate, unlike the library, which animates
                // the double-tap zoom.
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }
        });
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setMediumScale(float mediumScale) {
        this.mediumScale = mediumScale;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.matrixChangeListener = listener;
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (baseMatrix != null) { // null while the ImageView constructor sets an image from XML
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        suppMatrix.reset();
        applyMatrix();
    }

    /** Keeps the zoomed image over the view: no empty edge while it is larger, centred while smaller. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = displayRect.width() <= width ? (width - displayRect.width()) / 2f - displayRect.left
                : Math.min(0f, -displayRect.left) + Math.max(0f, width - displayRect.right);
        float dy = displayRect.height() <= height ? (height - displayRect.height()) / 2f - displayRect.top
                : Math.min(0f, -displayRect.top) + Math.max(0f, height - displayRect.bottom);
        if (dx != 0f || dy != 0f) {
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
            displayRect.offset(dx, dy);
        }
        setImageMatrix(drawMatrix);
        if (matrixChangeListener != null) {
            matrixChangeListener.onMatrixChanged(new RectF(displayRect));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While the image is zoomed, the parent never gets the gesture back, even at the
            // image's edge, where the library's PhotoView can let a scrolling parent take over.
            getParent().requestDisallowInterceptTouchEvent(getScale() > MINIMUM_SCALE);
        }
        return true;
    }
}
