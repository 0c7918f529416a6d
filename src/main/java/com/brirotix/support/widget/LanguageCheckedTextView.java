/*
 * CheckedTextView whose string setText, setHint and refresh calls go through a LanguageTextHelper
 * that keeps keys in view tags and resolves them.
 */
package com.brirotix.support.widget;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import app.skin.core.Refreshable;

public class LanguageCheckedTextView extends AppCompatCheckedTextView implements Refreshable {

  private LanguageTextHelper helper;

  public void setHint(String hint) {
    helper.setHint(hint);
  }

  public void setText(String text) {
    helper.setText(text);
  }

  @Override
  public void refresh() {
    helper.refreshFromTags();
  }

  protected LanguageCheckedTextView() {
    super(null);
  }
}
