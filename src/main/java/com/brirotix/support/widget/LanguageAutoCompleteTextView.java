/*
 * AutoCompleteTextView whose string setText, setHint and refresh calls all go through a
 * LanguageTextHelper, which stores keys as view tags and resolves them.
 */
package com.brirotix.support.widget;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.skin.core.Refreshable;

public class LanguageAutoCompleteTextView extends AppCompatAutoCompleteTextView implements Refreshable {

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

  protected LanguageAutoCompleteTextView() {
    super(null);
  }
}
