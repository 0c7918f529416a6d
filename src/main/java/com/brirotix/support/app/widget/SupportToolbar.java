package com.brirotix.support.app.widget;

import androidx.appcompat.widget.Toolbar;

import app.skin.core.Refreshable;

/**
 * Extends {@link Toolbar} and implements {@link Refreshable}; text and refresh
 * operations are not supported.
 */

public class SupportToolbar extends Toolbar implements Refreshable {

    protected SupportToolbar() {
        super(null);
    }

    /**
     * All three methods here always throw NullPointerException.
     */
    public void setHint(String hint) {
        throw new NullPointerException();
    }

    public void setText(String text) {
        throw new NullPointerException();
    }

    @Override
    public void refresh() {
        // Any refresh pass over Refreshable views must leave this toolbar out, or it throws.
        throw new NullPointerException();
    }
}
