/*
 * Caps the RecyclerView's measured height at the mhr_maxHeight attribute when that value is
 * positive. It does this by replacing the parent's height spec with an AT_MOST spec of that size,
 * and with the default of 0 measurement is left unchanged.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;

public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight = 0;

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // A negative layout dimension such as match_parent or wrap_content is not positive, so it
        // leaves the height uncapped.
        this.maxHeight = attributes.getLayoutDimension(R.styleable.MaxHeightRecyclerView_mhr_maxHeight, this.maxHeight);
        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST replaces whatever mode the parent gave. With a max of 300 and an exact parent
        // height of 500, the view measures no taller than 300.
        super.onMeasure(widthMeasureSpec, this.maxHeight > 0 ? MeasureSpec.makeMeasureSpec(this.maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec);
    }
}
