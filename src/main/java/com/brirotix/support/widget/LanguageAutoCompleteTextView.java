package com.brirotix.support.widget;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.skin.core.Refreshable;

/**
 * Text and hint set as String go through the helper, which tags the raw key and resolves it.
 */
public class LanguageAutoCompleteTextView extends AppCompatAutoCompleteTextView implements Refreshable {

  private LanguageTextHelper helper;

  public void setHint(String paramString) {
    helper.setHint(paramString);
  }

  /**
   * A String argument selects this overload and is kept for later refresh.
   */
  public void setText(String paramString) {
    helper.setText(paramString);
  }

  @Override
  public void refresh() {
    helper.refreshFromTags();
  }

  protected LanguageAutoCompleteTextView() {
    super(null);
  }
}
