/*
 * Tencent COS stand-in (com.tencent.cos.xml, cloud object storage, not served here). No cloud storage
 * is reachable from this build: transfers fail with a CosXmlClientException, the rest works locally.
 * TransferManager: starts uploads and downloads.
 */
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;

public class TransferManager {
    public TransferManager(CosXmlService cosXmlService, TransferConfig transferConfig) {
    }

    public COSXMLUploadTask upload(PutObjectRequest request, String uploadId) {
        return new COSXMLUploadTask(request);
    }

    public COSXMLDownloadTask download(Context context, GetObjectRequest request) {
        return new COSXMLDownloadTask(request);
    }
}
