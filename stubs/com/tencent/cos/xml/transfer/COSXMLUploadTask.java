/*
 * Tencent COS stand-in (com.tencent.cos.xml, cloud object storage, not served here). No cloud storage
 * is reachable from this build: transfers fail with a CosXmlClientException, the rest works locally.
 * COSXMLUploadTask: an upload.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.model.object.PutObjectRequest;

public class COSXMLUploadTask extends COSXMLTask {
    COSXMLUploadTask(PutObjectRequest request) {
        super(request);
    }
}
