package app.skin.core.loader.strategy;

import android.content.Context;
import android.content.res.Resources;

import app.skin.core.loader.common.SkinLoader;
import app.skin.core.loader.res.SkinResources;
import app.skin.loader.SkinManager;

import java.io.File;
import java.io.IOException;

/**
 * Strategy 2: a skin package (an APK of resources) at the file path given as skin name.
 */
public class ZipSkinLoader implements SkinLoader {

  @Override
  public String loadSkinInBackground(Context context, String skinName) throws Exception {
    return loadArchive(new File(skinName), skinName);
  }

  /**
   * Hands the package's resources to SkinResources and returns its package name.
   */
  protected String loadArchive(File archive, String skinName) throws IOException {
    if (!archive.isFile()) {
      throw new IOException("no skin package at " + archive);
    }
    SkinManager manager = SkinManager.getInstance();
    String pkgName = manager.getArchivePackageName(archive.getAbsolutePath());
    Resources resources = manager.createSkinResources(archive.getAbsolutePath());
    if (pkgName == null || resources == null) {
      throw new IOException("not a skin package: " + archive);
    }
    SkinResources.getInstance().setupSkin(resources, pkgName, skinName, this);
    return pkgName;
  }

  @Override
  public String getTargetResourceEntryName(Context context, String skinName, int resId) {
    return null;
  }

  @Override
  public int getType() {
    return 2;
  }
}
