package app.skin.core.loader.strategy;

import android.content.Context;

import app.skin.core.loader.common.SkinLoader;
import app.skin.core.loader.res.SkinResources;

/**
 * Strategy 0: a skin built into the app. Skin "night.skin" gives each resource the app's entry of
 * the same type named with the suffix "_night", where there is one.
 */
public class DefaultSkinLoader implements SkinLoader {

  @Override
  public String loadSkinInBackground(Context context, String skinName) {
    SkinResources.getInstance().setupSkin(context.getResources(), context.getPackageName(), skinName, this);
    return context.getPackageName();
  }

  @Override
  public String getTargetResourceEntryName(Context context, String skinName, int resId) {
    int dot = skinName.indexOf('.');
    String suffix = dot < 0 ? skinName : skinName.substring(0, dot);
    return context.getResources().getResourceEntryName(resId) + "_" + suffix;
  }

  @Override
  public int getType() {
    return 0;
  }
}
