/*
 * Draws a list of strings in a column centred on the selected index, with two lines framing the
 * middle row, and lets a vertical drag move the selection. Each move adds to a pixel offset.
 * Whenever the offset passes half an item height, the selection steps one item and the offset
 * drops by a full item height, so the text follows the finger without jumping. Lifting the finger
 * clears the offset and keeps the last selection.
 */
package com.fentalor.stock.views.loopview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker of text items: the item in the middle row is the selected one; dragging turns the
 * wheel and releasing settles it on the nearest item.
 */
public class LoopView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight = DensityUtils.dp2px(40);
    private List<String> items = new ArrayList<>();
    private int selectedItem;
    private float dragOffset;
    private float lastY;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(DensityUtils.sp2px(16));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(ContextCompat.getColor(context, R.color.dividerColor));
    }

    public void setItems(List<String> items) {
        // Copies the list so later changes by the caller do not reach the wheel; null becomes an
        // empty list.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        // Keeps the old index while it is still valid, otherwise clamps to the last item: 7 with 5
        // items becomes 4, and an empty list gives 0.
        selectedItem = Math.min(selectedItem, Math.max(0, this.items.size() - 1));
        dragOffset = 0;
        invalidate();
    }

    /** Selects the item at the position; a position outside the list is ignored. */
    public void setCurrentPosition(int position) {
        if (position >= 0 && position < items.size()) {
            selectedItem = position;
            dragOffset = 0;
            invalidate();
        }
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops the parent from taking over the drag, for example a scrolling container.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Whole items dragged past move the selection.
                while (dragOffset > itemHeight / 2f && selectedItem > 0) {
                    selectedItem--;
                    // With itemHeight 40 px, a 50 px downward drag passes the 20 px half mark, so
                    // the selection moves up one and the offset becomes 10. At the first or last
                    // item the loop stops, and the offset keeps growing until release.
                    dragOffset -= itemHeight;
                }
                while (dragOffset < -itemHeight / 2f && selectedItem < items.size() - 1) {
                    selectedItem++;
                    dragOffset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the leftover offset so the selected item snaps back into the middle row.
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Shifts the baseline by half of ascent plus descent (ascent is negative), which centres
        // the text vertically on each row's y.
        float baseline = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < items.size(); i++) {
            // Rows are spaced one item height apart from the middle, shifted by the current drag.
            float y = centerY + (i - selectedItem) * itemHeight + dragOffset;
            // Rows more than one item height off screen are not drawn.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            textPaint.setColor(ContextCompat.getColor(getContext(),
                    i == selectedItem ? R.color.textColorDefault : R.color.textColorSecond));
            canvas.drawText(items.get(i), getWidth() / 2f, y + baseline, textPaint);
        }
    }
}
