/*
 * A LinearLayout that, while drawShadow is on, paints a rounded rectangle under its children. The
 * rectangle is filled with the configured background color, carries a shadow layer and is inset by
 * the padding. Every shadow setting is read once from XML in the constructor and fixed into
 * shadowPaint; only drawShadow can change afterwards.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.brirotix.support.skin.widget.SkinCompatLinearLayout;

public class NewShadowContainer extends SkinCompatLinearLayout {
    private int shadowColor;
    private int backgroundColor;
    private final float shadowRadius;
    private final float cornerRadius;
    private final float shadowDx;
    private final float shadowDy;

    private boolean drawShadow;
    private final Paint shadowPaint;

    public NewShadowContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewShadowContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShadowContainer);
        shadowColor = ta.getColor(R.styleable.ShadowContainer_sc_shadowColor, 0xFFFF0000);
        // The attribute is read as a resource id and resolved through ResUtils, falling back to
        // the white color resource.
        backgroundColor = ResUtils.getAppColor(ta.getResourceId(R.styleable.ShadowContainer_sc_backgroundColor, R.color.white));
        shadowRadius = ta.getDimension(R.styleable.ShadowContainer_sc_shadowRadius, 0f);
        cornerRadius = ta.getDimension(R.styleable.ShadowContainer_sc_cornerRadius, 0);
        shadowDx = ta.getDimension(R.styleable.ShadowContainer_sc_shadowDx, 0f);
        shadowDy = ta.getDimension(R.styleable.ShadowContainer_sc_shadowDy, 0f);
        drawShadow = ta.getBoolean(R.styleable.ShadowContainer_sc_drawShadow, true);
        ta.recycle();

        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(backgroundColor);
        // The fill color and shadow are fixed into the paint here; nothing later updates the
        // paint.
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Once switched to a software layer, the view keeps it, even after setDrawShadow(false).
        if (drawShadow) {
            // the shadow layer is only drawn with software rendering
            if (getLayerType() != LAYER_TYPE_SOFTWARE) {
                setLayerType(LAYER_TYPE_SOFTWARE, null);
            }
            // Drawn before super.dispatchDraw so the children paint on top of the shape.
            canvas.drawRoundRect(getPaddingStart(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), cornerRadius, cornerRadius, shadowPaint);
        }

        super.dispatchDraw(canvas);
    }

    public void setDrawShadow(boolean drawShadow) {
        // Redraws only when the value actually changes; postInvalidate may be called off the UI
        // thread.
        if (this.drawShadow != drawShadow) {
            this.drawShadow = drawShadow;
            postInvalidate();

        }
    }

}
