/*
 * Toolbar subclass that declares the same setText, setHint and refresh entry points as the other
 * language widgets.
 */
package com.brirotix.support.widget;

import androidx.appcompat.widget.Toolbar;

import app.skin.core.Refreshable;

/**
 * 标题栏
 */
public class LanguageToolbar extends Toolbar implements Refreshable {

  public void setHint(String hint) {
    throw null;
  }

  public void setText(String text) {
    throw null;
  }

  @Override
  public void refresh() {
    throw null;
  }

  protected LanguageToolbar() {
    super(null);
  }
}
