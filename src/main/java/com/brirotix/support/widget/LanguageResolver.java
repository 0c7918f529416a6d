package com.brirotix.support.widget;

import app.localization.LanguageManager;

/**
 * LanguageResolver is a abstract class for the subclass to
 * resolve the text
 */
public abstract class LanguageResolver extends LanguageBase {

  protected String resolve(String paramString1, String paramString2, String... paramVarArgs) {
    if (paramString1 == null)
      return null;

    // Only the first two segments are used: "a|b|c" passes a and b, and a string without '|'
    // yields null.
    String[] values = paramString1.split("\\|");
    if (values.length > 1) {
      return LanguageManager
              .requireInstance().getTextFrom(paramString2, values[0], values[1], paramVarArgs);
    }
    return null;
  }
}
