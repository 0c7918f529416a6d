/*
 * Places children in rows, wrapping when the next child would pass the padded width. onMeasure and
 * onLayout apply the same wrapping rule separately, so a change to one must be matched in the
 * other. Past maxLines, onMeasure stops counting and onLayout gives children empty bounds. Click
 * listeners are attached as children are added.
 */
package com.fentalor.stock.module.quote.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fentalor.stock.utils.DensityUtils;
import com.fentalor.stock.views.OnItemClickListener;

/**
 * Lays its children out left to right, wrapping onto new lines, up to maxLines lines; children that
 * do not fit are not shown. A tap on a child reports its index.
 */
public class YFlowLayout extends ViewGroup {

    /**
     * One gap serves both between children on a line and between lines.
     */
    private final int spacing = DensityUtils.dp2px(8);
    private int maxLines = Integer.MAX_VALUE;
    private OnItemClickListener callBack;

    public YFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    public void setCallBack(OnItemClickListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The index is looked up at click time, so it stays right after earlier children are
        // removed. This replaces any click listener the child already had.
        child.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onItemClick(indexOfChild(v));
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test keeps a child wider than the whole line on the current line. Without
            // it, that child would wrap onto a fresh line again and again.
            if (x > 0 && x + child.getMeasuredWidth() > available) {
                // At the last allowed line, measuring stops, so children after this one are not
                // measured.
                if (lines == maxLines) {
                    break;
                }
                lines++;
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            // x includes the gap after each child. Example: with 300 px available and 140 px
            // children, x is 148 after the first child. The second child fits (288 ≤ 300) and x
            // becomes 296, so the third wraps.
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Gaps are added only between lines, never after the last one.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // The width takes the spec's size whole; the height is clamped to the spec by resolveSize.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The available width comes from the final bounds rather than the spec, so both passes
        // agree only when the view keeps its measured width.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > available) {
                lines++;
                y += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            // Children past maxLines get zero-size bounds, so they neither draw nor receive
            // touches.
            if (lines > maxLines) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
