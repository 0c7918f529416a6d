/*
 * An item decoration that reserves dividerSize pixels below every item and, in onDraw, paints a
 * strip dividerSize pixels wide just right of each attached child, spanning the parent's padded
 * height. The strip is painted with the drawable, the paint, or both, each only when it is
 * non-null.
 */
package com.fentalor.stock.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerListVertivalDivider extends RecyclerView.ItemDecoration {

    private static int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    /**
     * Strip width and bottom gap in pixels; at 0 no space is reserved and the strips have no
     * width.
     */
    private int dividerSize;

    private Paint dividerPaint;


    /**
     * 在每个item右侧绘制竖直方向的分割线
     */
    private void drawVertical(Canvas c, RecyclerView parent) {

        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        // Covers only children currently attached, i.e. the visible rows, not the whole adapter.
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            // Example: child right edge 300, right margin 10 and size 2 give a strip from 310 to
            // 312.
            int left = childAt.getRight() + layoutParams.rightMargin;
            int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if(dividerPaint != null)
                c.drawRect(left,top,right,bottom,dividerPaint);
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //为每个item的下边添加高：dividerSize的空隙
        outRect.set(0, 0, 0, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
            // Drawn in onDraw, before the children, so items overlapping the strip cover it.
            drawVertical(c, parent);
    }
}
