/*
 * Captures views into bitmaps and stacks bitmaps vertically on a canvas. Each capture or drawing
 * step catches Throwable and returns null (or false) instead of throwing. Only captureAndMerge
 * keeps its result in the bitmap field, which setBitmap also writes and clear or destroy drops.
 */
package com.yx.basic.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.yx.basic.base.callback.Destroyable;

/**
 * 图片捕获工具
 */
public class BitmapCapture implements Destroyable {
    private Bitmap bitmap;

    protected BitmapCapture(){
        super();
    }

    @Override
    public void destroy() {
        clear();
    }

    public void setBitmap(Bitmap bitmap){
        this.bitmap = bitmap;
    }

    /**
     * 捕获view为Bitmap对象，并且隐藏hideViews
     */
    public Bitmap captureViewHiding(View viewTarget,View... hideViews){
        // The views are made INVISIBLE rather than GONE, so they keep their space and the target's
        // layout does not shift during the capture. Afterwards every non-null view is set VISIBLE,
        // whatever its visibility was before.
        if (hideViews != null && hideViews.length > 0){
            for (View v : hideViews){
                if (v != null){
                    v.setVisibility(View.INVISIBLE);
                }
            }
        }
        Bitmap bitmap = captureView(viewTarget);
        if (hideViews != null && hideViews.length > 0){
            for (View v : hideViews){
                if (v != null){
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
        return bitmap;
    }

    /**
     * 捕获view为Bitmap对象
     */
    public Bitmap captureView(View viewTarget){
        if (viewTarget == null){
            return null;
        }

        Bitmap bitmap = null;
        viewTarget.setDrawingCacheEnabled(true);
        //获得可视化的布局图象
        viewTarget.buildDrawingCache();
        try {
            // getDrawingCache can be null, for example for a zero-size view. That makes this call
            // throw, and the catch turns it into a null result.
            bitmap = Bitmap.createBitmap(viewTarget.getDrawingCache());
        }catch (Throwable e){
        }
        viewTarget.setDrawingCacheEnabled(false);
        return bitmap;
    }
    /**
     * 图片拼接成一张图片
     * @param bss Bitmap类数组
     * @return 返回拼接好的bitmap
     */
    public Bitmap stitchBitmaps(Bitmap... bss) {
        if(bss == null || bss.length == 0)
            return null;
        try {
            int width = 0;
            int height = 0;
            for(Bitmap bitmap:bss){
                if(bitmap == null) continue;
                // Width is taken from the last non-null bitmap, not the widest. Widths 100 then
                // 120 with heights 50 and 60 give a 120 x 110 result. If all bitmaps are null the
                // width is 0, creation throws and null is returned.
                width = bitmap.getWidth();
                height += bitmap.getHeight();
            }
            // RGB_565 has no alpha channel, so transparent pixels are not kept.
            Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas cv = new Canvas(newBmp);
            int tempHeight=0;
            for(Bitmap bitmap:bss){
                if(bitmap == null) continue;
                cv.drawBitmap(bitmap, 0, tempHeight, null);
                tempHeight += bitmap.getHeight();
            }
            return newBmp;
        }catch (Throwable e){
        }
        return null;
    }

    public void clear(){
        this.bitmap = null;
    }

    /**
     * 捕获View为bitmap
     * 将两个bitmap拼接起来
     */
    public boolean captureAndMerge(View top, View bottom){
        Bitmap bTop = captureView(top);
        if (bTop == null){
            return false;
        }
        Bitmap bBottom = captureView(bottom);
        if (bBottom == null){
            return false;
        }
        // If either capture fails, the field stays unchanged; only a failed merge sets it to null.
        bitmap = mergeVertical(bTop,bBottom);
        if (bitmap == null){
            return false;
        }
        return true;
    }

    /**
     * 上下拼接两个bitmap
     */
    public Bitmap mergeVertical(Bitmap top, Bitmap bottom){
        try {
            // Width comes from top only. A top of 200 x 100 and a bottom of 200 x 50 give 200 x
            // 150, with bottom drawn at y = 100.
            int width = top.getWidth();
            int height = top.getHeight();
            height = height + bottom.getHeight();

            Bitmap b = Bitmap.createBitmap(width,height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(b);
            canvas.drawBitmap(top,0,0,null);
            canvas.drawBitmap(bottom,0, top.getHeight(),null);
            return b;
        }catch (Throwable e){
        }
        return null;
    }

    public Bitmap renderView(View view, int measuredWidth, int measuredHeight){
        try {
            // The two ints go straight to View.measure, so they are MeasureSpec values, not plain
            // pixel sizes. The result is ARGB_8888 and keeps alpha.
            view.measure(measuredWidth, measuredHeight);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            Bitmap viewBitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                    view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(viewBitmap);
            view.draw(canvas);
            return viewBitmap;
        }catch (Throwable e){

        }
        return null;
    }
}
