/*
 * Builds a heart image by drawing a background bitmap and, centred on it, a foreground bitmap
 * tinted with a chosen colour, then shows the result as this view's drawable. The two source
 * bitmaps, the paint and the canvas are static, so every instance shares them and the sources are
 * decoded once.
 */
package com.fentalor.stock.module.information.views.like;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.fentalor.stock.R;
import com.yx.basic.utils.log.AppLog;

/**
 * Image view that draws a tinted foreground bitmap centered on a background bitmap.
 */
public class YXHeartView extends AppCompatImageView {

    //region Fields

    private static Bitmap backgroundBitmap = null;
    private static Bitmap foregroundBitmap = null;

    private int backgroundResId = R.drawable.like_normal;
    private int foregroundResId = R.drawable.like;
    private static final String logTag = AppCompatImageView.class.getSimpleName();
    //endregion

    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private static final Canvas canvas = new Canvas();

    /**
     * Returns null instead of throwing when the bitmap cannot be allocated, after logging the
     * OutOfMemoryError.
     */
    private static Bitmap createArgbBitmap(int width, int height) {
        try {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError ex) {
            AppLog.logException(logTag, ex);
        }
        return null;
    }

    public void setColor(int color) {
        Bitmap temPreApk = tintBitmap(color);
        BitmapDrawable btd = new BitmapDrawable(getResources(), temPreApk);
        setImageDrawable(btd);
    }

    public void setDrawable(BitmapDrawable btd) {
        setImageDrawable(btd);
    }

    public Bitmap tintBitmap(int color) {
        // Both sources are decoded on first use and reused by all instances afterwards.
        if (foregroundBitmap == null) {
            foregroundBitmap = BitmapFactory.decodeResource(getResources(), foregroundResId);
        }
        if (backgroundBitmap == null) {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), backgroundResId);
        }
        Bitmap foreground = foregroundBitmap;
        Bitmap background = backgroundBitmap;
        int foregroundWidth = foreground.getWidth();
        int foregroundHeight = foreground.getHeight();
        int backgroundWidth = background.getWidth();
        int backgroundHeight = background.getHeight();
        // The output takes the background's size; the foreground is only fully visible if it is no
        // larger.
        Bitmap outKeys = createArgbBitmap(backgroundWidth, backgroundHeight);
        if (outKeys == null) {
            return null;
        }

        canvas.setBitmap(outKeys);
        canvas.drawBitmap(background, 0, 0, paint);
        // SRC_ATOP keeps the foreground's alpha and replaces its colour with the given one, so
        // only its shape takes the tint.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        paint.setColorFilter(colorFilter);
        // Centring offsets: a 40x40 foreground on a 60x60 background is drawn with its top-left at
        // (10, 10).
        canvas.drawBitmap(foreground, (backgroundWidth - foregroundWidth) / 2.0F, (backgroundHeight - foregroundHeight) / 2.0F, paint);
        // The filter is cleared because the paint is shared; otherwise the next background draw
        // would be tinted.
        paint.setColorFilter(null);
        // Detaching the shared canvas keeps later draws from landing in the returned bitmap.
        canvas.setBitmap(null);
        return outKeys;
    }

    public YXHeartView(Context context) {
        super(context);
    }

}
