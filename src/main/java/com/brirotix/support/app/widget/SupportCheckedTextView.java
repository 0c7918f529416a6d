package com.brirotix.support.app.widget;

import com.brirotix.support.skin.widget.SkinCompatCheckedTextView;
import com.brirotix.support.widget.LanguageTextHelper;

import app.skin.core.Refreshable;

/**
 * Extends {@link SkinCompatCheckedTextView} and implements {@link Refreshable} to
 * refresh its text through {@link LanguageTextHelper} on language changed.
 */
public class SupportCheckedTextView extends SkinCompatCheckedTextView implements Refreshable {

    private LanguageTextHelper mHelper;

    /**
     * A String-typed argument picks these setters and goes through mHelper. CharSequence-typed
     * calls bind to the inherited setters instead.
     */
    protected SupportCheckedTextView() {
        super(null, null);
    }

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
