/*
 * Decorates a vertical list with a line under every row except the last. The Builder collects
 * colour, thickness and left and right margins, either as pixels or as resource ids resolved
 * through its context. build() copies these values into final fields. getItemOffsets then keeps
 * the thickness free below each row, and onDraw paints the line between the padded, margined
 * edges.
 */
package com.fentalor.stock.views.itemdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a horizontal line of one colour and thickness under every row but the last, indented by
 * a left and right margin. Made with its Builder.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;
    private final int marginLeft;
    private final int marginRight;

    /**
     * Private, so instances come only from Builder.build().
     */
    private HorizontalDividerItemDecoration(Builder builder) {
        // The colour is 0, fully transparent, if the builder never set one.
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        size = builder.size;
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last row gets no offset, matching the skip in onDraw.
        boolean last = position == state.getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every line shares the same horizontal span, so it is worked out once per draw.
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            // Adds the row's vertical translation so the line follows a row while it animates.
            int top = child.getBottom() + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + size, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int color;
        /**
         * Defaults to one pixel.
         */
        private int size = 1;
        private int marginLeft;
        private int marginRight;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder color(@ColorInt int color) {
            this.color = color;
            return this;
        }

        /**
         * Resolved at once through the builder's context, so later colour changes in resources do
         * not reach this decoration.
         */
        public Builder colorResId(@ColorRes int colorRes) {
            return color(ContextCompat.getColor(context, colorRes));
        }

        public Builder colorRes(@ColorRes int colorRes) {
            return colorResId(colorRes);
        }

        public Builder size(int px) {
            this.size = px;
            return this;
        }

        public Builder sizeResId(@DimenRes int dimenRes) {
            // getDimensionPixelSize turns the dimension into whole pixels.
            return size(context.getResources().getDimensionPixelSize(dimenRes));
        }

        public Builder sizeRes(@DimenRes int dimenRes) {
            return sizeResId(dimenRes);
        }

        /**
         * The same margin on both sides.
         */
        public Builder margin(int px) {
            return margin(px, px);
        }

        public Builder margin(int leftPx, int rightPx) {
            this.marginLeft = leftPx;
            this.marginRight = rightPx;
            return this;
        }

        public Builder marginResId(@DimenRes int leftRes, @DimenRes int rightRes) {
            return margin(context.getResources().getDimensionPixelSize(leftRes),
                    context.getResources().getDimensionPixelSize(rightRes));
        }

        /**
         * The builder's values are copied, so changing the builder afterwards does not affect this
         * decoration.
         */
        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
