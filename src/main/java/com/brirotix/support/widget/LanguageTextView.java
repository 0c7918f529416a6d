/*
 * TextView that sends android:text and android:hint from XML, and later string setText and setHint
 * calls, through a LanguageTextHelper, so refresh() can resolve the stored keys again.
 */
package com.brirotix.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.skin.core.Refreshable;

/**
 * A TextView type widget for the language support
 * 文本视图
 */
public class LanguageTextView extends AppCompatTextView implements Refreshable {

  private LanguageTextHelper helper = LanguageTextHelper.create(this);

  public LanguageTextView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public LanguageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Field initializers run after super returns, so helper exists at this point and applies the
    // XML text and hint again as keys.
    helper.applyStyleAttrs(attrs, defStyleAttr);
  }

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
}
