/*
 * MultiAutoCompleteTextView whose string setText, setHint and refresh calls go through a
 * LanguageTextHelper that keeps keys in view tags and resolves them again.
 */
package com.brirotix.support.widget;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import app.skin.core.Refreshable;

public class LanguageMultiAutoCompleteTextView extends AppCompatMultiAutoCompleteTextView implements Refreshable {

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

  protected LanguageMultiAutoCompleteTextView() {
    super(null);
  }
}
