package com.brirotix.support.widget;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import app.skin.core.Refreshable;

/**
 * Multi-token autocomplete field whose String text and hint are resolved through the helper.
 */
public class LanguageMultiAutoCompleteTextView extends AppCompatMultiAutoCompleteTextView implements Refreshable {

  private LanguageTextHelper helper;

  public void setHint(String paramString) {
    helper.setHint(paramString);
  }

  public void setText(String paramString) {
    helper.setText(paramString);
  }

  @Override
  public void refresh() {
    helper.refreshFromTags();
  }

  protected LanguageMultiAutoCompleteTextView() {
    super(null);
  }
}
