/*
 * Draws a vertical dashed line along the left edge of the view, with a 1 dp stroke in colorPrimary
 * and 4 dp dashes separated by 4 dp gaps.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.DensityUtils;

public class DashedLine extends View {

    private Paint paint;

    public DashedLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint(){
        paint = new Paint();// 新建一个画笔
        paint.setStrokeWidth(DensityUtils.dp2px(1));// 画笔宽度
        paint.setStyle(Paint.Style.STROKE);// 风格,空心
        paint.setColor(getResources().getColor(R.color.colorPrimary));// 颜色
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path runs from (0,0) down to y 1300 in pixels, whatever the view's height.
        Path path = new Path();
        //将画笔移到指定点
        path.moveTo(0, 0);
        //画线到指定点
        path.lineTo(0, 1300);
        // The intervals alternate on and off lengths, here 4 dp each, starting at phase 0.
        DashPathEffect effect = new DashPathEffect(new float[]{DensityUtils.dp2px(4), DensityUtils.dp2px(4)}, 0);
        //设置path效果
        paint.setPathEffect(effect);
        //画path
        canvas.drawPath(path, paint);
    }

    public void setPaintColor(int color) {
        // A colour of 0 is ignored and the current colour stays; any other value is applied and
        // the line is redrawn.
        if (color != 0) {
            paint.setColor(color);
            invalidate();
        }
    }

}
