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

  public static LanguageTextHelper create(TextView paramTextView) {
    return new LanguageTextHelper(paramTextView);
  }

  /**
   * The raw key is tagged before resolving so refreshFromTags can resolve it again later. A null
   * key changes nothing and leaves the old text and tag.
   */
  private void apply(String paramString1,
                             String paramString2, boolean isText, String... paramVarArgs)  {
    if (paramString1 == null)
      return;

    if (isText)
      view.setTag(R.id.language_view_text, paramString1);
    else view.setTag(R.id.language_view_hint, paramString1);

    String cache = resolve(paramString1, paramString2, paramVarArgs);

    // Strings that are not of the form a|b, such as "Hello", are shown unchanged.
    if (isText)
      view.setText(cache != null ? cache : paramString1);
    else view.setHint(cache != null ? cache : paramString1);
  }

  private void applyText(String paramString, String... paramVarArgs) {
    apply(paramString, null, true, paramVarArgs);
  }

  public void applyStyleAttrs(AttributeSet paramAttributeSet, int paramInt) {
    TypedArray localTypedArray =
            view.getContext().obtainStyledAttributes(paramAttributeSet, R.styleable.LgeTextHelper, paramInt, 0);
    try {
      int i = R.styleable.LgeTextHelper_android_text;
      // toString drops any styled spans from the XML text.
      if (localTypedArray.hasValue(i))
        setText(localTypedArray.getText(localTypedArray.getIndex(i)).toString());
      i = R.styleable.LgeTextHelper_android_hint;
      if (localTypedArray.hasValue(i))
        setHint(localTypedArray.getString(i));
    } finally {
      // Recycled in finally so the TypedArray goes back even if setText throws.
      localTypedArray.recycle();
    }
  }

  public void setText(String paramString) {
    applyText(paramString);
  }

  public void setHint(String paramString)  {
    apply(paramString, null, false);
  }

  /**
   * A view never given text or hint through the helper keeps its current values.
   */
  public void refreshFromTags() {
    if (view.getTag(R.id.language_view_text) != null)
      setText(view.getTag(R.id.language_view_text).toString());
    if (view.getTag(R.id.language_view_hint) != null)
      setHint(view.getTag(R.id.language_view_hint).toString());
  }
}
