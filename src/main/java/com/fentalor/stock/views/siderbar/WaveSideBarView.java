/*
 * Maps the touch's y coordinate to one of the rows of equal height and remembers it in selected.
 * The letter is reported to the listener only when the row changes; lifting or cancelling clears
 * the selection without a report. onDraw reads selected to enlarge and colour that letter.
 */
package com.fentalor.stock.views.siderbar;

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

/**
 * Side index of the letters A-Z and #: touching or sliding over a letter reports it, and the
 * letter under the finger is shown larger.
 */
public class WaveSideBarView extends View {

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String letter);
    }

    /**
     * Top-to-bottom order. Both touch mapping and drawing divide the height by LETTERS.length, so
     * adding an entry changes both.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectIndexItemListener listener;
    /**
     * -1 means no letter is highlighted. It is written by onTouchEvent and read by onDraw.
     */
    private int selected = -1;

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: height 540, y 100 gives 100 / 540 * 27 = 5, which is "F". The clamp maps a
        // finger above or below the view to "A" or "#".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Sliding within one row reports the letter once. After a lift resets selected to
                // -1, touching the same letter reports it again.
                if (index != selected) {
                    selected = index;
                    invalidate();
                    if (listener != null) {
                        listener.onSelectIndexItem(LETTERS[index]);
                    }
                }
                return true;
            // Covers UP, CANCEL and every other action. The highlight is cleared, but the listener
            // is not called.
            default:
                selected = -1;
                invalidate();
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            boolean isSelected = i == selected;
            // The selected letter is drawn at 16sp in the accent colour; the others are drawn at
            // 11sp in the secondary text colour.
            paint.setTextSize(DensityUtils.sp2px(isSelected ? 16 : 11));
            paint.setColor(ContextCompat.getColor(getContext(),
                    isSelected ? R.color.colorAccent : R.color.textColorSecond));
            // The baseline sits at three quarters of each row. Example: height 540 gives rows of
            // 20, so "A" is at y 15 and "#" at y 535.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 0.75f), paint);
        }
    }
}
