/*
 * Type -1 loader: it hands no resources to SkinResources and maps no entry names.
 */
package app.skin.core.loader.strategy;

import android.content.Context;

import app.skin.core.loader.common.SkinLoader;

/**
 * Strategy -1: no skin, the app's own resources.
 */
public class EmptySkinLoader implements SkinLoader {

  @Override
  public String loadSkinInBackground(Context context, String skinName) {
    // An empty package name, with no setupSkin call.
    return "";
  }

  @Override
  public String getTargetResourceEntryName(Context context, String skinName, int resId) {
    return null;
  }

  @Override
  public int getType() {
    return -1;
  }
}
