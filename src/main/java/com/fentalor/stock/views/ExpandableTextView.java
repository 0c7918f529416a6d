/*
 * setText stores the caller's text as originalText and posts updateText. updateText lays that text
 * out at the view's content width and chooses the full text, the collapsed form or the expanded
 * form. It then calls setText with updating set, so the shown text does not replace originalText.
 * A width change posts a new update, and a tap on the hint span flips expanded and rebuilds the
 * text.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.fentalor.stock.R;

/**
 * Text that shows its first lines and a "to expand" hint when it is longer; tapping the hint
 * shows the whole text and a "to shrink" hint. With a span click listener set, the hints and
 * getTouchableSpan() call that listener instead. On expanding, expandClipCount characters are cut
 * from the end of the text before the shrink hint, for texts that end with their own hint.
 */
public class ExpandableTextView extends AppCompatTextView {
    /**
     * Texts that fit in this many lines are shown whole, with no hint.
     */
    private static final int COLLAPSED_LINES = 3;

    private CharSequence originalText;
    private boolean expanded;
    /**
     * True only while updateText sets the shown text, so setText keeps originalText and posts no
     * new update.
     */
    private boolean updating;
    private String toExpandHint;
    private String toShrinkHint;
    private int expandClipCount;
    private View.OnClickListener spanClickListener;

    private final ClickableSpan touchableSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            if (spanClickListener != null) {
                spanClickListener.onClick(widget);
            } else {
                // Flips between the collapsed and expanded forms and rebuilds the text.
                expanded = !expanded;
                updateText();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        toExpandHint = context.getString(R.string.show_more);
        toShrinkHint = context.getString(R.string.to_shrink_hint);
        // Spans receive clicks only with a link movement method; the transparent highlight hides
        // the tap background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public ClickableSpan getTouchableSpan() {
        return touchableSpan;
    }

    public void setSpanClickListener(View.OnClickListener listener) {
        this.spanClickListener = listener;
    }

    public void setToExpandHint(String hint) {
        this.toExpandHint = hint;
    }

    public void setToShrinkHint(String hint) {
        this.toShrinkHint = hint;
    }

    public void setExpandClipCount(int count) {
        this.expandClipCount = count;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!updating) {
            // A null text is kept as an empty one, and each new text starts collapsed.
            originalText = text == null ? "" : text;
            expanded = false;
            // Posted because the width may still be 0 before the first layout; updateText then
            // returns early, and onSizeChanged posts it again.
            post(this::updateText);
        }
        // The full text shows until the posted update replaces it.
        super.setText(text, type);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change can change the line breaks, so a height change does not reflow.
        if (w != oldw) {
            post(this::updateText);
        }
    }

    private void updateText() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return;
        }
        // Laid out with the view's own paint and line spacing, so the line count matches what the
        // view would draw.
        Layout layout = new StaticLayout(originalText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        CharSequence shown;
        if (layout.getLineCount() <= COLLAPSED_LINES) {
            shown = originalText;
        } else if (expanded) {
            // For a text of 100 characters with a clip count of 10, the first 90 are kept before
            // the hint; a clip count above the length keeps none.
            int end = Math.max(0, originalText.length() - expandClipCount);
            shown = withHint(originalText.subSequence(0, end), toShrinkHint);
        } else {
            // getLineEnd(2) is the offset just past the third line.
            int end = layout.getLineEnd(COLLAPSED_LINES - 1);
            // Leaves room on the last line for the ellipsis and the hint.
            end = Math.max(0, end - (toExpandHint == null ? 0 : toExpandHint.length()) - 2);
            // For example, if the third line ends at offset 120 and the hint has 4 characters, 114
            // characters are kept, then "…" and the hint.
            shown = withHint(new SpannableStringBuilder(originalText.subSequence(0, end)).append("…"), toExpandHint);
        }
        updating = true;
        setText(shown);
        updating = false;
    }

    private CharSequence withHint(CharSequence text, String hint) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // A null or empty hint gets no span, so that form has nothing to tap.
        if (hint != null && !hint.isEmpty()) {
            int start = builder.length();
            builder.append(hint);
            // The span covers only the hint, so only a tap on the hint toggles or reaches the
            // listener.
            builder.setSpan(touchableSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
