package com.fentalor.stock.module.quote.optional.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout as tall as it is wide (the hot panel's cells).
 */
public class SqureFrameLayout extends FrameLayout {

    public SqureFrameLayout(Context context) {
        super(context);
    }

    public SqureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
