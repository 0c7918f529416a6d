/*
 * Keeps a strip of size pixels after every item but the last and paints it in a solid colour.
 * getItemOffsets makes the room and onDraw fills it; both skip the last adapter position.
 * Orientation decides whether the strip lies below an item or to its right.
 */
package com.fentalor.stock.views.itemdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider of a given thickness and colour between the rows of a list: under each row for a
 * VERTICAL list, right of each column for a HORIZONTAL one. The last item gets none.
 */
public class CommonItemDivider extends RecyclerView.ItemDecoration {
    /**
     * Compared with RecyclerView.VERTICAL; any other value gives the side-by-side layout.
     */
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();
    private int insetStart;
    private int insetEnd;

    public CommonItemDivider(Context context, int orientation, int size, @ColorInt int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /** A one-pixel line, inset by padding[0] at its start and padding[1] at its end. */
    public CommonItemDivider(Context context, int orientation, int[] padding, @ColorInt int color) {
        this(context, orientation, 1, color);
        // Missing entries mean no inset, so an empty array gives a line as long as the padded
        // parent.
        insetStart = padding.length > 0 ? padding[0] : 0;
        insetEnd = padding.length > 1 ? padding[1] : 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The last adapter position gets no strip, so no line trails the list.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.setEmpty();
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Views with no adapter position, such as ones being removed, get no line.
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            if (orientation == RecyclerView.VERTICAL) {
                int top = child.getBottom();
                // The insets shorten the line from the parent's padded edges; only the padding
                // constructor sets them.
                c.drawRect(parent.getPaddingLeft() + insetStart, top, parent.getWidth() - parent.getPaddingRight() - insetEnd, top + size, paint);
            } else {
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop() + insetStart, left + size, parent.getHeight() - parent.getPaddingBottom() - insetEnd, paint);
            }
        }
    }
}
