package app.skin.loader.core.manager;

import app.skin.core.loader.res.SkinResources;

/**
 * The name the app's screens use for SkinResources: getInstance().isDefaultSkin() and the static
 * getColor, getColorStateList and getDrawable.
 */
public final class AccountManager extends SkinResources {
  private AccountManager() {
  }
}
