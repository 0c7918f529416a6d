/*
 * Tencent COS stand-in (com.tencent.cos.xml, cloud object storage, not served here). No cloud storage
 * is reachable from this build: transfers fail with a CosXmlClientException, the rest works locally.
 * COSXMLDownloadTask: a download, whose result carries the object's ETag.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;

public class COSXMLDownloadTask extends COSXMLTask {
    COSXMLDownloadTask(GetObjectRequest request) {
        super(request);
    }

    public static class COSXMLDownloadTaskResult extends CosXmlResult {
        public String eTag;
    }
}
