package com.fentalor.stock.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that colours a range of its current text, as search lists do with the typed keyword.
 * A range outside the text is ignored.
 */
public class SpanTextView extends AppCompatTextView {

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpanColor(@ColorInt int color, int start, int end) {
        CharSequence text = getText();
        if (start < 0 || end > text.length() || start >= end) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
    }

    public void setHighlight(@ColorInt int color, int start, int end) {
        setSpanColor(color, start, end);
    }
}
