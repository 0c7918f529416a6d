/*
 * Tencent COS stand-in (com.tencent.cos.xml, cloud object storage, not served here). No cloud storage
 * is reachable from this build: transfers fail with a CosXmlClientException, the rest works locally.
 * COSXMLDownloadTask: a download, whose result carries the object's ETag. An object whose key is a
 * link to this machine (http://127.0.0.1:..., the stand-in server's statements) is fetched from
 * there into the request's folder; any other download fails as above.
 */
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class COSXMLDownloadTask extends COSXMLTask {
    private final GetObjectRequest request;

    COSXMLDownloadTask(GetObjectRequest request) {
        super(request);
        this.request = request;
    }

    @Override
    public void setCosXmlResultListener(CosXmlResultListener listener) {
        if (request.cosPath == null || !request.cosPath.startsWith("http://127.0.0.1:")) {
            super.setCosXmlResultListener(listener);
            return;
        }
        new Thread(() -> {
            COSXMLDownloadTaskResult result = new COSXMLDownloadTaskResult();
            CosXmlClientException failure = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.cosPath).openConnection();
                File file = new File(request.savePath, request.saveFileName);
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream()) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                result.eTag = connection.getHeaderField("ETag");
            } catch (IOException e) {
                failure = new CosXmlClientException(e.getMessage());
            }
            CosXmlClientException failed = failure;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (failed == null) {
                    listener.onSuccess(request, result);
                } else {
                    listener.onFail(request, failed, null);
                }
            });
        }, "cos download").start();
    }

    public static class COSXMLDownloadTaskResult extends CosXmlResult {
        public String eTag;
    }
}
