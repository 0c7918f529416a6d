/*
 * Draws a vertical letter index bar by hand and maps touches on it to letters. onMeasure centres
 * the block of letters vertically by computing topOffset, and both onDraw and dispatchTouchEvent
 * use that offset. Each touch y is converted to a letter index. When the index changes, the
 * listener's onPriceAlert receives the letter, the index and the letter's y position.
 * onToggle(true) is sent on touch down and onToggle(false) on up or cancel.
 */
package com.fentalor.stock.module.quote.monitor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fentalor.stock.R;

import java.util.Arrays;
import java.util.List;

public class QuickSideBarView extends View {

    /**
     * -1 means no letter is highlighted; each ACTION_UP restores it.
     */
    private int selectedIndex = -1;
    /**
     * A single Paint is reused for every letter and reset after each draw.
     */
    private Paint paint = new Paint();

    private com.fentalor.stock.module.quote.monitor.AlertCallback listener;
    private List<String> letters;
    private float itemHeight;
    private int selectedColor;
    private int normalColor;
    private float normalTextSize;
    private float selectedTextSize;

    /**
     * 乱七八糟的尺寸，哎
     */
    private int viewWidth;
    /**
     * viewHeight and viewWidth are recorded in onMeasure; onDraw uses the width to centre each
     * letter.
     */
    private int viewHeight;

    /**
     * Half the height left over below the letters. For example, a height of 600 with 20 letters of
     * 24 each gives (600 - 480) / 2 = 60; the offset is negative when the letters are taller than
     * the view.
     */
    private float topOffset;

    public QuickSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Default letters come from resources and can be replaced with setLetters.
        letters = Arrays.asList(context.getResources().getStringArray(R.array.quickSideBarLetters));

        // Both colours default to black, and the text sizes and item height come from dimension
        // resources; XML attributes override them below.
        normalColor = context.getResources().getColor(android.R.color.black);
        selectedColor = context.getResources().getColor(android.R.color.black);
        normalTextSize = context.getResources().getDimensionPixelSize(R.dimen.sp_10);
        selectedTextSize = context.getResources().getDimensionPixelSize(R.dimen.sp_16);
        itemHeight = context.getResources().getDimension(R.dimen.quick_sidebar_item_height);

        // Each attribute replaces its default only when it is present in the XML.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.QuickSideBarView);
            normalColor = typedArray.getColor(R.styleable.QuickSideBarView_sbv_textColor, normalColor);
            selectedColor = typedArray.getColor(R.styleable.QuickSideBarView_sbv_textColorChoose, selectedColor);

            normalTextSize = typedArray.getDimension(R.styleable.QuickSideBarView_sbv_textSize, normalTextSize);
            selectedTextSize = typedArray.getDimension(R.styleable.QuickSideBarView_sbv_textSizeChoose, selectedTextSize);

            itemHeight = typedArray.getDimension(R.styleable.QuickSideBarView_sbv_itemHeight, itemHeight);

            typedArray.recycle();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();

        float y = event.getY();
        int oldSelected = selectedIndex;
        // Index of the row under the finger, truncated toward zero. For example, y 110 with offset
        // 60 and item height 24 gives 2.08, so 2; values between -1 and 0 also truncate to 0.
        int c = (int) ((y - topOffset) / itemHeight);

        switch (action) {
            // Lifting the finger clears the highlight and reports onToggle(false).
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                if (listener != null) {
                    listener.onToggle(false);
                }
                invalidate();
                break;

            default:
                // Work is done only when the row changes; an out-of-range row leaves selectedIndex
                // as it was but still redraws.
                if (oldSelected != c) {
                    if (c >= 0 && c < letters.size()) {
                        selectedIndex = c;

                        if (listener != null) {
                            Rect rect = new Rect();
                            paint.getTextBounds(letters.get(selectedIndex), 0, letters.get(selectedIndex).length(), rect);
                            // The same y formula as onDraw, so the reported position lines up with
                            // the drawn letter.
                            float top = itemHeight * selectedIndex + (int) ((itemHeight - rect.height()) * 0.5) + topOffset;
                            listener.onPriceAlert(letters.get(c), selectedIndex, top);
                        }
                    }
                    invalidate();
                }
                // Cancel also ends the touch for the listener, but unlike up it does not clear the
                // highlight.
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (listener != null) {
                        listener.onToggle(false);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (listener != null) {
                        listener.onToggle(true);
                    }
                }
                break;


        }

        // Always consumes the event, so touches on the bar never reach the views beneath it.
        return true;
    }

    public List<String> getLetters() {
        return letters;
    }

    public com.fentalor.stock.module.quote.monitor.AlertCallback getListener() {
        return listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(normalColor);
            paint.setAntiAlias(true);
            paint.setTextSize(normalTextSize);
            // The selected letter overrides the normal settings with the chosen colour, bold text
            // and the larger size.
            if (i == selectedIndex) {
                paint.setColor(selectedColor);
                paint.setFakeBoldText(true);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setTextSize(selectedTextSize);

            }

            Rect rect = new Rect();

            paint.getTextBounds(letters.get(i), 0, letters.get(i).length(), rect);
            // x centres the text's bounds horizontally. y is the row top plus half the spare space
            // in the row plus topOffset: with item height 24, text height 10, i 2 and offset 60 it
            // is 48 + 7 + 60 = 115, used as the text baseline.
            float x = (int) ((viewWidth - rect.width()) * 0.5);
            float y = itemHeight * i + (int) ((itemHeight - rect.height()) * 0.5) + topOffset;
            canvas.drawText(letters.get(i), x, y, paint);

            // Clears the bold and size settings so that they do not carry over to the next letter.
            paint.reset();

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        // Only recalculated here, so setLetters alone does not re-centre the bar until the next
        // measure.
        topOffset = (viewHeight - letters.size() * itemHeight) / 2f;
    }

    public void setLetters(List<String> letters) {
        this.letters = letters;
        // Redraws with the new list; topOffset keeps the value from the last measure.
        invalidate();
    }

    public void setOnQuickSideBarTouchListener(com.fentalor.stock.module.quote.monitor.AlertCallback listener) {
        this.listener = listener;
    }

}
