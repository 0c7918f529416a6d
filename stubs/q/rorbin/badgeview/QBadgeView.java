/*
 * Stand-in for q.rorbin badgeview (a badge drawn over a view, not served here).
 * QBadgeView: bound to a target view, it puts the target and itself into a frame in the target's place
 * and draws its text (a dot for one character) in a coloured circle or pill at the gravity corner. A
 * null text hides it.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Draws a badge over a target view. bindTarget moves the target into a new frame placed in the
 * target's old slot and adds the badge on top of it; if the target already sits in such a frame,
 * the badge simply joins it. onDraw paints the text centred in a rounded rectangle at the gravity
 * corner, with an optional shadow one dip lower. Each setter stores its value and redraws, and a
 * null text draws nothing. Unlike the library, this stub has no badge number, dragging or hide
 * animation.
 */
public class QBadgeView extends View implements Badge {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private String text;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private float padding;
    private boolean showShadow = true;
    private View targetView;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(unit(TypedValue.COMPLEX_UNIT_SP, 11));
        shadowPaint.setColor(0x33000000);
        offsetX = offsetY = unit(TypedValue.COMPLEX_UNIT_DIP, 1);
        padding = unit(TypedValue.COMPLEX_UNIT_DIP, 5);
    }

    private float unit(int unit, float value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    @Override
    public Badge setBadgeText(String text) {
        this.text = text;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? unit(TypedValue.COMPLEX_UNIT_DIP, offsetX) : offsetX;
        this.offsetY = isDpValue ? unit(TypedValue.COMPLEX_UNIT_DIP, offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? unit(TypedValue.COMPLEX_UNIT_SP, size) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? unit(TypedValue.COMPLEX_UNIT_DIP, padding) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        this.targetView = targetView;
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent == null) {
            return this;
        }
        if (parent instanceof BadgeContainer) {
            parent.addView(this);
            return this;
        }
        int index = parent.indexOfChild(targetView);
        ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
        parent.removeView(targetView);
        BadgeContainer container = new BadgeContainer(getContext());
        if (parent instanceof RelativeLayout || parent instanceof ConstraintLayout) {
            container.setId(targetView.getId()); // siblings placed by the target's id keep their place
        }
        container.addView(targetView, new FrameLayout.LayoutParams(
                targetParams.width == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                targetParams.height == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(container, index, targetParams);
        return this;
    }

    /** Takes no room of its own: the target gives the frame its size, and the badge then covers it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : 0,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 0);
    }

    @Override
    public View getTargetView() {
        return targetView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text == null) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float textWidth = textPaint.measureText(text);
        float halfHeight = textHeight / 2f + padding;
        float halfWidth = text.length() <= 1 ? halfHeight : Math.max(halfHeight, textWidth / 2f + padding);
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float cx = horizontal == Gravity.LEFT ? offsetX + halfWidth
                : horizontal == Gravity.RIGHT ? getWidth() - offsetX - halfWidth : getWidth() / 2f;
        float cy = vertical == Gravity.TOP ? offsetY + halfHeight
                : vertical == Gravity.BOTTOM ? getHeight() - offsetY - halfHeight : getHeight() / 2f;
        badgeRect.set(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight);
        if (showShadow) {
            canvas.save();
            canvas.translate(0, unit(TypedValue.COMPLEX_UNIT_DIP, 1));
            canvas.drawRoundRect(badgeRect, halfHeight, halfHeight, shadowPaint);
            canvas.restore();
        }
        canvas.drawRoundRect(badgeRect, halfHeight, halfHeight, backgroundPaint);
        canvas.drawText(text, cx, cy - (metrics.ascent + metrics.descent) / 2f, textPaint);
    }

    /** The frame that holds a target and its badge. */
    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
