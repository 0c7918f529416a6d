/*
 * Draws a rounded, teardrop-like bubble behind a single text label, using colours and a text size
 * taken from theme defaults and overridden by styled attributes. onMeasure derives a square
 * drawing size and a corner radius from the measured width. setText computes the text position
 * from those values and requests a redraw, so it gives a correct position only after a measure
 * pass, and onDraw paints the background path first and the text over it.
 */
package com.fentalor.stock.module.quote.monitor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fentalor.stock.R;

public class SideBarTipsItemView extends View {

    private Paint bgPaint;
    private Paint textPaint;
    private int textColor;
    private int bgColor;
    private String text = "";
    private float textSize;       //text大小
    private int cornerRadius;   //圆角半径
    private int viewWidth;
    private int viewHeight;
    private int textX;
    private int textY;
    private Path bgPath = new Path();
    private RectF bgRect = new RectF();

    public SideBarTipsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarTipsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {

        // 默认主题配置
        textColor = context.getResources().getColor(android.R.color.black);
        bgColor = context.getResources().getColor(android.R.color.darker_gray);
        textSize = context.getResources().getDimension(R.dimen.sp_20);


        if (attrs != null) {
            // Each attribute falls back to the default read just above when it is absent from the
            // XML; the TypedArray must be recycled once read.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.QuickSideBarTipsItemView);
            textColor = typedArray.getColor(R.styleable.QuickSideBarTipsItemView_sbt_textColor, textColor);
            bgColor = typedArray.getColor(R.styleable.QuickSideBarTipsItemView_sbt_backgroundColor, bgColor);
            textSize = typedArray.getDimension(R.styleable.QuickSideBarTipsItemView_sbt_textSize, textSize);

            typedArray.recycle();
        }

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        bgPaint.setColor(bgColor);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // Empty text skips the background as well, so the view shows nothing until setText
        // supplies a label.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        canvas.drawColor(this.getResources().getColor(android.R.color.transparent));

        //绘制背景圆角矩形
        bgRect.set(0, 0, viewWidth, viewHeight);
        // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left; with width 80
        // and radius 40, LTR rounds three corners fully and leaves bottom-right square, pointing
        // the bubble toward the bottom-right, while RTL leaves bottom-left square instead.
        float[] radiusF;
        if (isRtl()) {
            radiusF = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0};
        } else {
            radiusF = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, cornerRadius, cornerRadius};
        }
        // The path is reused across draws, so it must be reset before adding the new shape.
        bgPath.reset();
        bgPath.addRoundRect(bgRect, radiusF, Path.Direction.CW);
        canvas.drawPath(bgPath, bgPaint);
        // 绘制文本
        canvas.drawText(text, textX, textY, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getMeasuredWidth gives the width set by this measure pass. The
        // drawn shape is kept square: width 80 gives height 80 and radius 40.
        viewWidth = getMeasuredWidth();
        viewHeight = viewWidth;
        cornerRadius = (int) (viewWidth * 0.5);
    }

    /**
     * The text must not be null, since its length is read straight away.
     */
    public void setText(String text) {

        this.text = text;

        Rect textBound = new Rect();
        textPaint.getTextBounds(this.text, 0, this.text.length(), textBound);

        // Uses the size from the last onMeasure: width 80 with bounds 20 wide and 24 high gives x
        // 30 and baseline y 56; before the first measure both sizes are 0 and the position stays
        // off until setText is called again.
        textX = (int) ((viewWidth - textBound.width()) * 0.5);
        textY = viewHeight - textBound.height();

        invalidate();
    }

    /**
     * getLayoutDirection exists only from API 17 on, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean isRtl() {
        return getContext().getResources().getConfiguration().getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }
}
