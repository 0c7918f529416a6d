package app.skin.core.loader.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.skin.core.loader.common.SkinLoader;

/**
 * The resources of the skin in use. A colour or drawable asked for by the app's resource id comes
 * from the skin when the skin has an entry of the same type under the loader's target name, and
 * from the app otherwise.
 */
public class SkinResources {
  private static volatile SkinResources instance;

  private Resources skinResources;
  private String skinPkgName = "";
  private String skinName = "";
  private SkinLoader loader;
  private boolean defaultSkin = true;

  protected SkinResources() {
  }

  public static SkinResources getInstance() {
    if (instance == null) {
      synchronized (SkinResources.class) {
        if (instance == null) {
          instance = new SkinResources();
        }
      }
    }
    return instance;
  }

  /**
   * Back to the app's own resources.
   */
  public void reset() {
    useLoader(null);
  }

  /**
   * The app's own resources again, with loader as the current strategy.
   */
  public synchronized void useLoader(SkinLoader loader) {
    skinResources = null;
    skinPkgName = "";
    skinName = "";
    this.loader = loader;
    defaultSkin = true;
  }

  /**
   * Makes resources (of package pkgName) the skin; null resources or an empty name reset.
   */
  public synchronized void setupSkin(Resources resources, String pkgName, String skinName, SkinLoader loader) {
    if (resources == null || TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(skinName)) {
      useLoader(loader);
      return;
    }
    skinResources = resources;
    skinPkgName = pkgName;
    this.skinName = skinName;
    this.loader = loader;
    defaultSkin = false;
  }

  public boolean isDefaultSkin() {
    return defaultSkin;
  }

  /**
   * The skin's id for the app's resId, or 0 when the default skin is on or the skin lacks it.
   */
  private synchronized int targetId(Context context, int resId) {
    if (defaultSkin || resId == 0) {
      return 0;
    }
    try {
      Resources res = context.getResources();
      String entry = loader == null ? null : loader.getTargetResourceEntryName(context, skinName, resId);
      if (TextUtils.isEmpty(entry)) {
        entry = res.getResourceEntryName(resId);
      }
      return skinResources.getIdentifier(entry, res.getResourceTypeName(resId), skinPkgName);
    } catch (Resources.NotFoundException e) {
      return 0;
    }
  }

  public static int getColor(Context context, int resId) {
    SkinResources skin = getInstance();
    synchronized (skin) {
      int target = skin.targetId(context, resId);
      if (target != 0) {
        return ResourcesCompat.getColor(skin.skinResources, target, null);
      }
    }
    return ContextCompat.getColor(context, resId);
  }

  public static ColorStateList getColorStateList(Context context, int resId) {
    SkinResources skin = getInstance();
    synchronized (skin) {
      int target = skin.targetId(context, resId);
      if (target != 0) {
        return ResourcesCompat.getColorStateList(skin.skinResources, target, null);
      }
    }
    return AppCompatResources.getColorStateList(context, resId);
  }

  public static Drawable getDrawable(Context context, int resId) {
    SkinResources skin = getInstance();
    synchronized (skin) {
      int target = skin.targetId(context, resId);
      if (target != 0) {
        return ResourcesCompat.getDrawable(skin.skinResources, target, null);
      }
    }
    return AppCompatResources.getDrawable(context, resId);
  }
}
