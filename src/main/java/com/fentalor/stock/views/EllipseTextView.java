/*
 * Shows text cut to a set number of lines and ending in "...". setMyText sets the full text and
 * posts ellipsize so that it runs once a layout exists. ellipsize then trims at the last allowed
 * line, using the measured width of the dots.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import com.brirotix.support.skin.widget.SkinCompatTextView;

public class EllipseTextView extends SkinCompatTextView {

    /**
     * 0 or less turns truncation off. A new value takes effect on the next setMyText call.
     */
    private int maxShowLines;

    protected EllipseTextView() {
        super(null);
    }

    public EllipseTextView(Context context) {
        super(context);
    }

    public EllipseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Cuts the text after maxShowLines lines and appends "...".
    private void ellipsize() {
        if (maxShowLines <= 0 || maxShowLines >= getLineCount()) {
            return;
        }
        // Any exception is ignored, leaving the text as far as it had been changed.
        try {
            int ellipsisWidth = measureEllipsisWidth(getPaint(), "...");
            Layout frameLayout = getLayout();
            float lineRight = frameLayout.getLineRight(maxShowLines -1);
            // If the dots would not fit after the last kept line, three characters are dropped to
            // make room, unless fewer than two characters follow that line's end. Example: with
            // maxShowLines 2 and a second line ending at 40 that fills the width, the text becomes
            // characters 0 to 36 plus "...".
            if (lineRight + ellipsisWidth >= frameLayout.getWidth()) {
                if (getText().subSequence(frameLayout.getLineEnd(maxShowLines -1) - 1,
                        getText().length()).length() < 3) {
                    // These calls use TextView's setText, not setMyText, so no further ellipsize
                    // is posted.
                    setText(getText().subSequence(0,
                            frameLayout.getLineEnd(maxShowLines -1)));
                } else {
                    setText(getText().subSequence(0,
                            frameLayout.getLineEnd(maxShowLines -1) - 3));
                }
            } else {
                setText(getText().subSequence(0,
                        frameLayout.getLineEnd(maxShowLines -1)));
            }
            // A kept line ending in a newline would push the dots onto a new line, so that newline
            // is removed first.
            if (getText().toString().endsWith("\n") && getText().length() >= 1) {
                setText(getText().subSequence(0,
                        getText().length() - 1));
            }
            append("...");
        } catch (Exception e) {

        }
    }

    private int measureEllipsisWidth(Paint paint, String text) {
        int count = text.length();
        float[] widths= new float[count];
        paint.getTextWidths(text, widths);
        // The extra 10 pixels are padding. Example: three dots each 6.5 pixels wide give 10, then
        // 16, 22 and 28, because each float is added into an int and truncated.
        int extra = 10;
        for (int i = 0; i < count; i++) {
            extra += widths[i];
        }
        return extra;
    }

    public int getMaxShowLines() {
        return maxShowLines;
    }

    public void setMaxShowLines(int maxShowLines) {
        this.maxShowLines = maxShowLines;
    }

    public void setMyText(CharSequence content) {
        super.setText(content);
        // post delays the cut until the new text has been laid out, so that getLineCount and
        // getLayout describe it.
        post(() -> ellipsize());
    }

    public void setMyText(int resId) {
        setMyText(getContext().getResources().getText(resId));
    }
}
