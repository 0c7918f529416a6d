package com.brirotix.support.widget;

import androidx.appcompat.widget.Toolbar;

import app.skin.core.Refreshable;

/**
 * 标题栏
 */
public class LanguageToolbar extends Toolbar implements Refreshable {

  public void setHint(String paramString) {
    throw null;
  }

  public void setText(String paramString) {
    throw null;
  }

  @Override
  public void refresh() {
    throw null;
  }

  /**
   * Protected, so instances come only from subclasses or this package.
   */
  protected LanguageToolbar() {
    super(null);
  }
}
