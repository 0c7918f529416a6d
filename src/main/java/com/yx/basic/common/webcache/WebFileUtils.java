/*
 * Maps a web request URI onto a file under the base files directory, refuses paths that resolve
 * outside it, and exposes the status flags that gate the web cache.
 */
package com.yx.basic.common.webcache;

import android.net.Uri;
import android.text.TextUtils;

import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.common.webcache.config.ResourceSwitch;

import java.io.File;
import java.io.IOException;

public class WebFileUtils {

    public static boolean isLocalFile(Uri data) {
        String local = toLocalPath(data);
        if (TextUtils.isEmpty(local)) {
            return false;
        } else {
            return new File(local).isFile();
        }
    }

    /**
     * The URI path is appended directly to baseDir, so "/webapp/index.html" becomes baseDir +
     * "/webapp/index.html"; an empty path, or one whose canonical form leaves baseDir, yields "".
     */
    public static String toLocalPath(Uri data) {
        String url = data.getPath();
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String local = WebAppPaths.baseDir + url;
        if (!isInsideBaseDir(local)) {
            return "";
        }
        return local;
    }

    /**
     * Canonical paths resolve ".." and links, so "/../x" is rejected. The trailing separator on
     * the prefix stops a sibling such as "files2" from matching "files". An empty baseDir falls
     * back to the root, and an IOException counts as outside.
     */
    private static boolean isInsideBaseDir(String local) {
        try {
            String baseDir = TextUtils.isEmpty(WebAppPaths.baseDir) ? File.separator : WebAppPaths.baseDir;
            String basePath = new File(baseDir).getCanonicalPath();
            String targetPath = new File(local).getCanonicalPath();
            String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.equals(basePath) || targetPath.startsWith(basePrefix);
        } catch (IOException e) {
            return false;
        }
    }

    public static int getRatelsStatus() {
        return SharedPrefsHolder.getPrefs().getIntWithDefault("key_ratels_status", 0);
    }

    public static boolean isWebCacheEnabled(String mainType) {
        return ResourceSwitch.getInstance().isEnabled();
    }

    /**
     * Ready only when the stored status is 0, which is also the value returned when the key was
     * never set.
     */
    public static boolean isRatelsReady(String mainType) {
        return getRatelsStatus() == 0;
    }

}
