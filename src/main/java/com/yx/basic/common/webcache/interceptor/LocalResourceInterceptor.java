/*
 * End link that serves a request from a local copy: the URL path is mapped under the web app base
 * directory, checked to stay inside it, and streamed back with a MIME type guessed from the
 * extension. It never forwards to next, and any failure yields null.
 */
package com.yx.basic.common.webcache.interceptor;

import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.yx.basic.common.webcache.WebAppPaths;
import com.yx.basic.utils.log.AppLog;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * 调用本地资源hook
 */
public class LocalResourceInterceptor extends BaseInterceptor {

    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        String path = request.getUrl().getPath();
        //创建URL对象,转为自己创建的本地文件URL
        URL url;
        try {
            // Both paths are canonicalized so '..' segments and symlinks resolve before the check.
            // Example: with base data/app and path /../etc/x, the file becomes /data/etc/x, which
            // lies outside /data/app/, so null is returned.
            File baseDir = new File("/" + WebAppPaths.baseDir).getCanonicalFile();
            File localFile = new File("/" + WebAppPaths.baseDir + path).getCanonicalFile();
            if (!isInsideDirectory(baseDir, localFile)) {
                return null;
            }
            url = localFile.toURI().toURL();
            URLConnection connection = url.openConnection();
            connection.setRequestProperty("Referer","*.webapp.example");
            //构造返回的网页请求
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(request.getUrl().toString()));
            WebResourceResponse response = new WebResourceResponse(mimeType, "utf-8", connection.getInputStream());
            AppLog.logInfo("Ratels","使用本地资源:" + "线上=" + request.getUrl().toString() + "-->本地=" + url.toString());
            return response;
        } catch (IOException e) {
            AppLog.logException("NativeInterceptor", e);
            return null;
        }
    }

    private static boolean isInsideDirectory(File baseDir, File file) {
        String basePath = baseDir.getPath();
        String filePath = file.getPath();
        if (filePath.equals(basePath)) {
            return true;
        }
        // The trailing separator stops a sibling such as /data/app2/x from matching the base
        // /data/app.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.startsWith(prefix);
    }
}
