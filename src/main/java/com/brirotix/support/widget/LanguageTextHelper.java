/*
 * Sets a TextView's text and hint from keys. Each key is saved in a view tag and then passed to
 * the inherited resolve; when resolve gives null, the view shows the raw key instead.
 * applyStyleAttrs sends android:text and android:hint through the same path at inflation, and
 * refreshFromTags applies the saved keys again.
 */
package com.brirotix.support.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brirotix.support.app.R;

/**
 * LanguageTextHelper is a text tool helper for all
 * text view types
 */
public class LanguageTextHelper extends LanguageResolver {

  private TextView view;

  public LanguageTextHelper(TextView view) {
    this.view = view;
  }

  public static LanguageTextHelper create(TextView textView) {
    return new LanguageTextHelper(textView);
  }

  /**
   * A null key leaves both the view and its tags unchanged. The tag is set before resolving so
   * that refreshFromTags can repeat this step later.
   */
  private void apply(String key,
                             String language, boolean isText, String... args)  {
    if (key == null)
      return;

    if (isText)
      view.setTag(R.id.language_view_text, key);
    else view.setTag(R.id.language_view_hint, key);

    // resolve splits the key on "|". For example, "home|title" looks up "home" and "title" with
    // language null, while "Hello" has no "|", so resolve returns null and the view shows "Hello".
    String cache = resolve(key, language, args);

    if (isText)
      view.setText(cache != null ? cache : key);
    else view.setHint(cache != null ? cache : key);
  }

  private void applyText(String text, String... args) {
    apply(text, null, true, args);
  }

  public void applyStyleAttrs(AttributeSet attrs, int defStyleAttr) {
    TypedArray typedArray =
            view.getContext().obtainStyledAttributes(attrs, R.styleable.LgeTextHelper, defStyleAttr, 0);
    try {
      int i = R.styleable.LgeTextHelper_android_text;
      if (typedArray.hasValue(i))
        setText(typedArray.getText(typedArray.getIndex(i)).toString());
      i = R.styleable.LgeTextHelper_android_hint;
      if (typedArray.hasValue(i))
        setHint(typedArray.getString(i));
    } finally {
      // Runs in finally, so the TypedArray is recycled even if setting the text or hint throws.
      typedArray.recycle();
    }
  }

  public void setText(String text) {
    applyText(text);
  }

  public void setHint(String hint)  {
    apply(hint, null, false);
  }

  /**
   * Text is applied before hint, and each is applied only if its tag was set by an earlier call.
   */
  public void refreshFromTags() {
    if (view.getTag(R.id.language_view_text) != null)
      setText(view.getTag(R.id.language_view_text).toString());
    if (view.getTag(R.id.language_view_hint) != null)
      setHint(view.getTag(R.id.language_view_hint).toString());
  }
}
