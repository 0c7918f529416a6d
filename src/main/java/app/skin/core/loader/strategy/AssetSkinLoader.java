package app.skin.core.loader.strategy;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Strategy 1: a skin package shipped in the app's assets under skins/, copied to the cache
 * directory and loaded from there.
 */
public class AssetSkinLoader extends ZipSkinLoader {

  @Override
  public String loadSkinInBackground(Context context, String skinName) throws Exception {
    File dir = new File(context.getCacheDir(), "skins");
    dir.mkdirs();
    File archive = new File(dir, skinName);
    try (InputStream in = context.getAssets().open("skins/" + skinName);
         OutputStream out = new FileOutputStream(archive)) {
      byte[] buffer = new byte[8192];
      int len;
      while ((len = in.read(buffer)) != -1) {
        out.write(buffer, 0, len);
      }
    }
    return loadArchive(archive, skinName);
  }

  @Override
  public int getType() {
    return 1;
  }
}
