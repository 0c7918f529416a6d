/*
 * Text view that picks the largest pixel font size, between a minimum and a maximum, at which the
 * text fits a maximum width. It refits on each layout pass and on setText(String).
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.yx.basic.util.WindowUtils;
import com.brirotix.support.skin.widget.SkinCompatTextView;

public class AutoSizeTextView extends SkinCompatTextView {

    private Paint paint;
    private int minTextSize = 8;
    private int maxTextSize = 16;
    private int maxWidth = 90;


    public AutoSizeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        readAttributes(context, attrs);
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.AutoSizeTextView);
        // Defaults are sp and dp values converted to pixels.
        minTextSize = (int) arr.getDimension(R.styleable.AutoSizeTextView_astv_minTextSize, WindowUtils.spToPx(minTextSize));
        maxTextSize = (int) arr.getDimension(R.styleable.AutoSizeTextView_astv_maxTextSize, WindowUtils.spToPx(maxTextSize));
        maxWidth = (int) arr.getDimension(R.styleable.AutoSizeTextView_astv_maxWidth, WindowUtils.dpToPx(maxWidth));
        arr.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Refits on every layout, so the size follows width or text changes that arrive without
        // setText(String).
        fitTextToWidth(getText().toString());

    }

    @Override
    public void setMaxWidth(int maxpixels) {
        super.setMaxWidth(maxpixels);
        // Keeps the fitting width in step with the view's own width limit.
        this.maxWidth = maxpixels;
    }

    /**
     * Fits before the text is set, so the text appears at the chosen size; other setText overloads
     * wait for the next layout.
     */
    public void setText(String text) {
        fitTextToWidth(text);
        super.setText(text);
    }

    /**
     * Steps down one pixel at a time, measuring with a separate Paint. Example: with max 48, min
     * 24 and maxWidth 270, if the text measures 300 at 48 and 268 at 43, size 43 is used. Empty
     * text gets the maximum size.
     */
    private void fitTextToWidth(String text) {

        if (TextUtils.isEmpty(text)) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
            return;
        }

        int fontSize = maxTextSize;
        for (; fontSize >= minTextSize; fontSize--) {
            paint.setTextSize(fontSize);
            if (paint.measureText(text) <= maxWidth) {
                break;
            }
        }

        setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

}
