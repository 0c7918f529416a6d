package app.skin.core.loader.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The skin in use: its name and the strategy that loaded it, kept across starts.
 */
public class SkinPreference {
  private static volatile SkinPreference instance;
  private final SharedPreferences prefs;
  private final SharedPreferences.Editor editor;

  private SkinPreference(Context context) {
    prefs = context.getSharedPreferences("skin", Context.MODE_PRIVATE);
    editor = prefs.edit();
  }

  /**
   * Only the first call's context is kept.
   */
  public static void init(Context context) {
    if (instance == null) {
      synchronized (SkinPreference.class) {
        if (instance == null) {
          instance = new SkinPreference(context.getApplicationContext());
        }
      }
    }
  }

  /**
   * Null until init has been called.
   */
  public static SkinPreference getInstance() {
    return instance;
  }

  /**
   * "" when no skin was loaded, which is the default skin.
   */
  public String getSkinName() {
    return prefs.getString("skin-name", "");
  }

  public SkinPreference setSkinName(String skinName) {
    editor.putString("skin-name", skinName);
    return this;
  }

  public int getSkinStrategy() {
    return prefs.getInt("skin-strategy", -1);
  }

  public SkinPreference setSkinStrategy(int strategy) {
    editor.putInt("skin-strategy", strategy);
    return this;
  }

  public void commit() {
    editor.apply();
  }
}
