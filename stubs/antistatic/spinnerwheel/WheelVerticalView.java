/*
 * Stand-in for android-spinnerwheel (antistatic.spinnerwheel, wheel pickers, not served here).
 * WheelVerticalView: shows five items of its adapter with the current one in the middle between the
 * selection dividers; dragging it up or down turns it item by item.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

public class WheelVerticalView extends AbstractWheel {
    /**
     * Five rows are fixed here, while the library's wheel takes the number of visible items as a
     * setting.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable selectionDivider;
    private float lastTouchY;
    private float scrollOffset;

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSelectionDivider(Drawable selectionDivider) {
        this.selectionDivider = selectionDivider;
        invalidate();
    }

    private float itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        NumericWheelAdapter adapter = getViewAdapter();
        float itemHeight = itemHeight();
        float centerY = getPaddingTop() + itemHeight * (VISIBLE_ITEMS / 2) + itemHeight / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        if (selectionDivider != null) {
            int dividerHeight = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics())));
            int top = Math.round(centerY - itemHeight / 2f);
            int bottom = Math.round(centerY + itemHeight / 2f);
            selectionDivider.setBounds(0, top - dividerHeight, getWidth(), top);
            selectionDivider.draw(canvas);
            selectionDivider.setBounds(0, bottom, getWidth(), bottom + dividerHeight);
            selectionDivider.draw(canvas);
        }
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        for (int row = -VISIBLE_ITEMS / 2 - 1; row <= VISIBLE_ITEMS / 2 + 1; row++) {
            int index = getCurrentItem() + row;
            if (isCyclic()) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Each item is drawn as adapter text straight onto the canvas, rather than as the item
            // views that the library's adapters build.
            CharSequence text = adapter.getItemText(index);
            if (text == null) {
                continue;
            }
            boolean selected = row == 0;
            textPaint.setColor(selected ? adapter.getSelectedTextColor() : adapter.getTextColor());
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    selected ? adapter.getSelectedTextSize() : adapter.getTextSize(), getResources().getDisplayMetrics()));
            float y = centerY + row * itemHeight + scrollOffset - (textPaint.ascent() + textPaint.descent()) / 2f;
            canvas.drawText(text.toString(), centerX, y, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getViewAdapter() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                float itemHeight = itemHeight();
                while (itemHeight > 0 && Math.abs(scrollOffset) >= itemHeight / 2f) {
                    int step = scrollOffset > 0 ? -1 : 1;
                    int before = getCurrentItem();
                    setCurrentItem(before + step);
                    if (getCurrentItem() == before) {
                        scrollOffset = 0;
                        break;
                    }
                    scrollOffset += step * itemHeight;
                }
                invalidate();
                return true;
            // Letting go drops any partial offset at once, with no fling or settling scroll as the
            // library's wheel has.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
