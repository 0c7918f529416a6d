package com.brirotix.support.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.brirotix.support.skin.widget.SkinCompatTextView;
import com.brirotix.support.widget.LanguageTextHelper;

import app.skin.core.Refreshable;

/**
 * Extends {@link SkinCompatTextView} and implements {@link Refreshable} to
 * refresh its text through {@link LanguageTextHelper} on language changed.
 */
public class SupportTextView extends SkinCompatTextView implements Refreshable {

    private LanguageTextHelper mHelper;

    public SupportTextView(Context context, AttributeSet attrs) {
        // Use the themed default text view style attribute
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * Both constructors end here, so the helper is always created and given the same attrs and
     * default style the view was built with.
     */
    public SupportTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mHelper = LanguageTextHelper.create(this);
        mHelper.applyStyleAttrs(attrs, defStyleAttr);
    }

    /**
     * A String-typed argument picks these setters and goes through mHelper. CharSequence-typed
     * calls bind to the inherited setters instead.
     */
    public void setHint(String hint) {
        mHelper.setHint(hint);
    }

    public void setText(String text) {
        mHelper.setText(text);
    }

    @Override
    public void refresh() {
        // Called on language change through Refreshable. It re-reads text from the helper's tags.
        mHelper.refreshFromTags();
    }

}
