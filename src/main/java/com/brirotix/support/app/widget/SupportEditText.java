package com.brirotix.support.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.brirotix.support.app.R;
import com.brirotix.support.skin.widget.SkinCompatEditText;
import com.brirotix.support.widget.LanguageTextHelper;

import app.skin.core.Refreshable;

/**
 * Extends {@link SkinCompatEditText} and implements {@link Refreshable} to
 * refresh its text through {@link LanguageTextHelper} on language changed.
 */
public class SupportEditText extends SkinCompatEditText implements Refreshable {

    private LanguageTextHelper mHelper;

    public SupportEditText(Context context, AttributeSet attrs) {
        // Use the themed default edit text style attribute
        this(context, attrs, R.attr.editTextStyle);
    }


    /**
     * Both constructors end here, so the helper is always created and given the same attrs and
     * default style the view was built with.
     */
    public SupportEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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
