package com.brirotix.support.widget;

import app.localization.LanguageManager;

/**
 * LanguageResolver is a abstract class for the subclass to
 * resolve the text
 */
public abstract class LanguageResolver extends LanguageBase {

  protected String resolve(String key, String language, String... args) {
    if (key == null)
      return null;

    // Only the first two segments are used: "a|b|c" passes a and b, and a string without '|'
    // yields null.
    String[] values = key.split("\\|");
    if (values.length > 1) {
      return LanguageManager
              .requireInstance().getTextFrom(language, values[0], values[1], args);
    }
    return null;
  }
}
