package app.skin.core.loader.common;

import android.content.Context;

/**
 * A way of loading a skin; SkinManager keeps one per strategy value (getType).
 */
public interface SkinLoader {

  /**
   * Runs off the main thread. Returns the skin's package name after handing its resources to
   * SkinResources, or an empty name when this loader serves the resources itself; throws when the
   * skin can't be loaded.
   */
  String loadSkinInBackground(Context context, String skinName) throws Exception;

  /**
   * The entry name that stands for resId in the skin, or null for the same name as in the app.
   */
  String getTargetResourceEntryName(Context context, String skinName, int resId);

  int getType();
}
