/*
 * Draws a rounded rectangle with a triangular arrow on its top or bottom side as one path, fills
 * it with a shadowed paint, and shows the children on top. updatePadding keeps the children inside
 * the body: it adds the shadow margin on every side and the arrow height on the arrow's side. It
 * must therefore run again whenever the direction or the arrow height changes. The arrow's
 * horizontal centre comes from the direction and, for TOP and BOTTOM, from the arrow position
 * clamped to stay clear of the rounded corners.
 */
package com.fentalor.stock.views.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.DensityUtils;

/**
 * Frame drawn as a rounded bubble with a shadow and an arrow on its top or bottom side, for
 * popups that point at their anchor. The children sit inside the bubble: the padding leaves room
 * for the shadow on every side and for the arrow on its side.
 */
public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * Fixed margin kept free on every side for the shadow; also the starting shadow blur radius.
     */
    private final int shadowSize = DensityUtils.dp2px(4);
    private float arrowHeight = DensityUtils.dp2px(6);
    private float arrowWidth = DensityUtils.dp2px(12);
    private float radius = DensityUtils.dp2px(4);
    private BubbleDirection direction = BubbleDirection.TOP_CENTER;
    /**
     * A negative value means unset, so TOP and BOTTOM then centre the arrow.
     */
    private float arrowPosition = -1;
    private float shadowRadius = shadowSize;
    private int shadowColor = Color.argb(40, 0, 0, 0);

    public BubbleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; this turns it on so the bubble gets painted.
        setWillNotDraw(false);
        // Draws through a software layer, which renders the shadow layer set on the paint below.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(ContextCompat.getColor(context, R.color.popupBackground));
        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        updatePadding();
    }

    public void setArrowDirection(BubbleDirection direction) {
        this.direction = direction;
        updatePadding();
        invalidate();
    }

    public void setDirection(BubbleDirection direction) {
        setArrowDirection(direction);
    }

    public void setBubbleDirection(BubbleDirection direction) {
        setArrowDirection(direction);
    }

    /** Centre of the arrow, in pixels from the left edge; used with TOP and BOTTOM. */
    public void setArrowPosition(float position) {
        this.arrowPosition = position;
        invalidate();
    }

    public void setArrowHeight(int height) {
        this.arrowHeight = height;
        updatePadding();
        invalidate();
    }

    public float getArrowHeight() {
        return arrowHeight;
    }

    public int getShadowSize() {
        return shadowSize;
    }

    /** The arrow's centre, this far from the left edge (the same as setArrowPosition). */
    public void setArrowOffset(int offset) {
        setArrowPosition(offset);
    }

    /** The width of the arrow's base. */
    public void setArrowSize(int size) {
        // No padding update is needed, since the padding depends only on the arrow height and the
        // shadow.
        this.arrowWidth = size;
        invalidate();
    }

    public void setCornerRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    private boolean arrowOnTop() {
        return direction == BubbleDirection.TOP || direction == BubbleDirection.TOP_CENTER
                || direction == BubbleDirection.TOP_RIGHT;
    }

    private void updatePadding() {
        int arrow = (int) arrowHeight;
        setPadding(shadowSize, shadowSize + (arrowOnTop() ? arrow : 0), shadowSize,
                shadowSize + (arrowOnTop() ? 0 : arrow));
    }

    private float arrowCenter() {
        switch (direction) {
            case TOP:
            case BOTTOM:
                if (arrowPosition >= 0) {
                    // Clamps the centre so the arrow's base stays off the rounded corners. In
                    // pixels, with shadow 4, radius 4, width 12 and a 200-wide view, the bounds
                    // are 14 and 186: a position of 5 becomes 14 and 195 becomes 186.
                    return Math.min(Math.max(arrowPosition, shadowSize + radius + arrowWidth / 2),
                            getWidth() - shadowSize - radius - arrowWidth / 2);
                }
                return getWidth() / 2f;
            case TOP_RIGHT:
            case BOTTOM_RIGHT:
                // The centre sits one full arrow width in from the corner, so the base ends half a
                // width before the rounded corner begins.
                return getWidth() - shadowSize - radius - arrowWidth;
            default:
                return getWidth() / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean top = arrowOnTop();
        // Body rectangle: inset by the shadow on all sides and by the arrow height on the arrow's
        // side, matching updatePadding.
        rect.set(shadowSize, shadowSize + (top ? arrowHeight : 0), getWidth() - shadowSize,
                getHeight() - shadowSize - (top ? 0 : arrowHeight));
        path.reset();
        // Body and arrow share one path, so a single drawPath fills both and casts one shadow.
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        float center = arrowCenter();
        float baseY = top ? rect.top : rect.bottom;
        // The tip lies arrowHeight beyond the body edge, inside the room that the padding keeps
        // free.
        float tipY = top ? rect.top - arrowHeight : rect.bottom + arrowHeight;
        path.moveTo(center - arrowWidth / 2, baseY);
        path.lineTo(center, tipY);
        path.lineTo(center + arrowWidth / 2, baseY);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    public void setBubbleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setShadowRadius(int radius) {
        shadowRadius = radius;
        // The shadow layer takes radius and colour together, so both setters reapply it with the
        // current value of the other.
        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        invalidate();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        invalidate();
    }

    public void setArrowPosition(int position) {
        setArrowPosition((float) position);
    }

    public float getArrowPosition() {
        return arrowPosition;
    }

    public float getArrowWidth() {
        return arrowWidth;
    }
}
